/*
 * Loads one unit's clock-in results for a task and date from RestService and turns the JSON reply
 * into up to three titled person groups: clocked in, not clocked in, and excellent. The groups go
 * to the attached ClockResultPersonnelListMvpView. The request runs on the io scheduler, and its
 * callbacks are posted to the main thread through MAIN_THREAD. Tapping a name in the clocked-in or
 * excellent group opens ClockResultListActivity for that person. On the task's own day, the
 * not-clocked-in group's action calls msgRemindNotClockPersonnel, and hasSendMsg limits this to
 * one successful send per presenter. detachView cancels a list request that is still pending.
 */
package cn.solvitia.clocktask.ui.clockresultlist;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.ui.base.BasePresenter;
import cn.solvitia.base.commons.util.DateUtil;
import cn.solvitia.base.commons.util.RemoteServiceUtil;
import cn.solvitia.base.commons.util.ToastUtil;
import cn.solvitia.base.commons.widget.XXTHud;
import cn.solvitia.clocktask.R;
import cn.solvitia.clocktask.internal.data.remote.RestService;
import cn.solvitia.clocktask.internal.domain.ResultListEnum;
import cn.solvitia.commons.widget.personsort.PersonActionClickListener;
import cn.solvitia.commons.widget.personsort.PersonItemClickListener;
import cn.solvitia.commons.widget.personsort.PersonItemModel;
import cn.solvitia.commons.widget.personsort.PersonSortModel;
import cn.solvitia.library.util.HostIdUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import javax.inject.Inject;

import rx.Scheduler;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

public class ClockResultPersonnelListPresenter extends BasePresenter<ClockResultPersonnelListMvpView> {

    /**
     * The list request in flight, kept so that a new fetch or detachView can cancel it. It is null
     * until the first fetch.
     */
    private Subscription getClockResultPersonnelListSubscription;

    private RestService restService;

    /**
     * Scheduler that posts each action to a Handler on the main Looper, so the subscriber
     * callbacks below can touch views and show toasts. It is static, so every presenter instance
     * shares it.
     */
    private static final Scheduler MAIN_THREAD = Schedulers.from(new Executor() {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    });

    /**
     * Set to true by the first reply to the reminder request. After that, the not-clocked-in
     * action only shows a toast, for as long as this presenter instance lives.
     */
    private boolean hasSendMsg = false;


    @Inject
    public ClockResultPersonnelListPresenter(RestService restService) {
        this.restService = restService;
    }



    @Override
    public void attachView(ClockResultPersonnelListMvpView mvpView) {
        super.attachView(mvpView);
    }


    /**
     * Cancels the pending list request before the view goes away, so onNext and onError do not run
     * against a view that has been detached.
     */
    @Override
    public void detachView() {
        unsubscribe(getClockResultPersonnelListSubscription);
        super.detachView();
    }


    /**
     * Any Exception thrown while the request is being set up, including one from
     * checkViewAttached, is caught. It is reported to the view through the same failure callback
     * that network errors use.
     */
    public void getPersonnelListFromServer(final Context context, final int unitId, final int unitType, final int taskId, final long taskDate) {
        try {
            checkViewAttached();

            // Cancels any earlier fetch, so only the most recent call delivers a result and
            // repeated calls do not pile up.
            unsubscribe(getClockResultPersonnelListSubscription);

            XXTHud.show(context);

            // taskDate is sent as given. The same value is later compared with
            // System.currentTimeMillis() in handlePersonSortData.
            Map<String, Object> param = new HashMap<>();
            param.put("unitId", unitId);
            param.put("unitType", unitType);
            param.put("taskId", taskId);
            param.put("taskDate", taskDate);

            getClockResultPersonnelListSubscription = restService.getUnitClockResultPersonnelList(param)
                    .subscribeOn(Schedulers.io())
                    .observeOn(MAIN_THREAD)
                    .subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // The view can detach while the request is running, so it is checked
                            // again before each callback.
                            if (getMvpView() != null) {
                                getMvpView().onFailedGetPersonnelListFromServer(getExceptionMessage(e));
                            }
                        }

                        @Override
                        public void onNext(JsonObject jsonObject) {
                            // A JsonNull reply counts as a failure and shows a fixed retry message
                            // instead of an empty list.
                            if (!jsonObject.isJsonNull()) {
                                handlePersonSortData(context, jsonObject, unitId, unitType, taskId, taskDate);
                            } else {
                                if (getMvpView() != null) {
                                    getMvpView().onFailedGetPersonnelListFromServer("获取失败，请返回重试");
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            if (getMvpView() != null) {
                getMvpView().onFailedGetPersonnelListFromServer(getExceptionMessage(e));
            }
        }
    }


    /**
     * Asks the server to send a reminder to the unit's members who have not clocked in for the
     * task. direction is always 5, and appName comes from HostIdUtil for this context. Success and
     * failure are shown only as toasts, and an Exception thrown during setup is just printed.
     */
    public void msgRemindNotClockPersonnel(final Context context, final int unitId, final int unitType, final int taskId) {
        try {
            checkViewAttached();

            XXTHud.show(context);

            Map<String, Object> param = new HashMap<>();
            param.put("unitId", unitId);
            param.put("unitType", unitType);
            param.put("taskId", taskId);
            param.put("direction", 5);

            param.put("appName", HostIdUtil.getUserHostName(context));

            restService.msgRemindNotClockPersonnel(param)
                    .subscribeOn(Schedulers.io())
                    .observeOn(MAIN_THREAD)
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
                            // onNext runs before onCompleted, so the flag is set before XXTHud is
                            // dismissed, and later taps are turned away.
                            hasSendMsg = true;
                            ToastUtil.displayToastLong(context, "已给未打卡人员发送提醒短信");
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds the groups in a fixed order: clocked in, not clocked in, excellent. A group is added
     * only if its key is present and not JsonNull. An empty array still yields a group, titled
     * with a count of 0 and with empty action text. A key with a non-array value, or an entry that
     * is not an object, makes Gson throw inside onNext, and RxJava then delivers that to onError.
     */
    private void handlePersonSortData(final Context context, final JsonObject jsonObject, final int unitId,
                                      final int unitType, final int taskId, final long taskDate) {
        final List<PersonSortModel> personSortModelList = new ArrayList<>();

        // 已打卡人员名单
        if (jsonObject.has("clockPersonList")
                && !jsonObject.get("clockPersonList").isJsonNull()) {

            JsonArray clockPersonList = jsonObject.get("clockPersonList").getAsJsonArray();

            PersonSortModel clockPersonSortModel = new PersonSortModel();
            // The title carries the entry count. For example, 3 entries gives "已打卡 (3)", and the
            // hint to tap a name appears only when there is at least one entry.
            clockPersonSortModel.setTitle("已打卡 (" + clockPersonList.size() + ")");
            clockPersonSortModel.setTip("人员名单");
            clockPersonSortModel.setAction(clockPersonList.size() > 0 ? "点击姓名查看打卡详情" : "");

            List<PersonItemModel> personItemList = new ArrayList<>();
            for (int i = 0; i < clockPersonList.size(); i++) {
                JsonObject personObject = clockPersonList.get(i).getAsJsonObject();

                PersonItemModel personItemModel = new PersonItemModel();
                // Each entry must have a string userName. The whole JSON object is stored as the
                // item's person data so the click handler can read it back.
                personItemModel.setName(personObject.get("userName").getAsString());
                personItemModel.setTextColor(ContextCompat.getColor(context, R.color.stress_text));
                personItemModel.setPersonData(personObject);
                personItemList.add(personItemModel);
            }
            clockPersonSortModel.setPersonList(personItemList);

            // Opens the per-person result list for this task and date. userId, userType and
            // userName come from the tapped entry, and theme comes from the top-level reply, which
            // must therefore contain a theme string.
            clockPersonSortModel.setPersonItemClickListener(new PersonItemClickListener() {
                @Override
                public void onPersonItemClick(PersonItemModel personItemModel, int position) {
                    JsonObject personObject = (JsonObject) personItemModel.getPersonData();

                    ARouter.getInstance().build("/clocktask/ClockResultListActivity")
                            .withInt("PARAM_CLOCK_CLOCK_RESULT_LIST_ACTIVITY_CLOCK_RESULT_LIST_TYPE_INT", ResultListEnum.TYPE_TARGET_STU_AND_DATE_RESULT_LIST.getType())
                            .withInt("PARAM_CLOCK_CLOCK_RESULT_LIST_ACTIVITY_TASK_ID_INT", taskId)
                            .withString("PARAM_CLOCK_CLOCK_RESULT_LIST_ACTIVITY_CLOCK_TASK_THEME_STRING", jsonObject.get("theme").getAsString())
                            .withLong("PARAM_CLOCK_CLOCK_RESULT_LIST_ACTIVITY_TASK_DATE_LONG", taskDate)
                            .withLong("PARAM_CLOCK_CLOCK_RESULT_LIST_ACTIVITY_USER_ID_LONG", personObject.get("userId").getAsLong())
                            .withInt("PARAM_CLOCK_CLOCK_RESULT_LIST_ACTIVITY_USER_TYPE_INT", personObject.get("userType").getAsInt())
                            .withString("PARAM_CLOCK_CLOCK_RESULT_LIST_ACTIVITY_USER_NAME_STRING", personObject.get("userName").getAsString())
                            .navigation();

                    // The page name is built from the context's class name, so "XyzActivity"
                    // becomes "Xyz.activity".
                    Logger.getInstance(context).writeClickLog("点击查看指定日期打卡成果", context.getClass().getSimpleName(), context.getClass().getSimpleName().replace("Activity", ".activity"), "");
                }
            });

            personSortModelList.add(clockPersonSortModel);
        }


        // 未打卡人员名单
        if (jsonObject.has("unClockPersonList")
                && !jsonObject.get("unClockPersonList").isJsonNull()) {

            JsonArray unClockPersonList = jsonObject.get("unClockPersonList").getAsJsonArray();

            PersonSortModel unclockPersonSortModel = new PersonSortModel();
            unclockPersonSortModel.setTip("人员名单");
            unclockPersonSortModel.setTitle("未打卡 (" + unClockPersonList.size() + ")");

            // The reminder action is offered only when DateUtil.isSameDay says taskDate falls on
            // today. For other dates the action text is empty and no action listener is attached.
            // On today's date the listener is attached even when the list is empty and the action
            // text is blank.
            long currentTime = System.currentTimeMillis();
            if (DateUtil.isSameDay(taskDate, currentTime)) {
                unclockPersonSortModel.setAction(unClockPersonList.size() > 0 ? "短信提醒打卡" : "");

                unclockPersonSortModel.setPersonActionClickListener(new PersonActionClickListener() {
                    @Override
                    public void onPersonActionClick(List<PersonItemModel> personItems) {
                        // Once a reminder reply has arrived, further taps only show a toast and do
                        // not send a second request.
                        if (hasSendMsg) {
                            ToastUtil.displayToastLong(context, "您已经发送过短信提醒");
                        } else {
                            msgRemindNotClockPersonnel(context, unitId, unitType, taskId);

                            Logger.getInstance(context).writeClickLog("点击短信提醒打卡", context.getClass().getSimpleName(), context.getClass().getSimpleName().replace("Activity", ".activity"), "");
                        }
                    }
                });
            } else {
                unclockPersonSortModel.setAction("");
            }

            List<PersonItemModel> personItemList = new ArrayList<>();
            for (int i = 0; i < unClockPersonList.size(); i++) {
                JsonObject personObject = unClockPersonList.get(i).getAsJsonObject();

                PersonItemModel personItemModel = new PersonItemModel();
                personItemModel.setName(personObject.get("userName").getAsString());
                // Not-clocked-in names use normal_minor_text, while the other two groups use
                // stress_text. No item click listener is set for this group.
                personItemModel.setTextColor(ContextCompat.getColor(context, R.color.normal_minor_text));
                personItemModel.setPersonData(personObject);
                personItemList.add(personItemModel);
            }
            unclockPersonSortModel.setPersonList(personItemList);

            personSortModelList.add(unclockPersonSortModel);
        }

        // 优秀人员名单
        if (jsonObject.has("excellentPersonList")
                && !jsonObject.get("excellentPersonList").isJsonNull()) {

            JsonArray excellentPersonList = jsonObject.get("excellentPersonList").getAsJsonArray();

            PersonSortModel excellentPersonSortModel = new PersonSortModel();
            excellentPersonSortModel.setTip("人员名单");
            excellentPersonSortModel.setTitle("优秀 (" + excellentPersonList.size() + ")");
            // Same rule as the clocked-in title: the count is in the title, and the tap hint
            // appears only when the list has entries.
            excellentPersonSortModel.setAction(excellentPersonList.size() > 0 ? "点击姓名查看打卡详情" : "");

            List<PersonItemModel> personItemList = new ArrayList<>();
            for (int i = 0; i < excellentPersonList.size(); i++) {
                JsonObject personObject = excellentPersonList.get(i).getAsJsonObject();

                PersonItemModel personItemModel = new PersonItemModel();
                personItemModel.setName(personObject.get("userName").getAsString());
                personItemModel.setTextColor(ContextCompat.getColor(context, R.color.stress_text));
                personItemModel.setPersonData(personObject);
                personItemList.add(personItemModel);
            }
            excellentPersonSortModel.setPersonList(personItemList);

            // Same routing and click log as the clocked-in group, so excellent entries need the
            // same userId, userType and userName fields.
            excellentPersonSortModel.setPersonItemClickListener(new PersonItemClickListener() {
                @Override
                public void onPersonItemClick(PersonItemModel personItemModel, int position) {
                    JsonObject personObject = (JsonObject) personItemModel.getPersonData();

                    ARouter.getInstance().build("/clocktask/ClockResultListActivity")
                            .withInt("PARAM_CLOCK_CLOCK_RESULT_LIST_ACTIVITY_CLOCK_RESULT_LIST_TYPE_INT", ResultListEnum.TYPE_TARGET_STU_AND_DATE_RESULT_LIST.getType())
                            .withInt("PARAM_CLOCK_CLOCK_RESULT_LIST_ACTIVITY_TASK_ID_INT", taskId)
                            .withString("PARAM_CLOCK_CLOCK_RESULT_LIST_ACTIVITY_CLOCK_TASK_THEME_STRING", jsonObject.get("theme").getAsString())
                            .withLong("PARAM_CLOCK_CLOCK_RESULT_LIST_ACTIVITY_TASK_DATE_LONG", taskDate)
                            .withLong("PARAM_CLOCK_CLOCK_RESULT_LIST_ACTIVITY_USER_ID_LONG", personObject.get("userId").getAsLong())
                            .withInt("PARAM_CLOCK_CLOCK_RESULT_LIST_ACTIVITY_USER_TYPE_INT", personObject.get("userType").getAsInt())
                            .withString("PARAM_CLOCK_CLOCK_RESULT_LIST_ACTIVITY_USER_NAME_STRING", personObject.get("userName").getAsString())
                            .navigation();

                    Logger.getInstance(context).writeClickLog("点击查看指定日期打卡成果", context.getClass().getSimpleName(), context.getClass().getSimpleName().replace("Activity", ".activity"), "");
                }
            });

            personSortModelList.add(excellentPersonSortModel);
        }

        // The list is delivered even if no group was built, in which case the view gets an empty
        // list.
        if (getMvpView() != null) {
            getMvpView().onSuccessGetPersonnelListFromServer(personSortModelList);
        }
    }


    /**
     * A null throwable maps to an empty message. Otherwise RemoteServiceUtil turns it into text.
     */
    private String getExceptionMessage(Throwable throwable) {
        return throwable != null ? RemoteServiceUtil.getExceptionMessage(throwable) : "";
    }

    /**
     * Accepts null, so it can be called before any subscription exists.
     */
    private void unsubscribe(Subscription subscription) {
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }
}
