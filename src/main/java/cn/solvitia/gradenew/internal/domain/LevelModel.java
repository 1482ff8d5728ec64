/*
 * Serializable holder for one score-level scheme: its id, a type code and the ordered list of
 * level labels. Because it is Serializable, it can be put whole into a Bundle or Intent.
 */
package cn.solvitia.gradenew.internal.domain;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 分数段model
 */

public class LevelModel implements Serializable {

    /**
     * scoreLevelId : 1
     * scoreLevelGroup : ["优秀","良","中","差"]
     */

    private int scoreLevelId;

    private int scoreLevelType;

    /**
     * The concrete ArrayList type is itself serializable, so it travels with the model; it stays
     * null until set.
     */
    private ArrayList<String> scoreLevelGroup;

    public int getScoreLevelId() {
        return scoreLevelId;
    }

    public void setScoreLevelId(int scoreLevelId) {
        this.scoreLevelId = scoreLevelId;
    }

    public ArrayList<String> getScoreLevelGroup() {
        return scoreLevelGroup;
    }

    public void setScoreLevelGroup(ArrayList<String> scoreLevelGroup) {
        this.scoreLevelGroup = scoreLevelGroup;
    }

    public int getScoreLevelType() {
        return scoreLevelType;
    }

    public void setScoreLevelType(int scoreLevelType) {
        this.scoreLevelType = scoreLevelType;
    }
}
