/*
 * Adapts HttpResultBase with a statusCode-first constructor.
 */
package com.solvitia.nm.campus.result.presence;

import com.solvitia.nm.campus.base.HttpResultBase;

/**
 * 学生端请求结果的基类：statusCode 为 HTTP 状态码，rspFlag 为请求标识，content 为返回内容
 */
public class HttpResult extends HttpResultBase {

    public HttpResult(int statusCode, Object resultObj, int rspFlag, String content) {
        // The superclass takes rspFlag first and statusCode third; both are int, so swapping them
        // at a call site still compiles.
        super(rspFlag, resultObj, statusCode, content);
    }
}
