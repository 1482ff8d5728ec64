package cn.solvitia.base.commons.domain;

import org.json.JSONObject;

/**
 * 外链(deep link)打开应用时携带的业务信息：b = businessId，s = subBusinessId，p = params(JSON)。
 */
public class DeepLinkInfo {

    /**
     * Stays 0 when never set.
     */
    private int businessId;
    private int subBusinessId;
    /**
     * Null until set, and it is an org.json object, not a Gson one.
     */
    private JSONObject params;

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

    public JSONObject getParams() {
        return params;
    }

    public void setParams(JSONObject params) {
        this.params = params;
    }
}
