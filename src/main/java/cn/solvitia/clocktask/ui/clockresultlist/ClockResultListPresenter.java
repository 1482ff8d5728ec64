/*
 * Drives a screen of clock results. It sends RestService requests for result lists, comment and
 * excellent data, saving and deleting comments, marking results excellent, unit clock counts and
 * revoking a result. It turns each JSON reply into models or maps and reports the outcome through
 * callbacks on the attached ClockResultListMvpView. Each kind of request keeps its own
 * Subscription field: starting a request cancels the earlier one of the same kind, and detachView
 * cancels all of them. Every callback checks getMvpView() first, so a reply that finds no attached
 * view is dropped. It also downloads a clock report spreadsheet into a directory chosen by storage
 * permission and opens it through an ARouter route.
 */
package cn.solvitia.clocktask.ui.clockresultlist;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import cn.solvitia.base.commons.injection.ActivityContext;
import cn.solvitia.base.commons.ui.base.BasePresenter;
import cn.solvitia.base.commons.util.DateUtil;
import cn.solvitia.base.commons.util.DebugUtil;
import cn.solvitia.base.commons.util.FileUtil;
import cn.solvitia.base.commons.util.PermissionManager;
import cn.solvitia.base.commons.util.RemoteServiceUtil;
import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.base.commons.util.ToastUtil;
import cn.solvitia.base.commons.util.download.MultiThreadDownload;
import cn.solvitia.base.commons.widget.XXTHud;
import cn.solvitia.clocktask.R;
import cn.solvitia.clocktask.internal.data.remote.RestService;
import cn.solvitia.clocktask.internal.domain.ClockResultModel;
import cn.solvitia.clocktask.internal.domain.CommentModel;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

public class ClockResultListPresenter extends BasePresenter<ClockResultListMvpView> {
    private RestService restService;
    private Context context;

    /**
     * One subscription per request kind, so a new list load cancels only the previous load of that
     * same kind and never a pending comment, excellent or revoke request.
     */
    private Subscription teaGetUnitClockResultListSubscription;
    private Subscription getStuTargetClockResultListSubscription;
    private Subscription getStuTargetClockAndDateResultListSubscription;
    private Subscription conGetUnitClockResultListSubscription;


    private Subscription getCommentAndExcellentSubscription;

    private Subscription deleteCommentSubscription;

    private Subscription setExcellentSubscription;

    private Subscription saveCommentSubscription;
    private Subscription teaGetUnitClockCountSubscription;
    private Subscription revokeResultSubscription;

    /**
     * The activity context is used for string resources, permission checks, toasts, the HUD and
     * the download. The RestService supplies every network call made here.
     */
    @Inject
    public ClockResultListPresenter(@ActivityContext Context context, RestService restService) {
        this.context = context;
        this.restService = restService;
    }

    @Override
    public void attachView(ClockResultListMvpView mvpView) {
        super.attachView(mvpView);
    }

    /**
     * Cancels every outstanding request after the base detach. A cancelled Subscriber gets no
     * further onNext or onError, so no callback reaches the view after this. Fields that were
     * never assigned are still null and are skipped by unsubscribe.
     */
    @Override
    public void detachView() {
        super.detachView();
        unsubscribe(teaGetUnitClockResultListSubscription);
        unsubscribe(getStuTargetClockResultListSubscription);
        unsubscribe(getStuTargetClockAndDateResultListSubscription);
        unsubscribe(conGetUnitClockResultListSubscription);

        unsubscribe(getCommentAndExcellentSubscription);
        unsubscribe(deleteCommentSubscription);
        unsubscribe(setExcellentSubscription);
        unsubscribe(saveCommentSubscription);
        unsubscribe(teaGetUnitClockCountSubscription);
        unsubscribe(revokeResultSubscription);

    }

    /**
     * Loads one page of results through the teacher unit endpoint. A null or empty map reports
     * failure right away and sends no request. isLazy goes unchanged to the success or failure
     * callback. If checkViewAttached or the request setup throws, the outer catch only prints it
     * and the view hears nothing.
     */
    public void teaGetUnitClockResultList(Map<String, Object> paramMap, final boolean isLazy) {
        try {
            if (paramMap != null && paramMap.size() > 0) {
                checkViewAttached();
                // Cancels an earlier load of the same kind, so a slower stale reply cannot arrive
                // after a newer one and overwrite its list.
                unsubscribe(teaGetUnitClockResultListSubscription);
                // The chain subscribes on the IO scheduler and adds no observeOn, so onNext and
                // onError run on whatever thread the service observable emits on.
                teaGetUnitClockResultListSubscription = restService.teaGetUnitClockResultList(paramMap)
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Subscriber<JsonObject>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                if (getMvpView() != null) {
                                    getMvpView().onFailedGetClockResultList(isLazy);
                                }
                            }

                            @Override
                            public void onNext(JsonObject jsonObject) {
                                // All four list loaders share this parser, so their reply format
                                // and the callback they trigger are the same.
                                handleClockResultListFromServer(jsonObject, isLazy);
                            }
                        });

            } else {
                if (getMvpView() != null) {
                    getMvpView().onFailedGetClockResultList(isLazy);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as teaGetUnitClockResultList, but it calls the per-student target endpoint. It
     * tracks its own subscription, so it never cancels the other list loads.
     */
    public void getStuTargetClockResultList(Map<String, Object> paramMap, final boolean isLazy) {
        try {
            if (paramMap != null && paramMap.size() > 0) {
                checkViewAttached();
                unsubscribe(getStuTargetClockResultListSubscription);
                getStuTargetClockResultListSubscription = restService.getStuTargetClockResultList(paramMap)
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Subscriber<JsonObject>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                if (getMvpView() != null) {
                                    getMvpView().onFailedGetClockResultList(isLazy);
                                }
                            }

                            @Override
                            public void onNext(JsonObject jsonObject) {
                                handleClockResultListFromServer(jsonObject, isLazy);
                            }
                        });

            } else {
                if (getMvpView() != null) {
                    getMvpView().onFailedGetClockResultList(isLazy);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as teaGetUnitClockResultList, using the student target-and-date endpoint with its
     * own subscription field.
     */
    public void getStuTargetClockAndDateResultList(Map<String, Object> paramMap, final boolean isLazy) {
        try {
            if (paramMap != null && paramMap.size() > 0) {
                checkViewAttached();
                unsubscribe(getStuTargetClockAndDateResultListSubscription);
                getStuTargetClockAndDateResultListSubscription = restService.getStuTargetClockAndDateResultList(paramMap)
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Subscriber<JsonObject>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                if (getMvpView() != null) {
                                    getMvpView().onFailedGetClockResultList(isLazy);
                                }
                            }

                            @Override
                            public void onNext(JsonObject jsonObject) {
                                handleClockResultListFromServer(jsonObject, isLazy);
                            }
                        });

            } else {
                if (getMvpView() != null) {
                    getMvpView().onFailedGetClockResultList(isLazy);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as teaGetUnitClockResultList, using the con unit endpoint with its own
     * subscription field.
     */
    public void conGetUnitClockResultList(Map<String, Object> paramMap, final boolean isLazy) {
        try {
            if (paramMap != null && paramMap.size() > 0) {
                checkViewAttached();
                unsubscribe(conGetUnitClockResultListSubscription);
                conGetUnitClockResultListSubscription = restService.conGetUnitClockResultList(paramMap)
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Subscriber<JsonObject>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                if (getMvpView() != null) {
                                    getMvpView().onFailedGetClockResultList(isLazy);
                                }
                            }

                            @Override
                            public void onNext(JsonObject jsonObject) {
                                handleClockResultListFromServer(jsonObject, isLazy);
                            }
                        });

            } else {
                if (getMvpView() != null) {
                    getMvpView().onFailedGetClockResultList(isLazy);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches comment and excellent data for a batch of result ids. A null or empty array reports
     * failure without a request.
     */
    public void getCommentAndExcellent(long[] resultIdList) {
        try {
            if (resultIdList == null || resultIdList.length == 0) {
                if (getMvpView() != null) {
                    getMvpView().onFailedGetCommentAndExcellent();
                }
            } else {
                checkViewAttached();
                unsubscribe(getCommentAndExcellentSubscription);
                getCommentAndExcellentSubscription = restService.getCommentAndExcellent(resultIdList)
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Subscriber<JsonArray>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                if (getMvpView() != null) {
                                    getMvpView().onFailedGetCommentAndExcellent();
                                }
                            }

                            @Override
                            public void onNext(JsonArray jsonArray) {
                                // An empty reply array counts as failure, not as an empty success,
                                // so onSuccessGetCommentAndExcellent always receives at least one
                                // model.
                                if (jsonArray.isJsonNull() || jsonArray.size() <= 0) {
                                    if (getMvpView() != null) {
                                        getMvpView().onFailedGetCommentAndExcellent();
                                    }
                                } else {
                                    List<ClockResultModel> clockTaskResultModelList = new ArrayList<>();
                                    Gson gson = new Gson();
                                    // Each array element becomes a full ClockResultModel, kept in
                                    // the server's order. Unlike the list parser, excellentFlag is
                                    // not rewritten here.
                                    for (JsonElement jsonElement : jsonArray) {
                                        ClockResultModel clockTaskResultModel = gson.fromJson(jsonElement, ClockResultModel.class);
                                        clockTaskResultModelList.add(clockTaskResultModel);
                                    }
                                    if (getMvpView() != null) {
                                        getMvpView().onSuccessGetCommentAndExcellent(clockTaskResultModelList);
                                    }
                                }
                            }
                        });


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes a comment with no check on the id. The id is captured in the callback and handed
     * back on success so the view can remove that entry.
     */
    public void deleteComment(final long commentId) {
        try {
            checkViewAttached();
            unsubscribe(deleteCommentSubscription);
            deleteCommentSubscription = restService.deleteComment(commentId)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            if (getMvpView() != null) {
                                getMvpView().onFailedDeleteComment();
                            }
                        }

                        @Override
                        public void onNext(JsonObject jsonObject) {
                            // Success needs a "content" field whose string is exactly "success".
                            // Any other reply, including one with no content field, reports
                            // failure.
                            if (jsonObject.has("content") && "success".equals(jsonObject.get("content").getAsString())) {
                                if (getMvpView() != null) {
                                    getMvpView().onSuccessDeleteComment(commentId);
                                }
                            } else {
                                if (getMvpView() != null) {
                                    getMvpView().onFailedDeleteComment();
                                }
                            }
                        }
                    });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The map must carry "resultId". Both outcomes report it, parsed from its string form, for
     * example Integer 42 or String "42" gives 42L. If resultId is missing or null, neither the
     * success nor the failure callback fires.
     */
    public void setExcellent(final Map<String, Object> paramMap) {
        try {
            if (paramMap == null || paramMap.size() <= 0) {
                // An empty map has no resultId, so this reaches setExcellentFlagFailed but no
                // callback fires.
                setExcellentFlagFailed(paramMap);

            } else {
                checkViewAttached();
                unsubscribe(setExcellentSubscription);
                setExcellentSubscription = restService.setExcellent(paramMap)
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Subscriber<JsonObject>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                setExcellentFlagFailed(paramMap);
                            }

                            @Override
                            public void onNext(JsonObject jsonObject) {
                                if (jsonObject.has("content") && "success".equals(jsonObject.get("content").getAsString())) {
                                    // A success reply without resultId in the request map reaches
                                    // the view as nothing at all.
                                    if (getMvpView() != null && paramMap.containsKey("resultId") && paramMap.get("resultId") != null) {
                                        long resultId = Long.parseLong(paramMap.get("resultId").toString());
                                        getMvpView().onSuccessSetExcellent(resultId);
                                    }
                                } else {
                                    setExcellentFlagFailed(paramMap);
                                }
                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Saves a comment on a result. The reply is turned into a CommentModel and passed back
     * together with the captured resultId, so the view knows which result the comment belongs to.
     */
    public void saveComment(final long resultId, String comment) {
        try {
            checkViewAttached();
            unsubscribe(saveCommentSubscription);
            saveCommentSubscription = restService.saveComment(resultId, comment)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            if (getMvpView() != null) {
                                getMvpView().onFailedSaveComment();
                            }
                        }

                        @Override
                        public void onNext(JsonObject commentJsonObj) {
                            // A JSON null reply counts as failure. Any other object is
                            // deserialized even if its fields are absent.
                            if (commentJsonObj.isJsonNull()) {
                                if (getMvpView()!=null){
                                    getMvpView().onFailedSaveComment();
                                }
                            } else {
                                Gson gson = new Gson();
                                CommentModel commentModel = gson.fromJson(commentJsonObj, CommentModel.class);
                                if (getMvpView()!=null){
                                    getMvpView().onSuccessSaveComment(resultId,commentModel);
                                }
                            }
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //老师获取单位的多个打卡任务的打卡数量
    public void teaGetUnitClockCount(Map<String, Object> paramMap) {
        // A reply whose "content" is "success" reports a null map. Any other reply is read as
        // counts: taskId, clockNumber, unClockNumber and excellentNumber go into a new map as
        // ints, and absent or JSON-null fields are left out. For example
        // {"taskId":7,"clockNumber":20,"excellentNumber":null} gives {taskId=7, clockNumber=20}.
        // Unlike the list loaders, the request map is not checked before it is sent.
        try {
            checkViewAttached();
            unsubscribe(teaGetUnitClockCountSubscription);
            teaGetUnitClockCountSubscription = restService.teaGetUnitClockCount(paramMap)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            if (getMvpView() != null) {
                                getMvpView().onFailedTeaGetUnitClockCount();
                            }
                        }

                        @Override
                        public void onNext(JsonObject jsonObject) {
                            if (jsonObject.has("content") && "success".equals(jsonObject.get("content").getAsString())) {
                                if (getMvpView() != null) {
                                    getMvpView().onSuccessTeaGetUnitClockCount(null);
                                }
                            } else {
                                // This local map shadows the method parameter. It holds only
                                // values read from the reply.
                                Map<String, Object> paramMap = new HashMap<>();
                                if (jsonObject.has("taskId")) {
                                    JsonElement taskIdJsonElement = jsonObject.get("taskId");
                                    if (!taskIdJsonElement.isJsonNull()) {
                                        paramMap.put("taskId", taskIdJsonElement.getAsInt());
                                    }
                                }
                                if (jsonObject.has("clockNumber")) {
                                    JsonElement clockNumberJsonElement = jsonObject.get("clockNumber");
                                    if (!clockNumberJsonElement.isJsonNull()) {
                                        paramMap.put("clockNumber", clockNumberJsonElement.getAsInt());
                                    }
                                }
                                if (jsonObject.has("unClockNumber")) {
                                    JsonElement unClockNumberJsonElement = jsonObject.get("unClockNumber");
                                    if (!unClockNumberJsonElement.isJsonNull()) {
                                        paramMap.put("unClockNumber", unClockNumberJsonElement.getAsInt());
                                    }
                                }
                                if (jsonObject.has("excellentNumber")) {
                                    JsonElement excellentNumberJsonElement = jsonObject.get("excellentNumber");
                                    if (!excellentNumberJsonElement.isJsonNull()) {
                                        paramMap.put("excellentNumber", excellentNumberJsonElement.getAsInt());
                                    }
                                }
                                if (getMvpView() != null) {
                                    getMvpView().onSuccessTeaGetUnitClockCount(paramMap);
                                }
                            }
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared parser for the four list loaders. totalPage stays 0 when the field is absent or null.
     * A missing resultList still reports success with an empty list. If parsing throws, the
     * exception is printed and the view gets neither success nor failure.
     */
    private void handleClockResultListFromServer(JsonObject jsonObject, boolean isLazy) {
        try {
            List<ClockResultModel> clockResultModelList = new ArrayList<>();
            int totalPage = 0;
            if (jsonObject.has("totalPage") && !jsonObject.get("totalPage").isJsonNull()) {
                totalPage = jsonObject.get("totalPage").getAsInt();
            }
            if (jsonObject.has("resultList") && !jsonObject.get("resultList").isJsonNull()) {
                JsonArray jsonArray = jsonObject.get("resultList").getAsJsonArray();
                Gson gson = new Gson();
                for (JsonElement jsonElement : jsonArray) {
                    ClockResultModel clockResultModel = gson.fromJson(jsonElement, ClockResultModel.class);
                    // Only an unset flag of 0 is rewritten; any other value is kept. For example,
                    // flags [0, 1] become [2, 1].
                    if (clockResultModel.getExcellentFlag() == 0) {
                        clockResultModel.setExcellentFlag(2);//默认不是优秀记录
                    }
                    clockResultModelList.add(clockResultModel);
                }
            }
            if (getMvpView() != null) {
                getMvpView().onSuccessGetClockResultList(isLazy, totalPage, clockResultModelList);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Reports an excellent failure only when the map has a non-null resultId, parsed from its
     * string form. Otherwise it does nothing.
     */
    private void setExcellentFlagFailed(Map<String, Object> paramMap) {
        if (getMvpView() != null && paramMap.containsKey("resultId") && paramMap.get("resultId") != null) {
            long resultId = Long.parseLong(paramMap.get("resultId").toString());
            getMvpView().onFailedSetExcellent(resultId);
        }
    }
    /**
     * Revokes one result. Any onNext counts as success whatever the body holds, and the captured
     * resultId is returned so the view can update that row.
     */
    public void revokeResult(final long resultId){
        try {
            checkViewAttached();
            unsubscribe(revokeResultSubscription);
            revokeResultSubscription = restService.revokeClockResult(resultId)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            if (getMvpView() != null) {
                                // The message comes from RemoteServiceUtil. An empty message is
                                // replaced with a fixed network-retry hint, so the view always
                                // receives non-empty text.
                                String errorMsg = RemoteServiceUtil.getExceptionMessage(e);
                                if (errorMsg.length() <= 0) {
                                    errorMsg = "撤回失败，请检查网络连接后重试";
                                }

                                getMvpView().onFailedRevokeResult(errorMsg);
                            }
                        }

                        @Override
                        public void onNext(JsonObject jsonObject) {
                            if (getMvpView() != null) {
                                getMvpView().onSuccessRevokeResult(resultId);
                            }
                        }
                    });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //从服务器得到打卡报表
    private String getFileUrl(int tmcPtId,int tmcId,int week,long clockDate){
        // Fills the url_download_clock_task_result string resource with tmcPtId, tmcId, week and
        // clockDate, in that order. The order must match the resource's placeholders.
        return context.getString(R.string.url_download_clock_task_result,tmcPtId,tmcId,week,clockDate);
    }
    private String getFileName(long clockDate,String unitName,String tmcPtTheme){
        // Builds a name of the form 《theme》-unit-date-打卡统计结果.xlsx, with clockDate formatted by
        // DateUtil using the yyyy年MM月dd日 pattern. For a theme "Reading" and a unit "Class 1" the
        // name starts 《Reading》-Class 1-.
        return "《" + tmcPtTheme+"》-" + unitName + "-"+ DateUtil.getDateStrBytime(String.valueOf(clockDate), "yyyy年MM月dd日")+"-打卡统计结果.xlsx";
    }
    /**
     * Uses the external hnxxt directory when WRITE_EXTERNAL_STORAGE is granted and the app inner
     * directory otherwise, and creates the directory on every call. Since getFileLocalPath
     * recomputes it, the opened path matches the download path only while the permission state
     * stays the same between the two calls.
     */
    private String getFileDir(String tmcPtTheme){
        //取app缓存路径
        String fileUrlPath = StringUtil.connectStrings(FileUtil.getHnxxtDir(), "打卡", "/《",tmcPtTheme, "》/");
        if (!PermissionManager.hasPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            fileUrlPath = StringUtil.connectStrings(FileUtil.getHnxxtInnerDir("打卡"), "《",tmcPtTheme, "》/");
        }
        //创建保存的目录
        FileUtil.makeDir(fileUrlPath);
        return fileUrlPath;
    }

    /**
     * Rebuilds the same directory and file name given to MultiThreadDownload, so that the finished
     * download can be found and opened.
     */
    private String getFileLocalPath(long clockDate,String unitName,String tmcPtTheme){
        String fileDir = getFileDir(tmcPtTheme);
        String fileName = getFileName(clockDate,unitName,tmcPtTheme);
        return StringUtil.connectStrings(fileDir,fileName);
    }
    /**
     * Starts a download of the report into getFileDir/getFileName. The Handler created here binds
     * to the calling thread's Looper, so this must be called on a thread that has one, such as the
     * main thread. Progress messages then drive the HUD and the toasts on that thread.
     */
    public void getClockResultReportFromServer(int tmcPtId,int tmcId,
                                           int week,
                                           long clockDate,
                                           String unitName,
                                           String tmcPtTheme
                                           ) {

        try {
            new MultiThreadDownload(
                    context,
                    getFileUrl(tmcPtId, tmcId, week, clockDate),
                    getFileDir(tmcPtTheme),
                    getFileName(clockDate,unitName,tmcPtTheme),
                    new Handler(){
                        @Override
                        public void handleMessage(Message msg) {
                            // Only what values 1, 3 and 4 act; any other value is ignored.
                            switch (msg.what){
                                case 1:
                                    //下载开始，显示等待框
                                    XXTHud.show(context,null,true);
                                    break;
                                case 3:
                                    //下载完成，关闭等待框
                                    XXTHud.dismiss();
                                    //取内存卡目录
                                    if (PermissionManager.hasPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                                        ToastUtil.displayToastShort(context, "文件已保存至 hnxxt/打卡/ 文件夹");
                                    } else {
                                        String dir = FileUtil.getHnxxtInnerDir("打卡");
                                        PermissionManager.showToast(context,
                                                "您未授权手机存储功能，已为你保存到应用目录下：\n" + dir + "\n为了正常使用图片保存到相册功能，请在手机系统设置中打开对应权限");
                                    }
                                    // Opens the file only after the completion message, using a
                                    // recomputed path rather than one reported by the downloader.
                                    gotoOpenFile(getFileLocalPath(clockDate,unitName,tmcPtTheme));
                                    break;
                                case 4:
                                    //下载失败，关闭等待框
                                    XXTHud.dismiss();

                                    ToastUtil.displayToastLong(context, "下载失败，请稍后重试");
                                    break;
                            }
                        }
                    }

            ).start();
        } catch (Exception e) {
            // Covers failures while building or starting the download. Errors during the transfer
            // arrive as message 4 instead.
            ToastUtil.displayToastLong(context, "下载失败，请稍后重试");
        }
    }
    private void gotoOpenFile(String fileLocalPath) {
        // A missing or empty file stops here with a toast, so the file page is never opened on
        // nothing.
        if (FileUtil.fileIsNotExsitOrEmpty(fileLocalPath)) {
            ToastUtil.displayToastShort(context, "文件不存在");
            return;
        }

        //通过反射构造文件模块的 FileInfo 并跳转到文件打开页
        try {
            // Class.forName throws when that class is not on the classpath. That failure, a
            // missing field or a failed Serializable cast all land in the catch below.
            Class clazz = Class.forName("cn.solvitia.file.internal.domain.FileInfo");
            Object fileInfo = clazz.newInstance();
            Field fileLocalPathField = clazz.getDeclaredField("fileLocalPath");
            fileLocalPathField.setAccessible(true);
            fileLocalPathField.set(fileInfo, fileLocalPath);
            ARouter.getInstance().build("/xxtFile/FileOpenActivity").
                    withSerializable("PARAM_FILE_FILE_OPEN_ACTIVITY_FILE_INFO", (Serializable) fileInfo)
                    .navigation();
        }catch (Exception e){
            e.printStackTrace();
            // Outside debug builds the failure is only printed, and the user sees nothing.
            if (DebugUtil.isCanDebug()) {
                ToastUtil.displayToastShort(context, "可能没有集成file模块");
            }
        }

    }
    /**
     * Returns an empty string for a null throwable; otherwise it returns RemoteServiceUtil's
     * message.
     */
    private String getExceptionMessage(Throwable e) {
        String message = "";
        if (e != null) {
            message = RemoteServiceUtil.getExceptionMessage(e);
        }
        return message;
    }

    /**
     * Null-safe, so fields that were never assigned can be passed. Unsubscribing a finished or
     * already cancelled Subscription has no effect in RxJava.
     */
    private void unsubscribe(Subscription subscription) {
        if (subscription != null) subscription.unsubscribe();
    }
}
