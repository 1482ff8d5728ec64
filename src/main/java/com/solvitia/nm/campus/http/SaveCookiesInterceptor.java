/*
 * OkHttp interceptor that lets each request proceed and then checks the response for Set-Cookie
 * headers. When there are any, it flattens them into one string and stores it in shared
 * preferences, keyed by the request host. Every response that sets cookies replaces the stored
 * entry for its host.
 */
package com.solvitia.nm.campus.http;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.solvitia.nm.campus.base.CampusApplication;

import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class SaveCookiesInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        // The response is returned unchanged; its headers are only read.
        if (!response.headers("set-cookie").isEmpty()) {
            String cookies = encodeCookie(response.headers("set-cookie"));
            saveCookie(request.url().host(), cookies);
        }
        return response;
    }


    private String encodeCookie(List<String> cookies) {

        StringBuilder sb = new StringBuilder();
        Set<String> set = new HashSet<>();
        for (String cookie : cookies) {
            // Each header is split on semicolons and the pieces are pooled in a HashSet, so
            // repeated pieces appear once and their order is lost. For the headers a=1; Path=/ and
            // b=2; Path=/ the pieces are a=1, " Path=/" and b=2.
            String[] arr = cookie.split(";");
            for (String s : arr) {
                set.add(s);
            }
        }
        for (String cookie : set) {
            sb
                .append(cookie)
                .append(";");
        }
        // Removes the trailing separator that the loop leaves whenever the set is non-empty.
        int last = sb.lastIndexOf(";");
        if (sb.length() - 1 == last) {
            sb.deleteCharAt(last);
        }

        return sb.toString();
    }

    private void saveCookie(String url, String cookies) {
        String prefName = "cookie_oref";
        SharedPreferences.Editor sp = CampusApplication.getContext().getSharedPreferences(prefName, Context.MODE_PRIVATE).edit();
        // An empty host skips the write, but apply still runs on the editor.
        if (!TextUtils.isEmpty(url)) {
            sp.putString(url, cookies);
        }
        sp.apply();
    }

}
