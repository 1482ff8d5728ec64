/*
 * Data object filled by Gson. NoticeDb keeps it as item_json and files it under its recType as the
 * information_type column.
 */
package cn.solvitia.homemodule.internal.domain;

import java.io.Serializable;

/**
 * An information item of an information type; recType tells how promotionUrl opens.
 */
public class InformationInfo implements Serializable {

    private int promotionId;
    private String title;
    private String summary;
    private String picPath;
    private String promotionUrl;
    /**
     * Also the storage key that getInformationListByInformationType matches against an information
     * type.
     */
    private int recType;

    public int getPromotionId() {
        return promotionId;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getPicPath() {
        return picPath;
    }

    public String getPromotionUrl() {
        return promotionUrl;
    }

    public int getRecType() {
        return recType;
    }
}
