package cn.solvitia.unimpmodule.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import cn.solvitia.base.commons.injection.base.BaseApplication;
import cn.solvitia.base.commons.logger.Logger;

import io.dcloud.feature.sdk.DCSDKInitConfig;
import io.dcloud.feature.sdk.DCUniMPSDK;
import io.dcloud.feature.sdk.Interface.IDCUniMPPreInitCallback;
import io.dcloud.feature.sdk.Interface.IUniMP;
import io.dcloud.feature.sdk.Interface.IUniMPOnCloseCallBack;
import io.dcloud.feature.unimp.config.UniMPOpenConfiguration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Starts, shows and closes uni mini programs through the uni SDK. Links have the form
 * "unimp://hostId:appId:redirectPath"; the parameters are a JSON object string handed to the mini
 * program as its extra data.
 */
public class XXTUnimpManager {

    private static final String TAG = "XXTUnimpManager";

    /**
     * The mini programs opened by this process, by appId.
     */
    private static final Map<String, IUniMP> uniMPMap = new HashMap<>();

    public static synchronized void InitiaUniSDK() {
        if (DCUniMPSDK.getInstance().isInitialize()) {
            return;
        }
        DCSDKInitConfig config = new DCSDKInitConfig.Builder()
                .setCapsule(true)
                .setEnableBackground(true)
                .build();
        DCUniMPSDK.getInstance().initialize(BaseApplication.getApplication(), config, new IDCUniMPPreInitCallback() {
            @Override
            public void onInitFinished(boolean isSuccess) {
                Log.d(TAG, "onInitFinished: " + isSuccess);
            }
        });
        DCUniMPSDK.getInstance().setUniMPOnCloseCallBack(new IUniMPOnCloseCallBack() {
            @Override
            public void onClose(String appid) {
                synchronized (XXTUnimpManager.class) {
                    uniMPMap.remove(appid);
                }
                XXTUnimpUtil.setRunning(BaseApplication.getApplication(), appid, false);
            }
        });
    }

    /**
     * @param url    "unimp://hostId:appId:redirectPath"
     * @param params JSON object string passed as the mini program's extra data; may be empty
     */
    public static synchronized void openUnimp(Context context, String url, String params) {
        Context ctx = context != null ? context : BaseApplication.getApplication();
        try {
            UnimpLinkParser.UnimpLinkInfo linkInfo = UnimpLinkParser.parseLink(url);
            linkInfo.params = params;
            if (!XXTUnimpUtil.isInitiaUniSDK()) {
                InitiaUniSDK();
            }

            UniMPOpenConfiguration configuration = new UniMPOpenConfiguration();
            if (!TextUtils.isEmpty(linkInfo.redirectPath)) {
                configuration.redirectPath = linkInfo.redirectPath;
            }
            if (!TextUtils.isEmpty(params)) {
                configuration.extraData = new JSONObject(params);
            }
            IUniMP uniMP = DCUniMPSDK.getInstance().openUniMP(ctx, linkInfo.appId, configuration);
            if (uniMP != null) {
                uniMPMap.put(linkInfo.appId, uniMP);
                XXTUnimpUtil.setRunning(ctx, linkInfo.appId, true);
            }
            Log.d(TAG, "openUnimp: " + linkInfo);
        } catch (Exception e) {
            Logger.saveException(ctx, e);
        }
    }

    public static synchronized void showUnimp(String appId) {
        IUniMP uniMP = uniMPMap.get(appId);
        if (uniMP == null) {
            return;
        }
        try {
            uniMP.showUniMP();
        } catch (Exception e) {
            Logger.saveException(BaseApplication.getApplication(), e);
        }
    }

    public static synchronized void closeUnimp(String appId) {
        IUniMP uniMP = uniMPMap.remove(appId);
        XXTUnimpUtil.setRunning(BaseApplication.getApplication(), appId, false);
        if (uniMP == null) {
            return;
        }
        try {
            uniMP.closeUniMP();
        } catch (Exception e) {
            Logger.saveException(BaseApplication.getApplication(), e);
        }
    }

    /**
     * Starts an activity inside the task of a running mini program, so it shows above it.
     */
    public static void startActivityForUniMPTask(String appId, Intent intent) {
        try {
            DCUniMPSDK.getInstance().startActivityForUniMPTask(appId, intent);
        } catch (Exception e) {
            Logger.saveException(BaseApplication.getApplication(), e);
        }
    }

    /**
     * The running mini programs hold the session of the previous account, so they are closed.
     */
    public static synchronized void onLoginChange() {
        List<String> appIds = new ArrayList<>(uniMPMap.keySet());
        for (String appId : appIds) {
            closeUnimp(appId);
        }
    }
}
