/*
 * Describes one entry of a filter popup: its title, its index in the list and whether it is
 * selected. chosen is a boxed Boolean, so an unset item reads as null, not false.
 */
package com.solvitia.nm.campus.entity.teacher;

/**
 * 筛选弹窗中的一项：标题、下标与是否选中
 */
public class TeacherItemEntity {
    private String title;
    private Integer position;
    private Boolean chosen;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public Boolean getChosen() {
        return chosen;
    }

    public void setChosen(Boolean chosen) {
        this.chosen = chosen;
    }
}
