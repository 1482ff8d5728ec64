/*
 * Ad positions within a page. Most codes start with a colon, but POSI_INFORMATION uses the bare
 * digits "05", so these codes share no single format.
 */
package cn.solvitia.base.commons.domain.positioncode;

/**
 * 页面内的广告位置，参与位置编码 {@link cn.solvitia.base.commons.util.positioncode.PositionCodeUtil}。
 */
public enum AppPagePosiEnum {

    POSI_TRUMPET(":T"),
    POSI_BANNER(":C"),
    POSI_LEFT_PORCELAIN(":L_P"),
    POSI_RIGHT_PORCELAIN(":R_P"),
    POSI_INFORMATION("05"),
    POSI_POPUP(":P");

    private String posiCode;

    AppPagePosiEnum(String posiCode) {
        this.posiCode = posiCode;
    }

    public String getPosiCode() {
        return posiCode;
    }
}
