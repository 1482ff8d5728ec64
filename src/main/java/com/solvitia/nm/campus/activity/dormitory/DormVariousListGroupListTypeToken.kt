package com.solvitia.nm.campus.activity.dormitory

import com.google.gson.reflect.TypeToken
import com.solvitia.nm.campus.entity.teacher.AuthGroupEntity

/****
 *  管理的班级
 */
class DormVariousListGroupListTypeToken : TypeToken<ArrayList<AuthGroupEntity>>()
