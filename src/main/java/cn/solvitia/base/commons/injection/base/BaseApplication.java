/*
 * Singleton that binds once to the Application through initWithApplication, then follows every
 * activity through lifecycle callbacks. Those callbacks keep an ordered list of created
 * activities, the current activity and a count of started activities. The other methods read
 * copies of that state, finish all activities, or reapply the gray filter. The third-party SDK
 * flag is only stored here.
 */
package cn.solvitia.base.commons.injection.base;

import android.app.Activity;
import android.app.Application;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import cn.solvitia.base.commons.util.CommonUtil;

/**
 * Process-wide holder of the Application. It keeps the list of running activities (oldest first),
 * counts the started ones to tell whether the app is in the foreground, and paints every window
 * gray while CommonUtil.isAPPNeedGray is set.
 */
public class BaseApplication {

    /**
     * Double-checked locking in getInstance relies on volatile so that no thread sees a half-built
     * instance.
     */
    private static volatile BaseApplication instance;
    /**
     * Static so that getApplication works without the instance; it stays null until
     * initWithApplication runs.
     */
    private static Application application;

    private final List<Activity> runningActivityList = new ArrayList<>();
    private Activity currentActivity;
    /**
     * Incremented on start and decremented on stop, never below zero, so it counts the activities
     * that are between onStart and onStop.
     */
    private int startedActivityCount = 0;
    private volatile boolean isThirdSdkInit = false;

    private BaseApplication() {
    }

    public static BaseApplication getInstance() {
        if (instance == null) {
            synchronized (BaseApplication.class) {
                if (instance == null) {
                    instance = new BaseApplication();
                }
            }
        }
        return instance;
    }

    public static Application getApplication() {
        return application;
    }

    public void initWithApplication(Application app) {
        // Calling again with the same Application returns here, so the callbacks are registered
        // only once for it.
        if (application == app) {
            return;
        }
        application = app;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                synchronized (runningActivityList) {
                    // Removing before adding keeps each activity in the list at most once, at the
                    // end, which is the newest position.
                    runningActivityList.remove(activity);
                    runningActivityList.add(activity);
                }
                currentActivity = activity;
            }

            @Override
            public void onActivityStarted(Activity activity) {
                startedActivityCount++;
                // Gray is applied on start, so each activity takes the switch value current at
                // that moment; later changes need checkAndForceRefreshAppGray.
                applyGray(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                currentActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // The guard keeps the count from going negative when a stop arrives without a
                // counted start, e.g. for an activity started before registration.
                if (startedActivityCount > 0) {
                    startedActivityCount--;
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                synchronized (runningActivityList) {
                    runningActivityList.remove(activity);
                    // If the destroyed activity was current, the newest remaining one takes its
                    // place, or null when none remain; e.g. with [A, B, C], destroying C makes B
                    // current.
                    if (currentActivity == activity) {
                        currentActivity = runningActivityList.isEmpty() ? null
                                : runningActivityList.get(runningActivityList.size() - 1);
                    }
                }
            }
        });
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public List<Activity> getRunningActivityList() {
        synchronized (runningActivityList) {
            // Returns a copy taken under the lock, so callers can iterate it while the callbacks
            // change the live list.
            return new ArrayList<>(runningActivityList);
        }
    }

    public boolean isForeground() {
        return startedActivityCount > 0;
    }

    public void finishAllActivity() {
        // Iterates a copy because finishing leads to onActivityDestroyed, which removes entries
        // from the live list. Activities that are already finishing are skipped.
        for (Activity activity : getRunningActivityList()) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    public boolean getIsThirdSdkInit() {
        return isThirdSdkInit;
    }

    public void setIsThirdSdkInit(boolean isThirdSdkInit) {
        this.isThirdSdkInit = isThirdSdkInit;
    }

    /**
     * Applies the current gray switch to every running activity at once.
     */
    public void checkAndForceRefreshAppGray() {
        for (Activity activity : getRunningActivityList()) {
            applyGray(activity);
        }
    }

    private void applyGray(Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        View decorView = activity.getWindow().getDecorView();
        if (CommonUtil.isAPPNeedGray) {
            ColorMatrix matrix = new ColorMatrix();
            // A saturation of 0 turns colors to grayscale. The hardware layer drawn with this
            // paint filters the whole decor view, so every child view appears gray.
            matrix.setSaturation(0);
            Paint paint = new Paint();
            paint.setColorFilter(new ColorMatrixColorFilter(matrix));
            decorView.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        } else {
            // Clearing the layer type removes the filter when the switch is off.
            decorView.setLayerType(View.LAYER_TYPE_NONE, null);
        }
    }
}
