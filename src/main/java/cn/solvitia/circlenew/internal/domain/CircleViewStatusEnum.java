/*
 * Lists the display states of a class space, from loading to normal. Each state carries an int
 * code from 0 to 5, which equals its ordinal() and is returned by getViewStatus.
 */
package cn.solvitia.circlenew.internal.domain;

/**
 * 班级空间的显示状态
 */
public enum CircleViewStatusEnum {
    VIEW_STATUS_LOADING(0),
    VIEW_STATUS_LOAD_FAILED(1),
    VIEW_STATUS_NO_AUTH_UNIT(2),
    VIEW_STATUS_OPEN(3),
    VIEW_STATUS_REMIND_OPEN(4),
    VIEW_STATUS_NORMAL(5);

    private int viewStatus;

    private CircleViewStatusEnum(int viewStatus){
        this.viewStatus = viewStatus;
    }

    public int getViewStatus() {
        return viewStatus;
    }

    public void setViewStatus(int viewStatus) {
        this.viewStatus = viewStatus;
    }
}
