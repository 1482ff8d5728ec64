/*
 * Starts the app's third-party SDKs through one lazily created shared instance. checkAndInit runs
 * a first group of SDK setups and then hands off to XXTStartupManager, whose callback marks the
 * application's SDK-initialised flag. initDelaySync schedules Umeng, AES-key and public-IP
 * refreshes after fixed delays, plus one idle-time step on the caller's Looper. Most init methods
 * catch and drop their own exceptions, so one failing SDK does not stop the next.
 */
package cn.solvitia.jxq.util;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.util.Log;

import cn.solvitia.base.commons.injection.base.BaseApplication;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.CheckAgreeProtocolUtil;
import cn.solvitia.base.commons.util.DebugUtil;
import cn.solvitia.base.commons.util.DeviceUtil;
import cn.solvitia.base.commons.util.H5HostUtil;
import cn.solvitia.base.commons.util.MetaUtil;
import cn.solvitia.base.commons.util.RemoteServiceUtil;
import cn.solvitia.base.commons.util.XXTAESUtil;
import cn.solvitia.cooperationbusiness.util.ifly.VoiceManager;
import cn.solvitia.jxq.crashhandler.CrashHandler;
import cn.solvitia.jxq.startup.XXTStartupManager;
import cn.solvitia.jxq.ui.main.HomeMainActivity;
import cn.solvitia.library.util.HostIdUtil;
import cn.solvitia.setting.ui.about.AboutActivity;
import cn.solvitia.unimpmodule.util.XXTUnimpManager;
import cn.solvitia.unimpmodule.util.XXTUnimpUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.efs.sdk.base.EfsReporter;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.msdk.dns.DnsConfig;
import com.tencent.msdk.dns.MSDKDnsResolver;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.umcrash.UMCrash;
import com.solvitia.jxlxandroid.R;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SDKInitUtil {

    /**
     * Volatile so that a thread reading it outside the lock in getInstance sees a fully built
     * object, not a half-published reference.
     */
    private static volatile SDKInitUtil instance;

    /**
     * Double-checked locking: the unlocked null check skips the lock once the instance exists, and
     * the second check inside the lock stops two racing threads from each creating one.
     */
    public static SDKInitUtil getInstance() {
        if (instance == null) {
            synchronized (SDKInitUtil.class) {
                if (instance == null) {
                    instance = new SDKInitUtil();
                }
            }
        }
        return instance;
    }

    private SDKInitUtil() {

    }

    /**
     * Both the method lock and the class lock guard the BaseApplication flag, and the inner
     * re-check stops a waiting caller from repeating the work. The flag is set only from the
     * startup callback, not when this method returns, so the done state depends on
     * XXTStartupManager invoking that callback.
     */
    public synchronized void checkAndInit() {
        if (!BaseApplication.getInstance().getIsThirdSdkInit()) {
            synchronized (SDKInitUtil.class) {
                if (!BaseApplication.getInstance().getIsThirdSdkInit()) {
                    initPandra();
                    initARouter();
                    initUniSDK();
                    // Returning true from the callback reports the message as handled; its only
                    // effect here is marking third-party SDKs as initialised.
                    XXTStartupManager.startUp(BaseApplication.getApplication(), new Handler.Callback() {
                        @Override
                        public boolean handleMessage(Message msg) {
                            BaseApplication.getInstance().setIsThirdSdkInit(true);
                            return true;
                        }
                    });
                }
            }
        }
    }

    /**
     * Staggers work after the caller: Umeng starts about 300 ms later on an io thread, the AES and
     * public-IP refreshes about 1 s later on the main thread. Because Looper.myQueue() is used,
     * the caller's thread must have a Looper, such as the main thread.
     */
    private void initDelaySync() {
        Observable.just(1)
                .delay(300, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onNext(Integer integer) {
                        initUmeng();
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
        // observeOn moves onNext to the main thread, so the AES check and IP refresh run there,
        // not on the io scheduler.
        Observable.just(1)
                .delay(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onNext(Integer integer) {
                        initRefreshAES();
                        refreshPublicIp();
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
        // The idle handler fires when this thread's queue next has no pending messages.
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                initPushFlag();
                // Returning false removes the handler after its first run, so initPushFlag is
                // called once, not on every idle moment.
                return false;
            }
        });
    }

    /**
     * Runs DNS, logger, crash handler and Picasso setup in that order on the calling thread.
     */
    private void initSync() {
        initDns();
        initLogger();
        initCrash();
        initPicasso();
    }

    /**
     * Any exception is dropped without logging, so a crash-handler setup failure is silent.
     */
    public void initCrash() {
        try {
            CrashHandler.getInstance().init(BaseApplication.getApplication());
        } catch (Exception e) {
        }
    }

    /**
     * Unlike most init methods here, a failure is printed with its stack trace rather than
     * dropped.
     */
    public void initPandra() {
        try {
            DebugUtil.checkInitPandora(BaseApplication.getApplication());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the same two manifest meta-data values as initUmeng, and hands them to Umeng's preInit
     * step.
     */
    public void preInitUmeng() {
        try {
            String umengKey = MetaUtil.getMetaStringValue(BaseApplication.getApplication(), "UMENG_KEY");
            String versionName = MetaUtil.getMetaStringValue(BaseApplication.getApplication(), "APP_CODE_NAME");
            UMConfigure.preInit(BaseApplication.getApplication(), umengKey, versionName);
        } catch (Exception e) {
        }
    }

    /**
     * Reads the Umeng key and version name from manifest meta-data on each call, then starts Umeng
     * as a phone-type device.
     */
    public void initUmeng() {
        try {
            String umengKey = MetaUtil.getMetaStringValue(BaseApplication.getApplication(), "UMENG_KEY");
            String versionName = MetaUtil.getMetaStringValue(BaseApplication.getApplication(), "APP_CODE_NAME");
            UMConfigure.init(BaseApplication.getApplication(), umengKey, versionName, UMConfigure.DEVICE_TYPE_PHONE, "");
            // Umeng APM's config request retries without end while its host name does not resolve on a network
            // that is up, opening a TLS socket each time, and the process runs out of open files within seconds;
            // APM keeps the config it has.
            EfsReporter reporter = UMCrash.getReporter();
            // The reporter can be null, so the config switch is applied only when one exists.
            if (reporter != null) {
                reporter.setEnableRefreshConfigFromRemote(false);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Failures are printed rather than dropped.
     */
    public void refreshPublicIp() {
        try {
            Logger.getInstance(BaseApplication.getApplication()).refreshPublicIp();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the other init methods this one has no try/catch, so an exception from the builder or
     * resolver reaches the caller.
     */
    public void initDns() {
        String appId = MetaUtil.getMetaStringValue(BaseApplication.getApplication(), "HTTPDNS_APPID");
        // The domain list is resolved ahead of first use; the last entry comes from H5HostUtil at
        // call time. Lookups time out after 2000 ms, that is 2 seconds, and reporting is off.
        DnsConfig config = new DnsConfig.Builder()
                .appId(appId)
                .dnsId("YOUR_DNS_ID")
                .dnsKey("YOUR_DNS_KEY")
                .dnsIp("119.29.29.98")
                .desHttp()
                .token("YOUR_DNS_TOKEN")
                .logLevel(3)
                .preLookupDomains(
                        "login.app.example",
                        "rest.app.example",
                        "service.app.example",
                        "web.app.example",
                        H5HostUtil.getInstance().getH5Host())
                .setCustomNetStack(1)
                .timeoutMills(2000)
                .enableReport(false)
                .build();
        MSDKDnsResolver.getInstance().init(BaseApplication.getApplication(), config);
    }

    /**
     * Log and debug modes must be switched on before ARouter.init to take effect, so they come
     * first and only in debuggable builds.
     */
    public void initARouter() {
        try {
            if (DebugUtil.isCanDebug()) {
                ARouter.openLog();     // 打印日志
                ARouter.openDebug();
            }
            ARouter.init(BaseApplication.getApplication());
        } catch (Exception e) {
        }
    }

    /**
     * Does nothing until the user has agreed to the protocol; calling it again after agreement
     * performs the deferred setup, and the isInitiaUniSDK check stops a second initialisation.
     */
    public void initUniSDK() {
        Log.d("SDKInitUtil", "initUniSDK: ");
        if (CheckAgreeProtocolUtil.getInstance().isAgreeProtocol(BaseApplication.getApplication())) {
            if (!XXTUnimpUtil.isInitiaUniSDK()) {
                XXTUnimpManager.InitiaUniSDK();
            }
        }
    }

    /**
     * No try/catch here, so a failure from the voice SDK reaches the caller.
     */
    public void initIfly() {
        //初始化信飞语音SDK
        VoiceManager.getInstance(BaseApplication.getApplication()).init();
    }
    public void initPushFlag() {
    }

    /**
     * Order matters: log info is refreshed and registered before the log timer and the delayed
     * upload timer start, so the first timer tick has data.
     */
    public void initLogger() {
        try {
            Logger.getInstance(BaseApplication.getApplication());
            Logger.getInstance(BaseApplication.getApplication()).refreshAndRegisterLogInfo();
            Logger.getInstance(BaseApplication.getApplication()).startLogTimer();
            Logger.getInstance(BaseApplication.getApplication()).startUploadTimerAfterOneMinute();
        } catch (Exception e) {
        }
    }

    /**
     * Picasso 使用自定义 User-Agent 和磁盘缓存
     */
    public void initPicasso() {
        try {
            // The subdirectory is created up front so the OkHttp Cache below has an existing
            // directory to write to.
            File cacheDirectory = new File(BaseApplication.getApplication().getCacheDir(), "picasso-cache");
            if (!cacheDirectory.exists()) {
                cacheDirectory.mkdirs();
            }

            // The interceptor removes any User-Agent before adding the app's own, so each image
            // request carries exactly one value. The disk cache is 50 * 1024 * 1024 = 52,428,800
            // bytes, that is 50 MiB.
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            return chain.proceed(chain.request().newBuilder().removeHeader("User-Agent").addHeader("User-Agent", RemoteServiceUtil.getUserAgent(BaseApplication.getApplication())).build());
                        }
                    }).
                            cache(new Cache(cacheDirectory, 50 * 1024 * 1024))
                    .build();

            // Picasso throws IllegalStateException if a singleton already exists; the catch drops
            // it, so only the first call's configuration takes effect.
            Picasso.setSingletonInstance(new Picasso.Builder(BaseApplication.getApplication())
                    .downloader(new OkHttp3Downloader(client))
                    .build());
        } catch (Exception e) {
        }
    }

    /**
     * The Beta fields must be assigned before Bugly.init, since init reads them.
     */
    public void initBugly() {
        try {
            Beta.autoInit = true;
            Beta.autoCheckUpgrade = false;
            Beta.autoCheckHotfix = false;
            // Both values are in milliseconds: init waits 2 s, and 30,000,000 ms between upgrade
            // checks is 30,000 s, about 8.3 hours.
            Beta.initDelay = 2000;
            Beta.upgradeCheckPeriod = 30000000;

            // Logo
            int largeIconId;
            // Picks the notification and banner icon per host id; ids 10 and 12 share one icon,
            // and any unlisted id falls to the default. For example, host id 12 falls through to
            // case 10 and gets ic_launcher_zxjy.
            switch (HostIdUtil.getAppHostId(BaseApplication.getApplication())) {
                case 2:
                    largeIconId = R.drawable.ic_launcher_zxq;
                    break;
                case 28:
                    largeIconId = R.drawable.ic_launcher_szjx;
                    break;
                case 7:
                    largeIconId = R.drawable.ic_launcher_zxjx;
                    break;
                case 12:
                case 10:
                    largeIconId = R.drawable.ic_launcher_zxjy;
                    break;
                case 9:
                    largeIconId = R.drawable.ic_launcher_jxt;
                    break;
                default:
                    largeIconId = R.drawable.ic_launcher_hnxxt;
                    break;
            }
            // One drawable serves as large icon, small icon and default banner.
            Beta.largeIconId = largeIconId;
            Beta.smallIconId = largeIconId;
            Beta.defaultBannerId = largeIconId;

            //设置更新包的保存路径
            Beta.storageDir = BaseApplication.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);

            // Shows the upgrade prompt again when the user returns to an allowed screen after an
            // interrupted upgrade.
            Beta.showInterruptedStrategy = true;

            //设置 Wi-Fi 下自动下载
            Beta.autoDownloadOnWifi = true;

            //只在以下 Activity 上显示更新弹窗
            Beta.canShowUpgradeActs.add(HomeMainActivity.class);
            Beta.canShowUpgradeActs.add(AboutActivity.class);

            // Style
            //设置自定义更新提示弹窗
            Beta.upgradeDialogLayoutId = cn.solvitia.ai.R.layout.dialog_upgrade;

            String appId = MetaUtil.getMetaStringValue(BaseApplication.getApplication(), "BUGLY_APP_ID");
            // Any architecture other than a reported 32 bits keeps the BUGLY_APP_ID value.
            if (DeviceUtil.getCpuArchBit() == 32) {
                // 32 位进程使用 32 位的 bugly
                appId = MetaUtil.getMetaStringValue(BaseApplication.getApplication(), "BUGLY_APP_ID_32");
            }
            // The debug flag both enables Bugly's debug logging and marks this device as a
            // development device.
            Bugly.init(BaseApplication.getApplication(), appId, DebugUtil.isCanDebug());
            Bugly.setIsDevelopmentDevice(BaseApplication.getApplication(), DebugUtil.isCanDebug());

            // Set after init; it replaces the cancel button's text with an icon-font glyph string.
            Beta.strUpgradeDialogCancelBtn = BaseApplication.getApplication().getString(cn.solvitia.ai.R.string.iconfont_cross);

        } catch (Exception e) {
        }
    }

    /**
     * 检查是否需要刷新AES的key
     */
    public void initRefreshAES() {
        // Any failure is dropped, so a missed refresh is retried only when this method is called
        // again.
        try {
            XXTAESUtil.checkRefresh(BaseApplication.getApplication());
        } catch (Exception e) {
        }
    }

    private void initAsyncDelayMills() {
    }
}
