/*
 * Holds one input of the custom level form: a title, the entered value and a hint, all unchecked
 * strings, plus an extraAdded flag.
 */
package cn.solvitia.grade.internal.domain;

import java.io.Serializable;

/**
 * 自定义等级设置中的一个等级输入项
 */
public class GradeLevelModel implements Serializable {

    private String levelTitle;
    /**
     * Kept as typed text; nothing here parses or validates it.
     */
    private String levelValue;
    private String levelHint;
    /**
     * False in every new instance; only setExtraAdded turns it on.
     */
    private boolean extraAdded;

    public String getLevelTitle() {
        return levelTitle;
    }

    public void setLevelTitle(String levelTitle) {
        this.levelTitle = levelTitle;
    }

    public String getLevelValue() {
        return levelValue;
    }

    public void setLevelValue(String levelValue) {
        this.levelValue = levelValue;
    }

    public String getLevelHint() {
        return levelHint;
    }

    public void setLevelHint(String levelHint) {
        this.levelHint = levelHint;
    }

    public boolean isExtraAdded() {
        return extraAdded;
    }

    public void setExtraAdded(boolean extraAdded) {
        this.extraAdded = extraAdded;
    }
}
