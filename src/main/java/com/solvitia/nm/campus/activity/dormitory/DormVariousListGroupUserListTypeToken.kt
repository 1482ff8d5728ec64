package com.solvitia.nm.campus.activity.dormitory

import com.google.gson.reflect.TypeToken
import com.solvitia.nm.campus.entity.dormitory.DormStudentEntity

/***
 * 成员
 */
class DormVariousListGroupUserListTypeToken : TypeToken<ArrayList<DormStudentEntity>>()
