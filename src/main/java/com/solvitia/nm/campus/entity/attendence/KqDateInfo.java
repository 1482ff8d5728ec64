/*
 * Bundles a list of KqDate2 entries with one SpecialRule, and its toString prints both; unlike
 * KqDateInfo2 it does not implement Serializable.
 */
package com.solvitia.nm.campus.entity.attendence;

import java.util.List;

public class KqDateInfo {

    /**
     * The setter stores the list reference it receives, so later changes to that list show through
     * the getter, and a null list is printed as "null".
     */
    private List<KqDate2> kqDateList;

    private SpecialRule specialRule;

    public List<KqDate2> getKqDateList() {
        return kqDateList;
    }

    public void setKqDateList(List<KqDate2> kqDateList) {
        this.kqDateList = kqDateList;
    }

    public SpecialRule getSpecialRule() {
        return specialRule;
    }

    public void setSpecialRule(SpecialRule specialRule) {
        this.specialRule = specialRule;
    }

    @Override
    public String toString() {
        return "KqDateInfo{" +
                "kqDateList=" + kqDateList +
                ", specialRule=" + specialRule +
                '}';
    }

}
