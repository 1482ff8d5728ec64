/*
 * Wraps a leave-type response and parses its JSON body into datas as soon as it is constructed.
 */
package com.solvitia.nm.campus.request.presence;

import com.google.gson.Gson;
import com.solvitia.nm.campus.entity.presence.KaoqinQingjiaLeixingBean;
import com.solvitia.nm.campus.result.presence.HttpResult;

public class KaoqinGetQingjiaLeixingResult extends HttpResult {

    public KaoqinQingjiaLeixingBean datas;

    public KaoqinGetQingjiaLeixingResult(int statusCode, Object resultObj, int rspFlag, String content) {
        super(statusCode, resultObj, rspFlag, content);
        // Gson returns null for null or empty content without throwing, so datas can still be
        // null. Only a thrown exception leads to the failure bean below.
        try {
            datas = new Gson().fromJson(content,
                    KaoqinQingjiaLeixingBean.class);
        } catch (Exception e) {
            // The failure bean carries _rc "fail" and resultCode -1, so callers can tell a parse
            // failure from a server reply.
            datas = new KaoqinQingjiaLeixingBean();
            datas._rc = "fail";
            datas.resultCode = -1;
            datas.resultMsg = "JSON解析失败";
        }
    }
}
