package com.solvitia.campus.base

import android.os.Handler
import android.os.Looper
import com.solvitia.campus.entity.ResponeData
import com.solvitia.campus.network.isErrorEnvelope
import com.solvitia.campus.util.GsonUtil
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

abstract class BaseCallback : Callback {
    /**
     * OkHttp calls back on a worker thread, so every result is posted to the main looper and
     * subclasses can touch views.
     */
    private val callBackHandler: Handler? = Handler(Looper.getMainLooper())
    override fun onFailure(call: Call, e: IOException) {
        // -1 marks a transport failure that has no server code.
        callBackHandler?.post { onError(-1, e.message) }
    }

    override fun onResponse(call: Call, response: Response) {
        try {
            // A missing body becomes null; with a successful status it is reported as an empty success.
            var result: String? = response.body?.string()
            // Only a JSON object with "message" and "code" keys of its own is an error envelope; a
            // payload that holds those words in its values or nested fields is not.
            val isEnvelope = isErrorEnvelope(result)
            if (!response.isSuccessful && !isEnvelope) {
                val status = response.code
                val statusMessage = response.message
                callBackHandler?.post { onError(status, statusMessage) }
                return
            }
            if (result == null || result.isEmpty()) {
                callBackHandler?.post { onSuccess("") }
                return
            }
            var error: ResponeData
            // An error envelope, with status 2xx or not, is treated as an error response
            if (isEnvelope) {
                error = GsonUtil.instance.toObject(result, ResponeData::class.java)
                // A positive "code" wins; a null, zero or negative one falls back to "status",
                // e.g. code 0 with status 401 gives 401.
                val code = if (error.code != null) (if (error.code!! > 0) error.code else error.status) else error.status
                callBackHandler?.post { onError(code, error.message) }
                return
            }
            callBackHandler?.post { onSuccess(result) }
        } catch (e: Exception) {
            callBackHandler?.post { onError(-1, e.message) }
        }
    }

    abstract fun onSuccess(result: String)
    abstract fun onError(errorCode: Int?, msg: String?)
}
