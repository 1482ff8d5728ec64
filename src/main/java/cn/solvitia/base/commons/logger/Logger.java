/*
 * Singleton log writer. Each public entry method builds a JSON object through newEntry, which
 * stamps type, level and time, and adds the shared info, IP and network type once those are
 * available. It then passes the object to write, which queues append on a single-thread executor;
 * append adds one line to log_yyyyMMdd.txt under files/xxtlog. refreshAndRegisterLogInfo,
 * refreshPublicIp and setCanWriteNetwork fill the shared state and only affect entries created
 * after they run. An hourly timer deletes old files, and startUploadAllLog only waits for the
 * queue to drain.
 */
package cn.solvitia.base.commons.logger;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;

import cn.solvitia.base.commons.injection.base.BaseApplication;
import cn.solvitia.base.commons.logger.internal.LogConfigDb;

import com.github.anrwatchdog.ANRError;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * The app's log. Click, access, run, exception and device entries are written, one JSON object a
 * line, to a file per day under files/xxtlog/ by a single writer thread, so callers never wait.
 * No log server is configured, so the log stays on the device: "upload" makes sure that every
 * entry written so far has reached its file, and the log timer removes day files older than
 * KEEP_DAYS.
 */
public class Logger {

    private static final String TAG = "Logger";
    private static final String LOG_DIR = "xxtlog";
    private static final int KEEP_DAYS = 7;
    /**
     * limit cuts stack traces and free-text content to this many characters; the rest is dropped,
     * not split.
     */
    private static final int MAX_CONTENT_LENGTH = 4000;

    /**
     * Keys in LogConfigDb; the device-date key holds the yyyy-MM-dd date of the last device entry.
     */
    private static final String CONFIG_KEY_LOG_INFO = "log_info";
    private static final String CONFIG_KEY_PUBLIC_IP = "public_ip";
    private static final String CONFIG_KEY_DEVICE_LOG_DATE = "device_log_date";

    private static volatile Logger instance;

    private final Context context;
    /**
     * One thread means entries are appended in submission order and no two appends run at the same
     * time.
     */
    private final ExecutorService writer = Executors.newSingleThreadExecutor();
    /**
     * Created by startLogTimer; null means no clean-up timer has been started yet.
     */
    private ScheduledExecutorService timer;
    private volatile boolean canWriteNetwork = false;
    /**
     * Volatile because these are set from callers' threads and read by newEntry on any thread.
     */
    private volatile JSONObject logInfo;
    private volatile String publicIp;

    private Logger(Context context) {
        // A null context falls back to BaseApplication's Application; if that is also null, the
        // next line throws a NullPointerException.
        if (context == null) {
            context = BaseApplication.getApplication();
        }
        // Keeps the application context so that the singleton does not hold on to an activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Only the first call's context is used; contexts passed on later calls are ignored.
     */
    public static Logger getInstance(Context context) {
        if (instance == null) {
            synchronized (Logger.class) {
                if (instance == null) {
                    instance = new Logger(context);
                }
            }
        }
        return instance;
    }

    /*********exceptions*********/

    public static void saveException(Context context, Throwable throwable) {
        // Defaults to WARNING level with an empty tag.
        saveException(context, throwable, LogLevelEnum.WARNING_LEVEL);
    }

    public static void saveException(Context context, Throwable throwable, LogLevelEnum level) {
        saveException(context, throwable, level, "");
    }

    public static void saveException(Context context, Throwable throwable, String tag) {
        saveException(context, throwable, LogLevelEnum.WARNING_LEVEL, tag);
    }

    /**
     * Saves an ANR report of the watchdog: the stack traces of the blocked threads.
     */
    public static void saveAnrException(Context context, ANRError anrError) {
        // Stored at ERROR level under the tag "ANR".
        saveException(context, anrError, LogLevelEnum.ERROR_LEVEL, "ANR");
    }

    public static void printException(Throwable throwable) {
        if (throwable != null) {
            // Prints only to logcat; nothing is written to the log file.
            Log.e(TAG, Log.getStackTraceString(throwable));
        }
    }

    private static void saveException(Context context, Throwable throwable, LogLevelEnum level, String tag) {
        // Returns quietly when there is no throwable or no context can be found, because
        // getInstance would otherwise throw; e.g. a null context before any Application is set.
        if (throwable == null || (context == null && instance == null && BaseApplication.getApplication() == null)) {
            return;
        }
        try {
            Logger logger = getInstance(context);
            JSONObject entry = logger.newEntry("exception", level.getString());
            entry.put("tag", tag == null ? "" : tag);
            entry.put("exception", throwable.getClass().getName());
            // String.valueOf turns a null message into the text "null".
            entry.put("message", String.valueOf(throwable.getMessage()));
            // printStackTrace includes the cause chain, and the result is cut to 4000 characters.
            entry.put("content", limit(stackTraceOf(throwable)));
            logger.write(entry);
        } catch (Exception e) {
            Log.w(TAG, "saveException", e);
        }
    }

    /*********entries*********/

    public void writeClickLog(String operation, String pageName, String pageUrl, String extra) {
        try {
            JSONObject entry = newEntry("click", LogLevelEnum.INFO_LEVEL.getString());
            entry.put("operation", operation);
            entry.put("pageName", pageName);
            entry.put("pageUrl", pageUrl);
            // limit turns a null extra into "".
            entry.put("content", limit(extra));
            write(entry);
        } catch (Exception e) {
            Log.w(TAG, "writeClickLog", e);
        }
    }

    public void writeClickLog(String operation, String pageName, String pageUrl, JSONObject extra) {
        // A null JSONObject becomes the text "null", not "".
        writeClickLog(operation, pageName, pageUrl, String.valueOf(extra));
    }

    public void writeAccessLog(String pageName, String pageUrl) {
        try {
            JSONObject entry = newEntry("access", LogLevelEnum.INFO_LEVEL.getString());
            entry.put("pageName", pageName);
            entry.put("pageUrl", pageUrl);
            write(entry);
        } catch (Exception e) {
            Log.w(TAG, "writeAccessLog", e);
        }
    }

    public void writeRunLog(String className, String operation, String url, String content, String location,
                            long startTime, long endTime, String result, String level) {
        try {
            // The level string is stored as given, whereas the other entry methods take it from
            // LogLevelEnum.
            JSONObject entry = newEntry("run", level);
            entry.put("className", className);
            entry.put("operation", operation);
            entry.put("url", url);
            entry.put("content", limit(content));
            entry.put("location", location);
            entry.put("startTime", startTime);
            entry.put("endTime", endTime);
            // e.g. startTime 1000 and endTime 1250 give costTime 250; nothing checks that the end
            // comes after the start.
            entry.put("costTime", endTime - startTime);
            entry.put("result", result);
            write(entry);
        } catch (Exception e) {
            Log.w(TAG, "writeRunLog", e);
        }
    }

    /**
     * Writes the device entry (model, system, screen, app version) once a day.
     */
    public void checkToWriteDeviceLog() {
        // Runs on the writer thread, so the date check, the entry and the date update are ordered
        // with the other writes; a second call on the same day finds the stored date and does
        // nothing.
        writer.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
                    LogConfigDb configDb = LogConfigDb.getInstance(context);
                    // On the first run getValue returns null, which never equals today, so the
                    // entry is written.
                    if (today.equals(configDb.getValue(CONFIG_KEY_DEVICE_LOG_DATE))) {
                        return;
                    }
                    JSONObject entry = newEntry("device", LogLevelEnum.INFO_LEVEL.getString());
                    entry.put("manufacturer", Build.MANUFACTURER);
                    entry.put("model", Build.MODEL);
                    entry.put("osVersion", Build.VERSION.RELEASE);
                    entry.put("sdkInt", Build.VERSION.SDK_INT);
                    DisplayMetrics metrics = context.getResources().getDisplayMetrics();
                    entry.put("screen", metrics.widthPixels + "x" + metrics.heightPixels);
                    entry.put("density", metrics.density);
                    // Calls append directly because this task already runs on the writer thread.
                    append(entry);
                    // The date is saved only if building the entry succeeded; append handles its
                    // own errors, so a failed file write still marks the day as done.
                    configDb.setValue(CONFIG_KEY_DEVICE_LOG_DATE, today);
                } catch (Exception e) {
                    Log.w(TAG, "checkToWriteDeviceLog", e);
                }
            }
        });
    }

    /**
     * From now on every entry carries the network type. Called once the app may read the
     * network state.
     */
    public void setCanWriteNetwork() {
        canWriteNetwork = true;
    }

    /**
     * Reads the device's current IPv4 address, which every later entry carries. No address
     * service is configured, so this is the address of the active interface.
     */
    public void refreshPublicIp() {
        try {
            // Takes the first IPv4 non-loopback address of the first active non-loopback interface
            // in enumeration order. If none is found, publicIp keeps its earlier value.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!networkInterface.isUp() || networkInterface.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        publicIp = address.getHostAddress();
                        // The address is also stored, so that refreshAndRegisterLogInfo can
                        // restore it on a later start.
                        LogConfigDb.getInstance(context).setValue(CONFIG_KEY_PUBLIC_IP, publicIp);
                        return;
                    }
                }
            }
        } catch (Exception e) {
            Log.w(TAG, "refreshPublicIp", e);
        }
    }

    /**
     * Refreshes the info that every entry carries (app version, device, system) and keeps it in
     * LogConfigDb.
     */
    public void refreshAndRegisterLogInfo() {
        try {
            JSONObject info = new JSONObject();
            // If reading the package info throws, the catch below leaves logInfo unchanged.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            info.put("appPackage", context.getPackageName());
            info.put("appVersionName", packageInfo.versionName);
            info.put("appVersionCode", packageInfo.versionCode);
            info.put("deviceModel", Build.MODEL);
            info.put("osVersion", Build.VERSION.RELEASE);
            // Set before the database write, so entries created from now on carry the new info
            // even if persisting fails.
            logInfo = info;
            LogConfigDb.getInstance(context).setValue(CONFIG_KEY_LOG_INFO, info.toString());
            // Loads the last stored IP only when refreshPublicIp has not set one in this process.
            if (publicIp == null) {
                publicIp = LogConfigDb.getInstance(context).getValue(CONFIG_KEY_PUBLIC_IP);
            }
        } catch (Exception e) {
            Log.w(TAG, "refreshAndRegisterLogInfo", e);
        }
    }

    /**
     * Starts the hourly clean-up that removes day files older than KEEP_DAYS.
     */
    public synchronized void startLogTimer() {
        // The synchronized method and the null check together start at most one timer per Logger.
        if (timer != null) {
            return;
        }
        timer = Executors.newSingleThreadScheduledExecutor();
        timer.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                cleanOldLog();
            }
        }, 0, 1, TimeUnit.HOURS);
    }

    public void startUploadTimerAfterOneMinute() {
        // Each call creates its own scheduler. Shutting it down right after scheduling still lets
        // the delayed task run once, and then the thread ends.
        ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
        scheduler.schedule(new Runnable() {
            @Override
            public void run() {
                startUploadAllLog();
            }
        }, 1, TimeUnit.MINUTES);
        scheduler.shutdown();
    }

    /**
     * Waits (at most five seconds) until every entry written so far has reached its file.
     */
    public void startUploadAllLog() {
        try {
            // An empty task queued behind all earlier ones; once it completes, every earlier write
            // has been appended.
            Future<?> done = writer.submit(new Runnable() {
                @Override
                public void run() {
                }
            });
            // Blocks the calling thread for up to five seconds; a timeout is only logged.
            done.get(5, TimeUnit.SECONDS);
        } catch (Exception e) {
            Log.w(TAG, "startUploadAllLog", e);
        }
    }

    /**
     * Deletes the day files older than KEEP_DAYS.
     */
    public void cleanOldLog() {
        File[] files = getLogDir().listFiles();
        if (files == null) {
            return;
        }
        // Cutoff by modification time: with KEEP_DAYS of 7, files not modified in the last 7 × 24
        // hours are deleted.
        long oldest = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(KEEP_DAYS);
        for (File file : files) {
            // Only plain files are removed, and failed deletions are ignored.
            if (file.isFile() && file.lastModified() < oldest) {
                file.delete();
            }
        }
    }

    /*********inside*********/

    private JSONObject newEntry(String type, String level) throws JSONException {
        JSONObject entry = new JSONObject();
        entry.put("type", type);
        entry.put("level", level);
        // A new SimpleDateFormat on each call, because the class is not thread-safe and newEntry
        // runs on many threads.
        entry.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date()));
        // A local copy of the volatile field, so the null check and the put see the same object.
        JSONObject info = logInfo;
        if (info != null) {
            entry.put("info", info);
        }
        if (publicIp != null) {
            entry.put("ip", publicIp);
        }
        if (canWriteNetwork) {
            // The network type is read on the caller's thread when the entry is created, not when
            // it is written.
            entry.put("network", getNetworkType());
        }
        return entry;
    }

    private String getNetworkType() {
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = manager == null ? null : manager.getActiveNetworkInfo();
            // No active or connected network gives "NONE"; any exception, e.g. a
            // SecurityException, gives "UNKNOWN".
            if (networkInfo == null || !networkInfo.isConnected()) {
                return "NONE";
            }
            return networkInfo.getTypeName();
        } catch (Exception e) {
            return "UNKNOWN";
        }
    }

    private void write(final JSONObject entry) {
        writer.execute(new Runnable() {
            @Override
            public void run() {
                append(entry);
            }
        });
    }

    private void append(JSONObject entry) {
        File dir = getLogDir();
        // If the directory cannot be created, the entry is dropped without any log.
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        // The file is chosen by the date at append time, so an entry created just before midnight
        // can land in the next day's file; its "time" field keeps the creation time.
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        File file = new File(dir, "log_" + day + ".txt");
        Writer out = null;
        try {
            // Opens the file in append mode for each entry and closes it in the finally block.
            out = new OutputStreamWriter(new FileOutputStream(file, true), StandardCharsets.UTF_8);
            out.write(entry.toString());
            out.write("\n");
        } catch (Exception e) {
            Log.w(TAG, "append", e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    private File getLogDir() {
        return new File(context.getFilesDir(), LOG_DIR);
    }

    private static String stackTraceOf(Throwable throwable) {
        StringWriter stringWriter = new StringWriter();
        throwable.printStackTrace(new PrintWriter(stringWriter));
        return stringWriter.toString();
    }

    private static String limit(String text) {
        if (text == null) {
            return "";
        }
        // e.g. a 5000-character text keeps its first 4000 characters.
        return text.length() > MAX_CONTENT_LENGTH ? text.substring(0, MAX_CONTENT_LENGTH) : text;
    }
}
