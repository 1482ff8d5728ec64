/*
 * Loads, for one class or student on one task date, the lists of people who clocked in, who did
 * not, and who were marked excellent. It can also text a reminder to those who did not.
 * getClockPersonListFromServer posts the ids to the rest service on the IO pool.
 * handlePersonSortData turns the JSON reply into three ClockPersonModel lists and passes them to
 * the view in one map, and failures go to onFailedGetClockPersonList. The only shared state is the
 * fetch subscription, which each new fetch and detachView cancel. The reminder call keeps no
 * subscription.
 */
package cn.solvitia.clocktasknew.ui.detail.clockpersonlist;

import android.content.Context;

import cn.solvitia.base.commons.ui.base.BasePresenter;
import cn.solvitia.base.commons.util.RemoteServiceUtil;
import cn.solvitia.base.commons.util.ToastUtil;
import cn.solvitia.base.commons.widget.XXTHud;
import cn.solvitia.clocktasknew.internal.data.remote.RestService;
import cn.solvitia.clocktasknew.internal.domain.ClockPersonModel;
import cn.solvitia.library.util.HostIdUtil;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

/**
 * 展示日期打卡情况时的未打卡与已打卡人员
 *
 */

public class ClockPersonListPresenter extends BasePresenter<ClockPersonListMvpView> {

    /**
     * Injected service that creates both remote calls.
     */
    private RestService restService;

    /**
     * Handle of the latest person-list fetch, kept so a later fetch or detachView can cancel the
     * one still running.
     */
    private Subscription getClockPersonListSubscription;

    @Inject
    public ClockPersonListPresenter(RestService restService) {

        this.restService = restService;
    }

    @Override
    public void attachView(ClockPersonListMvpView mvpView) {

        super.attachView(mvpView);
    }

    @Override
    public void detachView() {

        // Cancel the pending fetch first, so its reply is dropped once the view goes away.
        unsubscribe(getClockPersonListSubscription);

        super.detachView();
    }

    /**
     * 班级或学生打卡成果详情列表
     *
     * @param context
     * @param unitId   班级或学生id
     * @param unitType 班级或学生类型
     * @param taskId   任务id
     * @param taskDate 任务日期
     */
    public void getClockPersonListFromServer(Context context, int unitId, int unitType, int taskId, long taskDate) {

        // Anything thrown while checking the view or building the request is caught below and
        // reported like a network error.
        try {
            checkViewAttached();

            // A repeated call drops the earlier request, so only the newest reply reaches the
            // view.
            unsubscribe(getClockPersonListSubscription);

            XXTHud.show(context);

            // The four values are sent under exactly these keys; taskDate keeps its long type.
            Map<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("unitId", unitId);
            paramsMap.put("unitType", unitType);
            paramsMap.put("taskId", taskId);
            paramsMap.put("taskDate", taskDate);

            // subscribeOn moves the request to the IO pool. No observeOn follows, so the callbacks
            // below run on the thread that emits the reply.
            getClockPersonListSubscription = restService.getUnitClockResultPersonnelList(paramsMap)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // The view may have detached before the error arrived, hence the null
                            // check.
                            if (getMvpView() != null) {
                                getMvpView().onFailedGetClockPersonList(getExceptionMessage(e));
                            }
                        }

                        @Override
                        public void onNext(JsonObject jsonObject) {
                            // A JSON null reply is not parsed; the view gets a fixed retry message
                            // instead.
                            if (!jsonObject.isJsonNull()) {
                                handlePersonSortData(jsonObject);
                            } else {
                                if (getMvpView() != null) {
                                    getMvpView().onFailedGetClockPersonList("获取失败，请返回重试");
                                }
                            }

                        }

                    });

        } catch (Exception e) {
            // Failures raised before or while subscribing reach the same view callback as request
            // errors.
            if (getMvpView() != null) {
                getMvpView().onFailedGetClockPersonList(getExceptionMessage(e));
            }
        }

    }

    /**
     * @param context
     * @param unitId   班级id
     * @param unitType 班级类型
     * @param taskId   任务id
     *                 发送未打卡提示短信
     */
    public void msgRemindNotClockPersonnel(Context context, int unitId, int unitType, int taskId) {
        // Exceptions here are only printed; the view is not told.
        try {
            checkViewAttached();

            // The hud is dismissed in onCompleted or onError, while onNext only shows the success
            // toast.
            XXTHud.show(context);

            Map<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("unitId", unitId);
            paramsMap.put("unitType", unitType);
            paramsMap.put("taskId", taskId);
            // direction is always 5, and appName is the host name resolved from the given context.
            paramsMap.put("direction", 5);
            paramsMap.put("appName", HostIdUtil.getUserHostName(context));

            // The subscription is not stored, so detachView does not cancel it, and its toasts use
            // the captured context.
            restService.msgRemindNotClockPersonnel(paramsMap)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onCompleted() {
                            XXTHud.dismiss();
                        }

                        @Override
                        public void onError(Throwable e) {
                            XXTHud.dismiss();
                            ToastUtil.displayToastLong(context, "发送失败，请检查网络后，重新尝试");
                        }

                        @Override
                        public void onNext(JsonObject jsonObject) {
                            ToastUtil.displayToastLong(context, "已给未打卡人员发送提醒短信");
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * 学生班级打卡统计
     *
     * @param jsonObject
     */
    private void handlePersonSortData(JsonObject jsonObject) {
        // Each list starts empty, so a key that is absent or JSON null still ends up in the map as
        // an empty list.
        List<ClockPersonModel> clockPersonModels = new ArrayList<>();
        List<ClockPersonModel> unClockPersonModels = new ArrayList<>();
        List<ClockPersonModel> excellentPersonModels = new ArrayList<>();
        // One Gson instance parses every item of all three arrays.
        Gson gson = new Gson();

        // Both checks are needed because get returns JsonNull for an explicit null, and
        // getAsJsonArray would throw on it. For example {"clockPersonList":null} yields an empty
        // list. A non-array value still throws, and RxJava routes that to onError above.
        if (jsonObject.has("clockPersonList")) {//已完成打卡
            if (!jsonObject.get("clockPersonList").isJsonNull()) {
                JsonArray clockPersonListJsonArray = jsonObject.get("clockPersonList").getAsJsonArray();
                for (JsonElement item : clockPersonListJsonArray) {
                    ClockPersonModel clockPersonModel = gson.fromJson(item, ClockPersonModel.class);
                    clockPersonModels.add(clockPersonModel);
                }
            }
        }
        if (jsonObject.has("unClockPersonList")) {//未打卡
            if (!jsonObject.get("unClockPersonList").isJsonNull()) {
                JsonArray unClockPersonListJsonArray = jsonObject.get("unClockPersonList").getAsJsonArray();
                for (JsonElement item : unClockPersonListJsonArray) {
                    ClockPersonModel clockPersonModel = gson.fromJson(item, ClockPersonModel.class);
                    unClockPersonModels.add(clockPersonModel);
                }
            }
        }

        if (jsonObject.has("excellentPersonList")) {//优秀人员
            if (!jsonObject.get("excellentPersonList").isJsonNull()) {
                JsonArray clockPersonListJsonArray = jsonObject.get("excellentPersonList").getAsJsonArray();
                for (JsonElement item : clockPersonListJsonArray) {
                    ClockPersonModel clockPersonModel = gson.fromJson(item, ClockPersonModel.class);
                    excellentPersonModels.add(clockPersonModel);
                }
            }
        }

        // The map reuses the JSON keys. A reply holding only a two-item clockPersonList gives
        // lists of 2, 0 and 0 entries.
        Map<String, Object> clockPersonListMap = new HashMap<>();
        clockPersonListMap.put("clockPersonList", clockPersonModels);
        clockPersonListMap.put("unClockPersonList", unClockPersonModels);
        clockPersonListMap.put("excellentPersonList", excellentPersonModels);
        // The view may be gone by the time parsing ends, so delivery is skipped then.
        if (getMvpView() != null) {
            getMvpView().onSuccessGetClockPersonList(clockPersonListMap);
        }

    }

    /**
     * 获取异常信息
     *
     * @param exception 异常
     * @return 异常信息
     */
    private String getExceptionMessage(Throwable exception) {
        // A null throwable yields an empty message rather than calling RemoteServiceUtil.
        return exception != null ? RemoteServiceUtil.getExceptionMessage(exception) : "";
    }

    /**
     * 注销订阅事件
     *
     * @param subscription 事件
     */
    private void unsubscribe(Subscription subscription) {
        // Accepts null so it can run before the first fetch has stored a subscription.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }
}
