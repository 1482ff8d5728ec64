/*
 * Exposes Java methods to JavaScript running in a WebView: the methods marked @JavascriptInterface
 * can be called from page script, and the rest are for the hosting Activity. Query methods build a
 * JSON reply with Gson or a fixed string, always carrying "ret" (1 or 0), "_rc" ("success" or
 * "fail"/"failed") and "msg". User fields come from the static UserMethod state, and device fields
 * from the Android build constants and app utilities. Calls that must reach the UI, setting the
 * title and starting login, are passed as Handler messages that the host reads by their "what"
 * codes.
 */
package com.solvitia.nm.campus.base;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Handler;
import android.os.Message;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.solvitia.nm.campus.entity.hybrid.ShareBean;
import com.solvitia.nm.campus.utils.AppLogger;
import com.solvitia.nm.campus.utils.AppUtils;
import com.solvitia.nm.campus.utils.NetworkUtils;
import com.solvitia.nm.campus.utils.SharePrefUtil;
import com.solvitia.nm.campus.utils.SysUtils;

import java.util.HashMap;
import java.util.Map;

public class HybridJavaScriptInterface {
	/**
	 * Share data set by the host; stays null when the Activity-only constructor is used.
	 */
	private ShareBean shareData;
	private Activity ctx;
	/**
	 * Receives the NEEDTOSETTITLE and TOLOGIN messages; it is null with the Activity-only
	 * constructor, so setJSTitle and login then throw inside their try blocks, print the error and
	 * send nothing.
	 */
	private Handler mHandler;
	private String TAG = "HybridJavaScriptInterface";
	/**
	 * Leaves mHandler and shareData null, so only the methods that need just ctx work fully.
	 */
	public HybridJavaScriptInterface(Activity ctx){
	    token = "";
		this.ctx = ctx;
	}
	public HybridJavaScriptInterface(Handler mHandler,Activity ctx){
	    token = "";
		this.mHandler = mHandler;
		this.ctx = ctx;
		shareData = new ShareBean();
	}
    /**
     * Only this constructor sets a token that getToken can return; the other two leave it "".
     */
    public HybridJavaScriptInterface(Handler mHandler,Activity ctx,String token){
        this.mHandler = mHandler;
        this.ctx = ctx;
        this.token = token;
        shareData = new ShareBean();
    }

	public ShareBean getShareData() {
		return shareData;
	}
	public void setShareData(ShareBean shareData) {
		this.shareData = shareData;
	}
	private Map mapList;
    public Map getMapList() {
        return mapList;
    }
    public void setMapList(Map mapList) {
        this.mapList = mapList;
    }
    public void startActivity(){
    }
    @JavascriptInterface
    public String getLoginStatus(){
        // Both replies are fixed JSON strings, so "ret" and "loginStatus" are strings here
        // ("1"/"0"), while the Gson replies below hold "ret" as a number.
        if(AppUtils.getUtils().isLogin(ctx)==false)
            return "{\"ret\":\"0\",\"msg\":\"失败\",\"_rc\":\"fail\",\"loginStatus\":\"0\"}";
        else
            return "{\"ret\":\"1\",\"msg\":\"成功\",\"_rc\":\"success\",\"loginStatus\":\"1\"}";
    }
    @JavascriptInterface
    public String getPBParam_u(){
        Map<String,Object> map = new HashMap<String, Object>();
        // "u" holds the Base64 text of the serialized user message, or null if writing it failed;
        // Gson leaves out map entries whose value is null.
        String value = UserMethod.hybridUserInfo(ctx);
        map.put("u",value);
        map.put("ret",1);
        map.put("_rc","success");
        map.put("msg","成功");
        String result = new Gson().toJson(map);
        return result;

    }
    @JavascriptInterface
    public void getShares(String data){
    }

    @JavascriptInterface
    public String getUserInfo(){
        // If UserMethod.loginUserInfo is null (after clearLoginUser) or a getter throws, the catch
        // sets ret 0, but any keys put before the failure stay in the reply.
        String result = "";
        Map<String,Object> map = new HashMap<String, Object>();
        try{
            map.put("ucUserId",UserMethod.loginUserInfo.getAccountId());
            map.put("mobile",UserMethod.loginUserInfo.getMobile());
            map.put("webId",UserMethod.loginUserInfo.getWebId());
            map.put("appType",0);
            map.put("userType",0);
            map.put("userInfo",UserMethod.loginUserInfo.getBasicData());
            map.put("childData","");
            map.put("ret",1);
            map.put("_rc","success");
            map.put("msg","成功");
        }catch (Exception e){
            map.put("ret",0);
            map.put("_rc","failed");
            map.put("msg","失败");
        }
        result = new Gson().toJson(map);
        return result;
    }

    @JavascriptInterface
    public void showToast(String content){
        AppUtils.getUtils().toastContent(content);
    }
    @JavascriptInterface
    public void shareMsg(String data){
    }
    /**
     * Read by script through getToken; empty unless the three-argument constructor was used.
     */
    private String token = "";
    @JavascriptInterface
    public String getToken(){
        return token;
    }
    private final int NEEDTOGETTOKEN = 10001;
    @JavascriptInterface
    public void showLogin(){
    }
    //设置title标题的handler消息编号
    public static final int NEEDTOSETTITLE = 10003;
    //给设置title标题发消息
    @JavascriptInterface
    public void setJSTitle(String title){
        // The title is carried in msg.obj and read by the handler's owner when it sees what ==
        // NEEDTOSETTITLE.
        Message msg = new Message();
        msg.what = NEEDTOSETTITLE;
        msg.obj = title;
        try {
            mHandler.sendMessage(msg);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    //需要去使用接口的handler消息编号
    public static final int NEEDTOUSEJS = 10002;
    @JavascriptInterface
    public String getDeviceInfo(){
        Map<String,Object> map = new HashMap<String, Object>();
        try {
            map.put("ret",1);
            map.put("msg","成功");
            map.put("_rc","success");
            map.put("entry",0);
            map.put("appType",0);
            // The version is sent as a string, so the JSON holds it in quotes and not as a number.
            map.put("versionCode",String.valueOf(SysUtils.getVersion(ctx)));
            map.put("device",android.os.Build.DEVICE);
            map.put("osVersion",android.os.Build.VERSION.RELEASE);
            map.put("deviceId", AppLogger.getAppDeviceId(ctx));
            map.put("clientid", SharePrefUtil.getString(ctx, "clientid", ""));
        }catch (java.lang.NullPointerException e){
            // Only a NullPointerException is caught; keys already put, such as the success flags,
            // are then overwritten to ret 0 and "failed".
            map.put("ret",0);
            map.put("msg","参数异常");
            map.put("_rc","failed");
        }
        String result = new Gson().toJson(map);
        return result;
    }

    @JavascriptInterface
    public String getDeviceNetType(){
        Map<String,Object> map = new HashMap<String, Object>();
        try {
            map.put("ret",1);
            map.put("msg","成功");
            map.put("_rc","success");
            // The network type is passed as the int returned by NetworkUtils, with no mapping to
            // names.
            int cntp = NetworkUtils.getCurrentNetworkType(ctx);
            map.put("netType",cntp);
        }catch (Exception e){
            map.put("ret",0);
            map.put("msg","失败");
            map.put("_rc","failed");

        }
        String result = new Gson().toJson(map);
        return result;
    }
    @JavascriptInterface
    public void login(){
        try {
            // An empty message carries only the TOLOGIN code; the host decides how to show login.
            mHandler.sendEmptyMessage(TOLOGIN);
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    public static final int TOLOGIN = 10004;
    @JavascriptInterface
    public void setValueToClipboard(String value){
        // Replaces the primary clip with plain text under the label "Label"; a null value is
        // passed through as is.
        ClipboardManager clipboardManager = (ClipboardManager)ctx.getSystemService(ctx.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("Label",value);
        clipboardManager.setPrimaryClip(clipData);
    }
    @JavascriptInterface
    public void sendNotify(){
    }
    @JavascriptInterface
    public void manageUnitData(){
    }
    @JavascriptInterface
    public void sendHomework(){
    }
}
