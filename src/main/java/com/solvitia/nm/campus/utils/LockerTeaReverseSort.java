/*
 * Orders SchoolUsedStat entries by only the first character of the group name. Names starting with
 * a digit go after all others, digit-led names are ordered by that digit, and the rest by the char
 * value of their first character. Every group name must be non-empty, or substring throws.
 */
package com.solvitia.nm.campus.utils;

import com.solvitia.nm.campus.entity.lockertea.SchoolUsedStat;

import java.util.Comparator;

public class LockerTeaReverseSort  implements Comparator<SchoolUsedStat> {
    @Override
    public int compare(SchoolUsedStat schoolUsedStat, SchoolUsedStat schoolUsedStat1) {
        // A single-character substring matches "\\d+" exactly when it is one digit.
        boolean schoolUsedStatFlag = schoolUsedStat.getGroupName().substring(0,1).matches("\\d+");
        boolean schoolUsedStat1Flag = schoolUsedStat1.getGroupName().substring(0,1).matches("\\d+");
        if(schoolUsedStatFlag && schoolUsedStat1Flag){
            return Integer.compare(Integer.parseInt(schoolUsedStat.getGroupName().substring(0,1)),Integer.parseInt(schoolUsedStat1.getGroupName().substring(0,1)));
        }else {
            // With "2x" and "Ax", only the left one starts with a digit, so this returns 1 and
            // "Ax" sorts first.
            if(schoolUsedStatFlag){
                return 1;
            }else{
                if(schoolUsedStat1Flag){
                    return -1;
                } else {
                   return schoolUsedStat.getGroupName().substring(0,1).compareTo(schoolUsedStat1.getGroupName().substring(0,1));
                }
            }
        }
    }
}
