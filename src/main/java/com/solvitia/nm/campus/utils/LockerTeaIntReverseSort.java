/*
 * Orders SchoolUsedStat entries in descending order, by used count when type is 1 and by usage
 * times when type is 2. Any other type makes every pair equal, so a stable sort keeps the input
 * order.
 */
package com.solvitia.nm.campus.utils;

import com.solvitia.nm.campus.entity.lockertea.SchoolUsedStat;

import java.util.Comparator;

public class LockerTeaIntReverseSort implements Comparator<SchoolUsedStat> {

    private int type;

    public LockerTeaIntReverseSort(int type) {
        this.type = type;
    }

    @Override
    public int compare(SchoolUsedStat schoolUsedStat, SchoolUsedStat schoolUsedStat1) {
        if(type==1){//已使用排序
            // Only the sign of the difference is used. A larger value on the left returns -1,
            // which puts bigger values first.
            if (schoolUsedStat.getUsedNum() - schoolUsedStat1.getUsedNum() > 0) {
                return -1;
            } else if (schoolUsedStat.getUsedNum() - schoolUsedStat1.getUsedNum() < 0) {
                return 1;
            } else {
                return 0;
            }
        } else if(type==2){//使用次数排序
            // Same descending rule, applied to usage times.
            if (schoolUsedStat.getUsedTimes() - schoolUsedStat1.getUsedTimes() > 0) {
                return -1;
            } else if (schoolUsedStat.getUsedTimes() - schoolUsedStat1.getUsedTimes() < 0) {
                return 1;
            } else {
                return 0;
            }
        } else {
            return 0;
        }
    }
}
