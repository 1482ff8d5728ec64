/*
 * Captures the generic ArrayList<AuthGroupEntity> type so Gson can build a typed group list.
 */
package com.solvitia.nm.campus.activity.attendance

import com.google.gson.reflect.TypeToken
import com.solvitia.nm.campus.entity.teacher.AuthGroupEntity

import java.util.ArrayList

class GroupListTypeToken : TypeToken<ArrayList<AuthGroupEntity>>() {}
