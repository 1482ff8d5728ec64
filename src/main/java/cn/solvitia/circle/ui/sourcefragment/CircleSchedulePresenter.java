/*
 * Loads a circle's schedule list page by page and deletes single schedules through CircleService,
 * reporting results to an attached CircleScheduleMvpView. Each request first cancels the earlier
 * subscription of its own kind, so only the latest list request and the latest delete can still
 * deliver results, and detachView cancels both. List responses are JSON objects, turned into a map
 * holding totalPage and a list of CircleSchedule beans before they reach the view. Every callback
 * checks getMvpView for null, because the view may be gone when a response arrives.
 */
package cn.solvitia.circle.ui.sourcefragment;

import cn.solvitia.base.commons.ui.base.BasePresenter;
import cn.solvitia.circle.internal.data.remote.CircleService;
import cn.solvitia.circle.ui.bean.CircleSchedule;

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

/**
 * 校园动态页面逻辑处理类
 *
 */
public class CircleSchedulePresenter extends BasePresenter<CircleScheduleMvpView> {
    private CircleService circleService;
    /**
     * Kept so that the next list request, or detachView, can cancel it.
     */
    private Subscription getScheduleListSubscription;
    /**
     * Kept so that the next delete, or detachView, can cancel it.
     */
    private Subscription deleteScheduleSubscription;

    @Inject
    public CircleSchedulePresenter(CircleService circleService) {
        this.circleService  = circleService;
    }

    @Override
    public void attachView(CircleScheduleMvpView mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void detachView() {
        super.detachView();
        // Cancels requests still running so their callbacks no longer fire after the view is
        // detached.
        unsubscribe(getScheduleListSubscription);
        unsubscribe(deleteScheduleSubscription);
    }

    public void deleteSchedule(String circleScheduleId) {
        try {
            // Any exception from here on, whether from checkViewAttached or from building the
            // request, is reported as onFailedDeleteSchedule.
            checkViewAttached();
            unsubscribe(deleteScheduleSubscription);

            // Runs on the io scheduler. Any onNext counts as success, and the response body is not
            // read.
            deleteScheduleSubscription = circleService.deleteSchedule(circleScheduleId)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // The view may have been detached while the request was running.
                            if (getMvpView() != null) {
                                getMvpView().onFailedDeleteSchedule();
                            }
                        }

                        @Override
                        public void onNext(JsonObject jsonObject) {
                            if (getMvpView() != null)
                                getMvpView().onSuccessDeleteSchedule();
                        }
                    });
        } catch (Exception e) {
            if (getMvpView() != null) {
                getMvpView().onFailedDeleteSchedule();
            }
        }
    }

    /**
     * 获取校园动态列表
     *
     * @param circleId
     * @param currentPage
     * @param pageSize
     */
    public void getScheduleList(long circleId, int currentPage, int pageSize) {
        try {
            checkViewAttached();
            unsubscribe(getScheduleListSubscription);

            // The page number goes out under the key pageCurrent. For example circleId 7, page 1
            // and size 20 send exactly those three entries.
            Map<String, Object> map = new HashMap<>();
            map.put("circleId", circleId);
            map.put("pageCurrent", currentPage);
            map.put("pageSize", pageSize);

            getScheduleListSubscription = circleService.getScheduleList(map)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            if (getMvpView() != null) {
                                getMvpView().onFailedGetScheduleListFromServer();
                            }
                        }

                        @Override
                        public void onNext(JsonObject resultJsonObject) {
                            if (getMvpView() != null) {
                                // handleJsonObjectForGetScheduleList always returns a map, which
                                // may hold only totalPage.
                                Map<String, Object> map = handleJsonObjectForGetScheduleList(resultJsonObject);
                                if (map != null) {
                                    getMvpView().onSuccessGetScheduleListFromServer(handleJsonObjectForGetScheduleList(resultJsonObject));
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            if (getMvpView() != null) {
                getMvpView().onFailedGetScheduleListFromServer();
            }
        }
    }

    /**
     * Turns a list response into a map with totalPage (-1 when absent or null) and, only when
     * resultList is present, KEY_SCHEDULE_MODEL_LIST holding one CircleSchedule per array element
     * in the same order. For example {totalPage: 3, resultList: [{scheduleId: 5}]} gives totalPage
     * 3 and a one-element list whose bean has only scheduleId set. Any field that is missing or
     * null is left unset on the bean. An element that is not an object, or a value of the wrong
     * type, makes the getAs calls throw.
     */
    private Map<String, Object> handleJsonObjectForGetScheduleList(JsonObject jsonObject) {
        Map<String, Object> map = new HashMap<>();

        int totalPage = checkJsonObjectHasValue(jsonObject, "totalPage") ? jsonObject.get("totalPage").getAsInt() : -1;
        map.put("totalPage", totalPage);

        if (checkJsonObjectHasValue(jsonObject, "resultList")) {
            List<CircleSchedule> circleSchedules = new ArrayList<>();

            JsonArray resultJsonArray = jsonObject.get("resultList").getAsJsonArray();
            for (int i = 0; i < resultJsonArray.size(); i++) {
                CircleSchedule circleSchedule = new CircleSchedule();
                JsonObject schedulejsonObject = resultJsonArray.get(i).getAsJsonObject();

                if (checkJsonObjectHasValue(schedulejsonObject, "scheduleId")) {
                    circleSchedule.setScheduleId(schedulejsonObject.get("scheduleId").getAsLong());
                }
                if (checkJsonObjectHasValue(schedulejsonObject, "thumbUrl")) {
                    circleSchedule.setThumbUrl(schedulejsonObject.get("thumbUrl").getAsString());
                }
                if (checkJsonObjectHasValue(schedulejsonObject, "url")) {
                    circleSchedule.setUrl(schedulejsonObject.get("url").getAsString());
                }
                if (checkJsonObjectHasValue(schedulejsonObject, "uploaderWid")) {
                    // The JSON key uploaderWid fills the bean's uploader web id.
                    circleSchedule.setUploaderWebId(schedulejsonObject.get("uploaderWid").getAsLong());
                }
                if (checkJsonObjectHasValue(schedulejsonObject, "uploaderBlogid")) {
                    circleSchedule.setUploaderBlogId(schedulejsonObject.get("uploaderBlogid").getAsLong());
                }
                if (checkJsonObjectHasValue(schedulejsonObject, "uploaderPhoto")) {
                    circleSchedule.setUploaderPhoto(schedulejsonObject.get("uploaderPhoto").getAsString());
                }
                if (checkJsonObjectHasValue(schedulejsonObject, "uploaderName")) {
                    circleSchedule.setUploaderName(schedulejsonObject.get("uploaderName").getAsString());
                }
                if (checkJsonObjectHasValue(schedulejsonObject, "uploaderType")) {
                    circleSchedule.setUploaderType(schedulejsonObject.get("uploaderType").getAsInt());
                }
                if (checkJsonObjectHasValue(schedulejsonObject, "createDate")) {
                    circleSchedule.setCreateDate(schedulejsonObject.get("createDate").getAsLong());
                }
                circleSchedules.add(circleSchedule);
            }
            map.put("KEY_SCHEDULE_MODEL_LIST", circleSchedules);
        }
        return map;
    }

    /**
     * Absent keys and keys holding JSON null both count as having no value.
     */
    private boolean checkJsonObjectHasValue(JsonObject jsonObject, String str) {
        return jsonObject.has(str) && !jsonObject.get(str).isJsonNull();
    }

    /**
     * Accepts null, so it can run before the first request of a kind has created a subscription.
     */
    private void unsubscribe(Subscription subscription) {
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }
}
