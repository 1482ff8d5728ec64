/*
 * Turns a failed call into a user-facing message, checked in order: status 404, then status 0.
 * With no Throwable, it returns the server's _rc or an unknown-error text. Otherwise it matches
 * the Throwable's message against host and timeout patterns.
 */
package com.solvitia.nm.campus.base;

public class HttpFailResult extends HttpResultBase {
	public Throwable error;
	private String resultCode;

	public HttpFailResult(int callid, Object tag, int statusCode, String content) {
		super(callid, tag, statusCode,content);
	}

	public String getError() {
		if (this.statusCode == 404) {
            return "无法访问远端API";
		}

		if (this.statusCode == 0) {
            return "服务端无响应";
		}
		// baseResultData is parsed only for status 200, so the _rc branch can apply only then.
		if(this.error==null){
			if (baseResultData != null) {
				if (this.baseResultData._rc != null) {
					return this.baseResultData._rc;
				}
			}
			return "未知错误";
		}
		
		
		String str = this.error.getMessage();
		{
			if (str == null) {
				return "无数据返回";
			}
			if (str.length() == 0) {
				return "无数据返回";
			}
			if (str.contains("Unable to resolve host")) {
				return "无网络连接，请检查您的网络设置。";
			}
			if (str.contains("Timed out") || str.contains("Time out") || str.contains("time out")
					|| str.contains("timed out")) {
				return "连接服务器超时";
			}
			if (str.contains("UnknownHostException")) {
				return "无网络连接，请检查您的网络设置。";
			}
			return str;
		}
	}
}
