/*
 * Keeps the app running after uncaught exceptions and watches binder traffic for oversized
 * parcels. initCockRoach installs a Cockroach handler, and most of its callbacks pass each caught
 * throwable to handleException. handleException writes access and run logs and schedules an
 * upload; for black-screen cases it also restarts the app through an alarm and kills the process.
 * If handleException returns false, the previously installed default handler receives the
 * throwable. hook swaps the cached activity_task binder in ServiceManager for a proxy whose
 * transact calls pass through invoke before being forwarded. invoke logs parcels over 512 KB as
 * errors and over 300 KB as warnings, relying on context and defaultHandler set by initCockRoach.
 */
package cn.solvitia.jxq.crashhandler;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.util.ArrayMap;
import android.util.Log;

import cn.solvitia.base.commons.logger.LogLevelEnum;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.DebugUtil;
import cn.solvitia.base.commons.util.LogUtil;
import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.base.commons.util.ToastUtil;
import cn.solvitia.base.commons.widget.XXTHud;

import com.elvishew.xlog.XLog;
import com.wanjian.cockroach.Cockroach;
import com.wanjian.cockroach.ExceptionHandler;
import com.solvitia.load.activity.LoadActivity;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

import tech.linjiang.pandora.cache.Crash;

/**
 * 此类为单例
 */
public class CrashHandler {

    /**
     * Created by getInstance on first use and never replaced afterwards.
     */
    private static CrashHandler instance;
    /**
     * The context passed to initCockRoach, used for logging, toasts and the restart intent.
     */
    private Context context;
    /**
     * The handler read just before Cockroach.install runs, kept as the fallback when
     * handleException returns false.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;

    private CrashHandler() {

    }

    public static CrashHandler getInstance() {
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner check stops two racing threads from both constructing it.
        if (instance == null) {
            synchronized (CrashHandler.class) {
                if (instance == null) {
                    instance = new CrashHandler();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        initCockRoach(context);
    }

    /**
     * 接入程序堵塞抢救方案
     * 使程序 不崩溃，不卡死，最终回到 正常初始状态
     */
    public void initCockRoach(Context context) {
        this.context = context;
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        try {
            Cockroach.install(context, new ExceptionHandler() {

                @Override
                protected void onUncaughtExceptionHappened(Thread thread, Throwable throwable) {
                    // Any HUD still showing is dismissed, so its overlay does not stay on screen
                    // after the failure.
                    XXTHud.dismiss();
                    // With isCrash false the throwable is logged as a rescued exception and no
                    // restart happens. The default handler is called only if logging itself
                    // failed.
                    if (!handleException(throwable, false)) {
                        if (defaultHandler != null) {
                            defaultHandler.uncaughtException(thread, throwable);
                        }
                    }
                    // In debug-enabled runs the throwable is also stored for the Pandora crash
                    // viewer. The toast is posted to the main looper because this callback is not
                    // assumed to be on the main thread.
                    if (DebugUtil.isCanDebug()) {
                        Crash.insert(throwable, System.currentTimeMillis());
                        throwable.printStackTrace();
                        Handler main = new Handler(Looper.getMainLooper());
                        main.post(() -> {
                            ToastUtil.displayToastLong(context, "发生了崩溃，但是抢救过来了，自己看Pandora工具里Crash日志处理一下，并给小明反馈一下");
                        });
                    }
                }

                @Override
                protected void onBandageExceptionHappened(Throwable throwable) {
                    XXTHud.dismiss();
                    if (DebugUtil.isCanDebug()) {
                        Crash.insert(throwable, System.currentTimeMillis());
                        throwable.printStackTrace();
                        Handler main = new Handler(Looper.getMainLooper());
                        main.post(() -> {
                            ToastUtil.displayToastLong(context, "可能因为前面的主线程崩溃捕捉导致又出现了不影响不重要的异常，but还是看看Logcat打印日志确认下吧");
                        });
                    }
                }

                @Override
                protected void onMayBeBlackScreen(Throwable e) {
                    XXTHud.dismiss();
                    if (DebugUtil.isCanDebug()) {
                        Crash.insert(e, System.currentTimeMillis());
                        e.printStackTrace();
                    }
                    // Superclass handling runs before logging. With isCrash true, a successful
                    // handleException ends in reloadApp, which kills the process.
                    super.onMayBeBlackScreen(e);
                    if (!handleException(e, true)) {
                        if (defaultHandler != null) {
                            // This callback receives no thread, so the main looper's thread is
                            // passed as the failing one.
                            Thread thread = Looper.getMainLooper().getThread();
                            defaultHandler.uncaughtException(thread, e);
                        }
                    }
                }

                @Override
                protected void onEnterSafeMode() {
                }

            });
        } catch (Throwable e) {
            // Install failures are only logged, and the app then runs without the rescue handler.
            XXTHud.dismiss();
            XLog.e("dev----catch cockroach:" + e.toString());
        }
    }

    /**
     * Returns true once both logs are written and an upload is scheduled. Returns false for null
     * or if any step throws, which sends callers to the default handler. isCrash selects the log
     * class name, the title suffix and whether the app restarts.
     */
    private boolean handleException(Throwable throwable, boolean isCrash) {
        if (throwable == null) {
            return false;
        }
        try {
            String log = getExceptionLog(throwable);
            Log.e("log=%s", log);
            String className = isCrash ? "ApplicationCrash.activity" : "ApplicationException.activity";
            //保存日志
            Logger.getInstance(context).writeAccessLog("Android校讯通崩溃" + (isCrash ? "" : "抢救成功") + "界面", className);
            // The log is trimmed with a bound of 1000 before being wrapped as JSON under the key
            // crash.
            log = StringUtil.getStringSubSuffix(log, 1000, "");
            String content = StringUtil.transformStringToJson("crash", log);
            Logger.getInstance(context).writeRunLog(className,
                    "Android校讯通崩溃" + (isCrash ? "" : "抢救成功"), "", content, LogUtil.getLogLocation(),
                    System.currentTimeMillis(), System.currentTimeMillis(), "", LogLevelEnum.ERROR_LEVEL.getString());
            //收集错误日志后，延时上传
            Observable.just(Integer.valueOf(1)).delay(200, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).subscribe(new Subscriber<Integer>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(Integer integer) {
                    Logger.getInstance(context).startUploadAllLog();
                }
            });
            // reloadApp kills the process, so in the crash case the return below is not reached.
            if (isCrash) {
                reloadApp();
            }
            return true;
        } catch (Throwable e) {
        }
        return false;
    }

    /**
     * 获取异常堆栈信息
     */
    private String getExceptionLog(Throwable exception) {
        // Keeps the first frame of each throwable. After that it keeps only frames containing
        // com.solvitia, cn.solvitia or cn.jxt, while causes drop the cn.jxt match. A 40-frame trace with 3
        // such frames below a non-matching top gives 4 frame lines. Returns "" on null or any
        // failure.
        if (exception == null) {
            return "";
        }
        try {
            String causeName = exception.toString();
            StringBuffer sb = new StringBuffer();
            sb.append("causeName= " + causeName + ";\n");
            // Index 0, the throw site, is kept whether or not it matches the package filter.
            for (int i = 0; i < exception.getStackTrace().length; i++) {
                String infoStr = exception.getStackTrace()[i].toString();
                if (i >= 1) {
                    if (!infoStr.contains("com.solvitia") && !infoStr.contains("cn.solvitia") && !infoStr.contains("cn.jxt")) {
                        continue;
                    }
                }
                sb.append("\t" + infoStr + "\n");
            }
            Throwable ex = exception.getCause();
            // The whole cause chain is walked; each cause adds its own header line plus its first
            // frame.
            while (ex != null) {
                String causeByName = ex.toString();
                sb.append("causeBy " + causeByName + ";\n");
                for (int i = 0; i < ex.getStackTrace().length; i++) {
                    String info = ex.getStackTrace()[i].toString();
                    if (i >= 1) {
                        if (!info.contains("cn.solvitia") && !info.contains("com.solvitia")) {
                            continue;
                        }
                    }
                    sb.append("\t" + info + "\n");
                }
                ex = ex.getCause();
            }
            return sb.toString();
        } catch (Throwable e) {
            return "";
        }
    }

    /**
     * 重启应用
     */
    private void reloadApp() {
        try {
            // The calling thread blocks for 2 seconds, then an RTC wakeup alarm is set to start
            // LoadActivity in a new task.
            Thread.sleep(2000);
            Intent intent = new Intent();
            intent.setClass(context, LoadActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            PendingIntent restartIntent = PendingIntent.getActivity(context,
                    9527, intent, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            AlarmManager mgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            mgr.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 100, restartIntent); // 100ms重启应用
        } catch (Exception e) {
        }
        // The process is killed even when scheduling the alarm failed, so a failed restart still
        // ends the app.
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    /**
     * 代理 activity_task 服务的 Binder，监控过大的 Parcel 传输
     */
    public static void hook() {
        // Uses reflection on the hidden ServiceManager to read its static sCache map of service
        // name to binder. It copies the map, adds a proxy under activity_task and writes the copy
        // back, so later cached lookups of that service get the proxy. Any reflection failure
        // before the final set leaves sCache unchanged and is only printed.
        try {
            Class<?> serviceManagerClazz = Class.forName("android.os.ServiceManager");
            Method method = serviceManagerClazz.getMethod("getService", String.class);
            Field f = serviceManagerClazz.getDeclaredField("sCache");
            f.setAccessible(true);
            Map<String, IBinder> cache = (Map) f.get(null);

            Map<String, IBinder> rootHive;
            // API 29 and later copy into an ArrayMap, earlier levels into a HashMap. Either way
            // the original map object is not modified.
            if (Build.VERSION.SDK_INT >= 29) {
                rootHive = new ArrayMap<>();
                rootHive.putAll(cache);
            } else {
                rootHive = new HashMap<>(cache);
            }
            // The real binder is fetched before the cache is swapped, so the proxy forwards to it
            // and not to itself.
            IBinder activityTaskRemoteBinder = (IBinder) method.invoke(null, "activity_task");
            rootHive.put("activity_task", (IBinder) Proxy.newProxyInstance(serviceManagerClazz.getClassLoader()
                    , new Class[]{IBinder.class}, new InvocationHandler() {
                        @Override
                        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                            // Each IBinder call on the proxy goes through the singleton's invoke,
                            // which also receives the real binder.
                            return CrashHandler.getInstance().invoke(proxy, method, activityTaskRemoteBinder, args);
                        }
                    }));
            f.set(null, rootHive);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only transact calls whose second argument is a Parcel are measured, matching
     * IBinder.transact(code, data, reply, flags). Every call, measured or not, is then forwarded
     * to the real binder.
     */
    public Object invoke(Object proxy, Method method, IBinder activityTaskRemoteBinder, Object[] args) throws Throwable {
        if ("transact".equals(method.getName())) {
            if (args != null && args.length > 1) {
                Object arg = args[1];
                //transact方法的第二个参数为Parcel
                if (arg instanceof Parcel) {
                    int paresSize = ((Parcel) arg).dataSize();
                    // Parcels above 524288 bytes are handled like a rescued crash; those above
                    // 307200 and up to 524288 bytes only write a warning run log. For example, a
                    // 400000-byte parcel writes a warning, while a 600000-byte parcel writes error
                    // logs and schedules an upload.
                    if (paresSize > 512 * 1024) {
                        //超过512kb 按崩溃处理
                        Throwable throwable = new Exception("[error]TransactionTooLargeException: parcel size exceed 512Kb:" + paresSize);
                        if (!handleException(throwable, false)) {
                            if (defaultHandler != null) {
                                defaultHandler.uncaughtException(Thread.currentThread(), throwable);
                            }
                        }
                        if (DebugUtil.isCanDebug()) {
                            Crash.insert(throwable, System.currentTimeMillis());
                            throwable.printStackTrace();
                            Handler main = new Handler(Looper.getMainLooper());
                            main.post(() -> {
                                ToastUtil.displayToastLong(context, "发生了崩溃，但是抢救过来了，自己看Pandora工具里Crash日志处理一下，并给小明反馈一下");
                            });
                        }
                    } else if (paresSize > 300 * 1024) { //到了300kb 提示潜在崩溃
                        Throwable throwable = new Exception("[warning]TransactionTooLargeException: parcel size exceed 300Kb:" + paresSize);
                        if (DebugUtil.isCanDebug()) {
                            throwable.printStackTrace();
                        }
                        String log = getExceptionLog(throwable);
                        log = StringUtil.getStringSubSuffix(log, 1000, "");
                        String content = StringUtil.transformStringToJson("crash", log);
                        Logger.getInstance(context).writeRunLog("ApplicationException.activity",
                                "Android校讯通可能崩溃告警", "", content, LogUtil.getLogLocation(),
                                System.currentTimeMillis(), System.currentTimeMillis(), "", LogLevelEnum.WARNING_LEVEL.getString());
                    }
                }
            }
        }

        try {
            // InvocationTargetException is unwrapped, so the caller sees the binder's own
            // exception, such as RemoteException, or the wrapper itself when there is no cause.
            Object res = method.invoke(activityTaskRemoteBinder, args);
            return res;
        } catch (InvocationTargetException e) {
            throw e.getCause() != null ? e.getCause() : e;
        }
    }
}
