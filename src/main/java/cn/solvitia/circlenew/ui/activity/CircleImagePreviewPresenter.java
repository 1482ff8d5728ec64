/*
 * Presenter that asks CircleService to delete files from a schedule or an album and reports the
 * outcome to the attached preview view. Each delete runs on the io scheduler and delivers its
 * results on the main thread. Only one request of each kind is active at a time, because a new
 * call cancels the previous subscription. detachView cancels both, so callbacks stop once the view
 * is gone.
 */
package cn.solvitia.circlenew.ui.activity;

import android.content.Context;

import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.ui.base.BasePresenter;
import cn.solvitia.circlenew.internal.data.remote.CircleService;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CircleImagePreviewPresenter extends BasePresenter<CircleImagePreviewMvpView> {

    /**
     * Supplied by Dagger through the injected constructor.
     */
    private CircleService circleService;

    /**
     * Kept so a repeated delete call, or detachView, can cancel the request that is still running.
     */
    private Subscription deleteFileFromScheduleSubscription;
    private Subscription deleteFileFromAlbumSubscription;

    @Inject
    public CircleImagePreviewPresenter(CircleService circleService) {
        this.circleService = circleService;
    }

    @Override
    public void attachView(CircleImagePreviewMvpView mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void detachView() {
        // Cancels both pending requests so none of them reports to a view that is gone.
        super.detachView();
        unsubscribe(deleteFileFromAlbumSubscription);
        unsubscribe(deleteFileFromScheduleSubscription);
    }

    /**
     * 从日程中删除文件
     */
    public void deleteImageFromSchedule(final Context context, final String fileIds) {
        try {
            // If this throws, the catch below logs the exception and no request is sent.
            checkViewAttached();
            // Cancels any earlier schedule delete so that only the latest call reports back.
            unsubscribe(deleteFileFromScheduleSubscription);
            // subscribeOn runs the network call on the io scheduler, and observeOn delivers onNext
            // and onError on the main thread so the view can be updated.
            deleteFileFromScheduleSubscription = circleService.deleteFileFromSchedule(fileIds)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                            // Network and parsing errors produce an empty result map.
                            Map<String, Object> result = new HashMap<>();


                            // The view may have been detached while the request was running, so it
                            // is checked again before each callback.
                            if (getMvpView() != null) {
                                getMvpView().deleteFileFromScheduleFailed(result);
                            }

                            Logger.saveException(context, e);
                        }

                        @Override
                        public void onNext(JsonObject jsonObject) {
                            // Success only when the response has "content" equal to "success"; any
                            // other value, or a missing key, is reported as a failure with an
                            // empty map.
                            if (jsonObject.has("content") && "success".equals(jsonObject.get("content").getAsString())) {
                                Map<String, Object> result = new HashMap<>();
                                // Echoes the requested ids so the view knows which files were
                                // removed.
                                result.put("fileIds", fileIds);

                                if (getMvpView() != null) {
                                    getMvpView().deleteFileFromScheduleSuccess(result);
                                }
                            } else {
                                Map<String, Object> result = new HashMap<>();


                                if (getMvpView() != null) {
                                    getMvpView().deleteFileFromScheduleFailed(result);
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            Logger.saveException(context, e);
        }


    }

    /**
     * 从相册中删除相片
     */
    public void deleteImageFromAlbum(final Context context, final String fileIds) {
        try {
            checkViewAttached();
            // Same flow as the schedule delete, but it uses a separate subscription, so the two
            // kinds of delete do not cancel each other.
            unsubscribe(deleteFileFromAlbumSubscription);
            deleteFileFromAlbumSubscription = circleService.deleteFileFromAlbum(fileIds)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                            Map<String, Object> result = new HashMap<>();


                            if (getMvpView() != null) {
                                getMvpView().deleteFileFromAlbumFailed(result);
                            }

                            Logger.saveException(context, e);
                        }

                        @Override
                        public void onNext(JsonObject jsonObject) {
                            // Uses the same success rule as the schedule delete: "content" must
                            // equal "success".
                            if (jsonObject.has("content") && "success".equals(jsonObject.get("content").getAsString())) {
                                Map<String, Object> result = new HashMap<>();
                                result.put("fileIds", fileIds);

                                if (getMvpView() != null) {
                                    getMvpView().deleteFileFromAlbumSuccess(result);
                                }
                            } else {
                                Map<String, Object> result = new HashMap<>();


                                if (getMvpView() != null) {
                                    getMvpView().deleteFileFromAlbumFailed(result);
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            Logger.saveException(context, e);
        }


    }


    /**
     * Tolerates null, which covers the case where no request has been made yet.
     */
    private void unsubscribe(Subscription subscription) {
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    /**
     * Returns true only when the object is not JSON null and has the key with a non-null value;
     * for example, {"a":null} returns false for "a".
     */
    private boolean checkJsonElement(JsonObject jsonObject, String key) {
        if (jsonObject.isJsonNull()) {
            return false;
        } else {
            if (!jsonObject.has(key)) {
                return false;
            } else {
                return !jsonObject.get(key).isJsonNull();
            }
        }
    }


}
