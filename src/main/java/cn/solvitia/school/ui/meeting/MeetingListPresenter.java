/*
 * Loads meeting data for a list screen from RestService and hands the results to the attached
 * MeetingListMvpView. Each request kind (meeting pages, timing meeting pages, timing meeting
 * count, status by ids) has its own Subscription field. Starting a request cancels the previous
 * request of the same kind, and detachView cancels all four. Requests subscribe on the RxJava IO
 * scheduler, so the JSON parsing in onNext runs there. Any exception while a request is being
 * built is logged and reported through the same error callback as a failed request.
 */
package cn.solvitia.school.ui.meeting;

import android.content.Context;

import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.ui.base.BasePresenter;
import cn.solvitia.base.commons.util.GsonUtil;
import cn.solvitia.school.internal.data.remote.RestService;
import cn.solvitia.school.internal.domain.Meeting;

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

public class MeetingListPresenter extends BasePresenter<MeetingListMvpView>{

    /**
     * Each field holds the latest in-flight request of one kind and stays null until that kind is
     * first requested, which is why unsubscribe checks for null.
     */
    private Subscription getMeetingListFromServerSubscription;
    private Subscription getMeetingStatusByIdsFromServerSubscription;
    private Subscription getTimingMeetingListFromServerSubscription;
    private Subscription getTimingMeetingNumFromServerSubscription;

    private RestService restService;
    /**
     * RestService is supplied by Dagger through MeetingListPresenter_Factory.
     */
    @Inject
    public MeetingListPresenter(RestService restService) {
        this.restService = restService;
    }

    @Override
    public void attachView(MeetingListMvpView mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void detachView() {
        // All four requests are cancelled before the base detach, so responses that arrive later
        // are dropped rather than delivered to a view that is going away.
        unsubscribe(getMeetingListFromServerSubscription);
        unsubscribe(getMeetingStatusByIdsFromServerSubscription);
        unsubscribe(getTimingMeetingListFromServerSubscription);
        unsubscribe(getTimingMeetingNumFromServerSubscription);
        super.detachView();
    }

    /**
     * Requests one page of meetings and reports the total page count with the parsed list, or
     * calls OnGetMeetingListFromServerError on failure.
     */
    public void getMeetingListFromServer(Context context, final int currentPage, final int pageSize) {
        try {
            checkViewAttached();
            Map<String, Object> params = new HashMap<String, Object>();
            // baseDate is always sent as 0. Only the page number and page size come from the
            // caller.
            params.put("baseDate", 0);
            params.put("pageCurrent", currentPage);
            params.put("pageSize", pageSize);
            // Cancelling the earlier request first means a slow answer for an older page cannot
            // overwrite the newer one. For example, asking for page 2 and then page 3 delivers
            // only page 3.
            unsubscribe(getMeetingListFromServerSubscription);
            getMeetingListFromServerSubscription = restService.getMeetingList(params)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonObject>() {

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable throwable) {
                            // The failure is logged with the caller's context before the view is
                            // told about it.
                            Logger.saveException(context, throwable);
                            // The view may already be detached when the callback runs, so the
                            // callback is skipped rather than dereferencing null.
                            if (getMvpView() != null) {
                                getMvpView().OnGetMeetingListFromServerError();
                            }
                        }

                        @Override
                        public void onNext(JsonObject jsonObject) {

                            // totalPage must be present and numeric; otherwise getAsInt throws
                            // inside onNext. RxJava's subscribe wrapper turns that into onError,
                            // so the view receives the error callback instead of a success.
                            int totalPage = jsonObject.get("totalPage").getAsInt();
                            List<Meeting> meetingList = new ArrayList<>();
                            // An explicit JSON null or a non-array resultList leaves the list
                            // empty. For example, {"totalPage":3,"resultList":null} reports
                            // success with 3 pages and no meetings.
                            if (!jsonObject.get("resultList").isJsonNull() && jsonObject.get("resultList").isJsonArray()) {
                                meetingList = MeetingListPresenter.jsonString2MeetingList(jsonObject.get("resultList").getAsJsonArray());
                            }
                            if (getMvpView() != null) {
                                getMvpView().OnGetMeetingListFromServerSuccess(totalPage, meetingList);
                            }

                        }
                    });
        } catch (Exception e) {
            Logger.saveException(context, e);
            if (getMvpView() != null) {
                getMvpView().OnGetMeetingListFromServerError();
            }
        }
    }

    /**
     * Passes the caller's ids string unchanged as the meetingId parameter. Failures are reported
     * through OnGetMeetingStatusByIdsFromServerError.
     */
    public void getMeetingStatusByIdsFromServer(Context context, String ids) {
        try {
            checkViewAttached();
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("meetingId", ids);
            unsubscribe(getMeetingStatusByIdsFromServerSubscription);
            getMeetingStatusByIdsFromServerSubscription = restService.getMeetingStatusByIds(params).subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonObject>() {

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable throwable) {
                            Logger.saveException(context, throwable);
                            if (getMvpView() != null) {
                                getMvpView().OnGetMeetingStatusByIdsFromServerError();
                            }
                        }

                        @Override
                        public void onNext(JsonObject jsonObject) {

                        }
                    });
        } catch (Exception e) {
            Logger.saveException(context, e);
            if (getMvpView() != null) {
                getMvpView().OnGetMeetingStatusByIdsFromServerError();
            }
        }
    }

    /**
     * Fetches the number of timing meetings, which needs no parameters.
     */
    public void getTimingMeetingNumFromServer(Context context) {
        try {
            checkViewAttached();
            unsubscribe(getTimingMeetingNumFromServerSubscription);
            getTimingMeetingNumFromServerSubscription = restService.getTimingMeetingNum()
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonObject>() {

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable throwable) {
                            Logger.saveException(context, throwable);
                            if (getMvpView() != null) {
                                getMvpView().OnGetTimingMeetingNumFromServerError();
                            }
                        }

                        @Override
                        public void onNext(JsonObject jsonObject) {
                            // The count defaults to 0 and is replaced only when the response
                            // object is not JSON null.
                            int timingMeetingNum = 0;
                            if (!jsonObject.isJsonNull()) {
                                // The string read from the content key is parsed with
                                // Integer.valueOf, so content "5" yields 5. A value that is not a
                                // decimal integer throws NumberFormatException, which ends up in
                                // onError and the error callback.
                                timingMeetingNum = Integer.valueOf(GsonUtil.getStringFromJson(jsonObject, "content")).intValue();
                            }
                            if (getMvpView() != null) {
                                getMvpView().OnGetTimingMeetingNumFromServerSuccess(timingMeetingNum);
                            }

                        }
                    });
        } catch (Exception e) {
            Logger.saveException(context, e);
            if (getMvpView() != null) {
                getMvpView().OnGetTimingMeetingNumFromServerError();
            }
        }
    }

    /**
     * Mirrors getMeetingListFromServer, with the same paging parameters and parsing, but calls the
     * timing-meeting endpoint and the timing-meeting view callbacks.
     */
    public void getTimingMeetingListFromServer(Context context, final int currentPage, final int pageSize) {
        try {
            checkViewAttached();
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("baseDate", 0);
            params.put("pageCurrent", currentPage);
            params.put("pageSize", pageSize);
            unsubscribe(getTimingMeetingListFromServerSubscription);
            getTimingMeetingListFromServerSubscription = restService.getTimingMeetingList(params)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonObject>() {

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable throwable) {
                            Logger.saveException(context, throwable);
                            if (getMvpView() != null) {
                                getMvpView().OnGetTimingMeetingListFromServerError();
                            }
                        }

                        @Override
                        public void onNext(JsonObject jsonObject) {

                            // As with the normal list, a missing or non-numeric totalPage ends in
                            // the error callback rather than a success.
                            int totalPage = jsonObject.get("totalPage").getAsInt();
                            List<Meeting> meetingList = new ArrayList<>();
                            if (!jsonObject.get("resultList").isJsonNull()
                                    && jsonObject.get("resultList").isJsonArray()) {
                                meetingList = MeetingListPresenter.jsonString2MeetingList(jsonObject.get(
                                        "resultList").getAsJsonArray());
                            }
                            if (getMvpView() != null) {
                                getMvpView().OnGetTimingMeetingListFromServerSuccess(totalPage, meetingList);
                            }

                        }
                    });
        } catch (Exception e) {
            Logger.saveException(context, e);
            if (getMvpView() != null) {
                getMvpView().OnGetTimingMeetingListFromServerError();
            }
        }
    }

    /**
     * Converts each array element to a Meeting with Gson, keeping the server's order. An empty
     * array gives an empty list. It is static and public so other code can reuse the conversion
     * without a presenter.
     */
    public static List<Meeting> jsonString2MeetingList(JsonArray jsonArray){
        Gson gson = new Gson();
        List<Meeting> meetings = new ArrayList<>();
        for(JsonElement element:jsonArray){
            meetings.add(gson.fromJson(element,Meeting.class));
        }
        return meetings;
    }

    /**
     * Null-safe because a request field is still null if that request was never started.
     */
    private void unsubscribe(Subscription subscription) {
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }
}
