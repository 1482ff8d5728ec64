/*
 * Loads pages of circle schedules and deletes schedules through CircleService, then reports each
 * outcome to the attached view. Each kind of request keeps one Subscription. A new request of the
 * same kind cancels the previous one, and detachView cancels both. A list response is parsed from
 * JSON into a map holding a page count and, when present, a list of CircleSchedule beans before
 * the view receives it. Any exception while starting a request is turned into the matching failure
 * callback when a view is present.
 */
package cn.solvitia.circlenew.ui.sourcefragment;

import cn.solvitia.base.commons.ui.base.BasePresenter;
import cn.solvitia.circlenew.internal.data.remote.CircleService;
import cn.solvitia.circlenew.ui.bean.CircleSchedule;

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

public class CircleSchedulePresenter extends BasePresenter<CircleScheduleMvpView> {

    /**
     * At most one list request and one delete request are kept at a time. These fields let them be
     * cancelled.
     */
    private Subscription getScheduleListSubscription;
    private Subscription deleteScheduleSubscription;
    private CircleService circleService;

    @Inject
    public CircleSchedulePresenter(CircleService circleService) {
        this.circleService = circleService;
    }

    @Override
    public void attachView(CircleScheduleMvpView mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void detachView() {
        // Pending requests are cancelled after the view detaches. Callbacks also test getMvpView
        // for null, which covers results already being delivered.
        super.detachView();
        unsubscribe(getScheduleListSubscription);
        unsubscribe(deleteScheduleSubscription);
    }

    public void deleteSchedule(String scheduleId) {
        try {
            checkViewAttached();
            // Cancels any earlier delete so its result cannot arrive after this one's.
            unsubscribe(deleteScheduleSubscription);
            // Only subscription happens on the io scheduler. No observeOn is applied here, so
            // callbacks run on whatever thread the Observable emits on.
            deleteScheduleSubscription = circleService.deleteSchedule(scheduleId)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onCompleted() {}

                        @Override
                        public void onError(Throwable e) {
                            if (getMvpView() != null) {
                                getMvpView().onFailedDeleteSchedule();
                            }
                        }

                        @Override
                        public void onNext(JsonObject jsonObject) {
                            if (getMvpView() != null) {
                                getMvpView().onSuccessDeleteSchedule();
                            }
                        }
                    });
        } catch (Exception ex) {
            // Reached when setting up the call throws, for example from checkViewAttached, rather
            // than when the request itself fails.
            if (getMvpView() != null) {
                getMvpView().onFailedDeleteSchedule();
            }
        }
    }

    public void getScheduleList(long circleId, int pageCurrent, int pageSize) {
        try {
            checkViewAttached();

            // Cancels the previous page request so an older, slower response cannot overwrite a
            // newer page.
            unsubscribe(getScheduleListSubscription);

            // For example, circleId 12, pageCurrent 1 and pageSize 20 give {circleId=12,
            // pageCurrent=1, pageSize=20}, with values boxed as Long and Integer.
            Map<String, Object> params = new HashMap<>();
            params.put("circleId", circleId);
            params.put("pageCurrent", pageCurrent);
            params.put("pageSize", pageSize);

            getScheduleListSubscription = circleService.getScheduleList(params)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onCompleted() {}

                        @Override
                        public void onError(Throwable e) {
                            if (getMvpView() != null) {
                                getMvpView().onFailedGetScheduleListFromServer();
                            }
                        }

                        @Override
                        public void onNext(JsonObject jsonObject) {
                            if (getMvpView() != null) {
                                // RxJava's subscribe wraps the subscriber, so an exception thrown
                                // from onNext, such as a parse error, is routed to onError and
                                // reported as a failure.
                                Map<String, Object> map = handleJsonObjectForGetScheduleList(jsonObject);
                                if (map != null) {
                                    getMvpView().onSuccessGetScheduleListFromServer(map);
                                }
                            }
                        }
                    });
        } catch (Exception ex) {
            if (getMvpView() != null) {
                getMvpView().onFailedGetScheduleListFromServer();
            }
        }
    }

    /**
     * Always puts "totalPage", using -1 when the key is missing or JSON null.
     * "KEY_SCHEDULE_MODEL_LIST" is added only when resultList has a value, so a missing key
     * differs from an empty list. For example, {totalPage:3, resultList:[{scheduleId:7}]} gives
     * totalPage 3 and a one-item list whose other fields keep their default values.
     */
    private Map<String, Object> handleJsonObjectForGetScheduleList(JsonObject jsonObject) {
        Map<String, Object> result = new HashMap<>();

        int totalPage = -1;
        if (checkJsonObjectHasValue(jsonObject, "totalPage")) {
            totalPage = jsonObject.get("totalPage").getAsInt();
        }
        result.put("totalPage", totalPage);

        if (checkJsonObjectHasValue(jsonObject, "resultList")) {
            List<CircleSchedule> scheduleList = new ArrayList<>();
            JsonArray resultList = jsonObject.get("resultList").getAsJsonArray();
            for (int i = 0; i < resultList.size(); i++) {
                CircleSchedule schedule = new CircleSchedule();
                // Every element must be a JSON object. Otherwise getAsJsonObject throws and the
                // whole parse fails.
                JsonObject scheduleJsonObj = resultList.get(i).getAsJsonObject();
                // Each field is copied only when present and not null; absent ones keep the bean's
                // defaults. The wire keys uploaderWid and uploaderBlogid feed setUploaderWebId and
                // setUploaderBlogId.
                if (checkJsonObjectHasValue(scheduleJsonObj, "scheduleId")) {
                    schedule.setScheduleId(scheduleJsonObj.get("scheduleId").getAsLong());
                }
                if (checkJsonObjectHasValue(scheduleJsonObj, "thumbUrl")) {
                    schedule.setThumbUrl(scheduleJsonObj.get("thumbUrl").getAsString());
                }
                if (checkJsonObjectHasValue(scheduleJsonObj, "url")) {
                    schedule.setUrl(scheduleJsonObj.get("url").getAsString());
                }
                if (checkJsonObjectHasValue(scheduleJsonObj, "uploaderWid")) {
                    schedule.setUploaderWebId(scheduleJsonObj.get("uploaderWid").getAsLong());
                }
                if (checkJsonObjectHasValue(scheduleJsonObj, "uploaderBlogid")) {
                    schedule.setUploaderBlogId(scheduleJsonObj.get("uploaderBlogid").getAsLong());
                }
                if (checkJsonObjectHasValue(scheduleJsonObj, "uploaderPhoto")) {
                    schedule.setUploaderPhoto(scheduleJsonObj.get("uploaderPhoto").getAsString());
                }
                if (checkJsonObjectHasValue(scheduleJsonObj, "uploaderName")) {
                    schedule.setUploaderName(scheduleJsonObj.get("uploaderName").getAsString());
                }
                if (checkJsonObjectHasValue(scheduleJsonObj, "uploaderType")) {
                    schedule.setUploaderType(scheduleJsonObj.get("uploaderType").getAsInt());
                }
                if (checkJsonObjectHasValue(scheduleJsonObj, "createDate")) {
                    schedule.setCreateDate(scheduleJsonObj.get("createDate").getAsLong());
                }
                // Each element is added, even one with no fields set.
                scheduleList.add(schedule);
            }
            result.put("KEY_SCHEDULE_MODEL_LIST", scheduleList);
        }
        return result;
    }

    private boolean checkJsonObjectHasValue(JsonObject jsonObject, String key) {
        // True only when the key exists and its value is not JSON null. A present value of 0 still
        // counts.
        return jsonObject.has(key) && !jsonObject.get(key).isJsonNull();
    }

    private void unsubscribe(Subscription subscription) {
        // Null-safe. Unsubscribing an already finished or cancelled subscription has no further
        // effect.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }
}
