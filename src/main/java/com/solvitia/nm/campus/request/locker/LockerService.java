/*
 * Retrofit declaration of the campus REST calls made by the locker presenter: one unit lookup and
 * seven locker calls. Each returns an RxJava 1 Observable of raw Gson JSON, which the presenter
 * parses itself. The nested Creator builds the implementation through RemoteServiceUtil against
 * ENDPOINT.
 */
package com.solvitia.nm.campus.request.locker;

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

public interface LockerService {

    String ENDPOINT = "https://rest.campus.example/";

    /**
     * Every call sends Connection: close, so the connection is not kept for reuse. GET arguments
     * travel as query parameters; for example, deviceNo D1 with sizeFlag 2 gives
     * selectLockerCabinet?deviceNo=D1&sizeFlag=2. Only openLockerCabinet sends a body.
     */
    @GET("circle/unit/getauthunitsandcircles")
    @Headers({"Connection:close"})
    Observable<JsonObject> getAuthUnits();

    //getLockerCabinet
    @GET("wisdom/locker/getLockerCabinet")
    @Headers({"Connection:close"})
    Observable<JsonArray> getLockerCabinet();

    //selectLockerCabinet
    @GET("wisdom/locker/selectLockerCabinet")
    @Headers({"Connection:close"})
    Observable<JsonObject> selectLockerCabinet(@Query("deviceNo") String deviceNo,
                                               @Query("sizeFlag") int sizeFlag);

    //refreshLockerCabinetCode
    @GET("wisdom/locker/refreshLockerCabinetCode")
    @Headers({"Connection:close"})
    Observable<JsonObject> refreshLockerCabinetCode(@Query("deviceNo") String deviceNo,
                                               @Query("gridNo") String gridNo);

    //getLockerCabinetUsing
    @GET("wisdom/locker/getLockerCabinetUsing")
    @Headers({"Connection:close"})
    Observable<JsonArray> getLockerCabinetUsing();

    //getLockerCabinetUsed
    @GET("wisdom/locker/getLockerCabinetUsed")
    @Headers({"Connection:close"})
    Observable<JsonObject> getLockerCabinetUsed(@Query("pageCurrent") int pageCurrent,
                                               @Query("pageSize") int pageSize);

    //openLockerCabinet
    @POST("wisdom/locker/openLockerCabinet")
    @Headers({"Connection:close"})
    Observable<JsonObject> openLockerCabinet(@Body Map<String,Object> params);

    //getLockerCabinetGridState
    @GET("wisdom/locker/getLockerCabinetGridState")
    @Headers({"Connection:close"})
    Observable<JsonObject> getLockerCabinetGridState(@Query("deviceNo") String deviceNo,
                                                     @Query("gridNo") String gridNo);

    /**
     * Holder for the factory method, since the interface itself cannot be instantiated.
     */
    class Creator {
        public static LockerService newService(Context context) {
            // The context is only passed on to RemoteServiceUtil, which builds the Retrofit
            // instance for ENDPOINT; create then implements this interface from its annotations.
            Retrofit retrofit = RemoteServiceUtil.createRetrofitInstance(context, ENDPOINT);
            return retrofit.create(LockerService.class);
        }
    }
}
