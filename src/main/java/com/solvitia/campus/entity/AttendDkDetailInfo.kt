/*
 * Empty class with no members and no supertype, so it holds no data.
 */
package com.solvitia.campus.entity

class AttendDkDetailInfo
