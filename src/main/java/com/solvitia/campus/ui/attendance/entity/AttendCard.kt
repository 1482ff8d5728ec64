/*
 * Holds one card: an id, a card number and a Long createdate, all required by the only
 * constructor.
 */
package com.solvitia.campus.ui.attendance.entity

import com.solvitia.campus.entity.BaseData

class AttendCard : BaseData {
    var cardId: String
    var cardNo: String
    var createdate: Long

    constructor(cardId: String, cardNo: String, createdate: Long) {
        this.cardId = cardId
        this.cardNo = cardNo
        this.createdate = createdate
    }
}
