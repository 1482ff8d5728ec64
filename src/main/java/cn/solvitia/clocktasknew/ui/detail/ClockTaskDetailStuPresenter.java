/*
 * Loads a student's clock-in task detail and that task's calendar from RestService, maps each JSON
 * reply with Gson, and reports the result to the attached ClockTaskDetailStuMvpView. Both requests
 * follow the same sequence. Show the HUD, check the view, cancel the previous subscription of that
 * kind, subscribe on the io scheduler, then call either the matching success or fail callback and
 * dismiss the HUD on the main thread. Each request keeps its subscription in a field, so a repeat
 * call or detachView can cancel it. Network errors and errors raised while starting a request are
 * also logged locally with the given context.
 */
package cn.solvitia.clocktasknew.ui.detail;

import android.content.Context;

import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.ui.base.BasePresenter;
import cn.solvitia.base.commons.util.RemoteServiceUtil;
import cn.solvitia.base.commons.widget.XXTHud;
import cn.solvitia.clocktasknew.internal.data.remote.RestService;
import cn.solvitia.clocktasknew.internal.domain.ClockTask;
import cn.solvitia.clocktasknew.internal.domain.UserCalendar;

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

/**
 * 学生打卡详情页面Presenter
 */

public class ClockTaskDetailStuPresenter extends BasePresenter<ClockTaskDetailStuMvpView> {
    /**
     * Latest task detail request; stays null until getTaskDetailFromServer first runs and is
     * replaced on each repeat call.
     */
    private Subscription getTaskDetailFromServerSubscription;
    /**
     * Latest calendar request, handled the same way as the detail subscription above.
     */
    private Subscription getUserCalendarListFromServerSubscription;
    private Subscription getClockTaskInfoFromServerSubscription;

    private RestService restService;

    /**
     * Constructor injection supplies the RestService that both requests use.
     */
    @Inject
    public ClockTaskDetailStuPresenter(RestService restService) {
        this.restService = restService;
    }

    @Override
    public void attachView(ClockTaskDetailStuMvpView mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void detachView() {
        super.detachView();
        // Cancelling pending requests on detach stops their callbacks from firing later; the
        // callbacks also check for a null view before reporting.
        unsubscribe(getTaskDetailFromServerSubscription);
        unsubscribe(getUserCalendarListFromServerSubscription);
        unsubscribe(getClockTaskInfoFromServerSubscription);
    }

    /**
     * 获取打卡任务详细信息
     *
     * @param context
     * @param taskId
     */
    public void getTaskDetailFromServer(final Context context, int taskId) {
        // The HUD is shown first, so every exit path below (success, parse failure, network error
        // or an exception while starting) ends in dismissXXTHud.
        try {
            XXTHud.show(context);
            checkViewAttached();
            // Only the newest detail request stays subscribed; an earlier one still in flight is
            // cancelled and never reports, so two quick calls produce one callback.
            unsubscribe(getTaskDetailFromServerSubscription);
            getTaskDetailFromServerSubscription = restService.getTaskDetail(taskId)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onCompleted() {

                        }

                        // Network or server failure: the view gets a readable message, the
                        // throwable is logged, and the HUD is hidden.
                        @Override
                        public void onError(Throwable e) {
                            if (getMvpView() != null) {
                                getMvpView().onFailGetTaskDetailFromServer(getExceptionMessage(e));
                            }
                            //保存异常信息到本地
                            Logger.saveException(context, e);
                            dismissXXTHud();
                        }

                        @Override
                        public void onNext(JsonObject response) {
                            // A Gson mapping failure is caught here and sent to
                            // onFailGetTaskDetailFromServer instead of onError, and the HUD is
                            // still dismissed after the try.
                            try {
                                Gson gson = new Gson();
                                ClockTask clockTask = gson.fromJson(response, ClockTask.class);
                                if (getMvpView() != null) {
                                    getMvpView().onSuccessGetTaskDetailFromServer(clockTask);
                                }
                            } catch (Exception e) {
                                if (getMvpView() != null) {
                                    getMvpView().onFailGetTaskDetailFromServer(getExceptionMessage(e));
                                }
                            }
                            dismissXXTHud();
                        }
                    });
        } catch (Exception e) {
            //保存异常信息到本地
            Logger.saveException(context, e);
            // Anything thrown while showing the HUD, checking the view or building the
            // subscription is reported the same way as a network error.
            if (getMvpView() != null) {
                getMvpView().onFailGetTaskDetailFromServer(getExceptionMessage(e));
            }
            dismissXXTHud();
        }
    }


    /**
     * 获取当前单位的日历
     *
     * @param context
     * @param taskId
     */
    public void getUserCalendarFromServer(final Context context, int taskId) {
        try {
            XXTHud.show(context);
            checkViewAttached();
            unsubscribe(getUserCalendarListFromServerSubscription);
            // The calendar endpoint takes its arguments as a map; only the task id is sent, e.g.
            // task 12 gives {"taskId": 12}.
            Map<String, Object> params = new HashMap<>();
            params.put("taskId", taskId);
            getUserCalendarListFromServerSubscription = restService.getUserCalendar(params)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            if (getMvpView() != null) {
                                getMvpView().onFailGetUserCalendarListFromServer(getExceptionMessage(e));
                            }
                            //保存异常信息到本地
                            Logger.saveException(context, e);
                            dismissXXTHud();
                        }

                        @Override
                        public void onNext(JsonObject response) {
                            try {
                                Gson gson = new Gson();
                                // Maps the whole reply object to one UserCalendar; if mapping
                                // throws, the catch below turns it into a fail callback.
                                UserCalendar userCalendar  = gson.fromJson(response, UserCalendar.class);
                                if (getMvpView() != null) {
                                    getMvpView().onSuccessGetUserCalendarListFromServer(userCalendar);
                                }
                            } catch (Exception e) {
                                if (getMvpView() != null) {
                                    getMvpView().onFailGetUserCalendarListFromServer(getExceptionMessage(e));
                                }
                            }
                            dismissXXTHud();
                        }
                    });
        } catch (Exception e) {
            //保存异常信息到本地
            Logger.saveException(context, e);
            if (getMvpView() != null) {
                getMvpView().onFailGetUserCalendarListFromServer(getExceptionMessage(e));
            }
            dismissXXTHud();
        }
    }

    /**
     * Hides the HUD by emitting one value observed on the Android main thread, so it can be called
     * from io-thread callbacks as well as the caller's thread; the dismiss happens after this
     * method returns.
     */
    private void dismissXXTHud() {
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Integer>() {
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
     * Builds the text handed to fail callbacks; a null throwable gives an empty string without
     * calling RemoteServiceUtil.
     */
    private String getExceptionMessage(Throwable throwable) {
        return throwable != null ? RemoteServiceUtil.getExceptionMessage(throwable) : "";
    }

    /**
     * Null check is needed because each subscription field stays null until its request first
     * runs.
     */
    private void unsubscribe(Subscription subscription) {
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }


}
