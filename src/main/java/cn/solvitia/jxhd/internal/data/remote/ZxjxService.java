/*
 * Declares one Retrofit call, a group-member lookup by group hash and user id, on the same base
 * URL as RestService, with its own Creator that builds the implementation the same way.
 */
package cn.solvitia.jxhd.internal.data.remote;

import android.content.Context;

import cn.solvitia.base.commons.util.RemoteServiceUtil;

import com.google.gson.JsonObject;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Interface to the RESTFul API.
 */
public interface ZxjxService {

    String ENDPOINT = "https://rest.app.example/";

    /**
     * Both ids are sent as query parameters, ?groupHash=…&userId=….
     */
    @GET("api/message/groupmember")
    Observable<JsonObject> getGroupMember(@Query("groupHash") long groupHash, @Query("userId") long userId);

    /**
     * Creates a new implement of ZxjxService interface.
     */
    class Creator {

        public static ZxjxService newService(Context context) {
            return RemoteServiceUtil.createRetrofitInstance(
                    context, ENDPOINT)
                    .create(ZxjxService.class);
        }

    }

}
