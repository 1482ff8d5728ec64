/*
 * Static helpers for HTTP setup: a GET request builder over RxHttp, the OkHttpClient that
 * RemoteServiceUtil returns for the base application, and a session cookie whose value comes from
 * shared preferences.
 */
package com.solvitia.nm.campus.http;

import android.content.Context;

import cn.solvitia.base.commons.injection.base.BaseApplication;
import cn.solvitia.base.commons.util.RemoteServiceUtil;

import com.solvitia.nm.campus.base.CampusApplication;
import com.solvitia.nm.campus.constant.AttendanceConstant;
import com.solvitia.nm.campus.utils.SharePrefUtil;

import java.util.HashMap;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.OkHttpClient;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpNoBodyParam;

public class RxHttpUtils {

    private static HashMap<String, List<Cookie>> cookieStore = new HashMap<>();


    public static RxHttpNoBodyParam get(Context context, String url) {
        return RxHttp.get(url);
    }

    public static OkHttpClient getOkHttpClient() {
        return RemoteServiceUtil.getOkHttpClient(BaseApplication.getApplication());
    }

    /**
     * Builds an httpOnly, secure cookie named _SSID_ for campus.example on path /, with its value
     * read from shared preferences under the AttendanceConstant._SSID_ key. No expiry is set, so
     * OkHttp treats it as a session cookie.
     */
    public static Cookie createNonPersistentCookie() {
        String key = AttendanceConstant._SSID_;
        return new Cookie.Builder()
                .domain("campus.example")
                .path("/")
                .name("_SSID_")
                .value(SharePrefUtil.getString(CampusApplication.getContext(), key, ""))
                .httpOnly()
                .secure()
                .build();
    }
}
