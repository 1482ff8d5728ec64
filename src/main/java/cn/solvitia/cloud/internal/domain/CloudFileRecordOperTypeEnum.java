/*
 * Maps each transfer direction to the int code kept in CloudFileRecord.operType: 1 for download, 2
 * for upload.
 */
package cn.solvitia.cloud.internal.domain;

/**
 * 云盘文件传输记录的操作类型
 */
public enum CloudFileRecordOperTypeEnum {
    /**下载**/
    OPER_TYPE_DOWNLOAD(1),
    /**上传**/
    OPER_TYPE_UPLOAD(2);

    private int code;

    public int getCode() {
        return code;
    }

    CloudFileRecordOperTypeEnum(int code) {
        this.code = code;
    }
}
