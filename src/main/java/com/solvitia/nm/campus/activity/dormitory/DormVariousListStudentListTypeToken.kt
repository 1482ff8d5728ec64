package com.solvitia.nm.campus.activity.dormitory

import com.google.gson.reflect.TypeToken
import com.solvitia.nm.campus.entity.dormitory.DormStudentEntity

/****
 * 班级学生
 */
class DormVariousListStudentListTypeToken : TypeToken<ArrayList<DormStudentEntity>>()
