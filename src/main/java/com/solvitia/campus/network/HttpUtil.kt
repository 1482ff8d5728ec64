package com.solvitia.campus.network

import com.google.gson.JsonParser
import com.solvitia.campus.entity.ResponeData
import com.solvitia.campus.util.GsonUtil

/**
 *   一般用来做请求返回的预处理
 */
fun formatResult(result: String?): ResponeData {
    // Null or empty input yields code 10 instead of throwing.
    if (result == null || result.isEmpty()) {
        val responeData = ResponeData()
        responeData.code = 10
        responeData.message = "请求结果失败"
        return responeData
    }

    // Only a JSON object with "message" and "code" keys of its own is parsed; one holding those
    // words in its values or nested fields does not count. Any other non-empty text counts as
    // success with code 0.
    if (isErrorEnvelope(result)) {
        val responeData = GsonUtil.instance.toObject(result, ResponeData::class.java)
        // A null, zero or negative code becomes 1.
        responeData.code = if (responeData.code != null && responeData.code!! > 0)
            responeData.code
        else 1
        return responeData
    } else {
        val responeData = ResponeData()
        responeData.code = 0
        responeData.message = "请求成功"
        return responeData
    }
}

/**
 * True for a JSON object with "message" and "code" keys of its own, the server's error envelope;
 * BaseCallback reads responses by the same rule.
 */
fun isErrorEnvelope(result: String?): Boolean = result != null && runCatching {
    JsonParser.parseString(result).asJsonObject.let { it.has("message") && it.has("code") }
}.getOrDefault(false)

/**
 *   扩展形式：result.formatResult()
 */
@JvmName("formatResultOf")
fun String?.formatResult(): ResponeData = formatResult(this)
