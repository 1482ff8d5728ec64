/*
 * Holds one filter option: an id, a title and a status type, with a selected flag that a list of
 * options can toggle one item at a time.
 */
package cn.solvitia.grade.internal.domain;

import java.io.Serializable;

/**
 * 筛选条件（班级、状态）的一项
 */
public class ChoiceModel implements Serializable {

    private int id;
    private String title;
    private int statusType;
    /**
     * False in a new instance until setSelected changes it.
     */
    private boolean selected;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getStatusType() {
        return statusType;
    }

    public void setStatusType(int statusType) {
        this.statusType = statusType;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
