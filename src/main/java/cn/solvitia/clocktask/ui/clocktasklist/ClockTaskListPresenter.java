/*
 * Loads one page of clock tasks from RestService and refreshes the progress fields of tasks
 * already shown, reporting each outcome to the attached ClockTaskListMvpView. Requests run on
 * Schedulers.io and deliver on the main looper through mainThread. The two Subscription fields
 * hold the requests in flight, so a repeat call cancels the earlier one and detachView cancels
 * both. A loaded page goes through jsonObj2ClockTaskList and then handleClockTaskDate before
 * reaching the view. updateTaskData edits the caller's models in place and sends only a success
 * signal.
 */
package cn.solvitia.clocktask.ui.clocktasklist;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.ui.base.BasePresenter;
import cn.solvitia.base.commons.util.DateUtil;
import cn.solvitia.base.commons.util.RemoteServiceUtil;
import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.clocktask.internal.data.remote.RestService;
import cn.solvitia.clocktask.internal.domain.ClockTaskModel;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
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

/**
 * 功能：打卡作业页面Presenter
 */

public class ClockTaskListPresenter extends BasePresenter<ClockTaskListMvpView> {

    private RestService restService;
    /**
     * Current page request; cancelled and replaced on each getTaskListFromServer call.
     */
    private Subscription getTaskListSubscription;
    /**
     * Current progress-refresh request; cancelled and replaced on each updateTaskData call.
     */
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
        // Cancelling here stops a late response from calling back into a view that is being
        // detached.
        unsubscribe(getTaskListSubscription);
        unsubscribe(getTaskInfoSubscription);
        super.detachView();
    }


    public void getTaskListFromServer(final Context context, final int pageCurrent, final int taskStatus) {
        try {
            // Anything thrown while checking the view or building the request lands in the catch
            // below and is reported as a failed load.
            checkViewAttached();
            // Dropping the earlier page request keeps a slower, older response from overwriting a
            // newer one.
            unsubscribe(getTaskListSubscription);
            Map<String, Object> request = new HashMap<>();
            request.put("pageCurrent", pageCurrent);
            // The page size is fixed at 10. The server answers with totalPage and pageCurrent
            // based on it.
            request.put("pageSize", 10);
            request.put("taskStatus", taskStatus);
            getTaskListSubscription = restService.getClockTaskList(request)
                    .subscribeOn(Schedulers.io())
                    .observeOn(mainThread())
                    .subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (getMvpView() != null) {
                                getMvpView().onFailedGetTaskListFromServer(getExceptionMessage(e));
                            }
                        }

                        @Override
                        public void onNext(JsonObject object) {
                            if (!object.isJsonNull()) {
                                List<ClockTaskModel> modelList = jsonObj2ClockTaskList(object, taskStatus);
                                // Display date strings are filled in before the list reaches the
                                // view.
                                List<ClockTaskModel> list = handleClockTaskDate(modelList);
                                int totalPage = object.get("totalPage").getAsInt();
                                int current = object.get("pageCurrent").getAsInt();
                                if (getMvpView() != null) {
                                    getMvpView().onSuccessGetTaskListFromServer(list, totalPage, current);
                                }
                            } else {
                                if (getMvpView() != null) {
                                    getMvpView().onFailedGetTaskListFromServer("获取失败，请返回重试");
                                }
                            }

                        }
                    });

        } catch (Exception e) {
            // Only failures raised synchronously while setting up the request reach here. Network
            // and parsing failures arrive through onError above.
            if (getMvpView() != null) {
                getMvpView().onFailedGetTaskListFromServer(getExceptionMessage(e));
            }
        }
    }


    /**
     * Joins the ids of all models into one comma-separated string. For example, ids 3 and 7 give
     * "3,7,", which is trimmed to "3,7".
     */
    public void updateTaskData(final Context context, final List<ClockTaskModel> modelList) {
        try {
            checkViewAttached();
            unsubscribe(getTaskInfoSubscription);
            StringBuilder taskBuilder = new StringBuilder();
            for (ClockTaskModel model : modelList) {
                taskBuilder.append(model.getTaskId());
                taskBuilder.append(",");
            }
            String taskString = taskBuilder.toString();
            // Removes the trailing comma. An empty modelList gives "", and substring(0, -1) then
            // throws StringIndexOutOfBoundsException. The catch reports this through
            // onFailedGetTaskListFromServer, not onFailedUpdateTaskData.
            taskString = taskString.substring(0, taskString.length() - 1);
            getTaskInfoSubscription = restService.getClockTaskInfo(taskString)
                    .subscribeOn(Schedulers.io())
                    .observeOn(mainThread())
                    .subscribe(new Subscriber<JsonArray>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // Failures are only logged. The view gets no callback, neither success
                            // nor failure.
                            Logger.saveException(context, e);
                        }

                        @Override
                        public void onNext(JsonArray array) {
                            // An empty reply produces no callback at all, so the view hears
                            // nothing.
                            if (!array.isJsonNull() && array.size() > 0) {
                                for (int i = 0; i < array.size(); i++) {
                                    JsonObject object = array.get(i).getAsJsonObject();
                                    // Entries without a usable taskId are skipped, because they
                                    // cannot be matched to a model.
                                    if (object.has("taskId") && !object.get("taskId").isJsonNull()) {
                                        for (int j = 0; j < modelList.size(); j++) {
                                            ClockTaskModel model = modelList.get(j);
                                            if (model.getTaskId() == object.get("taskId").getAsInt()) {
                                                // Each field is written only when present and
                                                // non-null, so a partial entry keeps the model's
                                                // other values.
                                                if (object.has("taskStatus") && !object.get("taskStatus").isJsonNull()) {
                                                    model.setTaskStatus(object.get("taskStatus").getAsInt());
                                                }
                                                if (object.has("clockNumber") && !object.get("clockNumber").isJsonNull()) {
                                                    model.setClockNumber(object.get("clockNumber").getAsInt());
                                                }

                                                if (object.has("clockFlag") && !object.get("clockFlag").isJsonNull()) {
                                                    model.setClockFlag(object.get("clockFlag").getAsInt());
                                                }
                                                // Stops at the first model whose id matches, so if
                                                // ids repeat, later duplicates are left unchanged.
                                                break;
                                            }
                                        }

                                    }
                                }
                                if (getMvpView() != null) {
                                    getMvpView().onSuccessUpdateTaskData();
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            if (getMvpView() != null) {
                getMvpView().onFailedGetTaskListFromServer(getExceptionMessage(e));
            }
        }
    }


    /**
     * Turns resultList entries into models with Gson. A missing resultList key makes get return
     * null, and getAsJsonArray then throws.
     */
    private static List<ClockTaskModel> jsonObj2ClockTaskList(JsonObject jsonObject, int taskStatus) {
        List<ClockTaskModel> modelList = new ArrayList<>();
        if (!jsonObject.isJsonNull()) {
            JsonArray array = jsonObject.get("resultList").getAsJsonArray();
            if (array.size() > 0) {
                Gson gson = new Gson();
                for (JsonElement ele : array) {
                    ClockTaskModel model = gson.fromJson(ele, ClockTaskModel.class);
                    // Every item takes the status that was requested, whatever status its JSON
                    // carried, so each tab's list matches its own filter.
                    model.setTaskStatus(taskStatus);
                    modelList.add(model);
                }
            }
        }
        return modelList;
    }

    /**
     * Copies the list but not its elements: the same model objects are changed and returned in a
     * new list.
     */
    public List<ClockTaskModel> handleClockTaskDate(List<ClockTaskModel> clockTaskList) {
        List<ClockTaskModel> taskModelList = new ArrayList<>();
        taskModelList.addAll(clockTaskList);
        for (ClockTaskModel model : taskModelList) {
            String formatCreateDate = DateUtil.getDayFormatText(
                    DateUtil.getDateStrBytime(model.getCreateDate(), "yyyy-MM-dd"), "yyyy-MM-dd");
            model.setFormatCreateDate(formatCreateDate);

            // Joins the day text and the HH:mm time of createDate with a single space.
            String formatSendDate = StringUtil.connectStrings(DateUtil.getDayFormatText(
                    DateUtil.getDateStrBytime(String.valueOf(model.getCreateDate()), "yyyy-MM-dd"), "yyyy-MM-dd"), " ",
                    DateUtil.getDateStrBytime(String.valueOf(model.getCreateDate()), "HH:mm"));
            model.setFormatSendDate(formatSendDate);

            // Begin and end dates are converted with Long.valueOf and formatted by getDateYmdOrMd.
            String formatBeginDate = DateUtil.getDateYmdOrMd(Long.valueOf(model.getBeginDate()));
            String formatEndDate = DateUtil.getDateYmdOrMd(Long.valueOf(model.getEndDate()));
            model.setFormatBeginDate(formatBeginDate);
            model.setFormatEndDate(formatEndDate);

        }
        return taskModelList;
    }

    /**
     * 获取异常信息
     */
    private String getExceptionMessage(Throwable e) {
        // A null throwable gives an empty message instead of being passed to RemoteServiceUtil.
        return e != null ? RemoteServiceUtil.getExceptionMessage(e) : "";
    }

    /**
     * Each call builds a fresh Handler on the main looper and a Scheduler whose work is posted to
     * it, so observers run on the UI thread.
     */
    private static Scheduler mainThread() {
        final Handler handler = new Handler(Looper.getMainLooper());
        return Schedulers.from(new Executor() {
            @Override
            public void execute(Runnable command) {
                handler.post(command);
            }
        });
    }

    private void unsubscribe(Subscription subscription) {
        // Checks for null because neither subscription exists before its first request.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }
}
