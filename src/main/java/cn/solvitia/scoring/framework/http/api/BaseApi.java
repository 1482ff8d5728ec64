package cn.solvitia.scoring.framework.http.api;

import cn.solvitia.scoring.framework.http.RetrofitClient;

/**
 * Base of the API holders: create builds a service on the shared Retrofit.
 */
public class BaseApi {

    protected <T> T create(Class<T> service) {
        return RetrofitClient.getRetrofit().create(service);
    }
}
