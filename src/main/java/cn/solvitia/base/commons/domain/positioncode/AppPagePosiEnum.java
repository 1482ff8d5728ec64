package cn.solvitia.base.commons.domain.positioncode;

/**
 * 页面内的广告位置，参与位置编码 {@link cn.solvitia.base.commons.util.positioncode.PositionCodeUtil}。
 */
public enum AppPagePosiEnum {

    POSI_TRUMPET("01"),
    POSI_BANNER("02"),
    POSI_LEFT_PORCELAIN("03"),
    POSI_RIGHT_PORCELAIN("04"),
    POSI_INFORMATION("05"),
    POSI_POPUP("06");

    private String posiCode;

    AppPagePosiEnum(String posiCode) {
        this.posiCode = posiCode;
    }

    public String getPosiCode() {
        return posiCode;
    }
}
