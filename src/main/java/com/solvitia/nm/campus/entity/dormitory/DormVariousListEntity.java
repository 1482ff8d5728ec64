/*
 * Serves two roles: a node of the campus, building, floor and dorm hierarchy with id, name,
 * description and campus name, and a dialog action whose type picks cancel or confirm.
 */
package com.solvitia.nm.campus.entity.dormitory;

/**
 * 宿舍架构（校区、楼栋、楼层、宿舍）中的一项；新增楼栋弹窗确认/取消时经 EventBus 发出，type 为操作
 */
public class DormVariousListEntity {
    public static final int CANCEL = 1;
    public static final int CONFIRM = 2;

    /**
     * Primitive, so it is 0 after the no-arg constructor, a value neither CANCEL nor CONFIRM uses.
     */
    private int type;
    /**
     * Boxed, so a node with no id reads null rather than 0.
     */
    private Integer id;
    private String name;
    private String describe;
    private String schoolName;

    public DormVariousListEntity() {
    }

    public DormVariousListEntity(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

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

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }
}
