/*
 * Serializable bean holding an id, a type code and a list of strings, read and written only
 * through plain getters and setters.
 */
package cn.solvitia.grade.internal.domain;

import java.io.Serializable;
import java.util.ArrayList;

public class LevelModel implements Serializable {
    private int levelId;
    /**
     * Null until set. The setter stores and the getter returns this same reference without
     * copying, so edits through either side are shared.
     */
    private ArrayList<String> levelList;
    private int levelType;

    public int getLevelId() {
        return levelId;
    }

    public void setLevelId(int levelId) {
        this.levelId = levelId;
    }

    public ArrayList<String> getLevelList() {
        return levelList;
    }

    public void setLevelList(ArrayList<String> levelList) {
        this.levelList = levelList;
    }

    public int getLevelType() {
        return levelType;
    }

    public void setLevelType(int levelType) {
        this.levelType = levelType;
    }
}
