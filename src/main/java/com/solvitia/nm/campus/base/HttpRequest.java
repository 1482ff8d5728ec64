/*
 * Per-call request state: call id, method name, URL, tag, charset, headers, and relogin and redo
 * settings. The response handlers pass raw status, headers and body to resultMacker, and the built
 * result stays in the public field result. With no factory set, both handlers return at once.
 * addHeaders, addParams, onStart and onFinish are empty hooks.
 */
package com.solvitia.nm.campus.base;

import android.content.Context;

import com.solvitia.nm.campus.utils.SharePrefUtil;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;

public class HttpRequest {

	private String TAG = "HttpRequest";
	public ResultFactory resultMacker;
	public Context ctx;
	private int callid;
	private String method;
	private Object tag;
	public String charset;
	private String url;
	public HttpResultBase result;
	public Map<String, String> headers = new HashMap<String, String>();
	private boolean bRelogin = true;// 是否当Session过期的时候进行重新登录
	private String bodyJson = "";
	private boolean bRedo = true;// 登录成功后是否重做当前操作
	public String HttpMethod = "GET";// "POST" or "GET"
	/**
	 * Starts at 1, so only the first session-expired response for this request takes the early
	 * return in onSuccessResult.
	 */
	private int reLoginNum = 1;// 调用登录接口的次数
	private int reDoNum = 3;

	public HttpRequest(Context ctx, int callid, String method, String charset) {
		this.callid = callid;
		setMethod(method);

		this.charset = charset;
		this.ctx = ctx;
	}

	public void onFailResult(int statusCode, Header[] headers, Throwable error, String content) {
		if (resultMacker == null) {
			return;
		}
		result = resultMacker.createFailResult(callid, tag, statusCode, headers, error, content);
	}

	public void onSuccessResult(int statusCode, Header[] headers, String content) {
		if (resultMacker == null) {
			return;
		}
		try {
			result = resultMacker.createSuccessResult(callid, tag, statusCode, headers, content);
			// On an expired session the saved login state is cleared. While relogin is on and the
			// counter is positive, the counter drops by one and the method returns before reading
			// headers. Exceptions from the factory or preferences are logged.
			if (result.isSessionOverTime()) {// resultCode //0:清空session重登录
				SharePrefUtil.saveBoolean(ctx, "loginstate", false);
				if (bRelogin && reLoginNum > 0) {
					String loginName = SharePrefUtil.getString(ctx, UserMethod.Key_LoginUser, "");
					String password = SharePrefUtil.getString(ctx, UserMethod.Key_password, "");

					reLoginNum--;
					return;
				}
			}

			if (headers != null) {
				for (Header h : headers) {
					if (h.getName().equals("Set-Cookie")) {
						String[] hs = h.getValue().split(";");
						for (String hsString : hs) {
							String name = "";
							try {
								name = hsString.split("=")[0];
							} catch (Exception e) {
								e.printStackTrace();
								continue;
							}
							if (name.equals("JSESSIONID")) {
								break;// 跳出for循环
							}
						}
						break;// 跳出for循环
					}
				}
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void setReLogin(boolean isPostDo) {
		bRelogin = isPostDo;
	}

	public void setReDoAfterLogin(boolean bRedo) {// Session过期，登录成功后，是否重做当前操作
		this.bRedo = bRedo;
	}

	public String getCharset() {
		return charset;
	}

	public void setCharset(String charset) {
		this.charset = charset;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getMethod() {
		return method;
	}

	public void setMethod(String method) {
		this.method = method;
	}

	/**
	 * Maps a method name to a fixed URL; only xxt_pre_login is recognised, and other names leave
	 * url unchanged. A null method throws NullPointerException.
	 */
	public void geturlByMethod(){
		if(method.length()<=0){
			return;
		}
		if(method.equals("xxt_pre_login")){
			url = "https://login.campus-service.example/login/ajax/loginpre.do";
		}
	}
	
	public Object getTag() {
		return tag;
	}

	public void setTag(Object tag) {
		this.tag = tag;
	}

	public void addHeaders() {
	}

	public void addParams() {
	}

	public void onStart() {
	}

	public void onFinish() {
	}

}
