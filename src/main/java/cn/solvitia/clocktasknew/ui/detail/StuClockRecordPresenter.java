/*
 * Fetches a user's clock calendar for a task from RestService on the io scheduler, parses the JSON
 * with Gson into UserCalendar, and reports success or failure to the attached view. A progress hud
 * is shown on the calling thread when a request starts and is dismissed on the main thread after
 * each outcome. Only one request subscription is kept: a new request or detachView cancels the
 * previous one. Every callback checks getMvpView for null, because the view may detach while a
 * request is running.
 */
package cn.solvitia.clocktasknew.ui.detail;

import android.content.Context;

import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.ui.base.BasePresenter;
import cn.solvitia.base.commons.util.RemoteServiceUtil;
import cn.solvitia.base.commons.widget.XXTHud;
import cn.solvitia.clocktasknew.internal.data.remote.RestService;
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

public class StuClockRecordPresenter extends BasePresenter<StuClockRecordMvpView> {
    private RestService restService;
    /**
     * Latest calendar request, kept so a repeat request or detachView can cancel it.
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
        // The hud is dismissed here only while the request is still live; a request that already
        // finished has dismissed it itself.
        if (getUserCalendarFromServerSubscription != null && !getUserCalendarFromServerSubscription.isUnsubscribed()) {
            dismissXXTHud();
        }
        unsubscribe(getUserCalendarFromServerSubscription);
    }

    public void getUserCalendarFromServer(final Context context, int taskId, long userId, int userType) {
        try {
            // The hud is shown before checkViewAttached. If anything in this block throws, the
            // catch below logs the error, reports it to any attached view and dismisses the hud.
            XXTHud.show(context);
            checkViewAttached();
            // Cancelling the earlier request stops two overlapping replies from both reaching the
            // view.
            unsubscribe(getUserCalendarFromServerSubscription);
            Map<String, Object> params = new HashMap<>();
            params.put("taskId", taskId);
            params.put("userId", userId);
            params.put("userType", userType);
            // There is no observeOn, so onNext and onError run off the main thread. That is why
            // dismissXXTHud and the view callbacks post their UI work themselves.
            getUserCalendarFromServerSubscription = restService.getUserCalendar(params)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onError(Throwable e) {
                            StuClockRecordMvpView view = StuClockRecordPresenter.this.getMvpView();
                            if (view != null) {
                                view.onFailGetUserCalendarFromServer(getExceptionMessage(e));
                            }
                            Logger.saveException(context, e);
                            dismissXXTHud();
                        }

                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onNext(JsonObject jsonObject) {
                            try {
                                // A JSON null body is reported as a failure with an empty message
                                // rather than as an empty calendar.
                                if (!jsonObject.isJsonNull()) {
                                    Gson gson = new Gson();
                                    UserCalendar userCalendar = gson.fromJson(jsonObject, UserCalendar.class);
                                    if (StuClockRecordPresenter.this.getMvpView() != null) {
                                        StuClockRecordPresenter.this.getMvpView().onSuccessGetUserCalendarFromServer(userCalendar);
                                    }
                                } else {
                                    // 空数据按失败处理
                                    if (StuClockRecordPresenter.this.getMvpView() != null) {
                                        StuClockRecordPresenter.this.getMvpView().onFailGetUserCalendarFromServer("");
                                    }
                                }
                            } catch (Exception e) {
                                if (StuClockRecordPresenter.this.getMvpView() != null) {
                                    StuClockRecordPresenter.this.getMvpView().onFailGetUserCalendarFromServer(getExceptionMessage(e));
                                }
                            }
                            // Reached after success, the null case and the caught exception alike,
                            // so the hud closes in every onNext path.
                            dismissXXTHud();
                        }
                    });
        } catch (Exception e) {
            Logger.saveException(context, e);
            if (StuClockRecordPresenter.this.getMvpView() != null) {
                StuClockRecordPresenter.this.getMvpView().onFailGetUserCalendarFromServer(getExceptionMessage(e));
            }
            dismissXXTHud();
        }
    }

    /**
     * Posts XXTHud.dismiss to the main thread, because the callers may be running on the io
     * scheduler.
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
        // A null throwable yields an empty message; otherwise RemoteServiceUtil builds the text.
        return null != throwable ? RemoteServiceUtil.getExceptionMessage(throwable) : "";
    }

    private void unsubscribe(Subscription subscription) {
        // Accepts null, which is the state before the first request.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }
}
