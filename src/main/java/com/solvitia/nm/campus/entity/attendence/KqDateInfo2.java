/*
 * Bundles a list of KqDate entries with one SpecialRule and implements Serializable, as KqDate and
 * SpecialRule do, so the whole object graph can be serialized when the list instance itself is
 * serializable.
 */
package com.solvitia.nm.campus.entity.attendence;

import java.io.Serializable;
import java.util.List;

public class KqDateInfo2 implements Serializable {

    private List<KqDate> kqDateList;

    private SpecialRule specialRule;

    public List<KqDate> getKqDateList() {
        return kqDateList;
    }

    public void setKqDateList(List<KqDate> kqDateList) {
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
        // The label is "KqDateInfo{", the same prefix KqDateInfo prints, so log output alone does
        // not tell the two types apart.
        return "KqDateInfo{" +
                "kqDateList=" + kqDateList +
                ", specialRule=" + specialRule +
                '}';
    }

}
