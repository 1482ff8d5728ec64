/*
 * Counts one kind of attachment on an official document: a type code and how many files carry it.
 * The nested enum gives names to the known codes.
 */
package cn.solvitia.school.internal.domain;

import java.io.Serializable;

/**
 * 公文的一种附件类型及其个数。
 */
public class OffDocFileModel implements Serializable {
    private int fileType;
    private int fileNum;

    public int getFileType() {
        return fileType;
    }

    public int getFileNum() {
        return fileNum;
    }

    /**
     * 附件类型编码，与 cn.solvitia.base.commons.domain.FileTypeEnum 的编码一致。
     */
    public enum FileTypeEnum {
        /**
         * Codes run 1, 3, 4, 5, so a type code of 2 matches no constant here.
         */
        FILE_TYPE_PHOTO(1),
        FILE_TYPE_AUDIO(3),
        FILE_TYPE_FILE(4),
        FILE_TYPE_LINK(5);

        private int fileType;

        FileTypeEnum(int fileType) {
            this.fileType = fileType;
        }

        public int getFileType() {
            return fileType;
        }
    }
}
