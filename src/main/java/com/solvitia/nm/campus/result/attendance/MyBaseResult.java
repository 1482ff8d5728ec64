/*
 * Parses a response body into a MybaseBean at construction time and exposes it through getBean.
 */
package com.solvitia.nm.campus.result.attendance;

import com.google.gson.Gson;
import com.solvitia.nm.campus.base.HttpResultBase;
import com.solvitia.nm.campus.entity.MybaseBean;

public class MyBaseResult extends HttpResultBase {

    private MybaseBean bean;

    public MyBaseResult(int callid, Object resultObj, int statusCode, String content) {
        super(callid, resultObj, statusCode, content);
        // Null or empty content gives a null bean, because Gson returns null there without
        // throwing.
        try {
            bean = new Gson().fromJson(content,
                    MybaseBean.class);
        } catch (Exception e) {
            // An ErweimaBean can stand where a MybaseBean is expected because it is a subtype. It
            // is filled with error fields and resultCode -1, so getBean is non-null after a parse
            // exception.
            bean = new ErweimaBean();
            bean._rc = "解析异常";
            bean.resultMsg = "数据异常";
            bean.resultCode = -1;
        }
    }

    public MybaseBean getBean() {
        return bean;
    }

}
