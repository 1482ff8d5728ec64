/*
 * Static helpers that wipe local user data by area: message, contact, circle and notice databases,
 * cached files, web view data and saved module fetch times. Each helper stands alone and uses the
 * context only to reach the database singletons, shared preferences and cache dirs. The database
 * helpers call clearDb on each store in turn, so an exception from one store skips the rest and
 * reaches the caller; clearFile is the helper that catches instead. clearWeb blocks its caller
 * while the main thread clears the web cache, so a call on the main thread waits the full 10 s,
 * because the posted task can only run after it returns.
 */
package cn.solvitia.jxq.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.CookieManager;
import android.webkit.WebStorage;
import android.webkit.WebView;

import cn.solvitia.ai.R;
import cn.solvitia.base.commons.util.ACache;
import cn.solvitia.base.commons.util.FileUtil;
import cn.solvitia.base.commons.util.sp.ApplicationSharedPreference;
import cn.solvitia.circle.internal.data.local.CircleDb;
import cn.solvitia.circlenew.internal.data.local.CircleNewSystemDb;
import cn.solvitia.hnxxt.internal.data.local.ArrangedContactsDb;
import cn.solvitia.hnxxt.internal.data.local.MsgExecuteDateDb;
import cn.solvitia.hnxxt.internal.data.local.MsgFileDb;
import cn.solvitia.hnxxt.internal.data.local.MsgGroupDb;
import cn.solvitia.hnxxt.internal.data.local.NewsDb;
import cn.solvitia.hnxxt.internal.data.local.PermissionUnitDb;
import cn.solvitia.hnxxt.internal.data.local.RecommendSMSDb;
import cn.solvitia.homemodule.internal.data.local.HomeModuleDb;
import cn.solvitia.homemodule.internal.data.local.NoticeDb;
import cn.solvitia.homemodule.util.ModuleUtil;
import cn.solvitia.homework.internal.data.local.HomeworkDb;
import cn.solvitia.homeworknew.internal.data.local.HomeworkNewSystemDb;
import cn.solvitia.jxhd.internal.data.local.ContactInfoDb;
import cn.solvitia.jxhd.internal.data.local.ContactListDb;
import cn.solvitia.jxhd.internal.data.local.MessageDb;
import cn.solvitia.notice.internal.data.local.ArrangedContactsNewSystemDb;
import cn.solvitia.notice.internal.data.local.MsgExecuteDateNewSysDb;
import cn.solvitia.notice.internal.data.local.MsgFileNewSysDb;
import cn.solvitia.notice.internal.data.local.MsgGroupNewSysDb;
import cn.solvitia.notice.internal.data.local.NewsNewSysDb;
import cn.solvitia.notice.internal.data.local.PermissionUnitNewSysDb;
import cn.solvitia.notice.internal.data.local.RecommendSMSNewSysDb;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class ClearUtil {

    /**
     * Clears the message, news, homework and circle stores of the hnxxt, jxt, jxhd, homework and
     * circle packages and their NewSys or NewSystem counterparts, then the two three-month news
     * sync caches.
     */
    public static void clearMsgDb(Context context) {
        MsgGroupDb.getInstance(context).clearDb();
        MsgExecuteDateDb.getInstance(context).clearDb();
        MsgFileDb.getInstance(context).clearDb();
        RecommendSMSDb.getInstance(context).clearDb();
        NewsDb.getInstance(context).clearDb();
        // Fully qualified names select the jxt store classes, which share simple names with the
        // imported hnxxt ones.
        cn.solvitia.jxt.internal.data.local.MsgGroupDb.getInstance(context).clearDb();
        cn.solvitia.jxt.internal.data.local.MsgExecuteDateDb.getInstance(context).clearDb();
        cn.solvitia.jxt.internal.data.local.MsgFileDb.getInstance(context).clearDb();
        MessageDb.getInstance(context).clearDb();
        cn.solvitia.jxhd.internal.data.local.MsgExecuteDateDb.getInstance(context).clearDb();
        HomeworkDb.getInstance(context).clearDb();
        CircleDb.getInstance(context).clearDb();
        MsgGroupNewSysDb.getInstance(context).clearDb();
        MsgExecuteDateNewSysDb.getInstance(context).clearDb();
        MsgFileNewSysDb.getInstance(context).clearDb();
        RecommendSMSNewSysDb.getInstance(context).clearDb();
        NewsNewSysDb.getInstance(context).clearDb();
        HomeworkNewSystemDb.getInstance(context).clearDb();
        CircleNewSystemDb.getInstance(context).clearDb();
        // ACache.get opens the cache stored under this name, so the string must match the one its
        // writer used, or a different cache is emptied.
        ACache aCache = ACache.get(context, "ACHACE_NAME_SYNC_NEWS_THREE_MONTH_NOTICE");
        aCache.clear();
        ACache aCache2 = ACache.get(context, "ACHACE_NAME_SYNC_NEWS_THREE_MONTH_HNXXT");
        aCache2.clear();
    }

    /**
     * Clears the contact and permission stores, then sets both contact refresh flags to false in
     * shared preferences.
     */
    public static void clearContactsDb(Context context) {
        ArrangedContactsDb.getInstance(context).clearDb();
        PermissionUnitDb.getInstance(context).clearDb();
        cn.solvitia.jxt.internal.data.local.PermissionUnitDb.getInstance(context).clearDb();
        ContactListDb.getInstance(context).clearDb();
        ContactInfoDb.getInstance(context).clearDb();
        ArrangedContactsNewSystemDb.getInstance(context).clearDb();
        PermissionUnitNewSysDb.getInstance(context).clearDb();
        // The preference keys are the text of string resources, so changing a resource string
        // changes the stored key.
        ApplicationSharedPreference.getInstance(context).set(context.getString(R.string.commons_sp_key_refresh_contact_flag), false);
        ApplicationSharedPreference.getInstance(context).set(context.getString(R.string.commons_sp_key_refresh_contact_list_flag), false);
    }

    public static void clearCircleDb(Context context) {
        CircleDb.getInstance(context).clearDb();
    }

    /**
     * Clears notices and home modules, then resets the saved module fetch time and sets the notice
     * refresh flag to false.
     */
    public static void clearNoticeDb(Context context) {
        NoticeDb.getInstance(context).clearDb();
        HomeModuleDb.getInstance(context).clearDb();
        ModuleUtil.resetGetModuleTimeToSP(context);
        ApplicationSharedPreference.getInstance(context).set(context.getString(R.string.commons_sp_key_refresh_notice_flag), false);
    }

    /**
     * Empties the app's file dirs and external cache dir, and each subdirectory of the internal
     * cache dir. Plain files directly in the cache dir are kept. Any exception is only printed and
     * skips every later step; a null external cache dir is skipped.
     */
    public static void clearFile(Context context) {
        try {
            FileUtil.cleanDir(FileUtil.getHnxxtDir());
            FileUtil.cleanDir(FileUtil.getHnxxtInnerDir(""));
            File externalCacheDir = context.getExternalCacheDir();
            if (externalCacheDir != null) {
                FileUtil.cleanDir(externalCacheDir.getAbsolutePath());
            }
            // listFiles returns null if the cache dir can't be listed; the NullPointerException
            // that follows is caught below and ends the method.
            File[] file = context.getCacheDir().listFiles();
            for (int i = 0; i < file.length; i++) {
                // Only subdirectories are emptied; plain files at this level are kept.
                if (file[i].isDirectory()) {
                    FileUtil.cleanDir(file[i].getAbsolutePath());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears what the web views keep: their cache (through a web view, made on the main thread,
     * which it waits for up to 10 s), their storage (local storage, web SQL, app caches) and cookies.
     */
    public static void clearWeb(Context context) {
        CookieManager cookieManager = CookieManager.getInstance();
        // No callback is passed, so removal is not waited for before the flush.
        cookieManager.removeAllCookies(null);
        cookieManager.flush();
        WebStorage.getInstance().deleteAllData();
        final CountDownLatch cleared = new CountDownLatch(1);
        // A WebView has to be created and used on the main thread, hence the post;
        // clearCache(true) also deletes the disk cache files.
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                WebView webView = new WebView(context);
                webView.clearCache(true);
                webView.destroy();
            } finally {
                cleared.countDown();
            }
        });
        try {
            // Returns after 10 s even if the cache is not cleared yet; the result of await is
            // ignored.
            cleared.await(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so the caller can still see the interruption.
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Only resets the module fetch time, which clearNoticeDb also does.
     */
    public static void clearModuleSP(Context context) {
        ModuleUtil.resetGetModuleTimeToSP(context);
    }
}
