/*
 * Loads a per-unit clock-in ranking and sends a unit notification through RestService, and reports
 * each result to the attached UnitStatisMvpView. Each request shows the XXTHud and cancels any
 * earlier request of the same kind. It then subscribes on the io scheduler, and every success,
 * empty-result or failure outcome ends in dismissXXTHud, which moves the dismissal onto the main
 * thread. detachView cancels both subscriptions, and every callback also null-checks the view, so
 * results arriving after detach reach no view.
 */
package cn.solvitia.clocktask.ui.statis;

import android.content.Context;

import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.ui.base.BasePresenter;
import cn.solvitia.base.commons.util.RemoteServiceUtil;
import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.base.commons.widget.XXTHud;
import cn.solvitia.clocktask.internal.data.remote.RestService;
import cn.solvitia.clocktask.internal.domain.ClockPersonData;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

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

public class UnitStatisPresenter extends BasePresenter<UnitStatisMvpView>{
    /**
     * Supplied through the constructor and the source of both request observables.
     */
    private RestService restService;

    /**
     * Kept so that a repeat call or detachView can cancel the ranking request still in flight;
     * null until the first call.
     */
    private Subscription getUnitStatisFromServerSubscription;
    /**
     * Same role as the ranking subscription, for the notify request.
     */
    private Subscription notifyUnitDataSubscription;

    /**
     * Called by UnitStatisPresenter_Factory with the injected RestService.
     */
    @Inject
    public UnitStatisPresenter(RestService restService) {
        this.restService = restService;
    }

    @Override
    public void attachView(UnitStatisMvpView mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void detachView() {
        super.detachView();
        // Cancelling here stops pending responses from calling back into a detached view.
        unsubscribe(getUnitStatisFromServerSubscription);
        unsubscribe(notifyUnitDataSubscription);
    }

    /**
     * Sends taskId, unitId and UnitType to the server, then hands the view a list ranked in the
     * order the server returned.
     */
    public void getUnitStatisFromServer(Context context,int taskId,long unitId,int UnitType){
        try{
            // Shown before anything can throw; the outer catch dismisses it if setup fails.
            XXTHud.show(context);
            checkViewAttached();
            // Only one ranking request stays live, so an older response cannot overwrite a newer
            // one.
            unsubscribe(getUnitStatisFromServerSubscription);

            Map<String,Object> params = new HashMap<String,Object>();
            params.put("taskId",taskId);
            params.put("unitId",unitId);
            // The capitalised parameter is sent under the lower-case key unitType.
            params.put("unitType",UnitType);

            // No observeOn is applied, so the callbacks below run on the io thread; this is why
            // the hud goes through dismissXXTHud.
            getUnitStatisFromServerSubscription = restService.getUnitStats(params)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonArray>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // The view may have detached while the request was in flight.
                            if (getMvpView() != null) {
                                getMvpView().onFailGetUnitStatisFromServer(getExceptionMessage(e));
                            }
                            Logger.saveException(context, e);
                            dismissXXTHud();
                        }

                        @Override
                        public void onNext(JsonArray jsonArray) {
                            try {
                                // A JSON-null or empty array is reported as a failure with an
                                // empty message, not as an empty success list.
                                if(jsonArray.isJsonNull() || jsonArray.size()<=0){
                                    if (getMvpView() != null) {
                                        getMvpView().onFailGetUnitStatisFromServer("");
                                    }
                                    dismissXXTHud();
                                    return;
                                }

                                List<ClockPersonData> datas = new ArrayList<ClockPersonData>();

                                Gson gson = new Gson();

                                // Each element is parsed on its own, so one malformed entry fails
                                // the whole list through the catch below.
                                for (int i = 0;i<jsonArray.size();i++) {

                                    JsonElement jsonElement = jsonArray.get(i);

                                    ClockPersonData clockPersonData = gson.fromJson(jsonElement,ClockPersonData.class);
                                    // The rank is the 1-based position in server order, with no
                                    // sorting here: index 0 gets rank 1 and index 4 gets rank 5.
                                    clockPersonData.setRankNum(i + 1);
                                    datas.add(clockPersonData);

                                    // Setting dataStr after add still reaches the listed object.
                                    // For example, clockCount 3 and unClockCount 2 give
                                    // "打卡3天，未打卡2天".
                                    clockPersonData.setDataStr(StringUtil.connectStrings("打卡",
                                            String.valueOf(clockPersonData.getClockCount()),
                                            "天，未打卡",
                                            String.valueOf(clockPersonData.getUnClockCount()),
                                            "天"));
                                }

                                if (getMvpView() != null) {
                                    getMvpView().onSuccessGetUnitStatisFromServer(datas);
                                }

                            } catch (Exception e) {
                                // Parse failures are reported to the view but, unlike onError,
                                // they are not logged.
                                if (getMvpView() != null) {
                                    getMvpView().onFailGetUnitStatisFromServer(getExceptionMessage(e));
                                }
                            }
                            // Reached after both the success and the catch paths, so the hud
                            // closes either way.
                            dismissXXTHud();
                        }
                    });

        }catch(Exception e){
            Logger.saveException(context, e);
            if (getMvpView() != null) {
                getMvpView().onFailGetUnitStatisFromServer(getExceptionMessage(e));
            }
            dismissXXTHud();
        }
    }

    /**
     * Same flow as the ranking request, with a fixed direction added; the view is told only of
     * success or failure.
     */
    public void notifyUnitData(Context context, int taskId, long unitId, int UnitType) {
        try{
            XXTHud.show(context);
            checkViewAttached();
            unsubscribe(notifyUnitDataSubscription);

            Map<String,Object> params = new HashMap<String,Object>();
            params.put("taskId",taskId);
            params.put("unitId",unitId);
            params.put("unitType",UnitType);
            // Every notify request carries direction 5.
            params.put("direction",5);

            notifyUnitDataSubscription = restService.notifyUnitData(params)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            if (getMvpView() != null) {
                                getMvpView().onFailNotifyUnitData(getExceptionMessage(e));
                            }
                            Logger.saveException(context, e);
                            dismissXXTHud();
                        }

                        @Override
                        public void onNext(JsonObject jsonObject) {
                            // The response body is not read; any emitted object counts as success.
                            try {

                                if (getMvpView() != null) {
                                    getMvpView().onSuccessNotifyUnitData();
                                }

                            } catch (Exception e) {
                                if (getMvpView() != null) {
                                    getMvpView().onFailNotifyUnitData(getExceptionMessage(e));
                                }
                            }
                            dismissXXTHud();
                        }
                    });

        }catch(Exception e){
            Logger.saveException(context, e);
            if (getMvpView() != null) {
                getMvpView().onFailNotifyUnitData(getExceptionMessage(e));
            }
            dismissXXTHud();
        }

    }

    // The hud must be dismissed on the main thread
    private void dismissXXTHud(){
        // The single item only carries the dismissal onto the main scheduler; its value is
        // ignored.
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

    /**
     * A null throwable gives an empty message, the same text as the empty-array failure.
     */
    private String getExceptionMessage(Throwable e) {
        return e != null ? RemoteServiceUtil.getExceptionMessage(e) : "";
    }

    /**
     * The subscription fields are null until their first request, and also after a failed setup.
     */
    private void unsubscribe(Subscription subscription) {
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }



}
