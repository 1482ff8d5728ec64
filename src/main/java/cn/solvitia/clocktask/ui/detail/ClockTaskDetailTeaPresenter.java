/*
 * Loads the task detail, the task's unit list and one unit's calendar through RestService, and
 * ends the task, reporting each outcome to the attached ClockTaskDetailTeaMvpView. Every request
 * shows the XXTHud spinner, checks that a view is attached, cancels the earlier subscription of
 * its kind, runs the call on the io scheduler, parses the JSON with Gson on the main thread, calls
 * the matching success or fail callback and dismisses the spinner. Network errors, parse errors
 * and exceptions thrown before subscribing all end in the fail callback, so attachView must come
 * first for results to reach a view.
 */
package cn.solvitia.clocktask.ui.detail;

import android.content.Context;

import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.ui.base.BasePresenter;
import cn.solvitia.base.commons.util.RemoteServiceUtil;
import cn.solvitia.base.commons.widget.XXTHud;
import cn.solvitia.clocktask.internal.data.remote.RestService;
import cn.solvitia.clocktask.internal.domain.ClockTask;
import cn.solvitia.clocktask.internal.domain.UnitCalendar;
import cn.solvitia.clocktask.internal.domain.UnitInfo;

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

/********************************************************************
 * 功能：老师版打卡作业详情业务逻辑
 ********************************************************************/
public class ClockTaskDetailTeaPresenter extends BasePresenter<ClockTaskDetailTeaMvpView> {

    private RestService restService;
    /**
     * One subscription per request kind; each request unsubscribes its own field before storing
     * the new one, so a repeated call drops the older response instead of delivering two results
     * out of order.
     */
    private Subscription getTaskDetailFromServerSubscription;
    private Subscription getClockUnitListFromServerSubscription;
    private Subscription getUnitCalendarFromServerSubscription;
    private Subscription endClockTaskSubscription;

    /**
     * Injected constructor; ClockTaskDetailTeaPresenter_Factory calls it with the RestService
     * taken from its provider.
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
        // After detaching, cancels the pending detail, unit list and calendar requests; any
        // callback that still runs checks getMvpView() for null before using it.
        super.detachView();
        unsubscribe(getTaskDetailFromServerSubscription);
        unsubscribe(getClockUnitListFromServerSubscription);
        unsubscribe(getUnitCalendarFromServerSubscription);
    }

    /**
     * 从服务器获取打卡任务详情
     * @param context
     * @param taskId
     */
    public void getTaskDetailFromServer(final Context context, int taskId) {
        try {
            // The spinner is shown before checkViewAttached, so if that check throws, the outer
            // catch's dismissXXTHud still has a spinner to close.
            XXTHud.show(context);
            checkViewAttached();
            unsubscribe(getTaskDetailFromServerSubscription);
            // Subscribes on the io scheduler and delivers the view callbacks on the main thread.
            getTaskDetailFromServerSubscription = restService.getTaskDetail(taskId, 1)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // Error path: report the message to the view if one is attached, then
                            // log the throwable with the context, then dismiss the spinner.
                            if (getMvpView() != null) {
                                getMvpView().onFailGetTaskDetailFromServer(getExceptionMessage(e));
                            }
                            Logger.saveException(context, e);
                            dismissXXTHud();
                        }

                        @Override
                        public void onNext(JsonObject jsonObject) {
                            try {
                                // A fresh Gson maps the whole object onto ClockTask; if mapping
                                // throws, the catch reports it through the same fail callback the
                                // network error uses.
                                ClockTask clockTask = new Gson().fromJson(jsonObject, ClockTask.class);
                                if (getMvpView() != null) {
                                    getMvpView().onSuccessGetTaskDetailFromServer(clockTask);
                                }
                            } catch (Exception e) {
                                if (getMvpView() != null) {
                                    getMvpView().onFailGetTaskDetailFromServer(getExceptionMessage(e));
                                }
                            }
                            // Dismissal sits outside the try, so the spinner closes whether
                            // parsing succeeded or failed.
                            dismissXXTHud();
                        }
                    });
        } catch (Exception e) {
            // Reached when showing the spinner, the attach check or building the request throws
            // synchronously; the failure is logged and reported exactly like a network error.
            Logger.saveException(context, e);
            if (getMvpView() != null) {
                getMvpView().onFailGetTaskDetailFromServer(getExceptionMessage(e));
            }
            dismissXXTHud();
        }
    }

    /**
     * 从服务器获取班级下面的内班级部列表
     * @param context
     * @param taskId
     */
    public void getClockUnitListFromServer(final Context context, int taskId) {
        try {
            XXTHud.show(context);
            checkViewAttached();
            unsubscribe(getClockUnitListFromServerSubscription);
            // Unlike the detail request, only taskId is passed to this call.
            getClockUnitListFromServerSubscription = restService.getClockUnitList(taskId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<JsonArray>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            if (getMvpView() != null) {
                                getMvpView().onFailGetUnitListFromServer(getExceptionMessage(e));
                            }
                            Logger.saveException(context, e);
                            dismissXXTHud();
                        }

                        @Override
                        public void onNext(JsonArray jsonArray) {
                            try {
                                // An empty array is reported as a failure with an empty message
                                // rather than as an empty list; for example a response of []
                                // yields onFailGetUnitListFromServer(""). A null array throws here
                                // and lands in the catch below.
                                if (!jsonArray.isJsonNull() && jsonArray.size() > 0) {
                                    List<UnitInfo> unitInfoList = new ArrayList<>();
                                    // One Gson instance converts the elements in order, so the
                                    // list keeps the server's ordering; a single malformed element
                                    // aborts the whole list through the catch.
                                    Gson gson = new Gson();
                                    for (JsonElement jsonElement : jsonArray) {
                                        UnitInfo unitInfo = gson.fromJson(jsonElement, UnitInfo.class);
                                        unitInfoList.add(unitInfo);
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
            Logger.saveException(context, e);
            if (getMvpView() != null) {
                getMvpView().onFailGetUnitListFromServer(getExceptionMessage(e));
            }
            dismissXXTHud();
        }
    }

    /**
     * 从服务器获取老师查看的部门或某个学生状态
     * @param context
     * @param taskId
     * @param unitId
     * @param unitType
     */
    public void getUnitCalendarFromServer(final Context context, int taskId, int unitId, int unitType) {
        try {
            XXTHud.show(context);
            checkViewAttached();
            unsubscribe(getUnitCalendarFromServerSubscription);

            // The calendar request sends its three ids as a map keyed taskId, unitId and unitType;
            // a fresh map is built on every call.
            Map<String, Object> params = new HashMap<>();
            params.put("taskId", taskId);
            params.put("unitId", unitId);
            params.put("unitType", unitType);
            getUnitCalendarFromServerSubscription = restService.getUnitCalendar(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            if (getMvpView() != null) {
                                getMvpView().onFailGetUnitCalendarListFromServer(getExceptionMessage(e));
                            }
                            Logger.saveException(context, e);
                            dismissXXTHud();
                        }

                        @Override
                        public void onNext(JsonObject jsonObject) {
                            try {
                                // A JSON null body is reported as a failure with an empty message
                                // instead of being mapped to a UnitCalendar.
                                if (!jsonObject.isJsonNull()) {
                                    UnitCalendar unitCalendar = new Gson().fromJson(jsonObject, UnitCalendar.class);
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
            Logger.saveException(context, e);
            if (getMvpView() != null) {
                getMvpView().onFailGetUnitCalendarListFromServer(getExceptionMessage(e));
            }
            dismissXXTHud();
        }
    }

    /**
     * 结束打卡任务
     * @param context
     * @param taskId
     */
    public void endClockTask(final Context context, int taskId) {
        try {
            XXTHud.show(context);
            checkViewAttached();
            // Only the latest end request is kept, so submitting twice delivers a single outcome
            // from the second call.
            unsubscribe(endClockTaskSubscription);
            Map<String, Object> params = new HashMap<>();
            params.put("taskId", taskId);
            // Ends the task by sending taskId together with a fixed direction value of 5.
            params.put("direction", 5);
            endClockTaskSubscription = restService.endClockTask(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            if (getMvpView() != null) {
                                getMvpView().onFailEndClockTask(getExceptionMessage(e));
                            }
                            Logger.saveException(context, e);
                            dismissXXTHud();
                        }

                        @Override
                        public void onNext(JsonObject jsonObject) {
                            try {
                                // The response body is not read; any emitted value counts as
                                // success.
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
            Logger.saveException(context, e);
            if (getMvpView() != null) {
                getMvpView().onFailEndClockTask(getExceptionMessage(e));
            }
            dismissXXTHud();
        }
    }

    /**
     * 关闭风火轮动画
     */
    private void dismissXXTHud() {
        // Emits a single dummy value only to hop to the main thread, because a caller of this may
        // not be on the main thread.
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
                        // The dismissal is posted to the main thread even when the caller is
                        // already there, so it runs after the current callback returns; errors
                        // from this one-shot observable are ignored.
                        XXTHud.dismiss();
                    }
                });
    }

    /**
     * 获取异常信息
     * @param throwable
     * @return
     */
    private String getExceptionMessage(Throwable throwable) {
        // A null throwable yields an empty string, the same message used for empty responses;
        // otherwise RemoteServiceUtil builds the text.
        String message = "";
        if (throwable == null) {
            return message;
        }
        return RemoteServiceUtil.getExceptionMessage(throwable);
    }

    /**
     * 取消订阅对象
     * @param subscription
     */
    private void unsubscribe(Subscription subscription) {
        // Null check needed because the subscription fields stay null until their first request,
        // and detachView may run before any request was made.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }
}
