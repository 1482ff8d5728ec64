/*
 * Drives the class-circle home screen's background work: it loads circle units, new-message
 * counts, home modules and activities from remote services or local databases on the IO scheduler,
 * and reports each result to the attached view through a matching success or failure callback.
 * Each kind of request keeps its own Subscription field, so starting a request of that kind
 * cancels the previous one, and detachView cancels all of them. Server results for circle units,
 * backgrounds and new messages are also written to CircleDb, keyed by the web id from CommonUtil.
 * New-message and activity requests pass through a serialized subject with throttleFirst, so a
 * burst of calls triggers only the first request in each window.
 */
package cn.solvitia.circle.ui.homepage;

import android.content.Context;

import cn.solvitia.base.commons.domain.MediaTypeEnum;
import cn.solvitia.base.commons.domain.UserDetailInfo;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.ui.base.BasePresenter;
import cn.solvitia.base.commons.util.CommonUtil;
import cn.solvitia.base.commons.util.DateUtil;
import cn.solvitia.base.commons.util.GsonUtil;
import cn.solvitia.base.commons.util.ImageUtil;
import cn.solvitia.base.commons.util.RemoteServiceUtil;
import cn.solvitia.base.commons.widget.XXTHud;
import cn.solvitia.circle.internal.data.local.CircleDb;
import cn.solvitia.circle.internal.data.remote.CircleService;
import cn.solvitia.circle.internal.domain.CircleExecuteTypeEnum;
import cn.solvitia.circle.ui.bean.CircleInfo;
import cn.solvitia.circle.ui.bean.CircleMessage;
import cn.solvitia.commons.util.getactivityutil.ActivityModel;
import cn.solvitia.commons.util.getactivityutil.GetActivityUtil;
import cn.solvitia.homemodule.internal.data.local.HomeModuleDb;
import cn.solvitia.homemodule.internal.data.remote.GetHomeModule;
import cn.solvitia.homemodule.internal.domain.ModuleInfo;
import cn.solvitia.homemodule.internal.domain.TabFunctionEnum;
import cn.solvitia.homemodule.util.ModuleUtil;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;

public class CircleHomepagePresenter extends BasePresenter<CircleHomepageMvpView> {

    /**
     * Remote API used for the circle unit list, the background upload and the new-message query.
     */
    private CircleService circleService;

    /**
     * Each Subscription field holds the in-flight request of one kind, so that a repeat call or
     * detachView can cancel it; fields stay null until their first request.
     */
    private Subscription getAuthUnitFromServerSubscription;

    private Subscription getAuthUnitFromDbSubscription;

    private Subscription modifyBgSubscription;

    /**
     * Created on the first getCircleNewMessage call and reused by every later call; its throttled
     * subscriber performs the actual request.
     */
    private SerializedSubject getCircleNewMessageSerializedSubject;
    private Subscription getCircleNewMessageSubscription;

    private Subscription getModuleListFromServerSubscription;
    private Subscription getModuleListFromDbSubscription;

    /**
     * Created on the first getActivityListFromServer call and reused afterwards; it carries a
     * parameter model to a subscriber throttled to one request per two seconds.
     */
    private SerializedSubject getActivityListFromServerSerializedSubject;
    private Subscription getActivityListFromServerSubscription;

    @Inject
    public CircleHomepagePresenter(CircleService circleService) {
        this.circleService = circleService;
    }

    @Override
    public void attachView(CircleHomepageMvpView mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void detachView() {
        super.detachView();
        // Cancels every stored request after the base detach, so no request started here keeps
        // running for a view that is gone.
        unsubscribe(getAuthUnitFromDbSubscription);
        unsubscribe(getAuthUnitFromServerSubscription);
        unsubscribe(modifyBgSubscription);
        unsubscribe(getCircleNewMessageSubscription);
        unsubscribe(getModuleListFromServerSubscription);
        unsubscribe(getModuleListFromDbSubscription);
        unsubscribe(getActivityListFromServerSubscription);
    }

    /* 将班级圈圈子信息拉到本地数据库 */
    public void getAuthUnitFromServer(final Context context) {
        // Any exception thrown while setting up the request, including one from checkViewAttached,
        // is caught below and reported as a failure with an empty message.
        try {
            checkViewAttached();
            // Drops an earlier fetch still in flight, so an older response cannot overwrite the
            // cache after a newer one.
            unsubscribe(getAuthUnitFromServerSubscription);
            getAuthUnitFromServerSubscription = circleService.getAuthUnits()
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            if (getMvpView() != null) {
                                getMvpView().onFailedGetAuthUnitFromServer(RemoteServiceUtil.getExceptionMessage(e));
                            }
                        }

                        @Override
                        public void onNext(JsonObject data) {
                            // A JSON null body counts as a failure, as does an "_rc" field equal
                            // to "error"; any other response is treated as success.
                            if (!data.isJsonNull()) {
                                String value = GsonUtil.getStringFromJson(data, "_rc");
                                if (value.equals("error")) { //失败
                                    if (getMvpView() != null) {
                                        getMvpView().onFailedGetAuthUnitFromServer("");
                                    }
                                } else { //成功
                                    List<CircleInfo> circleInfoList = handleAuthUnitsData(data);

                                    CircleDb circleDb = CircleDb.getInstance(context);
                                    // The cache is replaced rather than merged: all circles stored
                                    // for the current web id are cleared before the new list is
                                    // saved, so circles the server no longer returns disappear
                                    // locally.
                                    circleDb.clearAllCircleInfo(CommonUtil.getWebId(context));
                                    circleDb.saveCircleInfoListByWebId(circleInfoList, CommonUtil.getWebId(context));

                                    if (getMvpView() != null) {
                                        getMvpView().onSuccessGetAuthUnitFromServer(circleInfoList);
                                    }
                                }
                            } else {
                                if (getMvpView() != null)
                                    getMvpView().onFailedGetAuthUnitFromServer("");
                            }
                        }
                    });
        } catch (Exception e) {
            if (getMvpView() != null) {
                getMvpView().onFailedGetAuthUnitFromServer("");
            }
        }
    }

    /* 从数据库读取数据 */
    public void getAuthUnitFromDb(final Context context) {
        checkViewAttached();
        unsubscribe(getAuthUnitFromDbSubscription);
        // Wraps the database query in an Observable so it runs on an IO thread; it emits exactly
        // one list and then completes.
        getAuthUnitFromDbSubscription = Observable.create(new Observable.OnSubscribe<List<CircleInfo>>() {
            @Override
            public void call(Subscriber<? super List<CircleInfo>> subscriber) {
                List<CircleInfo> circleInfoList = CircleDb.getInstance(context)
                        .getCircleInfoListByWebId(CommonUtil.getWebId(context));
                subscriber.onNext(circleInfoList);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).subscribe(new Subscriber<List<CircleInfo>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Database errors are saved through Logger before the view is told the read
                // failed.
                Logger.saveException(context, e);
                if (getMvpView() != null) {
                    getMvpView().onFailedGetAuthUnitFromDb();
                }
            }

            @Override
            public void onNext(List<CircleInfo> list) {
                // A null list is dropped silently, so the view gets neither a success nor a
                // failure callback.
                if (getMvpView() != null && list != null)
                    getMvpView().onSuccessGetAuthUnitFromDb(list);
            }
        });
    }

    /* 修改班级圈背景 */
    public void updateCircleBackground(final Context context, final long circleId, String imagePath) {
        try {
            checkViewAttached();
            unsubscribe(modifyBgSubscription);
            // The multipart body is built before the hud appears, so if building it throws, the
            // catch reports the failure and no hud is left on screen.
            RequestBody requestBody = buildUploadFileReqBody(imagePath);
            XXTHud.show(context, "正在上传，请稍等...");
            modifyBgSubscription = circleService.modifyCircleBackGround(circleId, requestBody)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onCompleted() {
                            // The hud is dismissed on both completion and error, so it closes
                            // whether the upload succeeds or fails.
                            XXTHud.dismiss();
                        }

                        @Override
                        public void onError(Throwable e) {
                            XXTHud.dismiss();
                            if (getMvpView() != null) {
                                getMvpView().onFailedModifyCircleBg();
                            }
                        }

                        @Override
                        public void onNext(JsonObject o) {
                            // The background URL from the response is stored for this circle and
                            // web id and is then passed on to the view.
                            String backgroundUrl = GsonUtil.getStringFromJson(o, "backgroundUrl");
                            CircleDb.getInstance(context).updateCircleBackgroundUrl(CommonUtil.getWebId(context), circleId, backgroundUrl);
                            if (getMvpView() != null)
                                getMvpView().onSuccessModifyCircleBg(backgroundUrl);
                        }
                    });
        } catch (Exception e) {
            // Set-up failures are printed and reported the same way as a failed upload.
            e.printStackTrace();
            if (getMvpView() != null) {
                getMvpView().onFailedModifyCircleBg();
            }
        }
    }

    /* 获取班级圈新消息 */
    public void getCircleNewMessage(final Context context) {
        try {
            checkViewAttached();

            // Only the first call builds the subject pipeline; every call, the first included,
            // then just pushes one value into it.
            if (getCircleNewMessageSerializedSubject == null) {
                PublishSubject<Integer> publishSubject = PublishSubject.create();
                getCircleNewMessageSerializedSubject = new SerializedSubject(publishSubject);
                // throttleFirst passes the first value and ignores the rest for one second; for
                // example, calls at 0.0 s, 0.4 s and 1.2 s start requests only at 0.0 s and 1.2 s.
                getCircleNewMessageSerializedSubject.throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(new Subscriber<Integer>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(Integer integer) {
                                // Reads the last saved execute date for circle messages; a value
                                // of 0 or less means none is saved, so executeDate stays null and
                                // the query is sent without it.
                                long date = CircleDb.getInstance(context).getExecuteDate(
                                        CommonUtil.getWebId(context),
                                        CircleExecuteTypeEnum.EXECUTE_TYPE_CIRCLE_MESSAGE.getType());
                                String executeDate = null;
                                if (date > 0) {
                                    // A saved time is formatted as yyyy-MM-dd HH:mm:ss before it
                                    // goes to the service.
                                    executeDate = DateUtil.getDateStrBytime(String.valueOf(date), "yyyy-MM-dd HH:mm:ss");
                                }
                                getCircleNewMessageSubscription = circleService.getCircleNewMessage(executeDate)
                                        .subscribeOn(Schedulers.io())
                                        .subscribe(new Subscriber<JsonArray>() {
                                            @Override
                                            public void onCompleted() {

                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                if (getMvpView() != null) {
                                                    getMvpView().onFailedGetCircleNewMessage();
                                                }
                                            }

                                            @Override
                                            public void onNext(JsonArray data) {
                                                // A null or empty array is reported as a failure, so
                                                // the view sees a failure whenever there are no new
                                                // messages.
                                                if (!data.isJsonNull() && data.size() > 0) {
                                                    List<CircleMessage> circleMessages = cn.solvitia.circle.util.GsonUtil.jsonString2CircleNewMessageList(data.toString());
                                                    CircleDb circleDb = CircleDb.getInstance(context);
                                                    circleDb.saveCircleMessageList(CommonUtil.getWebId(context), circleMessages, true);

                                                    // The createDate of the first message in the list is
                                                    // saved as the execute date, which is the value read
                                                    // for the next query.
                                                    if (circleMessages != null && circleMessages.size() > 0) {
                                                        CircleMessage cm = circleMessages.get(0);
                                                        if (cm != null) {
                                                            String createDateStr = String.valueOf(cm.createDate);
                                                            circleDb.saveExecuteDate(CommonUtil.getWebId(context), createDateStr, CircleExecuteTypeEnum.EXECUTE_TYPE_CIRCLE_MESSAGE.getType());
                                                        }
                                                    }

                                                    if (getMvpView() != null) {
                                                        // On success the view receives only the number of
                                                        // new messages; the messages themselves are read
                                                        // back from CircleDb.
                                                        getMvpView().onSuccessGetCircleNewMessage(circleMessages.size());
                                                    }
                                                } else {
                                                    getMvpView().onFailedGetCircleNewMessage();
                                                }
                                            }
                                        });
                            }
                        });
            }
            if (getCircleNewMessageSerializedSubject != null) {
                // The pushed value is never read; only the emission matters, because it triggers
                // the throttled request.
                getCircleNewMessageSerializedSubject.onNext(1);
            }
        } catch (Exception e) {
            // Exceptions here are only printed; the view gets no callback.
            e.printStackTrace();
        }
    }


    /**
     * 将下载的班级数据进行处理
     *
     * @param jsonObject 拉取下来的json对象
     * @return 班级列表
     */
    private List<CircleInfo> handleAuthUnitsData(JsonObject jsonObject) {
        // Delegates to the circle module's own GsonUtil, not to the base GsonUtil imported above,
        // to turn the response into CircleInfo objects.
        return cn.solvitia.circle.util.GsonUtil.jsonString2CircleInfoList(jsonObject);
    }

    /* 获取班级圈模块 */
    public void getModuleListFromServer(final Context context) {

        // Cancels the previous module fetch so that only the latest one reports to the view.
        unsubscribe(getModuleListFromServerSubscription);

        // GetHomeModule performs the fetch for the UNIT tab's function id and returns its
        // Subscription, which is kept here so that detachView can cancel it.
        getModuleListFromServerSubscription = new GetHomeModule(context).getHomeModuleListFromServer(TabFunctionEnum.UNIT.getFunctionId(), new GetHomeModule.OnGetHomeModuleFromServerListener() {
            @Override
            public void onSuccessGetHomeModuleFromServer(List<ModuleInfo> moduleList) {
                //记录模块拉取时间
                ModuleUtil.setGetModuleTimeToSP(TabFunctionEnum.UNIT.getFunctionId(), context);
                // Runs after the fetch time for the UNIT tab has been saved through ModuleUtil.
                if (getMvpView() != null) {
                    getMvpView().onSuccessGetModuleListFromServer(moduleList);
                }
            }

            @Override
            public void onFailedGetHomeModuleFromServer(String errorMsg) {
                if (getMvpView() != null) {
                    getMvpView().onFailedGetModuleListFromServer(errorMsg);
                }
            }
        });
    }

    /**
     * 从数据库读取模块数据
     */
    public void getModuleListFromDb(final Context context, final UserDetailInfo userDetailInfo) {
        checkViewAttached();
        unsubscribe(getModuleListFromDbSubscription);
        // Same single-emission pattern as getAuthUnitFromDb: the HomeModuleDb query for the UNIT
        // tab, which also receives userDetailInfo, runs on an IO thread.
        getModuleListFromDbSubscription = Observable.create(new Observable.OnSubscribe<List<ModuleInfo>>() {
            @Override
            public void call(Subscriber<? super List<ModuleInfo>> subscriber) {
                List<ModuleInfo> moduleInfoList = HomeModuleDb.getInstance(context).getModuleList(
                        TabFunctionEnum.UNIT.getFunctionId(), userDetailInfo);
                subscriber.onNext(moduleInfoList);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).subscribe(new Subscriber<List<ModuleInfo>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Logger.saveException(context, e);
                if (getMvpView() != null) {
                    getMvpView().onFailedGetModuleListFromDb("");
                }
            }

            @Override
            public void onNext(List<ModuleInfo> list) {
                // Unlike the circle unit read, the list is passed to the view without a null
                // check.
                if (getMvpView() != null) {
                    getMvpView().onSuccessGetModuleListFromDb(list);
                }
            }
        });
    }

    /* 获取活动列表 */
    public void getActivityListFromServer(final Context context, int functionId, long classId) {
        try {
            checkViewAttached();
            // Both arguments are wrapped in one model so that they can travel together through the
            // subject.
            GetActivityListParamModel paramObj = new GetActivityListParamModel(functionId, classId);
            if (getActivityListFromServerSerializedSubject == null) {
                PublishSubject<GetActivityListParamModel> publishSubject = PublishSubject.create();
                getActivityListFromServerSerializedSubject = new SerializedSubject(publishSubject);
                // Values that arrive within two seconds of an accepted one are dropped along with
                // their parameters; for example, a call with classId 5 at 0 s followed by classId
                // 7 at 1 s fetches activities only for 5.
                getActivityListFromServerSerializedSubject.throttleFirst(2, TimeUnit.SECONDS)
                        .subscribe(new Subscriber<GetActivityListParamModel>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(GetActivityListParamModel model) {
                                // Cancels the previous activity request before replacing the
                                // field, so only the newest accepted request can reach the view.
                                if (getActivityListFromServerSubscription != null) {
                                    getActivityListFromServerSubscription.unsubscribe();
                                }
                                getActivityListFromServerSubscription = new GetActivityUtil(context).getActivitiesFromServer(model.functionId, model.unitId, new GetActivityUtil.OnGetActivitiesListener() {
                                    @Override
                                    public void onSuccessGetActivitiesFromServer(List<ActivityModel> activityModelList) {
                                        // A null or empty activity list produces no callback at
                                        // all, neither success nor failure.
                                        if (activityModelList != null && activityModelList.size() > 0 && getMvpView() != null) {
                                            getMvpView().onSuccessGetActivityListFromServer(activityModelList);
                                        }
                                    }

                                    @Override
                                    public void onFailedGetActivitiesFromServer() {
                                        if (getMvpView() != null) {
                                            getMvpView().onFailedGetActivityListFromServer("");
                                        }
                                    }
                                });
                            }
                        });
            }
            if (getActivityListFromServerSerializedSubject != null) {
                getActivityListFromServerSerializedSubject.onNext(paramObj);
            }
        } catch (Exception e) {
            // Set-up failures are reported to the view and also saved through Logger.
            if (getMvpView() != null) {
                getMvpView().onFailedGetActivityListFromServer("");
            }
            Logger.saveException(context, e);
        }
    }

    /**
     * 构建文件上传请求体（仅上传一个文件）
     */
    private RequestBody buildUploadFileReqBody(String bitmapPath) {
        // ImageUtil turns the image at the given path into a File, and that file is uploaded with
        // the JPEG media type.
        File thumbFile = ImageUtil.getFileFromBitmap(bitmapPath);
        RequestBody fileBody = RequestBody.create(MediaType.parse(MediaTypeEnum.IMAGE_JPEG.getMediaTypeName()), thumbFile);
        // Builds a multipart form with three parts: mimetype, name and the file; the file name is
        // the current epoch milliseconds followed by ".jpg".
        return new MultipartBody.Builder()
                .addFormDataPart("mimetype", MediaTypeEnum.IMAGE_JPEG.getMediaTypeName())
                .addFormDataPart("name", "backgroudFile")
                .addFormDataPart("filename", System.currentTimeMillis() + ".jpg", fileBody)
                .build();
    }

    /**
     * Null-safe helper, needed because each Subscription field is null until its first request.
     */
    private void unsubscribe(Subscription sub) {
        if (sub != null) {
            sub.unsubscribe();
        }
    }

    /**
     * Carries functionId and the class id, stored as unitId, through the activity subject to the
     * throttled subscriber.
     */
    class GetActivityListParamModel {
        public int functionId;
        public long unitId;

        public GetActivityListParamModel(int functionId, long unitId) {
            this.functionId = functionId;
            this.unitId = unitId;
        }
    }
}
