/*
 * Represents one settings-page item with its options: a type and id, a title and value, a level
 * list, max, head type, pass and excellent scores, and selected and extra-added flags. Identity
 * rests on settingType and id alone, so indexOf, contains and remove on a list find an item even
 * when its other fields differ. Both fields feed equals and hashCode, so changing them while the
 * item is a HashSet element or HashMap key would strand it there.
 */
package cn.solvitia.grade.internal.domain;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 成绩设置页的一项（班级、考试类型、科目、计分方式等）及其选项
 */
public class SettingModel implements Serializable {

    private int settingType;
    private int id;
    private String settingTitle;
    private String settingValue;
    private ArrayList<String> levelList;
    private int max;
    private int headType;
    private int passScore;
    private int excellentScore;
    private boolean selected;
    private boolean extraAdded;

    public int getSettingType() {
        return settingType;
    }

    public void setSettingType(int settingType) {
        this.settingType = settingType;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSettingTitle() {
        return settingTitle;
    }

    public void setSettingTitle(String settingTitle) {
        this.settingTitle = settingTitle;
    }

    public String getSettingValue() {
        return settingValue;
    }

    public void setSettingValue(String settingValue) {
        this.settingValue = settingValue;
    }

    public ArrayList<String> getLevelList() {
        return levelList;
    }

    public void setLevelList(ArrayList<String> levelList) {
        this.levelList = levelList;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public int getHeadType() {
        return headType;
    }

    public void setHeadType(int headType) {
        this.headType = headType;
    }

    public int getPassScore() {
        return passScore;
    }

    public void setPassScore(int passScore) {
        this.passScore = passScore;
    }

    public int getExcellentScore() {
        return excellentScore;
    }

    public void setExcellentScore(int excellentScore) {
        this.excellentScore = excellentScore;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isExtraAdded() {
        return extraAdded;
    }

    public void setExtraAdded(boolean extraAdded) {
        this.extraAdded = extraAdded;
    }

    /**
     * Two items are the same row when their settingType and id match, so a fresh item finds its row
     * in a list.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The check uses instanceof rather than getClass, so an instance of the gradenew
        // SettingModel subclass equals a base instance with the same settingType and id.
        if (!(o instanceof SettingModel)) {
            return false;
        }
        SettingModel that = (SettingModel) o;
        // Title, value, scores and flags are ignored, so items with different selections still
        // compare equal.
        return settingType == that.settingType && id == that.id;
    }

    @Override
    public int hashCode() {
        // Built from the same two fields that equals compares, so equal items share a hash; for
        // example, settingType 2 and id 5 give 31*2+5 = 67.
        return 31 * settingType + id;
    }
}
