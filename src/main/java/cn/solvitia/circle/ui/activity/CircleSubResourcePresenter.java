/*
 * Loads the list of CircleInfo auth units from the server and from the local circle database, and
 * reports it to the sub-resource view. getAuthUnitFromDb reads the cached list for the current web
 * id on the io scheduler. getAuthUnitFromServer fetches the list, replaces that cache and passes
 * the list on. Each kind of load keeps its own subscription, which detachView cancels.
 */
package cn.solvitia.circle.ui.activity;

import android.content.Context;

import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.ui.base.BasePresenter;
import cn.solvitia.base.commons.util.CommonUtil;
import cn.solvitia.base.commons.util.GsonUtil;
import cn.solvitia.circle.internal.data.local.CircleDb;
import cn.solvitia.circle.internal.data.remote.CircleService;
import cn.solvitia.circle.ui.bean.CircleInfo;

import com.google.gson.JsonObject;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

/**
 * A presenter exposes functionality to their clients as well as the operations on the data sourced from the UI
 */
public class CircleSubResourcePresenter extends BasePresenter<CircleSubResourceMvpView> {
    private CircleService circleService;
    /**
     * Latest server load; a new server load cancels it first.
     */
    private Subscription getAuthUnitFromServerSubscription;
    /**
     * Latest database load; set on each call and cancelled in detachView.
     */
    private Subscription getAuthUnitFromDbSubscription;

    @Inject
    public CircleSubResourcePresenter(CircleService circleService) {
        this.circleService = circleService;
    }

    @Override
    public void attachView(CircleSubResourceMvpView mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void detachView() {
        super.detachView();
        // Both pending loads are cancelled once the view is detached.
        unsubscribe(getAuthUnitFromDbSubscription);
        unsubscribe(getAuthUnitFromServerSubscription);
    }

    /**
     * 从服务器获取已认证过的班级信息
     */
    public void getAuthUnitFromServer(final Context context) {
        try {
            checkViewAttached();
            unsubscribe(getAuthUnitFromServerSubscription);

            getAuthUnitFromServerSubscription = circleService.getAuthUnits().subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonObject>() {

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(final Throwable e) {
                            if (getMvpView() != null)
                                getMvpView().onFailedGetAuthUnitFromServer();
                        }

                        @Override
                        public void onNext(JsonObject jsonObject) {
                            // An _rc of error, or a failed request, ends in
                            // onFailedGetAuthUnitFromServer; any other _rc value is treated as
                            // success.
                            if (!jsonObject.isJsonNull()) {
                                String result = GsonUtil.getStringFromJson(jsonObject, "_rc");

                                if (result.equals("error")) {
                                    if (getMvpView() != null)
                                        getMvpView().onFailedGetAuthUnitFromServer();
                                } else {
                                    // On success the cached list for the current web id is cleared
                                    // before the new one is saved, so the database holds exactly
                                    // the server's list. This happens even when no view is
                                    // attached.
                                    final List<CircleInfo> circleInfoList = handleAuthUnitsData(jsonObject);

                                    CircleDb.getInstance(context).clearAllCircleInfo(CommonUtil.getWebId(context));
                                    CircleDb.getInstance(context).saveCircleInfoListByWebId(circleInfoList, CommonUtil.getWebId(context));

                                    if (getMvpView() != null)
                                        getMvpView().onSuccessGetAuthUnitFromServer(circleInfoList);
                                }
                            } else {
                                if (getMvpView() != null)
                                    getMvpView().onFailedGetAuthUnitFromServer();
                            }
                        }
                    });
        } catch (Exception e) {
            // Exceptions while subscribing, including from checkViewAttached, are only printed.
            e.printStackTrace();
        }
    }

    /**
     * 先从本地数据库中获取之前已认证的班级信息
     */
    public void getAuthUnitFromDb(final Context context) {
        checkViewAttached();

        // The read runs on subscription, on the io scheduler, and emits one list then completes.
        // An exception from the read goes to onError, which logs it and reports
        // onFailedGetAuthUnitFromDb.
        getAuthUnitFromDbSubscription = Observable.create(new Observable.OnSubscribe<List<CircleInfo>>() {
            @Override
            public void call(Subscriber<? super List<CircleInfo>> subscriber) {
                List<CircleInfo> circleInfoList = CircleDb.getInstance(context).getCircleInfoListByWebId(CommonUtil.getWebId(context));

                subscriber.onNext(circleInfoList);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<List<CircleInfo>>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.saveException(context, e);
                        if (getMvpView() != null)
                            getMvpView().onFailedGetAuthUnitFromDb();
                    }

                    @Override
                    public void onNext(List<CircleInfo> circleInfoList) {
                        // A null list from the database reaches neither callback, so the view
                        // hears nothing in that case.
                        if (getMvpView() != null && circleInfoList != null) {
                            getMvpView().onSuccessGetAuthUnitFromDb(circleInfoList);
                        }
                    }
                });
    }

    /**
     * Handle circle data.
     * convert json data to circle info.
     */
    private List<CircleInfo> handleAuthUnitsData(JsonObject json) {
        // Uses the circle module's GsonUtil, written out in full because the imported GsonUtil is
        // a different class.
        return cn.solvitia.circle.util.GsonUtil.jsonString2CircleInfoList(json);
    }

    private void unsubscribe(Subscription subscription) {
        // Null-safe, so it can be called before any load has started.
        if (subscription != null) subscription.unsubscribe();
    }
}
