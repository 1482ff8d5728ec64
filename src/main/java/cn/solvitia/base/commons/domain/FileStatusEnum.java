/*
 * Transfer states of a file, each with a fixed code from 0 for normal to 5 for error in
 * declaration order. getCode returns that number.
 */
package cn.solvitia.base.commons.domain;

/**
 * 文件传输状态。
 */
public enum FileStatusEnum {

    FILE_STATUS_NORMAL(0),
    FILE_STATUS_WAITING(1),
    FILE_STATUS_DOWNLOADING(2),
    FILE_STATUS_UPLOADING(3),
    FILE_STATUS_FINISH(4),
    FILE_STATUS_ERROR(5);

    private int code;

    FileStatusEnum(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
