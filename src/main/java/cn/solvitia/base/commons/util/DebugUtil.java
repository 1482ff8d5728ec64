/*
 * Holds debug switches in static fields and a hosts map, all backed by application preferences.
 * loadDebugSetting copies the stored values into memory. After that, the getters read only memory,
 * and each setter updates memory and storage together. The hosts map is guarded by its own lock
 * and stored as JSON; readers get either a copy or a single lookup. Pandora is initialised only
 * when the installed package is debuggable.
 */
package cn.solvitia.base.commons.util;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import cn.solvitia.base.commons.injection.base.BaseApplication;
import cn.solvitia.base.commons.util.sp.ApplicationSharedPreference;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

import tech.linjiang.pandora.Pandora;

/**
 * 调试开关与调试 hosts 表。
 * 开关保存在本地，loadDebugSetting 在启动时读入；hosts 表把主机名指向一个地址(IP 或 IP:端口)，由网络层解析主机名时查询。
 */
public class DebugUtil {

    /**
     * Preference keys under which each switch and the hosts JSON are stored; renaming a key leaves
     * values saved under the old name unread.
     */
    private static final String SP_KEY_CLOSE_HTTP_DNS = "debug_close_http_dns";
    private static final String SP_KEY_CLOSE_FREE_HTTP_DNS = "debug_close_free_http_dns";
    private static final String SP_KEY_USE_SYSTEM_WEB_LOAD = "debug_use_system_web_load";
    private static final String SP_KEY_CLOSE_WEBVIEW_CACHE = "debug_close_webview_cache";
    private static final String SP_KEY_CLOSE_WEBVIEW_PRE_CACHE = "debug_close_webview_pre_cache";
    private static final String SP_KEY_SHOW_WEB_LOAD_LOG_IN_PANDORA = "debug_show_web_load_log_in_pandora";
    private static final String SP_KEY_HOSTS = "debug_hosts";

    /**
     * Filled on the first check and then reused; null means the value has not been determined yet.
     */
    private static Boolean canDebug;
    /**
     * volatile so that a value written on one thread is seen by readers on other threads.
     */
    private static volatile boolean closeHttpDns;
    private static volatile boolean closeFreeHttpDns;
    private static volatile boolean useSystemWebLoad;
    private static volatile boolean closeWebviewCache;
    private static volatile boolean closeWebviewPreCache;
    private static volatile boolean showWebLoadLogInPandora;
    /**
     * Final so that it can serve as the lock object; every access in this class synchronizes on
     * it.
     */
    private static final Map<String, String> hosts = new HashMap<>();

    /**
     * 可调试的安装包(debuggable)才打开调试功能。
     */
    public static boolean isCanDebug() {
        if (canDebug == null) {
            Context context = BaseApplication.getApplication();
            // Without an application context the result is false and is not cached, so a later
            // call can still compute it.
            if (context == null) {
                return false;
            }
            // The flag comes from the installed package's debuggable attribute, which does not
            // change while the process runs, so it is computed once.
            canDebug = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        }
        return canDebug;
    }

    /**
     * 读入保存的调试开关和 hosts 表。
     */
    public static void loadDebugSetting(Context context) {
        ApplicationSharedPreference sp = ApplicationSharedPreference.getInstance(context);
        closeHttpDns = sp.getBoolean(SP_KEY_CLOSE_HTTP_DNS, false);
        closeFreeHttpDns = sp.getBoolean(SP_KEY_CLOSE_FREE_HTTP_DNS, false);
        useSystemWebLoad = sp.getBoolean(SP_KEY_USE_SYSTEM_WEB_LOAD, false);
        closeWebviewCache = sp.getBoolean(SP_KEY_CLOSE_WEBVIEW_CACHE, false);
        closeWebviewPreCache = sp.getBoolean(SP_KEY_CLOSE_WEBVIEW_PRE_CACHE, false);
        showWebLoadLogInPandora = sp.getBoolean(SP_KEY_SHOW_WEB_LOAD_LOG_IN_PANDORA, false);
        Map<String, String> savedHosts = null;
        try {
            // An empty string makes Gson return null, and malformed JSON throws and is caught; in
            // both cases savedHosts stays null and the table is cleared below.
            savedHosts = new Gson().fromJson(sp.getString(SP_KEY_HOSTS, ""),
                    new TypeToken<Map<String, String>>() {
                    }.getType());
        } catch (Exception e) {
        }
        // Clearing and refilling happen under the lock, so a concurrent lookup never sees a
        // half-loaded table.
        synchronized (hosts) {
            hosts.clear();
            if (savedHosts != null) {
                hosts.putAll(savedHosts);
            }
        }
    }

    /**
     * 可调试时初始化 Pandora 调试工具。
     */
    public static void checkInitPandora(Application application) {
        if (isCanDebug()) {
            Pandora.get().init(application);
        }
    }

    /**
     * Returns the in-memory value, which stays false until loadDebugSetting or the setter assigns
     * it.
     */
    public static boolean isCloseHttpDns() {
        return closeHttpDns;
    }

    public static void setCloseHttpDns(Context context, boolean isCloseHttpDns) {
        // Memory is updated first so the new value takes effect at once, and it is then stored for
        // the next launch.
        closeHttpDns = isCloseHttpDns;
        ApplicationSharedPreference.getInstance(context).set(SP_KEY_CLOSE_HTTP_DNS, isCloseHttpDns);
    }

    public static void setCloseFreeHttpDns(Context context, boolean isCloseFreeHttpDns) {
        closeFreeHttpDns = isCloseFreeHttpDns;
        ApplicationSharedPreference.getInstance(context).set(SP_KEY_CLOSE_FREE_HTTP_DNS, isCloseFreeHttpDns);
    }

    public static boolean isUseSystemWebLoad() {
        return useSystemWebLoad;
    }

    public static void setUseSystemWebLoad(Context context, boolean isUseSystemWebLoad) {
        useSystemWebLoad = isUseSystemWebLoad;
        ApplicationSharedPreference.getInstance(context).set(SP_KEY_USE_SYSTEM_WEB_LOAD, isUseSystemWebLoad);
    }

    public static boolean isCloseWebviewCache() {
        return closeWebviewCache;
    }

    public static void setCloseWebviewCache(Context context, boolean isCloseWebviewCache) {
        closeWebviewCache = isCloseWebviewCache;
        ApplicationSharedPreference.getInstance(context).set(SP_KEY_CLOSE_WEBVIEW_CACHE, isCloseWebviewCache);
    }

    public static boolean isCloseWebviewPreCache() {
        return closeWebviewPreCache;
    }

    public static void setCloseWebviewPreCache(Context context, boolean isCloseWebviewPreCache) {
        closeWebviewPreCache = isCloseWebviewPreCache;
        ApplicationSharedPreference.getInstance(context).set(SP_KEY_CLOSE_WEBVIEW_PRE_CACHE, isCloseWebviewPreCache);
    }

    public static boolean isShowWebLoadLogInPandora() {
        return showWebLoadLogInPandora;
    }

    public static void setShowWebLoadLogInPandora(Context context, boolean isShowWebLoadLogInPandora) {
        showWebLoadLogInPandora = isShowWebLoadLogInPandora;
        ApplicationSharedPreference.getInstance(context).set(SP_KEY_SHOW_WEB_LOAD_LOG_IN_PANDORA, isShowWebLoadLogInPandora);
    }

    /**
     * 调试 hosts 表的副本：主机名 -> 地址。
     */
    public static Map<String, String> getHosts() {
        synchronized (hosts) {
            // A copy is returned so callers can change it without touching the live table or
            // holding the lock.
            return new HashMap<>(hosts);
        }
    }

    /**
     * 以 newHosts 替换调试 hosts 表并保存；传 null 或空表即清空。
     */
    public static void setHosts(Context context, Map<String, String> newHosts) {
        synchronized (hosts) {
            hosts.clear();
            if (newHosts != null) {
                hosts.putAll(newHosts);
            }
            // Saved inside the lock, so the stored JSON always matches the table just written,
            // even when setHosts calls overlap.
            ApplicationSharedPreference.getInstance(context).set(SP_KEY_HOSTS, new Gson().toJson(hosts));
        }
    }

    /**
     * 主机名在调试 hosts 表中对应的地址，没有时返回 null。
     */
    public static String getHostAddress(String hostName) {
        if (hostName == null) {
            return null;
        }
        synchronized (hosts) {
            // Exact-key lookup with no wildcard, so host names that differ only in letter case are
            // separate entries.
            return hosts.get(hostName);
        }
    }
}
