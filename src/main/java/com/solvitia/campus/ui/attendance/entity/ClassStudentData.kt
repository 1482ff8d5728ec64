/*
 * One page of ClassStudent results with paging counters; resultList may be null.
 */
package com.solvitia.campus.ui.attendance.entity

import com.solvitia.campus.entity.BaseData

class ClassStudentData (
  var totalRow: Int,
  var totalPage: Int,
  var pageNext: Int,
  var pageCurrent: Int,
  var resultList: List<ClassStudent>? = null
) : BaseData()
