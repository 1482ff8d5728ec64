package cn.solvitia.jxq.startup;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.solvitia.jxq.util.SDKInitUtil;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Starts the third-party SDKs that SDKInitUtil does not start itself, once the user has agreed to
 * the protocol. DNS, logger, crash guard and Picasso start at once on the calling thread; Umeng,
 * the AES key check, the public IP and Bugly follow on an IO thread, and the callback is then
 * called on the main thread.
 */
public class XXTStartupManager {

    private XXTStartupManager() {
    }

    public static void startUp(Application application, Handler.Callback callback) {
        SDKInitUtil sdkInitUtil = SDKInitUtil.getInstance();
        try {
            sdkInitUtil.initDns();
        } catch (Exception e) {
            e.printStackTrace();
        }
        sdkInitUtil.initLogger();
        sdkInitUtil.initCrash();
        sdkInitUtil.initPicasso();
        Observable.just(application)
                .delay(300, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .doOnNext(app -> {
                    sdkInitUtil.initUmeng();
                    sdkInitUtil.initRefreshAES();
                    sdkInitUtil.refreshPublicIp();
                    sdkInitUtil.initBugly();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(app -> callback.handleMessage(Message.obtain(new Handler(Looper.getMainLooper()))),
                        Throwable::printStackTrace);
    }
}
