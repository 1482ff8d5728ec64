/*
 * Retrofit interface for the video host. It has one GET that returns the list of video network
 * channels as raw JSON, and a Creator that binds it to the fixed endpoint through the shared
 * Retrofit factory.
 */
package cn.solvitia.base.commons.data.remote;

import android.content.Context;

import cn.solvitia.base.commons.util.RemoteServiceUtil;

import com.google.gson.JsonObject;

import retrofit2.http.GET;

import rx.Observable;

public interface VService {

    String ENDPOINT = "https://media.example/";

    /**
     * Video network channels: {"_rc":"success","vodNetWorkList":[{"host","ip","hostName","type"}]}.
     */
    @GET("vod/get-vod-network-list")
    Observable<JsonObject> getChannels();

    class Creator {
        public static VService newService(Context context) {
            return RemoteServiceUtil.createRetrofitInstance(context, ENDPOINT).create(VService.class);
        }
    }
}
