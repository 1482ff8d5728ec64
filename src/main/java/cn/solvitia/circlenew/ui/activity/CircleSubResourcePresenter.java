/*
 * Loads the circles (auth units) a user belongs to, either from the server through CircleService
 * or from the local CircleNewSystemDb, and reports the results to an attached
 * CircleSubResourceMvpView. attachView must come before either load, because both loads start with
 * checkViewAttached. A successful server load replaces the stored circles for the current web id,
 * so a later database load returns what that server load saved. Both loads subscribe on the io
 * scheduler and apply no other scheduler, so view callbacks arrive on that background thread.
 * detachView cancels both pending loads, and every callback also checks getMvpView for null before
 * using it.
 */
package cn.solvitia.circlenew.ui.activity;

import android.content.Context;

import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.ui.base.BasePresenter;
import cn.solvitia.base.commons.util.CommonUtil;
import cn.solvitia.base.commons.util.GsonUtil;
import cn.solvitia.circlenew.internal.data.local.CircleNewSystemDb;
import cn.solvitia.circlenew.internal.data.remote.CircleService;
import cn.solvitia.circlenew.ui.bean.CircleInfo;

import com.google.gson.JsonObject;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

public class CircleSubResourcePresenter extends BasePresenter<CircleSubResourceMvpView> {

    private CircleService circleService;
    /**
     * Kept so that a new server load and detachView can cancel the request still in flight.
     */
    private Subscription getAuthUnitFromServerSubscription;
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
        unsubscribe(getAuthUnitFromDbSubscription);
        unsubscribe(getAuthUnitFromServerSubscription);
    }

    /**
     * Fetches the circle list from the server. A null JSON body, an _rc of "error" or a request
     * error each produce onFailedGetAuthUnitFromServer. Any other response is parsed, stored and
     * passed to onSuccessGetAuthUnitFromServer.
     */
    public void getAuthUnitFromServer(final Context context) {
        try {
            checkViewAttached();
            // Cancels any earlier server load, so only the latest one can deliver results or write
            // to the database.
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
                                getMvpView().onFailedGetAuthUnitFromServer();
                            }
                        }

                        @Override
                        public void onNext(JsonObject jsonObject) {

                            if (!jsonObject.isJsonNull()) {
                                String rc = GsonUtil.getStringFromJson(jsonObject, "_rc");
                                if (rc.equals("error")) {
                                    if (getMvpView() != null) {
                                        getMvpView().onFailedGetAuthUnitFromServer();
                                    }
                                } else {
                                    List<CircleInfo> listCircleInfo = handleAuthUnitsData(jsonObject);
                                    CircleNewSystemDb circleNewSystemDb = CircleNewSystemDb.getInstance(context);
                                    // Clearing the current web id's rows before saving makes the
                                    // stored list match the server's exactly, which drops circles
                                    // the server no longer returns.
                                    circleNewSystemDb.clearAllCircleInfo(CommonUtil.getWebId(context));
                                    circleNewSystemDb.saveCircleInfoListByWebId(listCircleInfo, CommonUtil.getWebId(context));
                                    if (getMvpView() != null) {
                                        getMvpView().onSuccessGetAuthUnitFromServer(listCircleInfo);
                                    }
                                }
                            } else {
                                if (getMvpView() != null) {
                                    getMvpView().onFailedGetAuthUnitFromServer();
                                }
                            }
                        }
                    });

        } catch (Exception e) {
            // Exceptions thrown while building the request, including any from checkViewAttached,
            // are only printed here, so the view gets no callback in that case.
            e.printStackTrace();
        }
    }

    /**
     * Reads the stored circles for the current web id on the io scheduler. A read error is logged
     * through Logger.saveException and reported as onFailedGetAuthUnitFromDb.
     */
    public void getAuthUnitFromDb(final Context context) {
        checkViewAttached();
        getAuthUnitFromDbSubscription = Observable.create(new Observable.OnSubscribe<List<CircleInfo>>() {
            @Override
            public void call(Subscriber<? super List<CircleInfo>> subscriber) {
                CircleNewSystemDb circleNewSystemDb = CircleNewSystemDb.getInstance(context);
                List<CircleInfo> circleInfoListFromDb = circleNewSystemDb.getCircleInfoListByWebId(CommonUtil.getWebId(context));
                subscriber.onNext(circleInfoListFromDb);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).subscribe(new Subscriber<List<CircleInfo>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Logger.saveException(context, e);
                if (getMvpView() != null) {
                    getMvpView().onFailedGetAuthUnitFromDb();
                }
            }

            @Override
            public void onNext(List<CircleInfo> circleInfoList) {
                // A null list from the database ends the load silently: neither the success
                // callback nor the failure callback fires.
                if (getMvpView() != null && circleInfoList != null) {
                    getMvpView().onSuccessGetAuthUnitFromDb(circleInfoList);
                }
            }
        });
    }

    /**
     * Parses the whole response object into CircleInfo entries with the module's own GsonUtil,
     * which is a different class from the commons GsonUtil used to read _rc.
     */
    private List<CircleInfo> handleAuthUnitsData(JsonObject jsonObject) {
        List<CircleInfo> listCircleInfo = cn.solvitia.circlenew.util.GsonUtil.jsonString2CircleInfoList(jsonObject);
        return listCircleInfo;
    }


    /**
     * Tolerates null because a subscription field stays null until its first load starts.
     */
    private void unsubscribe(Subscription subscription) {
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }
}
