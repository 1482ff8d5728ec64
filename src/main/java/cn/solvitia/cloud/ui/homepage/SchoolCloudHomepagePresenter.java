/*
 * Loads the organization's cloud name and id, and opens a cloud for a given organization id,
 * reporting each outcome to the attached view. Each request shows a loading HUD, runs the
 * CloudService call on the IO scheduler and delivers the result on the main thread. It dismisses
 * the HUD before calling the view. One subscription per request kind is kept, so a repeated call
 * cancels the earlier one and detachView cancels both. Each request calls checkViewAttached before
 * it builds the call.
 */
package cn.solvitia.cloud.ui.homepage;

import android.content.Context;

import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.ui.base.BasePresenter;
import cn.solvitia.base.commons.util.GsonUtil;
import cn.solvitia.base.commons.util.RemoteServiceUtil;
import cn.solvitia.base.commons.widget.XXTHud;
import cn.solvitia.cloud.internal.data.remote.CloudService;

import com.google.gson.JsonObject;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SchoolCloudHomepagePresenter extends BasePresenter<SchoolCloudHomepageMvpView> {
    private CloudService cloudService;
    /**
     * Latest in-flight requests. Each call replaces its subscription and detach cancels both, so a
     * late response from an earlier call does not reach the view.
     */
    private Subscription getOrgCloudInfoSubscription;
    private Subscription openSchoolCloudSubscription;

    @Inject
    public SchoolCloudHomepagePresenter(CloudService cloudService) {
        this.cloudService = cloudService;
    }

    @Override
    public void attachView(SchoolCloudHomepageMvpView mvpView) {
        super.attachView(mvpView);
    }

    /**
     * Cancels pending requests before detaching, so their callbacks stop running once the view is
     * gone.
     */
    @Override
    public void detachView() {
        unsubscribe(getOrgCloudInfoSubscription);
        unsubscribe(openSchoolCloudSubscription);
        super.detachView();
    }

    /**
     * 获取单位云网盘信息
     *
     * @param context
     */
    public void getOrgInfo(final Context context) {
        // The outer try catches anything thrown while showing the HUD, checking the view or
        // building the request. It dismisses the HUD and reports the problem as a failed load.
        try {
            XXTHud.show(context);

            checkViewAttached();
            // Cancels any earlier load that is still running, so two responses cannot both update
            // the view.
            unsubscribe(getOrgCloudInfoSubscription);

            getOrgCloudInfoSubscription = cloudService
                    .getOrgCloudInfo()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Every callback dismisses the HUD first and checks getMvpView for
                            // null, because the view may have detached while the request ran.
                            dismissXXTHud();
                            if (getMvpView() != null) {
                                getMvpView().getSchoolCloudInfoFailed();
                            }
                            Logger.saveException(context, e);
                        }

                        @Override
                        public void onNext(JsonObject jsonObject) {
                            dismissXXTHud();
                            try {
                                // A JSON null body counts as failure. A present body is read for
                                // orgName and cloudId. If reading cloudId throws, for example on a
                                // non-numeric value, the catch below logs the error and reports
                                // failure.
                                if (!jsonObject.isJsonNull()) {
                                    String orgCloudName = GsonUtil.getStringFromJson(jsonObject, "orgName");
                                    int cloudId = GsonUtil.opt(jsonObject, "cloudId").getAsInt();
                                    if (getMvpView() != null) {
                                        getMvpView().getSchoolCloudInfoSuccess(orgCloudName, cloudId);
                                    }
                                } else {
                                    if (getMvpView() != null) {
                                        getMvpView().getSchoolCloudInfoFailed();
                                    }
                                }
                            } catch (Exception e) {
                                Logger.saveException(context, e);
                                if (getMvpView() != null) {
                                    getMvpView().getSchoolCloudInfoFailed();
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            dismissXXTHud();
            Logger.saveException(context, e);
            if (getMvpView() != null) {
                getMvpView().getSchoolCloudInfoFailed();
            }
        }
    }


    /**
     * 开通云网盘
     *
     * @param context
     */
    public void openSchoolCloud(final Context context, int orgId) {
        // Follows the same flow as getOrgInfo, except that the request takes the organization id
        // and the view's failure callback receives a message string.
        try {
            XXTHud.show(context);

            checkViewAttached();
            unsubscribe(openSchoolCloudSubscription);

            openSchoolCloudSubscription = cloudService
                    .openSchoolCloud(orgId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            dismissXXTHud();
                            if (getMvpView() != null) {
                                // Only errors raised by the request itself carry a message, taken
                                // from the throwable. Empty bodies and parse failures below pass
                                // null instead.
                                getMvpView().openSchoolCloudFailed(getExceptionMessage(e));
                            }
                            Logger.saveException(context, e);
                        }

                        @Override
                        public void onNext(JsonObject jsonObject) {
                            dismissXXTHud();
                            try {
                                if (!jsonObject.isJsonNull()) {
                                    // Both ids must be readable as ints. The view receives them as
                                    // cloudId then sourceObjectId, which is the reverse of the
                                    // order they are read here.
                                    int sourceObjectId = GsonUtil.opt(jsonObject, "sourceObjectId").getAsInt();
                                    int cloudId = GsonUtil.opt(jsonObject, "cloudId").getAsInt();
                                    if (getMvpView() != null) {
                                        getMvpView().openSchoolCloudSuccess(cloudId, sourceObjectId);
                                    }
                                } else {
                                    if (getMvpView() != null) {
                                        getMvpView().openSchoolCloudFailed(null);
                                    }
                                }
                            } catch (Exception e) {
                                Logger.saveException(context, e);
                                if (getMvpView() != null) {
                                    getMvpView().openSchoolCloudFailed(null);
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            dismissXXTHud();
            Logger.saveException(context, e);
            if (getMvpView() != null) {
                getMvpView().openSchoolCloudFailed(null);
            }
        }
    }

    /**
     * Returns an empty string for a null throwable instead of passing null on to
     * RemoteServiceUtil.
     */
    private String getExceptionMessage(Throwable e) {
        return e != null ? RemoteServiceUtil.getExceptionMessage(e) : "";
    }

    /**
     * Posts the HUD dismissal to the main thread whichever thread calls this. That lets the outer
     * catch blocks use it as well as the main-thread callbacks. Because the dismissal is posted,
     * it runs after the current main-thread work rather than immediately.
     */
    private void dismissXXTHud() {
        Observable
                .just(1)
                .observeOn(AndroidSchedulers.mainThread())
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
     * 取消订阅对象
     *
     * @param subscription
     */
    private void unsubscribe(Subscription subscription) {
        // Ignores null, so it can be called before the first request has stored a subscription.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }
}
