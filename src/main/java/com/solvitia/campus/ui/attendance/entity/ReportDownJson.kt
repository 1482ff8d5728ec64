/*
 * Holds the query's begin and end dates as strings, and ReportDown nests it.
 */
package com.solvitia.campus.ui.attendance.entity

import com.solvitia.campus.entity.BaseData

class ReportDownJson(var beginDate: String, var endDate: String) : BaseData()
