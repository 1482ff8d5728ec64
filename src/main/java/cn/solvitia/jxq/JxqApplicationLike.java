/*
 * Runs the real application startup that Tinker delegates to. onCreate first initialises the
 * shared base application and starts an ANR watchdog. It then hands the app gray switch, login
 * flag reset, Umeng pre-init, the delayed httpDns re-enable and the version upgrade check with
 * cache cleanup to a separate thread or Rx background schedulers, so they do not hold the main
 * thread. Third-party SDK initialisation only happens here once the user has agreed to the
 * protocol. onTerminate tears down routing and ends the process.
 */
package cn.solvitia.jxq;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import cn.solvitia.ai.R;
import cn.solvitia.base.commons.injection.base.BaseApplication;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.CheckAgreeProtocolUtil;
import cn.solvitia.base.commons.util.DebugUtil;
import cn.solvitia.base.commons.util.MetaUtil;
import cn.solvitia.base.commons.util.SwitchOfHttps;
import cn.solvitia.base.commons.util.sp.ApplicationSharedPreference;
import cn.solvitia.base.commons.util.thread.RxUtils;
import cn.solvitia.jxq.util.SDKInitUtil;
import cn.solvitia.jxq.util.SwitchUtil;
import cn.solvitia.jxq.util.VersionUpgradeUtil;
import cn.solvitia.login.Login;
import cn.solvitia.unimpmodule.util.XXTUnimpUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.github.anrwatchdog.ANRError;
import com.github.anrwatchdog.ANRWatchDog;
import com.tencent.mmkv.MMKV;
import com.tencent.mmkv.MMKVLogLevel;
import com.tencent.tinker.entry.DefaultApplicationLike;
import com.umeng.commonsdk.UMConfigure;
import com.solvitia.nm.campus.base.CampusApplication;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class JxqApplicationLike extends DefaultApplicationLike {

    public JxqApplicationLike(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag, long applicationStartElapsedTime, long applicationStartMillisTime, Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillisTime, tinkerResultIntent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        /**init BaseApplication**/
        BaseApplication.getInstance().initWithApplication(getApplication());
        CampusApplication.initApplication(getApplication());
        ANRWatchDog anrWatchDog = new ANRWatchDog();
        // Pauses caused by a debugger are not reported. Each detected freeze is saved and printed,
        // and an error while saving is only printed.
        anrWatchDog.setIgnoreDebugger(true)
                .setANRListener(new ANRWatchDog.ANRListener() {
                    @Override
                    public void onAppNotResponding(ANRError error) {
                        try {
                            Logger.saveAnrException(BaseApplication.getApplication(), error);
                            Logger.printException(error);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
        try {
            /**处理app灰度开关**/
            new Thread(() -> {
                SwitchUtil.dealAppGraySwitch(getApplication());
            }).start();
        } catch (Exception e) {
        }
        try {
            /**mmkv不可用时设置mmkv路径并初始化**/
            MMKV.mmkvWithID("test");
        } catch (Exception e) {
            String rootDir = getApplication().getFilesDir().getAbsolutePath() + "/mmkv";
            MMKV.initialize(getApplication(), rootDir, MMKVLogLevel.LevelNone);
        }
        try {
            // Login flags are reset and Umeng is pre-initialised on the IO scheduler, using values
            // read through MetaUtil.
            Observable.just(1).compose(RxUtils.ToIo()).subscribe(integer -> {
                Login.setLoginFlag(getApplication(), false);
                Login.setTryingLoginTag(getApplication(), false);
                String umKey = MetaUtil.getMetaStringValue(BaseApplication.getApplication(),"UMENG_KEY");
                String appCode = MetaUtil.getMetaStringValue(BaseApplication.getApplication(),"APP_CODE_NAME");
                /**友盟预初始化**/
                UMConfigure.preInit(getApplication(),umKey,appCode);
            });
        } catch (Exception e) {
        }
        try {
            // Debug settings load synchronously first. The delayed job below then clears both
            // close-httpDns flags, whatever was loaded.
            DebugUtil.loadDebugSetting(getApplication());
            /**延时15秒后重新打开httpDns**/
            Observable.just(1).delay(15, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).subscribe(new Action1<Integer>() {
                @Override
                public void call(Integer integer) {
                    DebugUtil.setCloseHttpDns(getApplication(), false);
                    DebugUtil.setCloseFreeHttpDns(getApplication(), false);
                }
            });
        } catch (Exception e) {
        }

        // A failing upgrade check is swallowed, so the cache deletions and the HTTPS reset after
        // it still run.
        Observable.just(1).subscribeOn(Schedulers.io()).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                try {
                    VersionUpgradeUtil.checkWhetherNeedDoVersionUpgrade(getApplication());
                } catch (Exception e) {
                }
                //清除广告刷新日期缓存
                ApplicationSharedPreference.getInstance(getApplication())
                        .delete(getApplication().getString(R.string.commons_sp_key_refresh_ad_date));
                ApplicationSharedPreference.getInstance(getApplication()).delete("KEY_GET_NEWS_TYPE_TIME_NEW_SYS");
                SwitchOfHttps.setCloseHttps(false);
            }
        });
        // Without agreement, SDK initialisation is skipped entirely at startup.
        if(CheckAgreeProtocolUtil.getInstance().isAgreeProtocol(getApplication())){
            SDKInitUtil.getInstance().checkAndInit();
        }
        XXTUnimpUtil.cleanUniSp(getApplication());
    }

    @Override
    public void onBaseContextAttached(Context base) {
        super.onBaseContextAttached(base);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // The router is destroyed before System.exit ends the process.
        ARouter.getInstance().destroy();
        System.exit(0);
    }

    /**
     * This forwards to the hosted Application, because this delegate is not itself an Application.
     */
    public void registerActivityLifecycleCallback(Application.ActivityLifecycleCallbacks callbacks){
        getApplication().registerActivityLifecycleCallbacks(callbacks);
    }
}
