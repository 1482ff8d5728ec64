/*
 * Same two Integer constants: TEACHER is 0 and STUDENT is 1.
 */
package com.solvitia.nm.campus.request.attendance;

public class AttendenceByWeekRequest {

    public static final Integer TEACHER = 0;
    public static final Integer STUDENT = 1;


}
