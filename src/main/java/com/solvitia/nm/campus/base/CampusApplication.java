/*
 * Process-wide static holder for the application context, a Handler, the default display, and the
 * OkHttp cookie jar and interceptors. Other modules fill it through one of the initApplication
 * overloads; until then the static getters return null. Only the second overload stores the cookie
 * jar and both interceptors and catches exceptions, while only the first initializes XLog.
 */
package com.solvitia.nm.campus.base;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.StrictMode;
import android.view.Display;
import android.view.WindowManager;

import cn.solvitia.base.commons.util.RemoteServiceUtil;

import com.elvishew.xlog.XLog;

import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * @description 自定义的Application类
 */
public class CampusApplication extends Application {
    private static Context mContext;
    private static Handler mMainThreadHandler;
    public static Display display;
    public static String Key_SWidth = "s_width";
    public static String Key_SHight = "s_hight";
    public static boolean mpRefreFlag;
    private static CampusApplication instance;
    public static boolean isLogined = false;
    private static CookieJar cookieJar;
    private static Interceptor interceptor;
    private static Interceptor pandoraInterceptor;
    /**
     * @description 其他应用模块调用此方法进行初始化
     */
    public static void initApplication(Context context) {
        mContext = context;
        XLog.init();
        // new Handler() binds to the calling thread's Looper, so initApplication must run on the
        // main thread for this to post there. On a thread with no Looper it throws.
        mMainThreadHandler = new Handler();
        display = ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        if (Build.VERSION.SDK_INT >= 18) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
        }
    }

    /**
     * @description 其他应用模块调用此方法进行初始化
     */
    public static void initApplication(Context context, CookieJar cookieJar, Interceptor interceptor, Interceptor pandoraInterceptor) {
        try {
            mContext = context;
            CampusApplication.cookieJar = cookieJar;
            CampusApplication.interceptor = interceptor;
            CampusApplication.pandoraInterceptor = pandoraInterceptor;
            mMainThreadHandler = new Handler();
            display = ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            if (Build.VERSION.SDK_INT >= 18) {
                StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                StrictMode.setVmPolicy(builder.build());
                builder.detectFileUriExposure();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the client through RemoteServiceUtil using the stored context.
     */
    public OkHttpClient getOkhttp() {
        OkHttpClient okhttp = RemoteServiceUtil.getOkHttpClient(mContext);
        return okhttp;
    }

    /**
     * Returns the stored context, the same value as getContext.
     */
    public static Context getInstance() {
        return mContext;
    }

    public static Context getContext() {
        return mContext;
    }

    public static CookieJar getCookieJar(){
        return cookieJar;
    }

    public static Interceptor getInterceptor(){
        return interceptor;
    }

    public static Interceptor getPandoraInterceptor(){
        return pandoraInterceptor;
    }

    public Handler getMainThreadHandler() {
        return mMainThreadHandler;
    }

}
