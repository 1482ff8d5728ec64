/*
 * Attachment types with integer codes 1 to 5, plus two lookups: one from a stored code and one
 * from a file component's FileExtTypeEnum code. Both lookups fall back to FILE_TYPE_FILE when
 * nothing matches.
 */
package cn.solvitia.base.commons.domain;

/**
 * 附件类型。getFileTypeEnumByFileComponentCode 把文件组件的 {@link FileExtTypeEnum} 编码换成本类型。
 */
public enum FileTypeEnum {

    FILE_TYPE_IMAGE(1),
    FILE_TYPE_VIDEO(2),
    FILE_TYPE_AUDIO(3),
    FILE_TYPE_FILE(4),
    FILE_TYPE_LINK(5);

    private int code;

    FileTypeEnum(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * 未知编码按普通文件处理。
     */
    public static FileTypeEnum getFileTypeEnumByCode(int code) {
        // Linear scan over the five constants; e.g. code 2 returns FILE_TYPE_VIDEO, while code 9
        // matches nothing and falls through to the default below.
        for (FileTypeEnum fileTypeEnum : values()) {
            if (fileTypeEnum.code == code) {
                return fileTypeEnum;
            }
        }
        return FILE_TYPE_FILE;
    }

    /**
     * Only the image and audio component codes map to their own types; every other code becomes
     * FILE_TYPE_FILE, so this method never returns VIDEO or LINK.
     */
    public static FileTypeEnum getFileTypeEnumByFileComponentCode(int fileComponentCode) {
        if (fileComponentCode == FileExtTypeEnum.FM_TYPE_IMAGE.getFileType()) {
            return FILE_TYPE_IMAGE;
        } else if (fileComponentCode == FileExtTypeEnum.FM_TYPE_AUDIO.getFileType()) {
            return FILE_TYPE_AUDIO;
        }
        return FILE_TYPE_FILE;
    }
}
