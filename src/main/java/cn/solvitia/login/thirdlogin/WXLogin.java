/*
 * Posts the code to the bind check on an IO thread and reports to the listener on the main thread.
 * There are three outcomes: bound (true, ""), not bound (false, ""), and failure (false with a
 * non-empty message). A failure carries the server's or the network's message when there is one,
 * else a fixed fallback text.
 */
package cn.solvitia.login.thirdlogin;

import android.content.Context;

import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.RemoteServiceUtil;
import cn.solvitia.login.internal.data.remote.Service;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Asks the server whether a WeChat authorisation code belongs to a bound account.
 */
public class WXLogin {

    public interface OnCheckWxCodeBindListener {
        /**
         * isBind false with an empty message: not bound yet; with a message: the check failed.
         */
        void checkCodeBindResult(boolean isBind, String message);
    }

    public void checkWxCodeBind(final Context context, String code, final OnCheckWxCodeBindListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("wxCode", code);
        // A new Service is built for each check, and the returned subscription is not kept.
        Service.Creator.newService(context).checkWxCodeBind(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<JsonObject>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The failure is logged before the listener hears of it.
                        Logger.saveException(context, e);
                        String message = RemoteServiceUtil.getExceptionMessage(e);
                        // An empty extracted message is swapped for the fallback, so a failure
                        // never reaches the listener as (false, ""), which would read as "not
                        // bound".
                        listener.checkCodeBindResult(false, message.isEmpty() ? "微信授权失败，请稍后重试" : message);
                    }

                    @Override
                    public void onNext(JsonObject json) {
                        // Any _rc other than "success", or none at all, counts as a failure; for
                        // example {"_rc":"fail","message":"x"} reports (false, "x").
                        boolean success = json.has("_rc") && "success".equals(json.get("_rc").getAsString());
                        if (!success) {
                            String message = json.has("message") ? json.get("message").getAsString() : "";
                            listener.checkCodeBindResult(false, message.isEmpty() ? "微信授权失败，请稍后重试" : message);
                            return;
                        }
                        // A missing isBind counts as not bound: {"_rc":"success"} reports (false,
                        // "").
                        boolean isBind = json.has("isBind") && json.get("isBind").getAsBoolean();
                        listener.checkCodeBindResult(isBind, "");
                    }
                });
    }
}
