/*
 * Retrofit interface for the REST host with one GET for home recommendations, whose query
 * parameters are passed in as a string map. Its Creator binds it to the fixed endpoint.
 */
package cn.solvitia.base.commons.data.remote;

import android.content.Context;

import cn.solvitia.base.commons.util.RemoteServiceUtil;

import com.google.gson.JsonObject;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface WService {

    String ENDPOINT = "https://rest.service.example/";

    /**
     * Home recommendations for the user's grade, book version, host and province:
     * {"_rc":"success", ...}.
     */
    @GET("csc/recommend/get-home-recommend-res")
    Observable<JsonObject> getHomeRecommendRes(@QueryMap Map<String, String> params);

    /**
     * Each call builds a new service through createRetrofitInstance. Nothing is cached here.
     */
    class Creator {
        public static WService newService(Context context) {
            return RemoteServiceUtil.createRetrofitInstance(context, ENDPOINT).create(WService.class);
        }
    }
}
