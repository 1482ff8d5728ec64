/*
 * Describes the remote HTTP endpoints as a Retrofit interface: each method sends a JSON body or
 * query parameters and returns an RxJava Observable emitting the parsed Gson object or array.
 * Creator passes the context and ENDPOINT to RemoteServiceUtil and asks the resulting Retrofit for
 * an implementation of this interface.
 */
package cn.solvitia.jxq.internal.data.remote;

import android.content.Context;

import cn.solvitia.base.commons.util.RemoteServiceUtil;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface RestService {

    /**
     * Retrofit needs a base URL ending in "/" to resolve the relative paths below against it.
     */
    String ENDPOINT = "https://rest.service.example/";

    /**
     * A leading "/" resolves against the host root; because ENDPOINT has no path segment, this
     * gives the same URL as the relative paths, but would drop any path later added to ENDPOINT.
     */
    @POST("/devops/app-config/get-module")
    Observable<JsonObject> getHomeModuleNew(@Body Map<String, Object> params);

    @POST("/devops/app-config/buttom-menu")
    Observable<JsonObject> getBottomMenu(@Body Map<String, Object> params);

    @POST("base/getcodebymobilev2")
    Observable<JsonObject> getSmsCode(@Body Map<String, Object> params);

    /**
     * Both values become query parameters, e.g. gradeId 3 and num 5 produce
     * "...get-home-page-resource?gradeId=3&num=5".
     */
    @GET("cloud/teacher-resource/get-home-page-resource")
    Observable<JsonArray> getTeachingResource(@Query("gradeId") int gradeId,@Query("num") int num);

    @GET("cloud/accumulation/get-day-accumulation-list")
    Observable<JsonArray> getAccumulation(@Query("gradeId")int gradeId);

    @POST("cloud/accumulation/save-user-browse")
    Observable<JsonObject> saveUserBrowser(@Body Map<String, Object> params);

    /**
     * Posts to the same path and expects the same array result as getPromotionList.
     */
    @POST("csc/promotion/get-promotion-list")
    Observable<JsonArray> getAdRes(@Body Map<String, Object> params);

    @POST("csc/promotion/get-promotion-list")
    Observable<JsonArray> getPromotionList(@Body Map<String, Object> params);

    /**
     * Unlike the list calls above, this expects a JSON object rather than an array.
     */
    @POST("csc/promotion/get-information-page")
    Observable<JsonObject> getInformationList(@Body Map<String, Object> params);

    @POST("csc/enums/get-information-type")
    Observable<JsonArray> getInformationType(@Body Map<String, Object> params);

    class Creator {
        /**
         * Each call asks RemoteServiceUtil for a Retrofit instance with ENDPOINT as its base and
         * returns its implementation of this interface.
         */
        public static RestService newService(Context context) {
            return RemoteServiceUtil.createRetrofitInstance(context, ENDPOINT).create(RestService.class);
        }
    }
}
