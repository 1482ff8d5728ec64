package cn.solvitia.clocktask.internal.domain;

/**
 * receiveFlag of a task: RECEIVE_FLAG_SEND marks a task the current user sent.
 */
public enum ReceiveFlagEnum {

    RECEIVE_FLAG_SEND(0);

    private final int flag;

    ReceiveFlagEnum(int flag) {
        this.flag = flag;
    }

    public int getFlag() {
        return flag;
    }
}
