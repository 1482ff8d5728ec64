package cn.solvitia.library.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.ToastUtil;
import cn.solvitia.unimpmodule.util.XXTUnimpManager;
import cn.solvitia.unimpmodule.util.XXTUnimpUtil;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Opens a page named by a URL the server sent: a unimp:// link in its mini program, a web URL in
 * the web view, a path ("/group/Name") through ARouter, and anything else as an activity class
 * name.
 */
public class AppPageRouterUtil {

    /**
     * recType of a video: its URL plays in the video page.
     */
    private static final int REC_TYPE_VIDEO = 2;

    public static void router(Context context, String url) {
        router(context, url, 0);
    }

    public static void router(Context context, String url, int recType) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            String trimmed = url.trim();
            if (XXTUnimpUtil.isUnimpUrl(trimmed)) {
                XXTUnimpManager.openUnimp(context, trimmed, "");
            } else if (recType == REC_TYPE_VIDEO) {
                ARouter.getInstance().build("/webview/VideoActivity")
                        .withString("PARAM_WEBVIEW_VIDEO_ACTIVITY_URL_STR_STRING", trimmed)
                        .navigation(context);
            } else if (trimmed.startsWith("http://") || trimmed.startsWith("https://")) {
                ARouter.getInstance().build("/webview/WebViewPageActivity")
                        .withString("PARAM_WEBVIEW_WEB_VIEW_PAGE_ACTIVITY_PATH_STR_STRING", trimmed)
                        .navigation(context);
            } else if (trimmed.startsWith("/")) {
                ARouter.getInstance().build(trimmed).navigation(context);
            } else {
                Intent intent = new Intent(context, Class.forName(trimmed));
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            }
        } catch (ClassNotFoundException e) {
            Logger.saveException(context, e);
            ToastUtil.displayToastShort(context, "暂不支持的跳转类型");
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
    }
}
