package cn.solvitia.login.internal;

import android.content.Context;

import cn.solvitia.base.commons.util.RemoteServiceUtil;
import cn.solvitia.login.internal.data.remote.Service;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * State of the session cookie that the sign-in calls set.
 */
public class CookieLogin {

    /**
     * A cookie with less than this left is renewed.
     */
    private static final long REFRESH_BEFORE_MILLIS = 24L * 60 * 60 * 1000;

    private static List<Cookie> getCookies(Context context) {
        return RemoteServiceUtil.getOkHttpClient(context).cookieJar().loadForRequest(HttpUrl.get(Service.ENDPOINT));
    }

    /**
     * True when no unexpired session cookie is kept.
     */
    public static boolean isCookieExpires(Context context) {
        return getCookies(context).isEmpty();
    }

    /**
     * True when a kept session cookie runs out within a day.
     */
    public static boolean isNeedRefreshCookie(Context context) {
        long now = System.currentTimeMillis();
        for (Cookie cookie : getCookies(context)) {
            if (cookie.persistent() && cookie.expiresAt() - now < REFRESH_BEFORE_MILLIS) {
                return true;
            }
        }
        return false;
    }
}
