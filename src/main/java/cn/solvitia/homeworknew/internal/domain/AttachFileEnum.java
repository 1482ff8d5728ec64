/*
 * Each constant carries a fixed int code, from 0 for text up to 5 for link, read back through
 * getCode().
 */
package cn.solvitia.homeworknew.internal.domain;

/**
 * 作业附件类型；编码与 cn.solvitia.base.commons.domain.FileTypeEnum 一致，文字内容为 0。
 */
public enum AttachFileEnum {
    ATTACH_TEXT(0),
    ATTACH_IMAGE(1),
    ATTACH_VIDEO(2),
    ATTACH_AUDIO(3),
    ATTACH_FILE(4),
    ATTACH_LINK(5);

    private int code;

    AttachFileEnum(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
