/*
 * A plain id and name pair; both are null until set, and name is the text a filter list can show.
 */
package com.solvitia.nm.campus.entity.attendence;

/**
 * 筛选栏中的一项（班级等）：id 与名称
 */
public class ColumnEntity {
    private Integer id;
    private String name;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
