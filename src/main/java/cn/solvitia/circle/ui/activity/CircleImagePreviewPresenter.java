/*
 * Deletes image files from an album or from a schedule through the remote circle service, and
 * reports each outcome to the attached preview view. Each delete method first cancels the previous
 * request of its own kind. It then runs the new request on the IO scheduler and handles the JSON
 * reply on the main thread. A "content" value of "success" calls the success callback with the
 * file ids; any other reply or error calls the failure callback with an empty map. detachView
 * cancels both pending requests.
 */
package cn.solvitia.circle.ui.activity;

import android.content.Context;

import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.ui.base.BasePresenter;
import cn.solvitia.circle.internal.data.remote.CircleService;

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
     * Holds the current album delete; it is replaced on every deleteImageFromAlbum call and
     * cancelled in detachView.
     */
    private Subscription deleteFileFromAlbumSubscription;
    /**
     * Kept apart from the album subscription, so an album delete and a schedule delete can be
     * pending at the same time without cancelling each other.
     */
    private Subscription deleteFileFromScheduleSubscription;

    /**
     * Set once by the constructor and used for both delete endpoints.
     */
    private CircleService circleService;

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
        super.detachView();
        // Cancelling here stops a late server reply from reaching a view that is gone; the
        // callbacks also check getMvpView() for null before using it.
        unsubscribe(deleteFileFromAlbumSubscription);
        unsubscribe(deleteFileFromScheduleSubscription);
    }

    /**
     * fileIds is passed to the service unchanged and echoed back in the success map under
     * "fileIds", so the view learns which images were removed.
     */
    public void deleteImageFromAlbum(final Context context, final String fileIds) {
        try {
            // Any exception thrown here or while building the request is caught below and only
            // logged, so in that case the view gets neither callback.
            checkViewAttached();
            // With two quick deletes, only the later request's reply reaches the view, because the
            // earlier subscription is cancelled first.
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
                            // Failure passes an empty map, so the view gets no file ids to act on.
                            HashMap<String, Object> result = new HashMap<>();
                            if (getMvpView() != null) {
                                getMvpView().deleteFileFromAlbumFailed(result);
                            }
                            Logger.saveException(context, e);
                        }

                        @Override
                        public void onNext(JsonObject jsonObject) {
                            // Only the exact string "success" counts: {"content":"success"} goes
                            // to the success branch, while {"content":"fail"} or {} goes to the
                            // failure branch.
                            if (jsonObject.has("content") && "success".equals(jsonObject.get("content").getAsString())) {
                                Map<String, Object> result = new HashMap<>();
                                result.put("fileIds", fileIds);
                                if (getMvpView() != null) {
                                    getMvpView().deleteFileFromAlbumSuccess(result);
                                }
                            } else {
                                HashMap<String, Object> result = new HashMap<>();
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
     * Works like deleteImageFromAlbum but calls the schedule endpoint, uses its own subscription
     * and reports through the schedule callbacks.
     */
    public void deleteImageFromSchedule(final Context context, final String fileIds) {
        try {
            checkViewAttached();
            unsubscribe(deleteFileFromScheduleSubscription);
            deleteFileFromScheduleSubscription = circleService.deleteFileFromSchedule(fileIds)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonObject>() {

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            HashMap<String, Object> result = new HashMap<>();
                            if (getMvpView() != null) {
                                getMvpView().deleteFileFromScheduleFailed(result);
                            }
                            Logger.saveException(context, e);
                        }

                        @Override
                        public void onNext(JsonObject jsonObject) {
                            // Uses the same rule as the album reply: only "content" equal to
                            // "success" counts as deleted.
                            if (jsonObject.has("content") && "success".equals(jsonObject.get("content").getAsString())) {
                                Map<String, Object> result = new HashMap<>();
                                result.put("fileIds", fileIds);
                                if (getMvpView() != null) {
                                    getMvpView().deleteFileFromScheduleSuccess(result);
                                }
                            } else {
                                HashMap<String, Object> result = new HashMap<>();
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
     * The null check covers the first call, made before any request exists.
     */
    private void unsubscribe(Subscription subscription) {
        if (null != subscription) {
            subscription.unsubscribe();
        }
    }

    /**
     * True only when the key is present and holds a value that is not JSON null.
     */
    private boolean checkJsonElement(JsonObject jsn, String jsonElemnent) {
        return !jsn.isJsonNull() && jsn.has(jsonElemnent) && !jsn.get(jsonElemnent).isJsonNull();
    }
}
