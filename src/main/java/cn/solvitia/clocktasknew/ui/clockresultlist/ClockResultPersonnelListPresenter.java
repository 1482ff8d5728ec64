/*
 * Loads, for one unit, task and date, the people who clocked in, who did not and who were marked
 * excellent, and turns them into titled sections for the attached view. It can also ask the server
 * to send reminders to those who have not clocked in. getPersonnelListFromServer sends its request
 * on the io scheduler and passes the JSON reply to handlePersonSortData, which builds the sections
 * and calls onSuccessGetPersonnelListFromServer. Failures go to
 * onFailedGetPersonnelListFromServer. The list request's subscription is kept in a field, so a new
 * fetch or detachView cancels the one still pending, and a view must be attached before either
 * request method is called.
 */
package cn.solvitia.clocktasknew.ui.clockresultlist;

import android.content.Context;

import androidx.core.content.ContextCompat;

import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.ui.base.BasePresenter;
import cn.solvitia.base.commons.util.RemoteServiceUtil;
import cn.solvitia.base.commons.util.ToastUtil;
import cn.solvitia.base.commons.widget.XXTHud;
import cn.solvitia.clocktasknew.R;
import cn.solvitia.clocktasknew.internal.data.remote.RestService;
import cn.solvitia.clocktasknew.internal.domain.ResultListEnum;
import cn.solvitia.commons.widget.personsortnew.PersonItemClickListener;
import cn.solvitia.commons.widget.personsortnew.PersonItemModel;
import cn.solvitia.commons.widget.personsortnew.PersonSortModel;
import cn.solvitia.library.util.HostIdUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

public class ClockResultPersonnelListPresenter extends BasePresenter<ClockResultPersonnelListMvpView> {
    /**
     * Injected through the constructor and used for both server calls.
     */
    private RestService restService;
    /**
     * The pending list request. It is replaced on each fetch and cancelled by detachView and by
     * the next fetch; the reminder request is not stored here.
     */
    private Subscription getClockResultPersonnelListSubscription;
    // 是否已发送提醒消息
    private boolean hasSendMsg=false;

    /**
     * Built by ClockResultPersonnelListPresenter_Factory with a provided RestService.
     */
    @Inject
    public ClockResultPersonnelListPresenter(RestService restService){
        this.restService = restService;
    }

    @Override
    public void attachView(ClockResultPersonnelListMvpView mvpView) {
        super.attachView(mvpView);
    }

    /**
     * Cancels the pending list request before the view goes away, so its callbacks no longer
     * arrive.
     */
    @Override
    public void detachView() {
        unsubscribe(getClockResultPersonnelListSubscription);
        super.detachView();
    }

    /**
     * The four arguments are sent unchanged under the keys unitId, unitType, taskId and taskDate.
     * The same taskId and taskDate are captured again by the click handlers built from the reply.
     */
    public void getPersonnelListFromServer(final Context context, final int unitId, final int unitType, final int taskId, final long taskDate){
        try {
            checkViewAttached();
            // Cancelling first means only the latest request can deliver a result: two quick calls
            // produce one callback.
            unsubscribe(getClockResultPersonnelListSubscription);
            XXTHud.show(context);
            Map<String,Object> paramMap = new HashMap<>();
            paramMap.put("unitId",unitId);
            paramMap.put("unitType",unitType);
            paramMap.put("taskId",taskId);
            paramMap.put("taskDate",taskDate);

            // subscribeOn(Schedulers.io()) runs the network call off the calling thread. The
            // returned subscription is stored so detachView or the next fetch can cancel it.
            getClockResultPersonnelListSubscription = restService.getUnitClockResultPersonnelList(paramMap)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            if(getMvpView() != null){
                                getMvpView().onFailedGetPersonnelListFromServer(getExceptionMessage(e));
                            }
                        }

                        @Override
                        public void onNext(JsonObject jsonObject) {
                            // A JSON-null reply is reported as a failure with a fixed message
                            // instead of producing empty sections.
                            if(!jsonObject.isJsonNull()){
                                handlePersonSortData(context,jsonObject,unitId,unitType,taskId,taskDate);
                            } else {
                                if(getMvpView()!= null){
                                    getMvpView().onFailedGetPersonnelListFromServer("获取失败，请返回重试");
                                }
                            }
                        }
                    });
        } catch (Exception e){
            // Anything thrown before the request is subscribed, including from checkViewAttached,
            // is reported as a failure, but only if a view is still attached.
            if(getMvpView()!= null){
                getMvpView().onFailedGetPersonnelListFromServer(getExceptionMessage(e));
            }
        }
    }

    /**
     * Sends no date, a fixed direction of 5 and the host app name from HostIdUtil. The outcome is
     * shown only as a toast and by hiding the hud; the view gets no callback.
     */
    public void msgRemindNotClockPersonnel(final Context context, int unitId, int unitType, int taskId){
        try{
            checkViewAttached();
            XXTHud.show(context);
            Map<String,Object> parameterMap = new HashMap<>();
            parameterMap.put("unitId", unitId);
            parameterMap.put("unitType", unitType);
            parameterMap.put("taskId", taskId);
            parameterMap.put("direction", 5);
            parameterMap.put("appName", HostIdUtil.getUserHostName(context));

            // This subscription is not kept. The hud is dismissed on both completion and error.
            restService.msgRemindNotClockPersonnel(parameterMap)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onCompleted() {
                            XXTHud.dismiss();
                        }

                        @Override
                        public void onError(Throwable e) {
                            XXTHud.dismiss();
                            ToastUtil.displayToastLong(context,"发送失败，请检查网络后，重新尝试");
                        }

                        @Override
                        public void onNext(JsonObject jsonObject) {
                            // Records the successful send in hasSendMsg; onCompleted follows and
                            // hides the hud.
                            hasSendMsg = true;
                            ToastUtil.displayToastLong(context, "已给未打卡人员发送提醒短信");
                        }
                    });

        }catch (Exception e){
            // Failures before subscribing are only printed, and the user sees no toast.
            e.printStackTrace();
        }
    }

    /**
     * Builds up to three sections in a fixed order: clocked, not clocked, then excellent. A
     * section is added only when its key exists and is not JSON null, so a partial reply yields
     * fewer sections. A reply with none of the keys yields an empty list, which is still passed to
     * the view. Each title carries the array size, so a three-entry clockPersonList gives "已打卡
     * (3)". Every entry must have a string userName. The entry's raw JSON object is stored as
     * person data for the click handler.
     */
    private void handlePersonSortData(final Context context, final JsonObject jsonObject, final int unitId, final int unitType, final int taskId, final long taskDate){
        List<PersonSortModel> sortModels = new ArrayList<>();

        //已打卡人员列表
        if (jsonObject.has("clockPersonList") && !jsonObject.get("clockPersonList").isJsonNull()) {
            JsonArray personArray = jsonObject.get("clockPersonList").getAsJsonArray();

            PersonSortModel sortModel = new PersonSortModel();
            sortModel.setTitle("已打卡 (" + personArray.size() + ")");

            List<PersonItemModel> personItemModels = new ArrayList<>();
            for (int i = 0; i < personArray.size(); i++) {
                JsonObject personObj = personArray.get(i).getAsJsonObject();

                PersonItemModel personItemModel = new PersonItemModel();
                personItemModel.setName(personObj.get("userName").getAsString());
                // Clocked and excellent entries use stress_text; not-clocked entries use
                // normal_minor_text.
                personItemModel.setTextColor(ContextCompat.getColor(context, R.color.stress_text));
                personItemModel.setPersonData(personObj);
                personItemModels.add(personItemModel);
            }
            sortModel.setPersonList(personItemModels);
            // A tap opens ClockResultListActivity for that person on this task and date. The theme
            // is read from the top-level reply, and the user id, type and name from the tapped
            // entry. Every clickable entry therefore needs userId, userType and userName, and the
            // reply needs theme.
            sortModel.setPersonItemClickListener(new PersonItemClickListener() {
                @Override
                public void onPersonItemClick(PersonItemModel personItemModel, int position) {
                    JsonObject personObject = (JsonObject) personItemModel.getPersonData();
                    ARouter.getInstance()
                            .build("/clocktasknew/ClockResultListActivity")
                            .withInt("PARAM_CLOCK_NEW_CLOCK_RESULT_LIST_ACTIVITY_CLOCK_RESULT_LIST_TYPE_INT", ResultListEnum.TYPE_TARGET_STU_AND_DATE_RESULT_LIST.getType())
                            .withInt("PARAM_CLOCK_NEW_CLOCK_RESULT_LIST_ACTIVITY_TASK_ID_INT",taskId)
                            .withString("PARAM_CLOCK_NEW_CLOCK_RESULT_LIST_ACTIVITY_CLOCK_TASK_THEME_STRING",jsonObject.get("theme").getAsString())
                            .withLong("PARAM_CLOCK_NEW_CLOCK_RESULT_LIST_ACTIVITY_TASK_DATE_LONG",taskDate)
                            .withLong("PARAM_CLOCK_NEW_CLOCK_RESULT_LIST_ACTIVITY_USER_ID_LONG",personObject.get("userId").getAsLong())
                            .withInt("PARAM_CLOCK_NEW_CLOCK_RESULT_LIST_ACTIVITY_USER_TYPE_INT",personObject.get("userType").getAsInt())
                            .withString("PARAM_CLOCK_NEW_CLOCK_RESULT_LIST_ACTIVITY_USER_NAME_STRING",personObject.get("userName").getAsString())
                            .navigation();

                    // Logs the click under the current page name, with "Activity" replaced by
                    // ".activity". For example, FooActivity is logged as Foo.activity.
                    Logger.getInstance(context).writeClickLog("点击查看指定日期打卡成果",context.getClass().getSimpleName(),context.getClass().getSimpleName().replace("Activity", ".activity"),"");
                }
            });
            sortModels.add(sortModel);
        }

        //未打卡人员列表
        if (jsonObject.has("unClockPersonList") && !jsonObject.get("unClockPersonList").isJsonNull()) {
            JsonArray personArray = jsonObject.get("unClockPersonList").getAsJsonArray();

            PersonSortModel sortModel = new PersonSortModel();
            // This section gets no click listener, so tapping a not-clocked person opens nothing.
            sortModel.setTitle("未打卡 (" + personArray.size() + ")");
            List<PersonItemModel> personItemModels = new ArrayList<>();
            for (int i = 0; i < personArray.size(); i++) {
                JsonObject personObj = personArray.get(i).getAsJsonObject();

                PersonItemModel personItemModel = new PersonItemModel();
                personItemModel.setName(personObj.get("userName").getAsString());
                personItemModel.setTextColor(ContextCompat.getColor(context, R.color.normal_minor_text));
                personItemModel.setPersonData(personObj);
                personItemModels.add(personItemModel);
            }
            sortModel.setPersonList(personItemModels);
            sortModels.add(sortModel);
        }

        //优秀打卡人员列表
        if (jsonObject.has("excellentPersonList") && !jsonObject.get("excellentPersonList").isJsonNull()) {
            JsonArray personArray = jsonObject.get("excellentPersonList").getAsJsonArray();

            PersonSortModel sortModel = new PersonSortModel();
            sortModel.setTitle("优秀 (" + personArray.size() + ")");
            List<PersonItemModel> personItemModels = new ArrayList<>();
            for (int i = 0; i < personArray.size(); i++) {
                JsonObject personObj = personArray.get(i).getAsJsonObject();

                PersonItemModel personItemModel = new PersonItemModel();
                personItemModel.setName(personObj.get("userName").getAsString());
                // Excellent entries share the clocked section's color and tap behavior, including
                // the same target screen and extras.
                personItemModel.setTextColor(ContextCompat.getColor(context, R.color.stress_text));
                personItemModel.setPersonData(personObj);
                personItemModels.add(personItemModel);
            }
            sortModel.setPersonList(personItemModels);
            sortModel.setPersonItemClickListener(new PersonItemClickListener() {
                @Override
                public void onPersonItemClick(PersonItemModel personItemModel, int position) {
                    JsonObject personObject = (JsonObject) personItemModel.getPersonData();
                    ARouter.getInstance()
                            .build("/clocktasknew/ClockResultListActivity")
                            .withInt("PARAM_CLOCK_NEW_CLOCK_RESULT_LIST_ACTIVITY_CLOCK_RESULT_LIST_TYPE_INT", ResultListEnum.TYPE_TARGET_STU_AND_DATE_RESULT_LIST.getType())
                            .withInt("PARAM_CLOCK_NEW_CLOCK_RESULT_LIST_ACTIVITY_TASK_ID_INT",taskId)
                            .withString("PARAM_CLOCK_NEW_CLOCK_RESULT_LIST_ACTIVITY_CLOCK_TASK_THEME_STRING",jsonObject.get("theme").getAsString())
                            .withLong("PARAM_CLOCK_NEW_CLOCK_RESULT_LIST_ACTIVITY_TASK_DATE_LONG",taskDate)
                            .withLong("PARAM_CLOCK_NEW_CLOCK_RESULT_LIST_ACTIVITY_USER_ID_LONG",personObject.get("userId").getAsLong())
                            .withInt("PARAM_CLOCK_NEW_CLOCK_RESULT_LIST_ACTIVITY_USER_TYPE_INT",personObject.get("userType").getAsInt())
                            .withString("PARAM_CLOCK_NEW_CLOCK_RESULT_LIST_ACTIVITY_USER_NAME_STRING",personObject.get("userName").getAsString())
                            .navigation();

                    Logger.getInstance(context).writeClickLog("点击查看指定日期打卡成果",context.getClass().getSimpleName(),context.getClass().getSimpleName().replace("Activity", ".activity"),"");
                }
            });
            sortModels.add(sortModel);
        }

        //回调列表数据
        if(getMvpView() != null){
            // Delivered only while a view is still attached; otherwise the built sections are
            // dropped.
            getMvpView().onSuccessGetPersonnelListFromServer(sortModels);
        }
    }

    /**
     * Returns an empty string for null; otherwise RemoteServiceUtil supplies the message.
     */
    private String getExceptionMessage(Throwable throwable){
        return throwable != null ? RemoteServiceUtil.getExceptionMessage(throwable) : "";
    }

    /**
     * Null-safe, so it can run before the first request has ever been made.
     */
    private void unsubscribe(Subscription subscription){
        if(subscription != null){
            subscription.unsubscribe();
        }
    }
}
