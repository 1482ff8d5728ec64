/*
 * Data object filled by Gson and stored whole as item_json by NoticeDb under a webId and phase.
 */
package cn.solvitia.homemodule.internal.domain;

import java.io.Serializable;

/**
 * A type (tab) of information of a study phase, with the page of its "more" link.
 */
public class InformationTypeInfo implements Serializable {

    private int informationType;
    private String informationName;
    private String moreUrl;
    /**
     * Has a setter but no getter. Gson writes fields directly, so the value still goes into
     * item_json and comes back when the JSON is read.
     */
    private int phase;

    public int getInformationType() {
        return informationType;
    }

    public void setInformationType(int informationType) {
        this.informationType = informationType;
    }

    public String getInformationName() {
        return informationName;
    }

    public void setInformationName(String informationName) {
        this.informationName = informationName;
    }

    public String getMoreUrl() {
        return moreUrl;
    }

    public void setMoreUrl(String moreUrl) {
        this.moreUrl = moreUrl;
    }

    public void setPhase(int phase) {
        this.phase = phase;
    }
}
