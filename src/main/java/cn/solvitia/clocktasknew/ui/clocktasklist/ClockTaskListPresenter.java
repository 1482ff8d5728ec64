/*
 * Loads pages of clock tasks from RestService and refreshes the status fields of tasks already in
 * the list. getTaskListFromServer requests one page of ten tasks and turns each JSON entry into a
 * ClockTaskModel. It then fills in display date strings and hands the page with its paging numbers
 * to the view. updateTaskData sends the ids of the given tasks, then changes those same model
 * objects in place from the reply. Each request keeps its Subscription in a field, so a new call
 * or detachView cancels the request still in flight.
 */
package cn.solvitia.clocktasknew.ui.clocktasklist;

import android.content.Context;

import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.ui.base.BasePresenter;
import cn.solvitia.base.commons.util.DateUtil;
import cn.solvitia.base.commons.util.RemoteServiceUtil;
import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.clocktasknew.internal.data.remote.RestService;
import cn.solvitia.clocktasknew.internal.domain.ClockTaskModel;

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

public class ClockTaskListPresenter extends BasePresenter<ClockTaskListMvpView> {
    private RestService restService;
    /**
     * Holds the page request in flight. It is cancelled before each new page request and in
     * detachView.
     */
    private Subscription getTaskListSubscription;
    private Subscription getTaskInfoSubscription;

    @Inject
    public ClockTaskListPresenter(RestService restService) {
        this.restService = restService;
    }

    @Override
    public void attachView(ClockTaskListMvpView mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void detachView() {
        // Both requests are cancelled before the view is released, so a late reply does not reach
        // a detached view.
        unsubscribe(getTaskListSubscription);
        unsubscribe(getTaskInfoSubscription);
        super.detachView();
    }

    public void getTaskListFromServer(Context context, int pageCurrent, final int taskStatus) {
        try {
            checkViewAttached();
            // Cancelling the earlier page request keeps a slow older page from arriving after a
            // newer one.
            unsubscribe(getTaskListSubscription);
            Map<String, Object> paramsMap = new HashMap();
            paramsMap.put("pageCurrent", pageCurrent);
            // The page size is fixed at 10 items.
            paramsMap.put("pageSize", 10);
            paramsMap.put("taskStatus", taskStatus);

            getTaskListSubscription = restService.getClockTaskList(paramsMap)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // The view may have detached by the time the reply arrives, so every
                            // callback checks first.
                            if (getMvpView() != null) {
                                getMvpView().onFailedGetTaskListFromServer(getExceptionMessage(e));
                            }
                        }

                        @Override
                        public void onNext(JsonObject data) {
                            if (!data.isJsonNull()) {
                                List<ClockTaskModel> taskList = jsonObj2ClockTaskList(data, taskStatus);
                                taskList = handleClockTaskDate(taskList);
                                // totalPage and pageCurrent come from the reply, not from the
                                // request. The view uses them to decide whether more pages are
                                // left.
                                int totalPage = data.get("totalPage").getAsInt();
                                int currentPage = data.get("pageCurrent").getAsInt();
                                if (getMvpView() != null) {
                                    getMvpView().onSuccessGetTaskListFromServer(taskList, totalPage, currentPage);
                                }
                            } else {
                                if (getMvpView() != null) {
                                    getMvpView().onFailedGetTaskListFromServer("获取失败，请返回重试");
                                }
                            }
                        }
                    });

        } catch (Exception ex) {
            if (getMvpView() != null) {
                getMvpView().onFailedGetTaskListFromServer(getExceptionMessage(ex));
            }
        }
    }


    /**
     * Refreshes taskStatus, clockNumber and clockFlag on the given models in place, then tells the
     * view to redraw. Nothing comes back to the caller except through the view callbacks.
     */
    public void updateTaskData(Context context, final List<ClockTaskModel> clockTaskList) {
        try {
            checkViewAttached();
            unsubscribe(getTaskInfoSubscription);
            // An empty list returns quietly, with no callback to the view.
            if (clockTaskList.isEmpty()) {
                return;
            }
            StringBuilder builder = new StringBuilder();
            for (ClockTaskModel model : clockTaskList) {
                // The ids are joined with commas. For tasks 3 and 7 the builder holds "3,7," and
                // the trailing comma is cut off below to give "3,7".
                builder.append(model.getTaskId());
                builder.append(",");
            }
            // drop the trailing comma
            String ids = builder.toString().substring(0, builder.length() - 1);
            getTaskInfoSubscription = restService.getClockTaskInfo(ids)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonArray>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Network errors are only logged. The view gets neither the success
                            // nor the failure callback, so it keeps its current data.
                            Logger.saveException(context, e);
                        }

                        @Override
                        public void onNext(JsonArray object) {
                            // A null or empty reply array also produces no callback.
                            if (!object.isJsonNull() && object.size() > 0) {
                                for (int i = 0; i < object.size(); i++) {
                                    JsonObject jsonObject = object.get(i).getAsJsonObject();
                                    // Entries without a usable taskId cannot be matched to a task,
                                    // so they are skipped.
                                    if(!jsonObject.has("taskId") || jsonObject.get("taskId").isJsonNull()){
                                        continue;
                                    }
                                    for (int j = 0; j < clockTaskList.size(); j++) {
                                        ClockTaskModel model = clockTaskList.get(j);
                                        // The first model with the same id is updated, and the
                                        // break stops the search. If an id appears twice in the
                                        // list, only its first copy changes.
                                        if (model.getTaskId() == jsonObject.get("taskId").getAsInt()) {
                                            // Each field changes only when the reply has a
                                            // non-null value for it. Otherwise the model keeps its
                                            // old value.
                                            if(jsonObject.has("taskStatus") && !jsonObject.get("taskStatus").isJsonNull()){
                                                model.setTaskStatus(jsonObject.get("taskStatus").getAsInt());
                                            }
                                            if (jsonObject.has("clockNumber") && !jsonObject.get("clockNumber").isJsonNull()) {
                                                model.setClockNumber(jsonObject.get("clockNumber").getAsInt());
                                            }

                                            if (jsonObject.has("clockFlag") && !jsonObject.get("clockFlag").isJsonNull()) {
                                                model.setClockFlag(jsonObject.get("clockFlag").getAsInt());
                                            }
                                            break;
                                        }
                                    }
                                }
                                // Success is reported after the whole array is processed, even if
                                // no entry matched a task in the list.
                                if (getMvpView() != null) {
                                    getMvpView().onSuccessUpdateTaskData();
                                }

                            }
                        }

                    });
        } catch (Exception e) {
            if (getMvpView() != null) {
                getMvpView().onFailedUpdateTaskData();
            }
        }
    }


    /**
     * Turns the reply's resultList array into models with Gson. Every model's taskStatus is
     * overwritten with the status that was requested. For example, a request with taskStatus 2
     * marks all returned tasks as 2, whatever their JSON says.
     */
    private static List<ClockTaskModel> jsonObj2ClockTaskList(JsonObject jsonObject, int taskStatus) {
        List<ClockTaskModel> taskList = new ArrayList();
        if (!jsonObject.isJsonNull()) {
            // resultList is read without a presence check, so a reply without it throws. That
            // error reaches the subscriber's onError.
            JsonArray jsonArray = jsonObject.get("resultList").getAsJsonArray();
            if (jsonArray.size() > 0) {
                Gson gson = new Gson();
                for (JsonElement json : jsonArray) {
                    ClockTaskModel model = gson.fromJson(json, ClockTaskModel.class);
                    model.setTaskStatus(taskStatus);
                    taskList.add(model);
                }
            }
        }
        return taskList;
    }


    /**
     * Fills the four formatted date fields for display. The new list is a shallow copy, so the
     * models in the caller's list get the same fields set.
     */
    public List<ClockTaskModel> handleClockTaskDate(List<ClockTaskModel> clockTaskList) {
        List<ClockTaskModel> clockTaskModelList = new ArrayList<>();
        clockTaskModelList.addAll(clockTaskList);
        for (ClockTaskModel taskModel : clockTaskModelList) {
            // The creation date is formatted as yyyy-MM-dd and passed through getDayFormatText to
            // give the display creation date.
            String formatCreateDate = DateUtil.getDayFormatText(DateUtil.getDateStrBytime(taskModel.getCreateDate(), "yyyy-MM-dd"), "yyyy-MM-dd");
            taskModel.setFormatCreateDate(formatCreateDate);

            // formatSendDate joins the same day text, a space and the creation time as HH:mm. The
            // day part is built the same way as formatCreateDate.
            String day = DateUtil.getDayFormatText(DateUtil.getDateStrBytime(String.valueOf(taskModel.getCreateDate()), "yyyy-MM-dd"), "yyyy-MM-dd");
            String time = DateUtil.getDateStrBytime(String.valueOf(taskModel.getCreateDate()), "HH:mm");
            String formatSendDate = StringUtil.connectStrings(day, " ", time);
            taskModel.setFormatSendDate(formatSendDate);

            // Begin and end dates are formatted separately by getDateYmdOrMd.
            String start = DateUtil.getDateYmdOrMd(taskModel.getBeginDate());
            String end = DateUtil.getDateYmdOrMd(taskModel.getEndDate());
            taskModel.setFormatBeginDate(start);
            taskModel.setFormatEndDate(end);
        }
        return clockTaskModelList;
    }


    private String getExceptionMessage(Throwable e) {
        // A null throwable gives an empty message rather than an exception.
        return e != null ? RemoteServiceUtil.getExceptionMessage(e) : "";
    }

    private void unsubscribe(Subscription subscription) {
        // The subscription fields start out null until the first request is made, so the null
        // check is needed.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }
}
