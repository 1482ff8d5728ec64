/*
 * Maps each file-picker category to a fixed numeric code, 1 to 3 in declaration order.
 */
package cn.solvitia.base.commons.domain;

/**
 * 文件组件(文件选择器)使用的文件类型编码。
 */
public enum FileExtTypeEnum {

    FM_TYPE_IMAGE(1),
    FM_TYPE_AUDIO(2),
    FM_TYPE_DOC(3);

    private int fileType;

    FileExtTypeEnum(int fileType) {
        this.fileType = fileType;
    }

    public int getFileType() {
        return fileType;
    }
}
