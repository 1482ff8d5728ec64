/*
 * Drives the teacher's clock-in detail page. It fetches the task detail, the task's class list and
 * one class's calendar, and it sends end and delete requests for the task, all through
 * RestService. Every request follows the same sequence. Show the HUD, check the view, cancel the
 * previous subscription of that kind, and subscribe on the io scheduler. Then call the matching
 * success or fail callback on ClockTaskDetailTeaMvpView and dismiss the HUD on the main thread.
 * JSON replies are mapped to domain types with Gson. Network errors and errors raised while
 * starting a request are also logged locally with the given context.
 */
package cn.solvitia.clocktasknew.ui.detail;

import android.content.Context;

import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.ui.base.BasePresenter;
import cn.solvitia.base.commons.util.RemoteServiceUtil;
import cn.solvitia.base.commons.widget.XXTHud;
import cn.solvitia.clocktasknew.internal.data.remote.RestService;
import cn.solvitia.clocktasknew.internal.domain.ClockTask;
import cn.solvitia.clocktasknew.internal.domain.UnitCalendar;
import cn.solvitia.clocktasknew.internal.domain.UnitInfo;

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

/**
 * 老师打卡详情页面Presenter
 */

public class ClockTaskDetailTeaPresenter extends BasePresenter<ClockTaskDetailTeaMvpView> {
    /**
     * Each field holds the latest subscription of one request type; it is null until that request
     * first runs and is replaced by every repeat call after its predecessor is cancelled.
     */
    private Subscription getTaskDetailFromServerSubscription;
    private Subscription getClockUnitListFromServerSubscription;
    private Subscription getUnitCalendarFromServerSubscription;
    private Subscription endClockTaskSubscription;
    private Subscription deleteClockTaskSubscription;


    private RestService restService;

    /**
     * Constructor injection supplies the RestService that all five requests use.
     */
    @Inject
    public ClockTaskDetailTeaPresenter(RestService restService) {
        this.restService = restService;
    }

    @Override
    public void attachView(ClockTaskDetailTeaMvpView mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void detachView() {
        super.detachView();
        // Cancelling pending requests on detach stops their callbacks from firing later; the
        // callbacks also check for a null view before reporting.
        unsubscribe(getTaskDetailFromServerSubscription);
        unsubscribe(getClockUnitListFromServerSubscription);
        unsubscribe(getUnitCalendarFromServerSubscription);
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
            // cancelled and never reports.
            unsubscribe(getTaskDetailFromServerSubscription);
            getTaskDetailFromServerSubscription = restService.getTaskDetail(taskId)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onCompleted() {

                        }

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
                            // A Gson mapping failure is reported through
                            // onFailGetTaskDetailFromServer rather than onError, and the HUD is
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
     * 获取任务班级列表
     *
     * @param context
     * @param taskId
     */
    public void getClockUnitListFromServer(final Context context, int taskId) {
        try {
            XXTHud.show(context);
            checkViewAttached();
            // A second class-list call cancels the first, so the view receives at most one list
            // per latest call.
            unsubscribe(getClockUnitListFromServerSubscription);
            getClockUnitListFromServerSubscription = restService.getClockUnitList(taskId)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonArray>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            if (getMvpView() != null) {
                                getMvpView().onFailGetUnitListFromServer(getExceptionMessage(e));
                            }
                            //保存异常信息到本地
                            Logger.saveException(context, e);
                            dismissXXTHud();
                        }

                        @Override
                        public void onNext(JsonArray jsonArray) {
                            try {
                                // An empty array counts as a failure with an empty message: []
                                // gives onFailGetUnitListFromServer(""), while a two-element array
                                // gives a two-item UnitInfo list in server order.
                                if (!jsonArray.isJsonNull() && jsonArray.size() > 0) {
                                    List<UnitInfo> unitInfoList = new ArrayList<>();
                                    Gson gson = new Gson();
                                    // Elements are mapped one by one; if any element fails to map,
                                    // the exception skips the success callback and the whole list
                                    // is reported as a failure.
                                    for (JsonElement jsonElement : jsonArray) {
                                        unitInfoList.add(gson.fromJson(jsonElement, UnitInfo.class));
                                    }
                                    if (getMvpView() != null) {
                                        getMvpView().onSuccessGetUnitListFromServer(unitInfoList);
                                    }
                                } else {
                                    if (getMvpView() != null) {
                                        getMvpView().onFailGetUnitListFromServer("");
                                    }
                                }
                            } catch (Exception e) {
                                if (getMvpView() != null) {
                                    getMvpView().onFailGetUnitListFromServer(getExceptionMessage(e));
                                }
                            }
                            dismissXXTHud();
                        }
                    });
        } catch (Exception e) {
            //保存异常信息到本地
            Logger.saveException(context, e);
            if (getMvpView() != null) {
                getMvpView().onFailGetUnitListFromServer(getExceptionMessage(e));
            }
            dismissXXTHud();
        }
    }

    /**
     * 获取某班级的日历
     *
     * @param context
     * @param taskId
     */
    public void getUnitCalendarFromServer(final Context context, int taskId, int unitId, int unitType) {
        try {
            XXTHud.show(context);
            checkViewAttached();
            unsubscribe(getUnitCalendarFromServerSubscription);
            // The calendar endpoint takes its arguments as a map, e.g. task 7, unit 3, type 1
            // gives {"taskId": 7, "unitId": 3, "unitType": 1}.
            Map<String, Object> params = new HashMap<>();
            params.put("taskId", taskId);
            params.put("unitId", unitId);
            params.put("unitType", unitType);
            getUnitCalendarFromServerSubscription = restService.getUnitCalendar(params)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            if (getMvpView() != null) {
                                getMvpView().onFailGetUnitCalendarListFromServer(getExceptionMessage(e));
                            }
                            //保存异常信息到本地
                            Logger.saveException(context, e);
                            dismissXXTHud();
                        }

                        @Override
                        public void onNext(JsonObject response) {
                            try {
                                if (!response.isJsonNull()) {
                                    Gson gson = new Gson();
                                    // Maps the whole reply object to one UnitCalendar; if mapping
                                    // throws, the catch below turns it into
                                    // onFailGetUnitCalendarListFromServer.
                                    UnitCalendar unitCalendar = gson.fromJson(response, UnitCalendar.class);
                                    if (getMvpView() != null) {
                                        getMvpView().onSuccessGetUnitCalendarFromServer(unitCalendar);
                                    }
                                } else {
                                    if (getMvpView() != null) {
                                        getMvpView().onFailGetUnitCalendarListFromServer("");
                                    }
                                }
                            } catch (Exception e) {
                                if (getMvpView() != null) {
                                    getMvpView().onFailGetUnitCalendarListFromServer(getExceptionMessage(e));
                                }
                            }
                            dismissXXTHud();
                        }
                    });
        } catch (Exception e) {
            //保存异常信息到本地
            Logger.saveException(context, e);
            if (getMvpView() != null) {
                getMvpView().onFailGetUnitCalendarListFromServer(getExceptionMessage(e));
            }
            dismissXXTHud();
        }
    }

    /**
     * 结束打卡
     *
     * @param context
     * @param taskId
     */
    public void endClockTask(final Context context, int taskId) {
        try {
            XXTHud.show(context);
            checkViewAttached();
            // Cancels an earlier end request that is still in flight, so repeated taps report only
            // once.
            unsubscribe(endClockTaskSubscription);
            // Sends the task id with a fixed direction value of 5; callers cannot choose another
            // direction.
            Map<String, Object> params = new HashMap<>();
            params.put("taskId", taskId);
            params.put("direction", 5);
            endClockTaskSubscription = restService.endClockTask(params)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            if (getMvpView() != null) {
                                getMvpView().onFailEndClockTask(getExceptionMessage(e));
                            }
                            //保存异常信息到本地
                            Logger.saveException(context, e);
                            dismissXXTHud();
                        }

                        @Override
                        public void onNext(JsonObject response) {
                            // The reply body is not read: any emitted response counts as a
                            // successful end, and only onError or a thrown exception leads to
                            // onFailEndClockTask.
                            try {
                                if (getMvpView() != null) {
                                    getMvpView().onSuccessEndClockTask();
                                }
                            } catch (Exception e) {
                                if (getMvpView() != null) {
                                    getMvpView().onFailEndClockTask(getExceptionMessage(e));
                                }
                            }
                            dismissXXTHud();
                        }
                    });
        } catch (Exception e) {
            //保存异常信息到本地
            Logger.saveException(context, e);
            if (getMvpView() != null) {
                getMvpView().onFailEndClockTask(getExceptionMessage(e));
            }
            dismissXXTHud();
        }
    }

    /**
     * 删除打卡
     *
     * @param context
     * @param taskId
     */
    public void deleteClockTask(final Context context, int taskId) {
        try {
            XXTHud.show(context);
            checkViewAttached();
            unsubscribe(deleteClockTaskSubscription);
            // Delete is sent with the task id alone, replacing any earlier delete request that is
            // still pending.
            deleteClockTaskSubscription = restService.deleteClockTask(taskId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            if (getMvpView() != null) {
                                getMvpView().onFailDeleteClockTask(getExceptionMessage(e));
                            }
                            //保存异常信息到本地
                            Logger.saveException(context, e);
                            dismissXXTHud();
                        }

                        @Override
                        public void onNext(JsonObject response) {
                            try {
                                // As with ending a task, any emitted response counts as success,
                                // and the body is ignored.
                                if (getMvpView() != null) {
                                    getMvpView().onSuccessDeleteClockTask();
                                }
                            } catch (Exception e) {
                                if (getMvpView() != null) {
                                    getMvpView().onFailDeleteClockTask(getExceptionMessage(e));
                                }
                            }
                            dismissXXTHud();
                        }
                    });
        } catch (Exception e) {
            //保存异常信息到本地
            Logger.saveException(context, e);
            if (getMvpView() != null) {
                getMvpView().onFailDeleteClockTask(getExceptionMessage(e));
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
