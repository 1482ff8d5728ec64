package com.solvitia.campus.ui.leave.entity

import com.solvitia.campus.entity.BaseData

/**
 * Grades of one school. gradeList defaults to null, not an empty list.
 */
class AuthGradeData(var schoolId:Int, var gradeList:ArrayList<AuthSchoolGrade>? = null):BaseData()
