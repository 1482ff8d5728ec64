/*
 * Gives Gson the full generic list type for deserializing JSON arrays of DormOrganizationEntity.
 */
package com.solvitia.nm.campus.activity.dormitory

import com.google.gson.reflect.TypeToken
import com.solvitia.nm.campus.entity.dormitory.DormOrganizationEntity
import java.util.ArrayList

class DormOrganizationListTypeToken : TypeToken<ArrayList<DormOrganizationEntity>>() {
}
