/*
 * Runs three independent requests through RestService: a task's detail, a user calendar and the
 * task's clock info. Each public method shows XXTHud, checks that the view is attached and cancels
 * the previous subscription of the same kind. It then subscribes on the io scheduler. Each
 * response is parsed with Gson and reported to the attached view as success or failure. The hud is
 * then dismissed on the main thread through dismissXXTHud. No observeOn is applied before the view
 * callbacks, unlike the hud dismissal. detachView cancels all three subscriptions.
 */
package cn.solvitia.clocktask.ui.detail;

import android.content.Context;

import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.ui.base.BasePresenter;
import cn.solvitia.base.commons.util.GsonUtil;
import cn.solvitia.base.commons.util.IntUtil;
import cn.solvitia.base.commons.util.RemoteServiceUtil;
import cn.solvitia.base.commons.widget.XXTHud;
import cn.solvitia.clocktask.internal.data.remote.RestService;
import cn.solvitia.clocktask.internal.domain.ClockTask;
import cn.solvitia.clocktask.internal.domain.UserCalendar;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ClockTaskDetailStuPresenter extends BasePresenter<ClockTaskDetailStuMvpView> {

    private RestService restService;
    /**
     * One subscription per request kind; each is replaced when its request restarts and is
     * cancelled in detachView.
     */
    private Subscription getTaskDetailFromServerSubscription;
    private Subscription getUserCalendarListFromServerSubscription;
    private Subscription getClockTaskInfoFromServerSubscription;

    @Inject
    public ClockTaskDetailStuPresenter(RestService restService) {
        this.restService = restService;
    }

    @Override
    public void attachView(ClockTaskDetailStuMvpView mvpView) {
        super.attachView(mvpView);
    }

    /**
     * Cancelling the three subscriptions after detaching stops further callbacks from requests
     * still in flight.
     */
    @Override
    public void detachView() {
        super.detachView();
        unsubscribe(getTaskDetailFromServerSubscription);
        unsubscribe(getUserCalendarListFromServerSubscription);
        unsubscribe(getClockTaskInfoFromServerSubscription);
    }

    /**
     * Requests the detail of taskId with a fixed second argument of 1. The hud is shown before
     * checkViewAttached runs, so if that check throws, the outer catch logs the error, reports the
     * failure and dismisses the hud again.
     */
    public void getTaskDetailFromServer(final Context context, int taskId) {
        try {
            XXTHud.show(context);
            checkViewAttached();
            // Cancelling the earlier call first means a repeated request replaces the previous one
            // instead of running beside it, so only the latest result reaches the view.
            unsubscribe(getTaskDetailFromServerSubscription);
            getTaskDetailFromServerSubscription = restService.getTaskDetail(taskId, 1)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonObject>() {
                        // Nothing happens on completion; the hud is dismissed in onNext or onError
                        // instead.
                        @Override
                        public void onCompleted() {
                        }

                        // A request error is reported to the view, saved through Logger and ends
                        // the hud, and onNext does not run in this case.
                        @Override
                        public void onError(Throwable e) {
                            if (getMvpView() != null) {
                                getMvpView().onFailGetTaskDetailFromServer(getExceptionMessage(e));
                            }
                            Logger.saveException(context, e);
                            dismissXXTHud();
                        }

                        @Override
                        public void onNext(JsonObject jsonObject) {
                            // A Gson parse failure, or an exception thrown by the view's success
                            // callback, is caught and reported through the failure callback.
                            try {
                                Gson gson = new Gson();
                                ClockTask clockTask = gson.fromJson(jsonObject, ClockTask.class);
                                if (getMvpView() != null) {
                                    getMvpView().onSuccessGetTaskDetailFromServer(clockTask);
                                }
                            } catch (Exception e) {
                                if (getMvpView() != null) {
                                    getMvpView().onFailGetTaskDetailFromServer(getExceptionMessage(e));
                                }
                            }
                            // The hud is dismissed whether or not parsing succeeded.
                            dismissXXTHud();
                        }
                    });
        } catch (Exception e) {
            Logger.saveException(context, e);
            if (getMvpView() != null) {
                getMvpView().onFailGetTaskDetailFromServer(getExceptionMessage(e));
            }
            dismissXXTHud();
        }
    }

    /**
     * Sends classTaskId under the key taskId in a request map; parsing, reporting and hud handling
     * follow the same steps as getTaskDetailFromServer.
     */
    public void getUserCalendarFromServer(final Context context, int classTaskId) {
        try {
            XXTHud.show(context);
            checkViewAttached();
            unsubscribe(getUserCalendarListFromServerSubscription);
            Map<String, Object> map = new HashMap<>();
            map.put("taskId", classTaskId);
            getUserCalendarListFromServerSubscription = restService.getUserCalendar(map)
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
                            Logger.saveException(context, e);
                            dismissXXTHud();
                        }

                        @Override
                        public void onNext(JsonObject jsonObject) {
                            try {
                                Gson gson = new Gson();
                                UserCalendar userCalendar = gson.fromJson(jsonObject, UserCalendar.class);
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
            Logger.saveException(context, e);
            if (getMvpView() != null) {
                getMvpView().onFailGetUserCalendarListFromServer(getExceptionMessage(e));
            }
            dismissXXTHud();
        }
    }

    public void getClockTaskInfoFromServer(final Context context, int taskId) {
        try {
            XXTHud.show(context);
            checkViewAttached();
            unsubscribe(getClockTaskInfoFromServerSubscription);
            // taskId is passed as a string here, and the response is a JSON array rather than an
            // object.
            getClockTaskInfoFromServerSubscription = restService.getClockTaskInfo(String.valueOf(taskId))
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonArray>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (getMvpView() != null) {
                                getMvpView().onFailGetClockTaskInfoFromServer(getExceptionMessage(e));
                            }
                            Logger.saveException(context, e);
                            dismissXXTHud();
                        }

                        @Override
                        public void onNext(JsonArray jsonArray) {
                            try {
                                // Defaults apply when the array is empty or its first element is
                                // JSON null. For example, a response of [] reports taskState 1,
                                // clockFlag 0 and allowLatingFlag 0 to the view.
                                int clockFlag = 0;
                                int taskState = 1;
                                int allowLatingFlag = 0;
                                // Only the first element is read; any further elements are
                                // ignored.
                                if (!jsonArray.isJsonNull() && jsonArray.size() > 0) {
                                    JsonElement taskElement = jsonArray.get(0);
                                    if (!taskElement.isJsonNull()) {
                                        JsonObject taskObject = taskElement.getAsJsonObject();
                                        // Each value is read as a string and converted with
                                        // IntUtil.parseInt; the server key allowFlag feeds
                                        // allowLatingFlag.
                                        clockFlag = IntUtil.parseInt(GsonUtil.getStringFromJson(taskObject, "clockFlag"));
                                        taskState = IntUtil.parseInt(GsonUtil.getStringFromJson(taskObject, "taskStatus"));
                                        allowLatingFlag = IntUtil.parseInt(GsonUtil.getStringFromJson(taskObject, "allowFlag"));
                                    }
                                }
                                if (getMvpView() != null) {
                                    // taskState goes first here, matching the interface's order of
                                    // taskStatus, clockFlag, allowLatingFlag.
                                    getMvpView().onSuccessGetClockTaskInfoFromServer(taskState, clockFlag, allowLatingFlag);
                                }
                            } catch (Exception e) {
                                if (getMvpView() != null) {
                                    getMvpView().onFailGetClockTaskInfoFromServer(getExceptionMessage(e));
                                }
                            }
                            dismissXXTHud();
                        }
                    });
        } catch (Exception e) {
            Logger.saveException(context, e);
            if (getMvpView() != null) {
                getMvpView().onFailGetClockTaskInfoFromServer(getExceptionMessage(e));
            }
            dismissXXTHud();
        }
    }

    /**
     * Posts XXTHud.dismiss to the main thread by emitting one item observed on
     * AndroidSchedulers.mainThread(), because callers may be running on an io thread.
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
     * Returns an empty string for a null throwable instead of passing null to RemoteServiceUtil.
     */
    private String getExceptionMessage(Throwable throwable) {
        return throwable != null ? RemoteServiceUtil.getExceptionMessage(throwable) : "";
    }

    /**
     * Skips a null subscription, which is the case before a request of that kind has ever started.
     */
    private void unsubscribe(Subscription subscription) {
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }
}
