/*
 * Orders SchoolUsedStat records by the first character of their group name only. Names that start
 * with a digit come before all others and sort by that digit, while the rest sort by the first
 * character's char code, so "10a" and "1b" compare equal.
 */
package com.solvitia.nm.campus.utils;

import com.solvitia.nm.campus.entity.lockertea.SchoolUsedStat;

import java.util.Comparator;

public class LockerTeaSort implements Comparator<SchoolUsedStat> {
    @Override
    public int compare(SchoolUsedStat o1, SchoolUsedStat o2) {
        // Group names must be non-empty, since substring(0, 1) throws on an empty string.
        boolean isnu1 = o1.getGroupName().substring(0, 1).matches("\\d+");
        boolean isnu2 = o2.getGroupName().substring(0, 1).matches("\\d+");
        if (isnu1 && isnu2) {
            return Integer.compare(Integer.parseInt(o1.getGroupName().substring(0, 1)),
                    Integer.parseInt(o2.getGroupName().substring(0, 1)));
        } else if (isnu1) {
            return -1;
        } else if (isnu2) {
            return 1;
        } else {
            return o1.getGroupName().substring(0, 1).compareTo(o2.getGroupName().substring(0, 1));
        }
    }
}
