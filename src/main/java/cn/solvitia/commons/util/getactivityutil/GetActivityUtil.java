/*
 * Posts the user, host, function and unit ids, then turns the response's activityList into
 * ActivityModel objects, with the request and the mapping on an io thread. Any failure ends in the
 * failure callback instead of a result. The returned Subscription lets the caller cancel, after
 * which neither callback runs.
 */
package cn.solvitia.commons.util.getactivityutil;

import android.content.Context;

import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.CommonUtil;
import cn.solvitia.base.commons.util.RemoteServiceUtil;
import cn.solvitia.library.util.HostIdUtil;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Fetches the activities that run for a module page (by its function id) in one unit. The
 * listener is called on the main thread.
 */
public class GetActivityUtil {

    interface ActivityService {
        String ENDPOINT = "https://rest.service.example/";

        /** {webId, userType, appId, functionId, unitId} -> {"activityList": [activity...]} */
        @POST("/devops/app-config/get-activity")
        Observable<JsonObject> getActivities(@Body Map<String, Object> params);
    }

    public interface OnGetActivitiesListener {
        void onSuccessGetActivitiesFromServer(List<ActivityModel> activityModelList);

        void onFailedGetActivitiesFromServer();
    }

    private final Context context;
    /**
     * Gson instances are thread-safe, so this one is shared by the mapping step on the io thread.
     */
    private final Gson gson = new Gson();

    public GetActivityUtil(Context context) {
        // Keeping only the application context means the object does not hold on to an Activity
        // passed in.
        this.context = context.getApplicationContext();
    }

    public Subscription getActivitiesFromServer(int functionId, long unitId, final OnGetActivitiesListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("webId", CommonUtil.getWebId(context));
        params.put("userType", CommonUtil.getCurrentUserType(context));
        // The host id is sent as a string, while functionId and unitId stay numbers.
        params.put("appId", String.valueOf(HostIdUtil.getUserHostId(context)));
        params.put("functionId", functionId);
        params.put("unitId", unitId);
        // A new Retrofit instance and service are created on every call.
        return RemoteServiceUtil.createRetrofitInstance(context, ActivityService.ENDPOINT).create(ActivityService.class)
                .getActivities(params)
                .map(json -> {
                    List<ActivityModel> list = new ArrayList<>();
                    // A missing or non-array activityList gives an empty list and non-object
                    // elements are skipped, so success can report zero activities; an element Gson
                    // cannot map fails the whole call through onError.
                    if (json.has("activityList") && json.get("activityList").isJsonArray()) {
                        for (JsonElement element : json.get("activityList").getAsJsonArray()) {
                            if (element.isJsonObject()) {
                                list.add(gson.fromJson(element, ActivityModel.class));
                            }
                        }
                    }
                    return list;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<ActivityModel>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network errors, non-2xx HTTP responses and mapping exceptions all land
                        // here and are logged before the callback.
                        Logger.saveException(context, e);
                        if (listener != null) {
                            listener.onFailedGetActivitiesFromServer();
                        }
                    }

                    @Override
                    public void onNext(List<ActivityModel> list) {
                        // Runs once per response on the main thread; with a null listener the
                        // result is dropped.
                        if (listener != null) {
                            listener.onSuccessGetActivitiesFromServer(list);
                        }
                    }
                });
    }
}
