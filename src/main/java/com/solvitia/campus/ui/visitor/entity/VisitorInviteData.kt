/*
 * Pairs one invitation's details with the visitors reserved under it, each visitor carrying
 * approval and visit state.
 */
package com.solvitia.campus.ui.visitor.entity

class VisitorInviteData {
    var invitationInfo :VisitorInvite? = null
    var  reservationList : List<InvitePerson>? = null

    class InvitePerson{
        var visitorName: String? = null
        var visitorPhone: String? = null
        var reservationId: Int = 0
        var approvalStatus = 0
        var visitState = 0


    }
}
