/*
 * Runs the two network steps of binding a mobile number: requesting an SMS code, then signing in
 * with wxCode, mobile and code. Each step keeps its own Subscription, runs on an io thread and
 * reports to the attached view on the main thread. Starting a step again cancels its earlier
 * request, and detaching the view cancels both.
 */
package cn.solvitia.jxq.ui.login;

import android.content.Context;

import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.ui.base.BasePresenter;
import cn.solvitia.base.commons.util.RemoteServiceUtil;
import cn.solvitia.jxq.internal.data.remote.RestService;
import cn.solvitia.login.Login;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Binds a mobile to a third-party sign-in: sends the SMS code, then signs in with the
 * authorisation code, the mobile and the SMS code.
 */
public class ThirdMobileBindPresenter extends BasePresenter<ThirdMobileBindMvpView> {

    private final RestService restService;
    /**
     * At most one live request of each kind; each is replaced on every call and cancelled in
     * detachView.
     */
    private Subscription smsCodeSubscription, loginSubscription;

    @Inject
    public ThirdMobileBindPresenter(RestService restService) {
        this.restService = restService;
    }

    @Override
    public void detachView() {
        super.detachView();
        // Cancelling after detaching stops late responses from reaching a view that is gone.
        unsubscribe(smsCodeSubscription);
        unsubscribe(loginSubscription);
    }

    public void getSmsCode(final Context context, String mobile) {
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        // A repeated request cancels the one before it, so only the latest response reports back.
        unsubscribe(smsCodeSubscription);
        smsCodeSubscription = restService.getSmsCode(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<JsonObject>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.saveException(context, e);
                        if (getMvpView() != null) {
                            // The error is logged, then passed with a fallback message to
                            // LoginPresenter.errorTip to build the text handed to the view.
                            getMvpView().getSmsCodeFailed(LoginPresenter.errorTip(e, "获取验证码失败，请重试"));
                        }
                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {
                        if (getMvpView() != null) {
                            getMvpView().getSmsCodeSuccess();
                        }
                    }
                });
    }

    public void loginByWxCode(String wxCode, String mobile, String code, final Context context) {
        if (getMvpView() != null) {
            // The view hears of the start before the previous request is cancelled and the new one
            // is made.
            getMvpView().startLogin();
        }
        unsubscribe(loginSubscription);
        loginSubscription = Login.getInstance(context).loginByWxCode(wxCode, mobile, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Map<String, Object>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.saveException(context, e);
                        if (getMvpView() != null) {
                            // A failure carries the code from RemoteServiceUtil.getExceptionCode,
                            // so the view can tell error kinds apart.
                            getMvpView().stopLogin(false, LoginPresenter.errorTip(e, "登录失败，请重试"), RemoteServiceUtil.getExceptionCode(e));
                        }
                    }

                    @Override
                    public void onNext(Map<String, Object> settingAndJoinMap) {
                        if (getMvpView() != null) {
                            getMvpView().stopLogin(true, settingAndJoinMap);
                        }
                    }
                });
    }

    /**
     * Skips null and already cancelled subscriptions, so a second call on the same subscription
     * does nothing more.
     */
    private void unsubscribe(Subscription subscription) {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
