/*
 * Data object filled by Gson and stored whole as item_json by NoticeDb. The position_code and
 * phase columns come from insertPromotionList's arguments, not from these fields.
 */
package cn.solvitia.homemodule.internal.domain;

import java.io.Serializable;

/**
 * A promotion (banner, trumpet, porcelain, popup) of a page position; recType tells how
 * promotionUrl opens.
 */
public class PromotionInfo implements Serializable {

    private String title;
    private String promotionUrl;
    private String picPath;
    private int recType;
    /**
     * Settable, so callers can fill positionCode and phase on items whose JSON lacks them.
     */
    private String positionCode;
    private int phase;

    public String getTitle() {
        return title;
    }

    public String getPromotionUrl() {
        return promotionUrl;
    }

    public String getPicPath() {
        return picPath;
    }

    public int getRecType() {
        return recType;
    }

    public String getPositionCode() {
        return positionCode;
    }

    public void setPositionCode(String positionCode) {
        this.positionCode = positionCode;
    }

    public int getPhase() {
        return phase;
    }

    public void setPhase(int phase) {
        this.phase = phase;
    }
}
