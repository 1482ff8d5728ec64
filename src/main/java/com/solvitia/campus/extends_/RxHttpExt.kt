/*
 * Builds OkHttp calls through RxHttp, all on the client that OkHttpUtil supplies at call time. The
 * get helpers use RxHttp.get and the post helpers use RxHttp.postJson; a null parameter map
 * becomes an empty map. The variants that return a Call leave running it to the caller, while the
 * callback variants enqueue at once. The String-receiver forms simply forward to the url-first
 * post helpers.
 */
package com.solvitia.campus.extends_

import com.solvitia.campus.base.BaseCallback
import com.solvitia.campus.network.OkHttpUtil
import okhttp3.Call
import okhttp3.Callback
import rxhttp.wrapper.param.RxHttp

/**
 *   kotlin 扩展 get工具
 */
fun rxHttpGet(url: String, urlParams: Map<String, Any?>?): Call {
    return RxHttp.get(url)
            .setOkClient(OkHttpUtil.instance.okHttpClient)
            .addAll(urlParams ?: mutableMapOf<String, Any>())
            .newCall()
}

/**
 *   kotlin 扩展 post工具
 */
fun rxHttpPost(url: String, urlParams: Map<String, Any?>?): Call {
    return RxHttp.postJson(url)
            .setOkClient(OkHttpUtil.instance.okHttpClient)
            .addAll(urlParams ?: hashMapOf<String, Any>())
            .newCall()
}


/**
 *  kotlin 扩展 get工具
 */
fun rxHttpGet(url: String, urlParams: Map<String, Any?>?, callback: BaseCallback
) {
    // enqueue runs the request asynchronously and reports to the callback, so this returns before
    // any response arrives.
    RxHttp.get(url)
            .setOkClient(OkHttpUtil.instance.okHttpClient)
            .addAll(urlParams ?: hashMapOf<String, Any>())
            .newCall()
            .enqueue(callback)
}

fun rxHttpPost(url: String, urlParams: Map<String, Any?>?, callback: Callback
) {
    RxHttp.postJson(url)
            .setOkClient(OkHttpUtil.instance.okHttpClient)
            .addAll(urlParams ?: hashMapOf<String, Any>())
            .newCall()
            .enqueue(callback)
}

/**
 *  kotlin 扩展 post工具，以 url 为接收者：url.rxHttpPost(map)
 */
@JvmName("rxHttpPostUrl")
fun String.rxHttpPost(urlParams: Map<String, Any?>?): Call = rxHttpPost(this, urlParams)

@JvmName("rxHttpPostUrl")
fun String.rxHttpPost(urlParams: Map<String, Any?>?, callback: Callback) = rxHttpPost(this, urlParams, callback)
