/*
 * Retrofit interface to the login host that queries account binding, built by Creator through
 * RemoteServiceUtil.
 */
package cn.solvitia.library.data.remote;

import android.content.Context;

import cn.solvitia.base.commons.util.RemoteServiceUtil;

import com.google.gson.JsonObject;

import retrofit2.http.GET;

import rx.Observable;

public interface LoginService {
    String ENDPOINT = "https://login.example/";

    /** 查询帐号绑定信息 */
    @GET("zc/ajax/checkbind.do")
    Observable<JsonObject> checkBind();

    class Creator {
        public static LoginService newService(Context context) {
            return RemoteServiceUtil.createRetrofitInstance(context, ENDPOINT).create(LoginService.class);
        }
    }
}
