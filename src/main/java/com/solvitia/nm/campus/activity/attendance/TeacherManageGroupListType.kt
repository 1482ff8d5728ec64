package com.solvitia.nm.campus.activity.attendance

import com.google.gson.reflect.TypeToken
import com.solvitia.nm.campus.entity.teacher.AuthGroupEntity

import java.util.ArrayList

//教师管理 组织和班级列表类型
class TeacherManageGroupListType : TypeToken<ArrayList<AuthGroupEntity>>()
