/*
 * Describes one module by id, name, code, description and note, plus a boolean authFlag, and is
 * serializable through BaseData.
 */
package com.solvitia.campus.entity

class AttendAuthModule(

        var moduleId: Int,
        var moduleName: String,
        var moduleCode: String,
        var moduleDescription: String,
        var moduleNote: String,
        var authFlag: Boolean

) : BaseData()
