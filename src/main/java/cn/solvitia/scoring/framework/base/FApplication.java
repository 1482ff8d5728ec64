/*
 * Base Application that keeps itself in a static field during onCreate, so getInstance returns
 * null until then. Subclasses supply the Retrofit base URL and the OkHttp interceptors.
 */
package cn.solvitia.scoring.framework.base;

import android.app.Application;

import java.util.List;

import okhttp3.Interceptor;

public abstract class   FApplication extends Application{
    private static FApplication application;

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
    }

    public static FApplication getInstance() {
        return application;
    }

    public abstract String initRetrofitUrl();

    public abstract List<Interceptor> initOkHttpInterceptors();
}
