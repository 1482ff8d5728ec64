/*
 * Wraps the cloud-drive REST calls of CloudService in callback-style operations: listing a folder,
 * paging by file type, opening a cloud space, creating, renaming, moving, deleting and downloading
 * resources. Each public operation stores the listener it was given, cancels its own earlier
 * Subscription, builds a service through CloudService.Creator and subscribes on the io scheduler,
 * then turns the JSON reply into one success or error call on the listener. Listing replies are
 * converted by jsonArr2ResModelList into CloudResModel items with display date strings. Listing
 * and move calls show XXTHud first and close it through dismissXXTHud, which posts to the Android
 * main thread, on success, error and setup failure. Failures are saved with Logger.saveException,
 * and error text comes from RemoteServiceUtil or is left empty.
 */
package cn.solvitia.cloud.internal.data.remote;

import android.content.Context;
import android.util.Log;

import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.DateUtil;
import cn.solvitia.base.commons.util.GsonUtil;
import cn.solvitia.base.commons.util.RemoteServiceUtil;
import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.base.commons.widget.XXTHud;
import cn.solvitia.cloud.internal.domain.CloudResModel;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CloudOperTask {

    /**
     * Used to build each service, to show XXTHud and to save exceptions; downloadFile uses its own
     * context argument instead.
     */
    private Context context;
    /**
     * One Subscription per operation kind, kept so that a repeat call of the same kind can cancel
     * the request still in flight before starting a new one.
     */
    private Subscription getResInFolderSubscription, getResByTypeSubscription;
    private Subscription openCloudSubscription, createFolderSubscription;
    private Subscription modifyFolderNameSubscription, modifyFileNameSubscription;
    private Subscription moveFileSubscription;
    private Subscription deleteFileSubscription;
    private Subscription downloadFileSubscription;
    /**
     * Listeners are read from these fields when a reply arrives, not captured at call time, so
     * replacing one while a request runs changes who is notified.
     */
    private OnGetResInFolderListener onGetResInFolderListener;
    private OnGetResByTypeListener onGetResByTypeListener;
    private OnOpenCloudListener onOpenCloudListener;
    private OnCreateFolderListener onCreateFolderListener;
    private OnModifyFolderNameListener onModifyFolderNameListener;
    private OnModifyFileNameListener onModifyFileNameListener;
    private OnMoveFileListener onMoveFileListener;
    private OnDeleteFileListener onDeleteFileListener;

    public void setOnGetResInFolderListener(OnGetResInFolderListener onGetResInFolderListener) {
        this.onGetResInFolderListener = onGetResInFolderListener;
    }

    /**
     * Replaces the stored by-type Subscription, which the next getResByFileType call will
     * unsubscribe before starting its own request.
     */
    public void setGetResByTypeSubscription(Subscription getResByTypeSubscription) {
        this.getResByTypeSubscription = getResByTypeSubscription;
    }

    public void setOnOpenCloudListener(OnOpenCloudListener onOpenCloudListener) {
        this.onOpenCloudListener = onOpenCloudListener;
    }

    public void setOnCreateFolderListener(OnCreateFolderListener onCreateFolderListener) {
        this.onCreateFolderListener = onCreateFolderListener;
    }

    public void setOnModifyFolderNameListener(OnModifyFolderNameListener onModifyFolderNameListener) {
        this.onModifyFolderNameListener = onModifyFolderNameListener;
    }

    public void setOnModifyFileNameListener(OnModifyFileNameListener onModifyFileNameListener) {
        this.onModifyFileNameListener = onModifyFileNameListener;
    }

    public void setOnMoveFileListener(OnMoveFileListener onMoveFileListener) {
        this.onMoveFileListener = onMoveFileListener;
    }

    public void setOnDeleteFileListener(OnDeleteFileListener onDeleteFileListener) {
        this.onDeleteFileListener = onDeleteFileListener;
    }

    /**
     * The context given here serves every operation except downloadFile.
     */
    public CloudOperTask(Context context) {
        this.context = context;
    }

    /**
     * 获取文件夹下的文件及子文件夹
     *
     * @param cloudId                    网盘id
     * @param folderId                   云盘文件夹id
     * @param onGetResInFolderListener 回调
     */
    public void getResInFolder(int cloudId, final int folderId, OnGetResInFolderListener onGetResInFolderListener) {
        try {
            // Shown before the request starts; every exit path below calls dismissXXTHud so it
            // does not stay up.
            XXTHud.show(context);
            this.onGetResInFolderListener = onGetResInFolderListener;
            // Cancelling the previous listing keeps an older, slower reply from reaching the
            // listener after a newer folder has been requested.
            unsubscribe(getResInFolderSubscription);
            // No observeOn is applied, so the callbacks below are not moved to the main thread;
            // only the XXTHud dismissal is.
            getResInFolderSubscription = CloudService.Creator.newService(context)
                    .getResInFolder(cloudId, folderId)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            Logger.saveException(context, e);
                            if (CloudOperTask.this.onGetResInFolderListener != null) {
                                // The network or HTTP failure is turned into text by
                                // getExceptionMessage, which returns an empty string for a null
                                // throwable.
                                CloudOperTask.this.onGetResInFolderListener.getResInFolderError(getExceptionMessage(e));
                            }
                            dismissXXTHud();
                        }

                        @Override
                        public void onNext(JsonObject jsonObject) {
                            try {
                                if (!jsonObject.isJsonNull()) {
                                    List<MultiItemEntity> allList = new ArrayList<>();
                                    // Folders are flagged with folderFlag true and given the
                                    // requested folderId as parent; they are added before files,
                                    // so the combined list shows folders first.
                                    if (jsonObject.get("folders").isJsonArray() && !jsonObject.get("folders").isJsonNull()) {
                                        List<CloudResModel> folders = CloudOperTask.jsonArr2ResModelList(jsonObject.get("folders").getAsJsonArray(), true, folderId);
                                        allList.addAll(folders);
                                    }
                                    if (jsonObject.get("files").isJsonArray() && !jsonObject.get("files").isJsonNull()) {
                                        // Files use the same conversion with folderFlag false and
                                        // the same parent id.
                                        List<CloudResModel> files = CloudOperTask.jsonArr2ResModelList(jsonObject.get("files").getAsJsonArray(), false, folderId);
                                        allList.addAll(files);
                                    }
                                    if (CloudOperTask.this.onGetResInFolderListener != null) {
                                        CloudOperTask.this.onGetResInFolderListener.getResInFolderSuccess(allList);
                                    }
                                } else {
                                    if (CloudOperTask.this.onGetResInFolderListener != null) {
                                        // Reached only if the reply is a JSON null; the message
                                        // asks the user to check the network and retry.
                                        CloudOperTask.this.onGetResInFolderListener.getResInFolderError("获取资源失败，检查网络后重试");
                                    }
                                }
                            } catch (Exception e) {
                                // Any failure while reading the reply, such as a missing "folders"
                                // or "files" key or a bad date value, ends here and is reported
                                // with an empty message.
                                if (CloudOperTask.this.onGetResInFolderListener != null) {
                                    CloudOperTask.this.onGetResInFolderListener.getResInFolderError("");
                                }
                            }
                            dismissXXTHud();
                        }
                    });
        } catch (Exception e) {
            // Catches failures raised while building the service or subscribing, before any reply;
            // the same error and dismissal path is used.
            Logger.saveException(context, e);
            if (this.onGetResInFolderListener != null) {
                this.onGetResInFolderListener.getResInFolderError("");
            }
            dismissXXTHud();
        }
    }

    /**
     * 按类型分页获取文件
     *
     * @param cloudId        网盘id
     * @param fileType       文件类型
     * @param pageCurrent    当前页码，小于0时按0处理
     * @param onGetResByTypeListener 回调
     */
    public void getResByFileType(int cloudId, int fileType, int pageCurrent, OnGetResByTypeListener onGetResByTypeListener) {
        try {
            XXTHud.show(context);
            this.onGetResByTypeListener = onGetResByTypeListener;
            // Cancels the earlier page request so pages cannot arrive out of order on the
            // listener.
            unsubscribe(getResByTypeSubscription);
            Map<String, Object> params = new HashMap<>();
            params.put("cloudId", cloudId);
            params.put("fileType", fileType);
            // Negative pages are clamped: pageCurrent -3 is sent as 0, while 0 and 5 are sent
            // unchanged.
            params.put("pageCurrent", pageCurrent < 0 ? 0 : pageCurrent);
            // Page size is fixed at 20 items per request and is not exposed to callers.
            params.put("pageSize", 20);
            getResByTypeSubscription = CloudService.Creator.newService(context)
                    .getResOfFileType(params)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            Logger.saveException(context, e);
                            if (CloudOperTask.this.onGetResByTypeListener != null) {
                                CloudOperTask.this.onGetResByTypeListener.onGetResByTypeError(getExceptionMessage(e));
                            }
                            dismissXXTHud();
                        }

                        @Override
                        public void onNext(JsonObject jsonObject) {
                            try {
                                if (!jsonObject.isJsonNull()) {
                                    // Both paging values are read as strings and parsed; a missing
                                    // or non-numeric value throws and falls into the catch,
                                    // reporting an empty error.
                                    int totalPage = Integer.valueOf(GsonUtil.getStringFromJson(jsonObject, "totalPage"));
                                    int onPage = Integer.valueOf(GsonUtil.getStringFromJson(jsonObject, "pageCurrent"));
                                    List<MultiItemEntity> resList = new ArrayList<>();
                                    if (jsonObject.get("resultList").isJsonArray() && !jsonObject.get("resultList").isJsonNull()) {
                                        JsonArray jsonArray = jsonObject.get("resultList").getAsJsonArray();
                                        // Type results have no folder context here, so every item
                                        // is marked as a file with parentFolderId 0.
                                        List<CloudResModel> files = CloudOperTask.jsonArr2ResModelList(jsonArray, false, 0);
                                        resList.addAll(files);
                                    }
                                    if (CloudOperTask.this.onGetResByTypeListener != null) {
                                        // The listener gets the items together with the server's
                                        // total page count and the page it actually returned,
                                        // which may differ from the requested one.
                                        CloudOperTask.this.onGetResByTypeListener.onGetResByTypeSuccess(resList, totalPage, onPage);
                                    }
                                } else {
                                    if (CloudOperTask.this.onGetResByTypeListener != null) {
                                        CloudOperTask.this.onGetResByTypeListener.onGetResByTypeError("获取资源失败，检查网络后重试");
                                    }
                                }
                            } catch (Exception e) {
                                if (CloudOperTask.this.onGetResByTypeListener != null) {
                                    CloudOperTask.this.onGetResByTypeListener.onGetResByTypeError("");
                                }
                            }
                            dismissXXTHud();
                        }
                    });
        } catch (Exception e) {
            Logger.saveException(context, e);
            if (this.onGetResByTypeListener != null) {
                this.onGetResByTypeListener.onGetResByTypeError("");
            }
            dismissXXTHud();
        }
    }

    /**
     * 拉起或获取网盘空间网络请求
     *
     * @param cloudType          云空间类型
     * @param sourceObjectId     来源对象id
     * @param onOpenCloudListener 回调
     */
    public void openCloud(int cloudType, int sourceObjectId, OnOpenCloudListener onOpenCloudListener) {
        // Unlike the listing calls, this operation shows no XXTHud, so the caller is responsible
        // for any progress display.
        try {
            this.onOpenCloudListener = onOpenCloudListener;
            unsubscribe(openCloudSubscription);
            openCloudSubscription = CloudService.Creator.newService(context)
                    .openCloud(cloudType, sourceObjectId)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            Logger.saveException(context, e);
                            if (CloudOperTask.this.onOpenCloudListener != null) {
                                CloudOperTask.this.onOpenCloudListener.onOpenCloudError(getExceptionMessage(e));
                            }
                        }

                        @Override
                        public void onNext(JsonObject jsonObject) {
                            try {
                                if (!jsonObject.isJsonNull()) {
                                    // The cloud id and source object id from the reply are parsed
                                    // as integers; a missing or non-numeric field goes to the
                                    // catch and reports an empty error.
                                    int cloudId = Integer.valueOf(GsonUtil.getStringFromJson(jsonObject, "cloudId"));
                                    int sourceId = Integer.valueOf(GsonUtil.getStringFromJson(jsonObject, "sourceObjectId"));
                                    if (CloudOperTask.this.onOpenCloudListener != null) {
                                        CloudOperTask.this.onOpenCloudListener.onOpenCloudSuccess(cloudId, sourceId);
                                    }
                                } else {
                                    if (CloudOperTask.this.onOpenCloudListener != null) {
                                        CloudOperTask.this.onOpenCloudListener.onOpenCloudError("获取资源失败，检查网络后重试");
                                    }
                                }
                            } catch (Exception e) {
                                if (CloudOperTask.this.onOpenCloudListener != null) {
                                    CloudOperTask.this.onOpenCloudListener.onOpenCloudError("");
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            Logger.saveException(context, e);
            if (this.onOpenCloudListener != null) {
                this.onOpenCloudListener.onOpenCloudError("");
            }
        }
    }

    /**
     * 创建文件夹
     *
     * @param cloudId              网盘id
     * @param parentFolderId       父目录id
     * @param folderName           文件夹名字
     * @param onCreateFolderListener 回调
     */
    public void createFolder(int cloudId, int parentFolderId, String folderName, OnCreateFolderListener onCreateFolderListener) {
        try {
            // Folder creation shows no XXTHud and sends its three values as a JSON body.
            this.onCreateFolderListener = onCreateFolderListener;
            unsubscribe(createFolderSubscription);
            Map<String, Object> params = new HashMap<>();
            params.put("cloudId", cloudId);
            params.put("parentFolderId", parentFolderId);
            params.put("folderName", folderName);
            createFolderSubscription = CloudService.Creator.newService(context)
                    .createResFolder(params)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            Logger.saveException(context, e);
                            if (CloudOperTask.this.onCreateFolderListener != null) {
                                CloudOperTask.this.onCreateFolderListener.onCreateFolderError(getExceptionMessage(e));
                            }
                        }

                        @Override
                        public void onNext(JsonObject jsonObject) {
                            // The reply body is not inspected; any emitted value counts as
                            // success, and the listener is expected to reload the folder itself.
                            if (CloudOperTask.this.onCreateFolderListener != null) {
                                CloudOperTask.this.onCreateFolderListener.onCreateFolderSuccess();
                            }
                        }
                    });
        } catch (Exception e) {
            Logger.saveException(context, e);
            if (this.onCreateFolderListener != null) {
                this.onCreateFolderListener.onCreateFolderError("");
            }
        }
    }

    /**
     * 修改文件夹名字
     *
     * @param folderId                   folderId
     * @param folderName                 新的文件夹名
     * @param onModifyFolderNameListener 回调
     */
    public void modifyFolderName(int folderId, String folderName, OnModifyFolderNameListener onModifyFolderNameListener) {
        try {
            this.onModifyFolderNameListener = onModifyFolderNameListener;
            unsubscribe(modifyFolderNameSubscription);
            // Both values go into the query string of a GET request; the name is passed through
            // without any checks here.
            modifyFolderNameSubscription = CloudService.Creator.newService(context)
                    .modifyFolderName(folderId, folderName)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            Logger.saveException(context, e);
                            if (CloudOperTask.this.onModifyFolderNameListener != null) {
                                CloudOperTask.this.onModifyFolderNameListener.onModifyFolderNameError(getExceptionMessage(e));
                            }
                        }

                        @Override
                        public void onNext(JsonObject jsonObject) {
                            // As with folder creation, any reply counts as success and the new
                            // name is not read back.
                            if (CloudOperTask.this.onModifyFolderNameListener != null) {
                                CloudOperTask.this.onModifyFolderNameListener.onModifyFolderNameSuccess();
                            }
                        }
                    });
        } catch (Exception e) {
            Logger.saveException(context, e);
            if (this.onModifyFolderNameListener != null) {
                this.onModifyFolderNameListener.onModifyFolderNameError("");
            }
        }
    }

    /**
     * 修改文件名
     *
     * @param fileId                     fileId
     * @param fileName                   新的文件名
     * @param onModifyFileNameListener 回调
     */
    public void modifyFileName(int fileId, String fileName, OnModifyFileNameListener onModifyFileNameListener) {
        try {
            this.onModifyFileNameListener = onModifyFileNameListener;
            unsubscribe(modifyFileNameSubscription);
            // Same flow as modifyFolderName, keyed by file id.
            modifyFileNameSubscription = CloudService.Creator.newService(context)
                    .modifyFileName(fileId, fileName)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            Logger.saveException(context, e);
                            if (CloudOperTask.this.onModifyFileNameListener != null) {
                                CloudOperTask.this.onModifyFileNameListener.onModifyFileNameError(getExceptionMessage(e));
                            }
                        }

                        @Override
                        public void onNext(JsonObject jsonObject) {
                            if (CloudOperTask.this.onModifyFileNameListener != null) {
                                CloudOperTask.this.onModifyFileNameListener.onModifyFileNameSuccess();
                            }
                        }
                    });
        } catch (Exception e) {
            Logger.saveException(context, e);
            if (this.onModifyFileNameListener != null) {
                this.onModifyFileNameListener.onModifyFileNameError("");
            }
        }
    }

    /**
     * 移动文件
     *
     * @param onMoveFileListener 回调
     */
    public void moveFile(Map<String, Object> params, OnMoveFileListener onMoveFileListener) {
        try {
            // Moving shows XXTHud with its own text, and every exit path below dismisses it.
            XXTHud.show(context, "移动中...");
            this.onMoveFileListener = onMoveFileListener;
            unsubscribe(moveFileSubscription);
            // The caller's params map is sent unchanged as the request body; its keys are not set
            // or checked here.
            moveFileSubscription = CloudService.Creator.newService(context)
                    .moveRes(params)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            Logger.saveException(context, e);
                            if (CloudOperTask.this.onMoveFileListener != null) {
                                CloudOperTask.this.onMoveFileListener.onMoveFileError(getExceptionMessage(e));
                            }
                            dismissXXTHud();
                        }

                        @Override
                        public void onNext(JsonObject jsonObject) {
                            // The reply is not read; any emitted value is reported as success.
                            if (CloudOperTask.this.onMoveFileListener != null) {
                                CloudOperTask.this.onMoveFileListener.onMoveFileSuccess();
                            }
                            dismissXXTHud();
                        }
                    });
        } catch (Exception e) {
            Logger.saveException(context, e);
            if (this.onMoveFileListener != null) {
                this.onMoveFileListener.onMoveFileError("");
            }
            dismissXXTHud();
        }
    }

    /**
     * 删除资源文件或者文件夹
     *
     * @param params                 请求参数
     * @param onDeleteFileListener 回调
     */
    public void deleteRes(Map<String, Object> params, OnDeleteFileListener onDeleteFileListener) {
        try {
            this.onDeleteFileListener = onDeleteFileListener;
            unsubscribe(deleteFileSubscription);
            // Deletion shows no XXTHud; the caller's params map is sent unchanged as the body.
            deleteFileSubscription = CloudService.Creator.newService(context)
                    .deleteRes(params)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            Logger.saveException(context, e);
                            if (CloudOperTask.this.onDeleteFileListener != null) {
                                CloudOperTask.this.onDeleteFileListener.onDeleteFileError(getExceptionMessage(e));
                            }
                        }

                        @Override
                        public void onNext(JsonObject jsonObject) {
                            // Any emitted reply counts as success and the listener is called with
                            // no data.
                            if (CloudOperTask.this.onDeleteFileListener != null) {
                                CloudOperTask.this.onDeleteFileListener.onDeleteFileSuccess();
                            }
                        }
                    });
        } catch (Exception e) {
            Logger.saveException(context, e);
            if (this.onDeleteFileListener != null) {
                this.onDeleteFileListener.onDeleteFileError("");
            }
        }
    }

    /**
     * 下载网盘文件
     *
     * @param fileId 文件id
     */
    public void downloadFile(Context mapCtx, int fileId) {
        try {
            // Only the earlier download request is cancelled; there is no listener, so the caller
            // learns nothing about the outcome.
            unsubscribe(downloadFileSubscription);
            // The service and the exception logging use the passed mapCtx rather than the stored
            // context.
            downloadFileSubscription = CloudService.Creator.newService(mapCtx)
                    .downloadResFile(fileId)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            Logger.saveException(mapCtx, e);
                        }

                        @Override
                        public void onNext(JsonObject jsonObject) {
                            // The reply content is ignored; only a log line is written.
                            Log.i("CloudOperTask", "onNext: ");
                        }
                    });
        } catch (Exception e) {
            Logger.saveException(mapCtx, e);
        }
    }

    /**
     * Shared by both listing calls and public for other callers; it keeps the array order and
     * returns an empty list for an empty array.
     */
    public static List<CloudResModel> jsonArr2ResModelList(JsonArray resJsonArr, boolean folderFlag, int parentFolderId) {
        Gson gson = new Gson();
        JsonParser jsonParser = new JsonParser();
        List<CloudResModel> resModelList = new ArrayList<>();
        for (JsonElement element : resJsonArr) {
            // Gson fills the model from the element's fields; the two timestamps are then turned
            // into display strings.
            CloudResModel cloudResModel = gson.fromJson(element, CloudResModel.class);
            // Builds "<day text> <HH:mm>": the timestamp is formatted as a date, passed to
            // DateUtil.getDayFormatText, then joined by one space with the time of day.
            cloudResModel.setCreateDateStr(StringUtil.connectStrings(
                    DateUtil.getDayFormatText(
                            DateUtil.getDateStrBytime(String.valueOf(cloudResModel.getCreateDate()), "yyyy-MM-dd"),
                            "yyyy-MM-dd"),
                    " ",
                    DateUtil.getDateStrBytime(String.valueOf(cloudResModel.getCreateDate()), "HH:mm")));
            // The update time gets the same two-part formatting as the create time.
            cloudResModel.setUpdateDateStr(StringUtil.connectStrings(
                    DateUtil.getDayFormatText(
                            DateUtil.getDateStrBytime(String.valueOf(cloudResModel.getUpdateDate()), "yyyy-MM-dd"),
                            "yyyy-MM-dd"),
                    " ",
                    DateUtil.getDateStrBytime(String.valueOf(cloudResModel.getUpdateDate()), "HH:mm")));
            // These two values come from the caller, not the JSON, so every item in one call gets
            // the same flag and parent id.
            cloudResModel.setFolderFlag(folderFlag);
            cloudResModel.setParentFolderId(parentFolderId);
            resModelList.add(cloudResModel);
        }
        return resModelList;
    }

    private String getExceptionMessage(Throwable e) {
        // A null throwable gives an empty message, so listeners always receive a non-null string.
        return e != null ? RemoteServiceUtil.getExceptionMessage(e) : "";
    }

    private void dismissXXTHud() {
        // Callers run on a background thread, so the dismissal is posted to the Android main
        // thread through a one-item Observable.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Integer integer) {
                        XXTHud.dismiss();
                    }
                });
    }

    /**
     * 取消注册网络请求
     *
     * @param subscription subscription
     */
    private void unsubscribe(Subscription subscription) {
        // A null subscription means that operation has not run yet; unsubscribing one that has
        // already finished has no effect.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    public interface OnGetResInFolderListener {
        /**
         * Receives folders first, then files, as CloudResModel items.
         */
        void getResInFolderSuccess(List<MultiItemEntity> cloudList);
        void getResInFolderError(String errorMessage);
    }

    public interface OnGetResByTypeListener {
        /**
         * totalPage and onPage are the server's paging values, parsed from its reply.
         */
        void onGetResByTypeSuccess(List<MultiItemEntity> files, int totalPage, int onPage);

        void onGetResByTypeError(String errorMessage);
    }

    public interface OnOpenCloudListener {
        /**
         * Both ids are taken from the server reply rather than from the request arguments.
         */
        void onOpenCloudSuccess(int cloudId, int sourceObjectId);

        void onOpenCloudError(String errorMessage);
    }

    public interface OnCreateFolderListener {
        void onCreateFolderSuccess();

        void onCreateFolderError(String errorMessage);
    }

    public interface OnModifyFolderNameListener {
        void onModifyFolderNameSuccess();

        void onModifyFolderNameError(String errorMessage);
    }

    public interface OnModifyFileNameListener {
        void onModifyFileNameSuccess();

        void onModifyFileNameError(String errorMessage);
    }

    public interface OnMoveFileListener {
        void onMoveFileSuccess();

        void onMoveFileError(String errorMessage);
    }

    public interface OnDeleteFileListener {
        void onDeleteFileSuccess();

        void onDeleteFileError(String errorMessage);
    }
}
