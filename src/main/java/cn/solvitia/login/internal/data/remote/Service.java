package cn.solvitia.login.internal.data.remote;

import android.content.Context;

import cn.solvitia.base.commons.util.RemoteServiceUtil;

import com.google.gson.JsonObject;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Sign-in service. A success answers {"_rc":"success", ...}; a refusal answers an error status
 * with {"code": n, "message": "..."}. The session is the cookie the sign-in calls set.
 */
public interface Service {

    String ENDPOINT = "https://login.example/";

    /**
     * Switches of the app for a school, app version and host.
     */
    @GET("zc/ajax/getserviceswitch.do")
    Observable<JsonObject> getServiceSwitch(@Query("webId") String webId, @Query("versionCode") String versionCode,
                                            @Query("hostId") int hostId);

    /** {account, password, hostId} */
    @POST("zc/ajax/login.do")
    Observable<JsonObject> login(@Body Map<String, Object> params);

    /** {mobile, hostId}: sends a sign-in code to the mobile. */
    @POST("zc/ajax/getlogincode.do")
    Observable<JsonObject> getLoginCode(@Body Map<String, Object> params);

    /** {mobile, code, hostId} */
    @POST("zc/ajax/loginbycode.do")
    Observable<JsonObject> loginByCode(@Body Map<String, Object> params);

    /** {token, hostId}: a token handed over by another app. */
    @POST("zc/ajax/loginbytoken.do")
    Observable<JsonObject> loginByToken(@Body Map<String, Object> params);

    /** {wxCode}: whether the authorisation code belongs to a bound account. */
    @POST("zc/ajax/checkwxcodebind.do")
    Observable<JsonObject> checkWxCodeBind(@Body Map<String, Object> params);

    /** {wxCode, mobile, code, hostId}: signs in, binding the mobile first when given. */
    @POST("zc/ajax/loginbywxcode.do")
    Observable<JsonObject> loginByWxCode(@Body Map<String, Object> params);

    /** {userId, userType}: switches the session to another identity of the account. */
    @POST("zc/ajax/chooseidentity.do")
    Observable<JsonObject> chooseIdentity(@Body Map<String, Object> params);

    /** {mobile}: sends a code for binding the mobile to the signed-in account. */
    @POST("zc/ajax/getbindcode.do")
    Observable<JsonObject> getBindCode(@Body Map<String, Object> params);

    /** {mobile, code}: binds the mobile to the signed-in account. */
    @POST("zc/ajax/bindmobile.do")
    Observable<JsonObject> bindMobile(@Body Map<String, Object> params);

    /** The signed-in user, as the sign-in calls answer it. */
    @GET("zc/ajax/getuserinfo.do")
    Observable<JsonObject> getUserInfo();

    /** Renews the session cookie. */
    @POST("zc/ajax/refreshcookie.do")
    Observable<JsonObject> refreshCookie();

    /**
     * Ends the session named by cookie (sent as given: Login sends it on a client without the kept cookies).
     */
    @POST("zc/ajax/logout.do")
    Observable<JsonObject> logout(@Header("Cookie") String cookie);

    class Creator {
        public static Service newService(Context context) {
            return RemoteServiceUtil.createRetrofitInstance(context, ENDPOINT).create(Service.class);
        }
    }
}
