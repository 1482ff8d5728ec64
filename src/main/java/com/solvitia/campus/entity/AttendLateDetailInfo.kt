package com.solvitia.campus.entity

/**
 * 迟到详情
 */
class AttendLateDetailInfo {


}
