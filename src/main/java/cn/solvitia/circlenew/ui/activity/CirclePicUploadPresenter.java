/*
 * Sends pictures either to a circle album or to a schedule through CircleService, and reports the
 * outcome to the attached view. Each upload method checks that a view is attached and cancels the
 * previous request of the same kind, so only the latest album upload and the latest schedule
 * upload deliver results. detachView cancels both. Requests subscribe on the IO scheduler. A
 * response counts as success only when its "content" field equals "success"; any other response,
 * and any error, goes to the failed callback, and errors are also logged through Logger.
 */
package cn.solvitia.circlenew.ui.activity;

import android.content.Context;

import cn.solvitia.base.commons.domain.MediaTypeEnum;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.ui.base.BasePresenter;
import cn.solvitia.base.commons.util.ImageUtil;
import cn.solvitia.circlenew.internal.data.remote.CircleService;

import com.google.gson.JsonObject;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

/**
 * 媒体文件上传服务
 *
 */
public class CirclePicUploadPresenter extends BasePresenter<CirclePicUploadMvpView> {
    private CircleService circleService;
    /**
     * Kept so that a repeated call or detachView can cancel the in-flight album request; the
     * schedule field below serves the same role.
     */
    private Subscription uploadPic2AlbumSubscription;
    private Subscription uploadPic2ScheduleSubscription;

    @Inject
    public CirclePicUploadPresenter(CircleService circleService) {
        this.circleService = circleService;
    }

    @Override
    public void attachView(CirclePicUploadMvpView mvpView) {
        super.attachView(mvpView);

    }

    @Override
    public void detachView() {
        super.detachView();
        // After this, the cancelled requests deliver nothing. The callbacks also check getMvpView
        // for null before calling it.
        unsubscribe(uploadPic2AlbumSubscription);
        unsubscribe(uploadPic2ScheduleSubscription);
    }

    /**
     * 上传图片到圈相册
     *
     * @param fileIdentity  传入文件的标识串
     * @param circleId      圈ID
     * @param albumId       相册ID
     * @param smsRemindFlag 是否给圈家长和老人推送短信
     */
    public void uplodPic2Album(final Context context, String fileIdentity, final long circleId,
                               long albumId, boolean smsRemindFlag) {
        // The album request carries only an identity string for the file, not the file bytes. If
        // anything here throws, the catch only logs it and the view gets no callback.
        try {
            checkViewAttached();
            unsubscribe(uploadPic2AlbumSubscription);
            Map<String, Object> params = new HashMap<>();
            params.put("circleId", circleId);
            params.put("fileIdentity", fileIdentity);
            params.put("smsRemindFlag", smsRemindFlag ? 1 : 0);
            // A negative albumId leaves the key out. For example, -1 sends only circleId,
            // fileIdentity and smsRemindFlag.
            if (albumId >= 0) {
                params.put("albumId", albumId);
            }
            uploadPic2AlbumSubscription = circleService.uploadFile2Album(params)
                    .subscribeOn(Schedulers.io()).subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The result maps passed to both callbacks are always empty, so the
                            // view learns only success or failure.
                            Map<String, Object> result = new HashMap<>();
                            if (getMvpView() != null) {
                                getMvpView().uploadPic2AlbumFailed(result);
                            }
                            Logger.saveException(context, e);
                        }

                        @Override
                        public void onNext(JsonObject object) {
                            if (object.has("content") && "success".equals(object.get
                                    ("content").getAsString())) {
                                Map<String, Object> result = new HashMap<>();
                                if (getMvpView() != null) {
                                    getMvpView().uploadPic2AlbumSuccess(result);
                                }
                            } else {
                                Map<String, Object> result = new HashMap<>();
                                if (getMvpView() != null) {
                                    getMvpView().uploadPic2AlbumFailed(result);
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
    }

    /**
     * 上传图片到日程
     *
     * @param imgPath       图片路径
     * @param scheduleId    日程ID
     * @param smsRemindFlag 是否给圈家长和老人推送短信
     */
    public void uplodPic2Schedule(final Context context, String imgPath, final long scheduleId,
                                  boolean smsRemindFlag) {
        // Unlike the album path, this one builds the file body locally. A failure before the
        // request is reported to the view as failed, as well as being logged.
        try {
            checkViewAttached();
            unsubscribe(uploadPic2ScheduleSubscription);
            // The image path is turned into a file first; a failure here is caught below, and the
            // view gets a failed callback.
            File file = ImageUtil.getFileFromBitmap(imgPath);
            RequestBody filePart = RequestBody.create(MediaType.parse(MediaTypeEnum
                    .IMAGE_JPEG.getMediaTypeName()), file);
            // Three form parts are added: mimetype, name, and the file itself under the part name
            // "filename", with the current time in milliseconds plus ".jpg" as its file name. No
            // setType is called, so OkHttp's default multipart/mixed type applies.
            MultipartBody body = new MultipartBody.Builder().addFormDataPart("mimetype",
                    MediaTypeEnum.IMAGE_JPEG.getMediaTypeName()).addFormDataPart("name", "file")
                    .addFormDataPart("filename", String.valueOf(System.currentTimeMillis()) +
                            ".jpg", filePart).build();
            // scheduleId and the 0 or 1 SMS flag are passed as separate arguments to the service,
            // outside the multipart body.
            uploadPic2ScheduleSubscription = circleService.uploadFile2Schedule
                    (scheduleId, body, smsRemindFlag ? 1 : 0).subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            Map<String, Object> result = new HashMap<>();
                            if (getMvpView() != null) {
                                getMvpView().uploadPic2ScheduleFailed(result);
                            }
                            Logger.saveException(context, e);
                        }

                        @Override
                        public void onNext(JsonObject object) {
                            if (object.has("content") && "success".equals(object.get
                                    ("content").getAsString())) {
                                Map<String, Object> result = new HashMap<>();
                                if (getMvpView() != null) {
                                    getMvpView().uploadPic2ScheduleSuccess(result);
                                }
                            } else {
                                Map<String, Object> result = new HashMap<>();
                                if (getMvpView() != null) {
                                    getMvpView().uploadPic2ScheduleFailed(result);
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            // This matches the async failure path, so a local error such as failing to create the
            // file still reaches the view.
            if (getMvpView() != null) {
                getMvpView().uploadPic2ScheduleFailed(new HashMap<String, Object>());
            }
            Logger.saveException(context, e);
        }
    }

    //取消订阅
    private void unsubscribe(Subscription subscription) {
        // A null check is needed because no request of that kind may have started yet;
        // unsubscribing a finished subscription does nothing.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }
}
