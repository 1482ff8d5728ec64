/*
 * Singleton that watches the main thread for stalls. startMonitor schedules a check on its own
 * background handler thread after 100 ms, and removeMonitor cancels that check and forgets the
 * stacks already logged. A check that runs reschedules itself and logs the main thread's stack
 * unless that exact stack was seen already.
 */
package cn.solvitia.jxq.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class BlockMonitor {

    private final static String TAG = "====BlockMonitor \n %s";
    private static final long TIME_BLOCK = 100L;
    private static BlockMonitor sInstance = new BlockMonitor();
    private Handler mIoHandler;
    /**
     * Stacks logged during the current stall. The set is synchronized because the check thread
     * adds to it while the main thread clears it in removeMonitor.
     */
    private Set<String> mBlockStackTrace;
    private Runnable mLogRunnable = new Runnable() {
        @Override
        public void run() {
            // Rescheduled first so checks repeat every 100 ms while the stall lasts; for example,
            // a 350 ms message gets checks at about 100, 200 and 300 ms.
            startMonitor();
            StackTraceElement[] stackTrace = Looper.getMainLooper().getThread().getStackTrace();
            StringBuilder s = new StringBuilder();
            for (StackTraceElement st : stackTrace) {
                s.append(st.toString()).append("\n");
            }
            String stackMessage = s.toString();
            boolean flag = mBlockStackTrace.contains(stackMessage);
            if (!flag) {
                mBlockStackTrace.add(stackMessage);
                Log.e(TAG, stackMessage);
            }
        }
    };

    public static BlockMonitor getInstance() {
        return sInstance;
    }

    private BlockMonitor() {
        HandlerThread handlerThread = new HandlerThread("BlockMonitor");
        handlerThread.start();
        mIoHandler = new Handler(handlerThread.getLooper());
        mBlockStackTrace = Collections.synchronizedSet(new HashSet<String>());
    }

    public void startMonitor() {
        Log.d("", "BlockDetector startMonitor");
        mIoHandler.postDelayed(mLogRunnable, TIME_BLOCK);
    }

    public void removeMonitor() {
        Log.d("", "BlockDetector removeMonitor");
        mIoHandler.removeCallbacks(mLogRunnable);
        // Clearing lets the same stack be logged again in a later stall.
        mBlockStackTrace.clear();
    }
}
