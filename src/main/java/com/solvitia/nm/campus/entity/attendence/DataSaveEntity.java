/*
 * A single process-wide static string; each assignment replaces the value every reader sees.
 */
package com.solvitia.nm.campus.entity.attendence;

public class DataSaveEntity {
     public static  String data;
}
