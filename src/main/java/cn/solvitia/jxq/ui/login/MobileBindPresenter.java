/*
 * Runs the three binding requests for MobileBindActivity and calls its methods with the results.
 * Each public method builds a request and hands it to request, which runs it on an IO thread,
 * moves to the main thread and turns the reply into a Result callback. A reply succeeds only when
 * _rc is the string success; otherwise it fails with the server message, the errorTip text or a
 * default tip. checkBind uses the injected LoginService, while the code and bind requests build a
 * new Service from the context each time. One Subscription per request kind is cancelled before
 * reuse and in detachView.
 */
package cn.solvitia.jxq.ui.login;

import android.content.Context;

import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.ui.base.BasePresenter;
import cn.solvitia.library.data.remote.LoginService;
import cn.solvitia.login.internal.data.remote.Service;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Binds a mobile to the signed-in account: reads the current binding, sends the SMS code, binds.
 */
public class MobileBindPresenter extends BasePresenter<MobileBindActivity> {

    private final LoginService loginService;
    private Subscription checkSubscription, codeSubscription, bindSubscription;

    @Inject
    public MobileBindPresenter(LoginService loginService) {
        this.loginService = loginService;
    }

    @Override
    public void detachView() {
        // Pending requests are cancelled so that no callback reaches a closed screen.
        super.detachView();
        unsubscribe(checkSubscription);
        unsubscribe(codeSubscription);
        unsubscribe(bindSubscription);
    }

    /**
     * Answers {"_rc":"success","isBind":bool,"mobile":"..."}.
     */
    public void checkBind(final Context context) {
        unsubscribe(checkSubscription);
        // With an empty default tip and an empty onFailed, a failed check changes nothing on
        // screen.
        checkSubscription = request(loginService.checkBind(), context, "", new Result() {
            @Override
            public void onSuccess(JsonObject json) {
                // A missing isBind counts as false, and a missing or JSON-null mobile as empty;
                // for example, a reply with only isBind true gives true and an empty mobile.
                boolean isBind = json.has("isBind") && json.get("isBind").getAsBoolean();
                String mobile = json.has("mobile") && !json.get("mobile").isJsonNull() ? json.get("mobile").getAsString() : "";
                getMvpView().onCheckBind(isBind, mobile);
            }

            @Override
            public void onFailed(String tip) {
            }
        });
    }

    public void getSmsCode(final Context context, String mobile) {
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        unsubscribe(codeSubscription);
        // A new Service is built from the given context on every call.
        codeSubscription = request(Service.Creator.newService(context).getBindCode(params), context, "获取验证码失败，请重试", new Result() {
            @Override
            public void onSuccess(JsonObject json) {
                getMvpView().onGetSmsCode(true, "");
            }

            @Override
            public void onFailed(String tip) {
                getMvpView().onGetSmsCode(false, tip);
            }
        });
    }

    public void bindMobile(final Context context, final String mobile, String code) {
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("code", code);
        unsubscribe(bindSubscription);
        bindSubscription = request(Service.Creator.newService(context).bindMobile(params), context, "绑定失败，请重试", new Result() {
            @Override
            public void onSuccess(JsonObject json) {
                // The mobile passed in, not one from the reply, is returned, so the success screen
                // shows what the user typed.
                getMvpView().onBindMobile(true, mobile, "");
            }

            @Override
            public void onFailed(String tip) {
                getMvpView().onBindMobile(false, mobile, tip);
            }
        });
    }

    /**
     * The pair request chooses from; both run on the main thread and only while a view is
     * attached.
     */
    private interface Result {
        void onSuccess(JsonObject json);

        void onFailed(String tip);
    }

    /**
     * A reply without "_rc":"success" counts as a failure with its "message".
     */
    private Subscription request(Observable<JsonObject> observable, final Context context, final String defaultTip, final Result result) {
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<JsonObject>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.saveException(context, e);
                        if (getMvpView() != null) {
                            // The failure is reported only while a view is attached, but the
                            // exception is logged either way.
                            result.onFailed(LoginPresenter.errorTip(e, defaultTip));
                        }
                    }

                    @Override
                    public void onNext(JsonObject json) {
                        // A reply that arrives after detach is ignored.
                        if (getMvpView() == null) {
                            return;
                        }
                        // _rc must be present and exactly success. A reply with _rc fail and an
                        // empty message goes to onFailed with defaultTip, which for checkBind is
                        // empty.
                        if (json.has("_rc") && "success".equals(json.get("_rc").getAsString())) {
                            result.onSuccess(json);
                        } else {
                            String message = json.has("message") && !json.get("message").isJsonNull() ? json.get("message").getAsString() : "";
                            result.onFailed(message.isEmpty() ? defaultTip : message);
                        }
                    }
                });
    }

    private void unsubscribe(Subscription subscription) {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
