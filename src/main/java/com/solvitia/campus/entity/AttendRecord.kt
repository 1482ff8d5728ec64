package com.solvitia.campus.entity

/**
 * 考勤记录
 */
class AttendRecord {


}
