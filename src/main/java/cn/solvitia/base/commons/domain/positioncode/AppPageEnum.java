/*
 * Pages that hold ad positions, each with a two-digit page code that forms one part of the
 * position code.
 */
package cn.solvitia.base.commons.domain.positioncode;

/**
 * 广告位所在页面，参与位置编码 {@link cn.solvitia.base.commons.util.positioncode.PositionCodeUtil}。
 */
public enum AppPageEnum {

    HOME_PAGE("01"),
    STUDY_PAGE("02");

    private String pageCode;

    AppPageEnum(String pageCode) {
        this.pageCode = pageCode;
    }

    public String getPageCode() {
        return pageCode;
    }
}
