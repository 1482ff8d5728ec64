package cn.solvitia.notice.internal.data.remote;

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

    String ENDPOINT = "https://rest.service.example/";

    /**
     * News of the user between beginTime and endTime (ms). The reply holds beginTime, endTime,
     * newsList and delNewsList.
     */
    @GET("notice/news/load")
    Observable<JsonObject> loadNewsModelListFromServer(@Query("beginTime") long beginTime, @Query("endTime") long endTime, @Query("newsVersion") int newsVersion);

    /**
     * News of the user created or deleted after beginTime (ms); same reply as above.
     */
    @GET("notice/news/refresh")
    Observable<JsonObject> refreshNewsModelListFromServer(@Query("beginTime") long beginTime, @Query("newsVersion") int newsVersion);

    @GET("notice/news/delete")
    Observable<JsonObject> deleteNews(@Query("objectId") int objectId, @Query("newsType") int newsType);

    /**
     * Marks a news item read; the reply carries the new unReadNum.
     */
    @POST("notice/news/save-read")
    Observable<JsonObject> saveNewsRead(@Body Map<String, Object> params);

    @POST("csc/promotion/get-promotion-list")
    Observable<JsonArray> getPromotionList(@Body Map<String, Object> params);

    /**
     * Whether the user may use a module (moduleName); the reply carries scopeFlag.
     */
    @POST("/devops/app-config/get-module-scope-flag")
    Observable<JsonObject> getModuleScopeFlag(@Body Map<String, Object> params);

    class Creator {

        public static RestService newService(Context context) {
            return RemoteServiceUtil.createRetrofitInstance(context, ENDPOINT).create(RestService.class);
        }

    }
}
