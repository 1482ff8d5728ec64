/*
 * Fetches one user's calendar for a task and reports it to the attached view.
 * getUserCalendarFromServer shows a progress hud, cancels any earlier request and subscribes to
 * RestService on an IO thread. The JSON is parsed with Gson into a UserCalendar and sent to the
 * success callback. Null JSON, parse errors, request errors and setup exceptions all go to the
 * failure callback. The hud is dismissed on the main thread after each of these outcomes, and
 * detachView cancels the pending request.
 */
package cn.solvitia.clocktask.ui.detail;

import android.content.Context;

import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.ui.base.BasePresenter;
import cn.solvitia.base.commons.util.RemoteServiceUtil;
import cn.solvitia.base.commons.widget.XXTHud;
import cn.solvitia.clocktask.internal.data.remote.RestService;
import cn.solvitia.clocktask.internal.domain.UserCalendar;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class StuClockRecordPresenter extends BasePresenter<StuClockRecordMvpView> {
    private RestService restService;

    /**
     * Holds the current request so that a repeat call or detachView can cancel it; it is null
     * before the first call.
     */
    private Subscription getUserCalendarFromServerSubscription;

    @Inject
    public StuClockRecordPresenter(RestService restService) {
        this.restService = restService;
    }

    @Override
    public void attachView(StuClockRecordMvpView mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void detachView() {
        super.detachView();
        // Cancelling here means a response arriving after detach is never delivered.
        unsubscribe(getUserCalendarFromServerSubscription);
    }

    public void getUserCalendarFromServer(final Context context, int taskId, long userId, int userType){
        try{
            // The hud is shown before checkViewAttached; if that throws, the outer catch still
            // dismisses it.
            XXTHud.show(context);
            checkViewAttached();
            // Cancels the previous request so that only the latest one reports back.
            unsubscribe(getUserCalendarFromServerSubscription);
            Map<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("taskId", taskId);
            paramsMap.put("userId", userId);
            paramsMap.put("userType", userType);
            // There is no observeOn, so onNext and onError run on the IO thread; the view moves to
            // the main thread itself.
            getUserCalendarFromServerSubscription
                    = restService.getUserCalendar(paramsMap)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // The view may have been detached while the request was in flight, so
                            // each callback checks for null.
                            if(getMvpView() != null){
                                getMvpView().onFailGetUserCalendarFromServer(getExceptionMessage(e));
                            }
                            Logger.saveException(context, e);
                            dismissXXTHud();
                        }

                        @Override
                        public void onNext(JsonObject result) {
                            try{
                                // A JSON null result counts as a failure and carries an empty
                                // message.
                                if(!result.isJsonNull()){
                                    Gson gson = new Gson();
                                    UserCalendar userCalendar = gson.fromJson(result, UserCalendar.class);
                                    if(getMvpView() != null){
                                        getMvpView().onSuccessGetUserCalendarFromServer(userCalendar);
                                    }
                                } else {
                                    if(getMvpView() != null){
                                        getMvpView().onFailGetUserCalendarFromServer("");
                                    }
                                }

                            } catch (Exception e){
                                // Gson and callback exceptions are reported as failures instead of
                                // reaching onError.
                                if(getMvpView() != null){
                                    getMvpView().onFailGetUserCalendarFromServer(getExceptionMessage(e));
                                }
                            }
                            // Reached after success, JSON null and parse failure alike;
                            // onCompleted does nothing.
                            dismissXXTHud();
                        }
                    });
        } catch (Exception e){
            Logger.saveException(context, e);
            if(getMvpView() != null){
                getMvpView().onFailGetUserCalendarFromServer(getExceptionMessage(e));
            }
            dismissXXTHud();
        }

    }

    private void dismissXXTHud(){
        // Posts the dismissal to the main thread, because callers run on the IO thread.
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

    private String getExceptionMessage(Throwable e){
        // A null throwable gives an empty message.
        return (e!=null)?RemoteServiceUtil.getExceptionMessage(e):"";
    }

    private void unsubscribe(Subscription subscription) {
        // Null on the first call, when no request exists yet.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }
}
