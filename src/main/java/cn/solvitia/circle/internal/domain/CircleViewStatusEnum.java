/*
 * Lists the states the circle screen can be in, with codes 0 to 5 in declaration order: loading,
 * load failed, no rights, not opened, remind to open and normal.
 */
package cn.solvitia.circle.internal.domain;

public enum  CircleViewStatusEnum {
    VIEW_STATUS_LOADING(0),//初始状态或者加载中
    VIEW_STATUS_LOAD_FAILED(1),//初始加载班级圈失败
    VIEW_STATUS_NO_AUTH_UNIT(2),//无权查看班级的状态
    VIEW_STATUS_OPEN(3),//班级圈未开通的状态
    VIEW_STATUS_REMIND_OPEN(4),//提醒开通
    VIEW_STATUS_NORMAL(5);//班级圈正常状态

    private int viewStatus;

    public int getViewStatus() {
        return viewStatus;
    }

    public void setViewStatus(int viewStatus) {
        this.viewStatus = viewStatus;
    }

    CircleViewStatusEnum(int viewStatus) {
        this.viewStatus = viewStatus;
    }
}
