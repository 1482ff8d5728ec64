/*
 * Holds an error reply's fields, each nullable and null until assigned.
 */
package com.solvitia.campus.entity

/**
 * 接口的出错结构：{"code":..,"status":..,"message":".."}
 */
class ResponeData : BaseData() {
    var code: Int? = null
    var status: Int? = null
    var message: String? = null
}
