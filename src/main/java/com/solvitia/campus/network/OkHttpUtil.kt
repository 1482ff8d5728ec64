/*
 * Exposes one lazily created holder whose okHttpClient getter asks RemoteServiceUtil for a client
 * on every read, passing the application.
 */
package com.solvitia.campus.network

import android.content.Context
import cn.solvitia.base.commons.injection.base.BaseApplication
import cn.solvitia.base.commons.util.RemoteServiceUtil
import okhttp3.OkHttpClient

class OkHttpUtil {

    companion object {
        /**
         * LazyThreadSafetyMode.NONE adds no locking, so this assumes first access happens from a
         * single thread.
         */
        val instance: OkHttpUtil by lazy(LazyThreadSafetyMode.NONE) {

            OkHttpUtil()
        }
    }

    // 返回请求client
    val okHttpClient: OkHttpClient
        get() = RemoteServiceUtil.getOkHttpClient(BaseApplication.getApplication())
}
