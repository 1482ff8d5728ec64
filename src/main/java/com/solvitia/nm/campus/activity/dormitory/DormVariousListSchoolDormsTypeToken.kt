/*
 * Gson type token that keeps the element type of ArrayList<DormOrganizationEntity> for
 * deserialization.
 */
package com.solvitia.nm.campus.activity.dormitory

import com.google.gson.reflect.TypeToken
import com.solvitia.nm.campus.entity.dormitory.DormOrganizationEntity

class DormVariousListSchoolDormsTypeToken : TypeToken<ArrayList<DormOrganizationEntity>>()
