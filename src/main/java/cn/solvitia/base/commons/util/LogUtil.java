package cn.solvitia.base.commons.util;

import android.content.Context;

import cn.solvitia.base.commons.logger.Logger;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * Helpers of the Logger: where in the code an entry is written, and the delayed log check.
 */
public class LogUtil {

    /**
     * The code location of the caller, as "class.method(File:line)".
     */
    public static String getLogLocation() {
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        for (int i = 0; i < stackTrace.length; i++) {
            StackTraceElement element = stackTrace[i];
            if (LogUtil.class.getName().equals(element.getClassName()) && i + 1 < stackTrace.length) {
                StackTraceElement caller = stackTrace[i + 1];
                return caller.getClassName() + "." + caller.getMethodName()
                        + "(" + caller.getFileName() + ":" + caller.getLineNumber() + ")";
            }
        }
        return "";
    }

    /**
     * About 100 ms later, off the calling thread, removes the log day files that are too old.
     */
    public static void checkDelay(final Context context) {
        Observable.just(1)
                .delay(100, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Integer integer) {
                        Logger.getInstance(context).cleanOldLog();
                    }
                });
    }
}
