/*
 * Retrofit interface to the messaging host that fetches the class contact list for a webId;
 * Creator builds an instance for ENDPOINT through RemoteServiceUtil.
 */
package cn.solvitia.library.data.remote;

import android.content.Context;

import cn.solvitia.base.commons.util.RemoteServiceUtil;

import com.google.gson.JsonObject;

import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Each newService call creates a new Retrofit-backed instance.
 */
public interface JxlxService {
    String ENDPOINT = "https://messaging.example/";

    /** 获取班级通讯录列表，传递参数仅有webId */
    @POST("jxlx/android/message/getUnitList.action")
    Observable<JsonObject> getContactsList(@Query("webId") String webId);

    class Creator {
        public static JxlxService newService(Context context) {
            return RemoteServiceUtil.createRetrofitInstance(context, ENDPOINT).create(JxlxService.class);
        }
    }
}
