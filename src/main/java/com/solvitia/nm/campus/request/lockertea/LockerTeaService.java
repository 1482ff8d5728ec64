/*
 * Describes the locker endpoints as Retrofit calls that return RxJava Observables of raw Gson
 * trees, which LockerTeaPresenter subscribes to and maps itself. Creator builds an implementation
 * from a Retrofit instance made for ENDPOINT.
 */
package com.solvitia.nm.campus.request.lockertea;

import android.content.Context;

import cn.solvitia.base.commons.util.RemoteServiceUtil;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface LockerTeaService {
     String ENDPOINT = "https://rest.campus.example/";

    /**
     * Connection:close asks the server to close the connection after each reply instead of keeping
     * it open for reuse.
     */
    @Headers("Connection:close")
    @GET("/wisdom/locker/teacher/getLockerModule")
    Observable<JsonArray> getLockerModule();

    /**
     * This path has no leading slash, so Retrofit resolves it relative to the base URL's path,
     * while the slash-prefixed paths start from the host root. Because ENDPOINT ends at the root,
     * both land under the same host.
     */
    @Headers("Connection:close")
    @GET("circle/unit/getauthunitsandcircles")
    Observable<JsonObject> getAuthUnits();

    @Headers("Connection:close")
    @POST("/wisdom/locker/teacher/getLockerUsing")
    Observable<JsonArray> getLockerUsing(@Body Map<String, Object> params);

    @Headers("Connection:close")
    @POST("/wisdom/locker/teacher/getLockerUsed")
    Observable<JsonArray> getLockerUsed(@Body Map<String, Object> params);

    @Headers("Connection:close")
    @GET("/wisdom/locker/teacher/getGroupUsedStat")
    Observable<JsonObject> getGroupUsedStat(@Query("groupId") int groupId);

    @Headers("Connection:close")
    @GET("/wisdom/locker/teacher/getSchoolUsedStat")
    Observable<JsonObject> getSchoolUsedStat();

    @Headers("Connection:close")
    @GET("/wisdom/locker/teacher/getOperLog")
    Observable<JsonArray> getOperLog(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    @Headers("Connection:close")
    @GET("/wisdom/locker/teacher/getGridNum")
    Observable<JsonObject> getGridNum();

    @Headers("Connection:close")
    @GET("/wisdom/locker/teacher/getAuthGroup")
    Observable<JsonArray> getUserAuthGroupRole();

    @Headers("Connection:close")
    @GET("/wisdom/locker/teacher/getOpenUser")
    Observable<JsonArray> getOpenUser();

    /**
     * Deletion goes through a GET carrying teacherId as a query value.
     */
    @Headers("Connection:close")
    @GET("/wisdom/locker/teacher/delOpenUser")
    Observable<JsonObject> delOpenUser(@Query("teacherId") int userID);

    @Headers("Connection:close")
    @POST("/wisdom/locker/teacher/openLockerGrid")
    Observable<JsonObject> openLockerGrid(@Body Map<String, Object> params);

    class Creator {
        /**
         * RemoteServiceUtil sets up the Retrofit instance, then Retrofit generates the interface
         * implementation from the annotations above.
         */
        public static LockerTeaService newService(Context context) {
            Retrofit retrofit = RemoteServiceUtil.createRetrofitInstance(context, ENDPOINT);
            return retrofit.create(LockerTeaService.class);
        }
    }
}
