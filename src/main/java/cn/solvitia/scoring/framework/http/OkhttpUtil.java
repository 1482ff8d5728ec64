/*
 * Lazily builds one shared OkHttpClient and returns it on each call. Cookies live in an in-memory
 * store, so they last only as long as the process.
 */
package cn.solvitia.scoring.framework.http;

import cn.solvitia.scoring.framework.http.cookie.CookieJarImpl;
import cn.solvitia.scoring.framework.http.cookie.store.MemoryCookieStore;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class OkhttpUtil {

    /**
     * 30 * 1000 = 30000 ms, used for the connect, write and read timeouts.
     */
    private static final long REQUEST_TIME_OUT_NORMAL = 30 * 1000;
    private static OkHttpClient okHttpClient;

    public static OkHttpClient getOkhttpClient() {
        // Built on the first call only; every later call returns the same client and the same
        // cookie jar.
        if (okHttpClient == null) {
            okHttpClient = getOkHttpBuilder()
                    .connectTimeout(REQUEST_TIME_OUT_NORMAL, TimeUnit.MILLISECONDS)
                    .writeTimeout(REQUEST_TIME_OUT_NORMAL, TimeUnit.MILLISECONDS)
                    .readTimeout(REQUEST_TIME_OUT_NORMAL, TimeUnit.MILLISECONDS)
                    .followRedirects(true)
                    .retryOnConnectionFailure(true)
                    .cookieJar(new CookieJarImpl(new MemoryCookieStore()))
                    .build();
        }
        return okHttpClient;
    }

    private static OkHttpClient.Builder getOkHttpBuilder(){
        return new OkHttpClient.Builder();
    }
}
