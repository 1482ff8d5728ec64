/*
 * Uploads media for a circle through CircleService in two ways and reports each outcome to an
 * attached CirclePicUploadMvpView. uplodPic2Album sends a parameter map that names a file by its
 * fileIdentity. uplodPic2Schedule reads a local file path and sends the file as a multipart JPEG
 * body. Each method has its own Subscription field and cancels the previous one before it starts;
 * detachView cancels both. Both methods treat a reply as success only when its "content" field
 * reads "success", and both check that a view is still attached before calling it.
 */
package cn.solvitia.circle.ui.activity;

import android.content.Context;

import cn.solvitia.base.commons.domain.MediaTypeEnum;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.ui.base.BasePresenter;
import cn.solvitia.base.commons.util.ImageUtil;
import cn.solvitia.circle.internal.data.remote.CircleService;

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

public class CirclePicUploadPresenter extends BasePresenter<CirclePicUploadMvpView> {

    private CircleService circleService;
    /**
     * Handles of the latest album and schedule uploads. Each handle is replaced on every call, and
     * it is cancelled when the same method is called again or when the view detaches.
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
        // Cancelling both pending uploads here stops their callbacks from reaching a view that is
        // going away. The getMvpView null checks in the callbacks still cover a reply that is
        // already in flight.
        super.detachView();
        unsubscribe(uploadPic2AlbumSubscription);
        unsubscribe(uploadPic2ScheduleSubscription);
    }

    /**
     * 上传图片或视频到相册
     *
     * @param context      the context
     * @param fileIdentity 文件标识
     * @param circleId     班级ID
     * @param albumId      相册ID
     * @param smsRemind    是否短信通知家长
     */
    public void uplodPic2Album(Context context, String fileIdentity, long circleId, long albumId, boolean smsRemind) {
        try {
            checkViewAttached();
            // The previous album upload is cancelled first, so only the most recent call can
            // report success or failure. A second tap drops the callbacks of the first request.
            unsubscribe(uploadPic2AlbumSubscription);

            Map<String, Object> map = new HashMap<>();
            map.put("circleId", circleId);
            map.put("fileIdentity", fileIdentity);
            // The server flag is numeric: true becomes 1 and false becomes 0.
            map.put("smsRemindFlag", smsRemind ? 1 : 0);
            // A negative albumId leaves the key out of the map. For example, -1 sends only
            // circleId, fileIdentity and smsRemindFlag, while 0 is still sent as albumId 0.
            if (albumId >= 0){
                map.put("albumId", albumId);
            }
            // subscribeOn moves the request to the io scheduler. No observeOn follows, so the
            // subscriber methods run on whichever thread emits, not on the main thread.
            uploadPic2AlbumSubscription = circleService.uploadFile2Album(map)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // On error the view is told with an empty map, and then the throwable
                            // is logged against the context.
                            Map<String, Object> map = new HashMap<>();
                            if (getMvpView() != null) {
                                getMvpView().uploadPic2AlbumFailed(map);
                            }
                            Logger.saveException(context, e);
                        }

                        // Success needs both a "content" key and a string value of "success". A
                        // reply such as {"content":"fail"}, or one without the key, goes to
                        // uploadPic2AlbumFailed with an empty map.
                        @Override
                        public void onNext(JsonObject jsonObject) {
                            //{"content":"success"}
                            if (jsonObject.has("content") && "success".equals(jsonObject.get("content").getAsString())) {
                                Map<String, Object> map = new HashMap<>();
                                if (getMvpView() != null) {
                                    getMvpView().uploadPic2AlbumSuccess(map);
                                }
                            } else {
                                Map<String, Object> map = new HashMap<>();
                                if (getMvpView() != null) {
                                    getMvpView().uploadPic2AlbumFailed(map);
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            // Anything thrown while building or subscribing is only logged here, including
            // anything thrown by checkViewAttached. No failure callback reaches the view, unlike
            // in uplodPic2Schedule.
            Logger.saveException(context, e);

        }
    }

    /**
     * 上传图片到日程
     *
     * @param context        the context
     * @param filePath       文件本地路径,需要注意这是本地路径
     * @param detailActionId 动态Id
     * @param smsRemind      是否短信通知家长
     */
    public void uplodPic2Schedule(Context context, String filePath, long detailActionId, boolean smsRemind) {
        try {
            checkViewAttached();
            // As in the album upload, this cancels any earlier schedule upload so that only the
            // latest one reports back.
            unsubscribe(uploadPic2ScheduleSubscription);
            // filePath must be a local path. ImageUtil turns it into the File that becomes the
            // request body.
            File file = ImageUtil.getFileFromBitmap(filePath);
            // The part is typed with the IMAGE_JPEG media type name from MediaTypeEnum.
            RequestBody fileRequestBody = RequestBody.create(
                    MediaType.parse(MediaTypeEnum.IMAGE_JPEG.getMediaTypeName()),
                    file);
            // The body has three form fields: mimetype, a name field fixed to "file", and the file
            // itself under the part name "filename". The file name is built from the clock, so a
            // reading of 1234 ms gives "1234.jpg".
            MultipartBody multipartBody = new MultipartBody.Builder()
                    .addFormDataPart("mimetype", MediaTypeEnum.IMAGE_JPEG.getMediaTypeName())
                    .addFormDataPart("name", "file")
                    .addFormDataPart(
                            "filename",
                            System.currentTimeMillis() + ".jpg",
                            fileRequestBody
                    )
                    .build();
            // detailActionId and the numeric SMS flag (1 or 0) are passed as separate arguments
            // next to the multipart body. As above, only subscribeOn(io) is applied.
            uploadPic2ScheduleSubscription = circleService.uploadFile2Schedule(detailActionId, multipartBody, smsRemind ? 1 : 0)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            Map<String, Object> map = new HashMap<>();
                            if (getMvpView() != null) {
                                getMvpView().uploadPic2ScheduleFailed(map);
                            }
                            Logger.saveException(context, e);
                        }

                        // This uses the same rule as the album reply: only a "content" value of
                        // "success" calls uploadPic2ScheduleSuccess, and anything else calls
                        // uploadPic2ScheduleFailed.
                        @Override
                        public void onNext(JsonObject jsonObject) {
                            //{"content":"success"}
                            if (jsonObject.has("content") && "success".equals(jsonObject.get("content").getAsString())) {
                                Map<String, Object> map = new HashMap<>();
                                if (getMvpView() != null) {
                                    getMvpView().uploadPic2ScheduleSuccess(map);
                                }
                            } else {
                                Map<String, Object> map = new HashMap<>();
                                if (getMvpView() != null) {
                                    getMvpView().uploadPic2ScheduleFailed(map);
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            // A local failure, such as the file step throwing, is reported to the view with an
            // empty map before it is logged.
            if (getMvpView() != null) {
                getMvpView().uploadPic2ScheduleFailed(new HashMap<String, Object>());
            }
            Logger.saveException(context, e);
        }
    }

    /**
     * The null check lets this run before the first upload has set a field.
     */
    private void unsubscribe(Subscription subscription) {
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }
}
