/*
 * Serializable holder of nullable codes, messages, a file URL and updateDate; only resultCode can
 * be reassigned.
 */
package com.solvitia.nm.campus.entity.teacher

import java.io.Serializable

class UploadAvaterBean(
    var resultCode: Int?,
    val resultMsg: String?,
    val fileUrl: String?,
    val message: String?,
    val status: Int?,
    val code:Int?,
    val updateDate:Long?): Serializable{
}
