/*
 * Retrofit interface for the notice service, with one call that posts a map as the request body
 * and returns an Observable of JsonObject. Creator builds the implementation against ENDPOINT.
 */
package cn.solvitia.jxt.internal.data.remote;

import android.content.Context;

import cn.solvitia.base.commons.util.RemoteServiceUtil;

import com.google.gson.JsonObject;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface RestService {
    String ENDPOINT = "https://api.example/";


    @POST("unified/jxlx/notice/save-notice")
    Observable<JsonObject> saveNotice(@Body Map<String, Object> body);

    /**
     * Builds a fresh instance on each call.
     */
    class Creator{
        public static RestService newService(Context context){
            return RemoteServiceUtil.createRetrofitInstance(context,ENDPOINT).create(RestService.class);
        }
    }
}
