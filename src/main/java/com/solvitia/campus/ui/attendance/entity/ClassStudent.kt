/*
 * Student record with card, label and class details; as a data class, its equals also compares
 * isSelected, so toggling selection changes equality.
 */
package com.solvitia.campus.ui.attendance.entity

import com.solvitia.campus.entity.BaseData

data class ClassStudent(
  var bindingStatus: Int,
  var cardNo: String,
  var labelId: Int,
  var labelName: String,
  var openStatus: Int,
  var picUrl: String,
  var updateDate: Long,
  var uploadStatus: Int,
  var userId: Int,
  var userName: String,
  var classId: Int,
  var className: String,
  var isSelected:Boolean
) : BaseData()
