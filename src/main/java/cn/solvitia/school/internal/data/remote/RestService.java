/*
 * Declares the Retrofit HTTP API, relative to the ENDPOINT base URL, for attendance groups and
 * clock records, meetings and official documents. Every method returns an RxJava Observable of a
 * raw Gson JsonObject or JsonArray, leaving parsing to the caller. Creator builds a working
 * implementation from this interface.
 */
package cn.solvitia.school.internal.data.remote;

import android.content.Context;

import cn.solvitia.base.commons.util.RemoteServiceUtil;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface RestService {
    String ENDPOINT = "https://rest.campus.example/";

    @GET("attend/group-list")
    Observable<JsonArray> getGroupList();

    @GET("attend/group-info-for-clock")
    Observable<JsonObject> getClockGroupInfoFromServer();

    @GET("meeting/get-unend-meeting-num")
    Observable<JsonObject> getMeetingCountOfUnFinished();

    /**
     * baseDate is appended as a query parameter of the GET request.
     */
    @GET("offdoc/get-my-receive-num")
    Observable<JsonObject> getOffDocCountOfMine(@Query(value = "baseDate") long baseDate);

    @GET("attend/delete-attend-group")
    Observable<JsonObject> deleteClockGroup(@Query("groupId") int groupId);

    @GET("attend/get-famous-quote")
    Observable<JsonObject> getFamousQuote();

    /**
     * POST methods send the map as the request body, converted by the Retrofit instance's
     * converter; keys and values are not checked here.
     */
    @POST("attend/create-group")
    Observable<JsonObject> createClockGroup(@Body Map<String, Object> paramsMap);

    @POST("meeting/get-meeting-list")
    Observable<JsonObject> getMeetingList(@Body Map<String, Object> paramsMap);

    @POST("meeting/get-timing-meeting-list")
    Observable<JsonObject> getTimingMeetingList(@Body Map<String, Object> paramsMap);

    @POST("meeting/create-meeting")
    Observable<JsonObject> meetingPublish(@Body Map<String, Object> paramsMap);

    @POST("offdoc/get-timing-list")
    Observable<JsonObject> getTimingOffDoc(@Body Map<String, Object> paramsMap);

    @POST("offdoc/get-my-send-list")
    Observable<JsonObject> getMyOffDoc(@Body Map<String, Object> paramsMap);

    @POST("offdoc/get-my-all-list")
    Observable<JsonObject> getAllOffDoc(@Body Map<String, Object> paramsMap);

    @GET("offdoc/get-timing-num")
    Observable<JsonObject> getTimingOffDocNum();

    @GET("meeting/get-timing-meeting-num")
    Observable<JsonObject> getTimingMeetingNum();

    @POST("offdoc/create-official-document")
    Observable<JsonObject> officialDocumentPublish(@Body Map<String, Object> paramsMap);

    @POST("attend/clock-deal")
    Observable<JsonObject> saveClockRecordToServer(@Body Map<String, Object> paramsMap);

    /**
     * Each map entry becomes its own query parameter on this GET.
     */
    @GET("meeting/get-meeting-status-by-id")
    Observable<JsonObject> getMeetingStatusByIds(@QueryMap Map<String, Object> map);

    /**
     * Unlike most POST calls here, the reply is expected as a JSON array.
     */
    @POST("attend/conflict-person-list")
    Observable<JsonArray> checkPersonConflict(@Body Map<String, Object> paramsMap);

    /**
     * newService builds a fresh Retrofit instance and proxy on every call, using the context and
     * ENDPOINT.
     */
    class Creator {
        public static RestService newService(Context context) {
            return RemoteServiceUtil.createRetrofitInstance(context, ENDPOINT).create(RestService.class);
        }
    }
}
