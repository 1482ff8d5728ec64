/*
 * Common result of an HTTP call: call id, tag, status code, headers and raw body. Only a 200 body
 * is parsed as JSON into HRB_Result. A body that fails to parse is logged and leaves
 * baseResultData null, as does any other status.
 */
package com.solvitia.nm.campus.base;

import com.google.gson.Gson;

import java.io.Serializable;

import org.apache.http.Header;

public class HttpResultBase implements Serializable {
	private int callid;
	private Object tag;
	public int statusCode;// httpcode
	public Header[] headers;
	protected HRB_Result baseResultData;
	public String content;

	public HttpResultBase(int callid, Object tag, int statusCode, String content) {
		setCallid(callid);
		this.statusCode = statusCode;
		this.content = content;

		if (statusCode == 200) {// 唯一成功的返回code
			try {
				baseResultData = new Gson().fromJson(content, HRB_Result.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		this.tag = tag;
	}

	public boolean isSessionOverTime() {
		if (baseResultData == null) {
			return false;
		} else if (baseResultData.resultCode == 0 && "login".equals(baseResultData._rc)) {
			return true;
		}
		return false;
	}

	public int getCallid() {
		return callid;
	}

	public void setCallid(int callid) {
		this.callid = callid;
	}

	public static class HRB_Result implements Serializable {
		int resultCode;
		String _rc;

		@Override
		public String toString() {
			return "HRB_Result{" +
					"resultCode=" + resultCode +
					", _rc='" + _rc + '\'' +
					'}';
		}
	}

	public Object getTag() {
		return tag;
	}

	public void setTag(Object tag) {
		this.tag = tag;
	}

	public Header[] getHeaders() {
		return headers;
	}

	public void setHeaders(Header[] headers) {
		this.headers = headers;
	}
}
