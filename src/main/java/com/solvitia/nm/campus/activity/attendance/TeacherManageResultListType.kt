/*
 * Gson type token for the ArrayList of TeacherManageEntity that getAttendanceUserList parses.
 */
package com.solvitia.nm.campus.activity.attendance

import com.google.gson.reflect.TypeToken
import com.solvitia.nm.campus.entity.teacher.TeacherManageEntity

import java.util.ArrayList

class TeacherManageResultListType : TypeToken<ArrayList<TeacherManageEntity>>()
