/*
 * Gives Gson the full generic list type for JSON arrays of StudentSearchEntity.
 */
package com.solvitia.nm.campus.activity.dormitory

import com.google.gson.reflect.TypeToken
import com.solvitia.nm.campus.entity.dormitory.StudentSearchEntity
import java.util.ArrayList

class StudentSearchEntityListTypeToken : TypeToken<ArrayList<StudentSearchEntity>>() {
}
