/*
 * Describes one role by id, name, code, description and note, and is serializable through
 * BaseData.
 */
package com.solvitia.campus.entity

class AttendAuthRole(
        var roleId: Int,
        var roleName: String,
        var roleCode: String,
        var roleDescription: String,
        var roleNote: String
) : BaseData()
