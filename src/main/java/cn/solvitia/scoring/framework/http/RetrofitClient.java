/*
 * Static pass-through that returns RetrofitUtil's shared Retrofit instance.
 */
package cn.solvitia.scoring.framework.http;

import retrofit2.Retrofit;

public class RetrofitClient {

    public static Retrofit getRetrofit() {
        return RetrofitUtil.getRetrofit();
    }
}
