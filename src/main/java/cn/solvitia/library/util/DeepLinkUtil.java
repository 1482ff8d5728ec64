/*
 * Turns a deep link's business id, sub-business id and optional params into one JSON string and
 * stores it in ACache under one fixed key. Each save replaces the previous one, and reading and
 * clearing happen elsewhere.
 */
package cn.solvitia.library.util;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import cn.solvitia.base.commons.domain.DeepLinkInfo;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.ACache;

/**
 * 外链(deep link)打开应用时携带的业务信息，暂存到 ACache，供进入首页后处理。
 */
public class DeepLinkUtil {

    /** ACache 中保存外链信息的 key，值为 {"businessId":..,"subBusinessId":..,"params":{..}} */
    private static final String KEY_DEEP_LINK_INFO = "KEY_DEEP_LINK_INFO";

    /**
     * A null info or context is ignored without error. params is added only when it is non-null,
     * so otherwise the stored JSON has no params key. A JSONException is logged and nothing is
     * written.
     */
    public static void saveDeepLinkInfoToAcache(DeepLinkInfo deepLinkInfo, Context context) {
        if (deepLinkInfo == null || context == null) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("businessId", deepLinkInfo.getBusinessId());
            jsonObject.put("subBusinessId", deepLinkInfo.getSubBusinessId());
            if (deepLinkInfo.getParams() != null) {
                jsonObject.put("params", deepLinkInfo.getParams());
            }
            ACache.get(context).put(KEY_DEEP_LINK_INFO, jsonObject.toString());
        } catch (JSONException e) {
            Logger.saveException(context, e);
        }
    }
}
