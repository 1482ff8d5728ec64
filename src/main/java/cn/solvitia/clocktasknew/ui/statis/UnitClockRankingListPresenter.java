/*
 * Fetches a unit's clock-in ranking for a task and reports it to the attached view.
 * getUnitStatisFromServer shows a loading HUD, cancels any earlier request, and sends the task id,
 * unit id and unit type to the REST service. It then turns the returned JSON array into
 * ClockPersonData rows numbered by position. A non-empty result goes to the view's success
 * callback; an empty array, a parse failure, a network error or a setup exception goes to the
 * failure callback. Each of these paths dismisses the HUD on the main thread, and detachView
 * cancels pending requests.
 */
package cn.solvitia.clocktasknew.ui.statis;

import android.content.Context;

import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.ui.base.BasePresenter;
import cn.solvitia.base.commons.util.RemoteServiceUtil;
import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.base.commons.widget.XXTHud;
import cn.solvitia.clocktasknew.internal.data.remote.RestService;
import cn.solvitia.clocktasknew.internal.domain.ClockPersonData;

import com.google.gson.Gson;
import com.google.gson.JsonArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 打卡排行榜
 */
public class UnitClockRankingListPresenter extends BasePresenter<UnitClockRankingListMvpView> {

    private RestService restService;

    /**
     * Handle for the in-flight ranking request, kept so that a new request or detachView can
     * cancel it.
     */
    private Subscription getUnitStatisFromServerSubscription;
    private Subscription notifyUnitDataSubscription;

    @Inject
    public UnitClockRankingListPresenter(RestService restService) {
        this.restService = restService;
    }

    @Override
    public void attachView(UnitClockRankingListMvpView mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void detachView() {
        // Cancelling here stops a late response from calling back into a view that has gone away.
        super.detachView();
        unsubscribe(getUnitStatisFromServerSubscription);
        unsubscribe(notifyUnitDataSubscription);
    }

    /**
     * 获取班级统计数据
     * @param taskId 打卡任务id
     */
    public void getUnitStatisFromServer(final Context context, final int taskId, final long unitId, final int unitType) {

        try {
            // The HUD is shown before the attach check; if that check or anything else in setup
            // throws, the outer catch logs the error, reports failure and dismisses the HUD.
            XXTHud.show(context);
            checkViewAttached();
            // Cancels an earlier request still in flight, so a retry does not deliver two results.
            unsubscribe(getUnitStatisFromServerSubscription);

            Map<String, Object> parameter = new HashMap<>();
            parameter.put("taskId", taskId);
            parameter.put("unitId", unitId);
            parameter.put("unitType", unitType);
            // No observeOn follows, so onNext and onError run off the main thread; that is why
            // dismissXXTHud and the view's callbacks each switch to the main thread themselves.
            getUnitStatisFromServerSubscription = restService.getUnitStats(parameter)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonArray>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The view may detach before the response arrives, so each callback
                            // checks for it first.
                            if (getMvpView() != null) {
                                getMvpView().onFailGetUnitClockRankingListFromServer(getExceptionMessage(e));
                            }
                            Logger.saveException(context, e);
                            dismissXXTHud();
                        }

                        @Override
                        public void onNext(JsonArray responseJson) {
                            try {
                                // An empty array is reported as a failure with an empty message,
                                // which the activity shows as the empty tip.
                                if (!responseJson.isJsonNull() && responseJson.size() > 0) {
                                    List<ClockPersonData> clockPersonDataList = new ArrayList<>();
                                    Gson gson = new Gson();
                                    // Rank comes from position in the server's array: element 0
                                    // becomes rank 1 and element 9 becomes rank 10, so the
                                    // server's order decides the ranking.
                                    for (int i=0;i<responseJson.size();i++){
                                        ClockPersonData clockPersonData = gson.fromJson(responseJson.get(i), ClockPersonData.class);

                                        //排行榜展示数据
                                        clockPersonData.setRankNum(i+1);
                                        clockPersonDataList.add(clockPersonData);

                                        // Builds a summary text for each row from its clocked and
                                        // unclocked day counts.
                                        clockPersonData.setDataStr(StringUtil.connectStrings("打卡",
                                                String.valueOf(clockPersonData.getClockCount()),
                                                        "天，未打卡", String.valueOf(clockPersonData.getUnClockCount()), "天"));
                                    }

                                    if (getMvpView() != null) {
                                        getMvpView().onSuccessGetUnitClockRankingListFromServer(clockPersonDataList);
                                    }
                                } else {
                                    if (getMvpView() != null) {
                                        getMvpView().onFailGetUnitClockRankingListFromServer("");
                                    }
                                }
                            } catch (Exception e) {
                                if (getMvpView() != null) {
                                    getMvpView().onFailGetUnitClockRankingListFromServer(getExceptionMessage(e));
                                }
                            }
                            // Reached after success, an empty result and a parse failure alike, so
                            // the HUD closes in each case.
                            dismissXXTHud();
                        }
                    });
        } catch (Exception e) {
            Logger.saveException(context, e);
            if (getMvpView() != null) {
                getMvpView().onFailGetUnitClockRankingListFromServer(getExceptionMessage(e));
            }
            dismissXXTHud();
        }
    }

    /**
     * Callers run off the main thread, so the dismiss is posted to the main thread.
     */
    private void dismissXXTHud() {
        Observable.just(1)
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

    private String getExceptionMessage(Throwable throwable) {
        String exceptionMessage = "";
        // A null throwable yields an empty message instead of failing.
        if (throwable != null) {
            exceptionMessage = RemoteServiceUtil.getExceptionMessage(throwable);
        }
        return exceptionMessage;
    }


    /**
     * Subscriptions are null until the first request, hence the check.
     */
    private void unsubscribe(Subscription subscription) {
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }
}
