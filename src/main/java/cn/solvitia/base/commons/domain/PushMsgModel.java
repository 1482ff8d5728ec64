/*
 * Serializable holder for a push message's two business identifiers. Both are plain ints that read
 * 0 until they are set.
 */
package cn.solvitia.base.commons.domain;

import java.io.Serializable;

/**
 * 推送消息。businessId/subBusinessId 指明消息所属业务，接收方按它们切换页面或刷新数据。
 */
public class PushMsgModel implements Serializable {

    private int businessId;
    private int subBusinessId;

    public int getBusinessId() {
        return businessId;
    }

    public void setBusinessId(int businessId) {
        this.businessId = businessId;
    }

    public int getSubBusinessId() {
        return subBusinessId;
    }

    public void setSubBusinessId(int subBusinessId) {
        this.subBusinessId = subBusinessId;
    }
}
