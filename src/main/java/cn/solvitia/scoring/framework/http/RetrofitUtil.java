/*
 * Lazily builds one Retrofit on the fixed base URL. It uses the shared OkHttp client, Gson for
 * bodies and RxJava call adapters.
 */
package cn.solvitia.scoring.framework.http;

import android.text.TextUtils;

import cn.solvitia.scoring.framework.exceptions.RetrofitNotInitException;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitUtil {

    private static String BASE_URL = "http://api-gateway.example";

    public static Retrofit retrofit;

    public static Retrofit getRetrofit() {
        if (TextUtils.isEmpty(BASE_URL)) new RetrofitNotInitException("retrofit not init");
        // Built on the first call and reused afterwards. The field is public, so anything that
        // assigns it changes the instance every caller receives.
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(OkhttpUtil.getOkhttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();

        }
        return retrofit;
    }
}
