/*
 * Retrofit interface to the library host for opening and closing the SMS feature per featureId and
 * groupId and for reading family relations. Creator builds it through RemoteServiceUtil. Both open
 * calls post to the same path; the verification variant adds an sncode query parameter and the
 * reply variant omits it.
 */
package cn.solvitia.library.data.remote;

import android.content.Context;

import cn.solvitia.base.commons.util.RemoteServiceUtil;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface LibraryService {
    String ENDPOINT = "https://library.example/";

    /** 使用验证码开启短信功能 */
    @POST("api/rqsinglebuf/personal/addbyfeatureid")
    Observable<JsonObject> opemSmsWithVerificationCode(@Query("featureId") long studentId, @Query("groupId") long userId, @Query("sncode") String sncode);

    /** 关闭短信功能 */
    @POST("api/rqdelbuf/addbyfeatureid")
    Observable<JsonObject> closeSms(@Query("featureId") long studentId, @Query("groupId") long userId);

    /** 自动回复无需验证码开启短信功能 */
    @POST("api/rqsinglebuf/personal/addbyfeatureid")
    Observable<JsonObject> opemSmsWithReply(@Query("featureId") long studentId, @Query("groupId") long userId);

    /** 家庭关系 */
    @GET("api/relation")
    Observable<JsonArray> getRelations();

    class Creator {
        /**
         * Builds a fresh instance for ENDPOINT on each call; callers choose their own schedulers.
         */
        public static LibraryService newService(Context context) {
            return RemoteServiceUtil.createRetrofitInstance(context, ENDPOINT).create(LibraryService.class);
        }
    }
}
