/*
 * Pairs a graduated value with a nested order status and toast text.
 */
package com.solvitia.campus.ui.attendance.entity

class StuBisOrderInfo(var graduated: Int, var studentOrderInfo: StuOrderInfo) {
    class StuOrderInfo(var orderStatus: Int, var toast: String) {

    }
}
