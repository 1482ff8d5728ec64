/*
 * Sets the keep-screen-on window flag on the current activity and later clears it on that same
 * activity, posting both changes to the UI thread.
 */
package cn.solvitia.base.commons.util;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;

import cn.solvitia.base.commons.injection.base.BaseApplication;

/**
 * 播放或录制语音时禁止自动锁屏：banSystemScreenLock 让当前页面保持屏幕常亮，wakeSystemScreenLock 恢复系统锁屏。
 */
public class ScreenLockManager {

    private static volatile ScreenLockManager instance;

    /**
     * The activity whose flag was set, so the flag is cleared on it even after another activity
     * has become current.
     */
    private Activity keepOnActivity;

    private ScreenLockManager() {
    }

    public static ScreenLockManager getInstance(Context context) {
        if (instance == null) {
            synchronized (ScreenLockManager.class) {
                if (instance == null) {
                    instance = new ScreenLockManager();
                }
            }
        }
        return instance;
    }

    public void banSystemScreenLock() {
        final Activity activity = BaseApplication.getInstance().getCurrentActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        });
        // A second ban before a wake replaces this, and the wake then clears only the latest
        // activity.
        keepOnActivity = activity;
    }

    public void wakeSystemScreenLock() {
        final Activity activity = keepOnActivity;
        // Cleared first, so a repeated wake does nothing.
        keepOnActivity = null;
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        });
    }
}
