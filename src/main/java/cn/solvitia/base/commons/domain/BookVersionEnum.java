/*
 * A one-value version table with a lookup from the app's code to the platform's code.
 */
package cn.solvitia.base.commons.domain;

/**
 * 教材版本。code 为应用内保存的版本编码，eocCode 为资源平台使用的版本编码。
 */
public enum BookVersionEnum {

    COMMON(0, 1);

    private int code;
    private int eocCode;

    BookVersionEnum(int code, int eocCode) {
        this.code = code;
        this.eocCode = eocCode;
    }

    public int getCode() {
        return code;
    }

    /**
     * 未知的版本编码按通用版本处理。
     */
    public static int getEocCodeByCode(int code) {
        // Linear scan over values(). With only COMMON defined, code 0 gives 1, and every other
        // code also falls through to 1.
        for (BookVersionEnum bookVersionEnum : values()) {
            if (bookVersionEnum.code == code) {
                return bookVersionEnum.eocCode;
            }
        }
        return COMMON.eocCode;
    }
}
