/*
 * Checks sign-in input, starts the matching request on Login, and reports to the attached
 * LoginMvpView through startLogin and the stopLogin overloads. Password, SMS-code and
 * third-party-code sign-ins share signIn, which runs the request on an IO thread and delivers the
 * result on the main thread. Automatic sign-in instead listens once on the RxBusWithTag tag
 * TAG_LOGIN and then calls autoLoginFromSSO. Each kind of work keeps its own Subscription, which
 * is cancelled before a new one of that kind starts and in detachView. Every callback checks
 * getMvpView for null because the view may already have left.
 */
package cn.solvitia.jxq.ui.login;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import cn.solvitia.base.commons.injection.base.BaseApplication;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.ui.base.BasePresenter;
import cn.solvitia.base.commons.util.RemoteServiceUtil;
import cn.solvitia.base.commons.util.RxBusWithTag;
import cn.solvitia.base.commons.widget.XXTHud;
import cn.solvitia.login.Login;
import cn.solvitia.login.LoginResultEnum;
import cn.solvitia.login.internal.data.local.LoginDb;

import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Signs in from the login screen: password, SMS code, third-party code, or automatically.
 */
public class LoginPresenter extends BasePresenter<LoginMvpView> {

    /**
     * Does the network and storage work; this presenter only checks input and maps results to view
     * calls.
     */
    private final Login login;
    /**
     * One per kind of request, so a new request cancels only the earlier one of the same kind.
     */
    private Subscription loginSubscription, codeSubscription, accountSubscription, autoLoginSubscription;

    public LoginPresenter(Login login) {
        this.login = login;
    }

    @Override
    public void detachView() {
        // All four are cancelled so that no result reaches a view that is gone; unsubscribe skips
        // ones that are null or already finished.
        super.detachView();
        unsubscribe(loginSubscription);
        unsubscribe(codeSubscription);
        unsubscribe(accountSubscription);
        unsubscribe(autoLoginSubscription);
    }

    /**
     * The user signs in by hand now, so no automatic sign-in counts as running.
     */
    public void setUnLogin(Activity activity) {
        Login.setTryingLoginTag(activity, false);
    }

    /**
     * Signs in with what is kept (token, session, account and password) and reports it like a
     * sign-in by hand.
     */
    public void tryAutoLogin(final Activity activity) {
        if (getMvpView() != null) {
            getMvpView().startLogin();
        }
        // The listener is set up before autoLoginFromSSO runs, so a result sent during that call
        // can still be received.
        unsubscribe(autoLoginSubscription);
        autoLoginSubscription = RxBusWithTag.getInstance().registerOneshot("TAG_LOGIN")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.saveException(activity, e);
                        if (getMvpView() != null) {
                            getMvpView().stopLogin(false, "登录失败，请重试");
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        // The bus carries untyped objects, so a value that is not a map makes this
                        // cast throw.
                        Map<String, Object> map = (Map<String, Object>) o;
                        LoginResultEnum result = (LoginResultEnum) map.get("KEY_LOGIN_RESULT_FLAG");
                        if (getMvpView() == null) {
                            return;
                        }
                        // A null result matches neither test and takes the last branch.
                        // RESULT_FAIL_WITH_TIP with no tip in the map also ends there, with an
                        // empty tip.
                        if (result == LoginResultEnum.RESULT_SUCCESS) {
                            getMvpView().stopLogin(true, "");
                        } else if (result == LoginResultEnum.RESULT_FAIL_WITH_TIP && map.get("KEY_LOGIN_RESULT_TIP") != null) {
                            getMvpView().stopLogin(false, map.get("KEY_LOGIN_RESULT_TIP").toString());
                        } else {
                            // Nothing kept to sign in with: the user signs in by hand.
                            getMvpView().stopLogin(false, "");
                        }
                    }
                });
        login.autoLoginFromSSO();
    }

    /**
     * Fills the login screen with the account (and password) signed in last.
     */
    public void getLastAccountInfo() {
        unsubscribe(accountSubscription);
        accountSubscription = Observable.fromCallable(() -> {
            String[] last = LoginDb.getInstance(BaseApplication.getApplication()).getLastAccount();
            // A null from getLastAccount becomes two empty strings, so onNext can read indexes 0
            // and 1 and the fields are filled with empty text.
            return last == null ? new String[]{"", ""} : last;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String[]>() {
                    @Override
                    public void onCompleted() {
                    }

                    // Errors are dropped, so the account fields keep whatever they already show.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(String[] account) {
                        if (getMvpView() != null) {
                            getMvpView().fillAccount(account[0]);
                            getMvpView().fillPassword(account[1]);
                        }
                    }
                });
    }

    public void login(String account, String password, Context context) {
        // A blank account such as three spaces is refused like an empty one. The account is
        // trimmed before sending, but the password is sent as typed.
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(account.trim())) {
            stopWithTip("请输入账号");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            stopWithTip("请输入密码");
            return;
        }
        signIn(login.login(account.trim(), password), context);
    }

    public void loginByCode(String mobile, String code, Context context) {
        // Only the length is checked: any 11-character text, such as 12345678901, passes without a
        // digit or prefix check.
        if (TextUtils.isEmpty(mobile) || mobile.length() != 11) {
            stopWithTip("请输入正确的手机号码");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            stopWithTip("请输入验证码");
            return;
        }
        signIn(login.loginByCode(mobile, code), context);
    }

    public void getLoginCode(String mobile, final Context context) {
        XXTHud.show(context, "正在获取验证码", true);
        unsubscribe(codeSubscription);
        codeSubscription = login.getLoginCode(mobile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.saveException(context, e);
                        if (getMvpView() != null) {
                            // errorTip chooses between the no-network text, the server's message
                            // and the default tip.
                            getMvpView().onGetLoginCodeResult(false, errorTip(e, "获取验证码失败，请重试"));
                        }
                    }

                    @Override
                    public void onNext(String message) {
                        if (getMvpView() != null) {
                            getMvpView().onGetLoginCodeResult(true, message);
                        }
                    }
                });
    }

    /**
     * No input check is made here; wxCode, mobile and code go to Login as given.
     */
    public void loginByWxCode(String wxCode, String mobile, String code, Context context) {
        signIn(login.loginByWxCode(wxCode, mobile, code), context);
    }

    /**
     * Every sign-in path ends here. startLogin comes first, then any earlier sign-in is cancelled
     * so that only the newest one reports back.
     */
    private void signIn(Observable<Map<String, Object>> request, final Context context) {
        if (getMvpView() != null) {
            getMvpView().startLogin();
        }
        unsubscribe(loginSubscription);
        loginSubscription = request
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
                            // Along with the tip, this passes the exception's code from
                            // RemoteServiceUtil, which LoginMvpView reads as the refusal code.
                            getMvpView().stopLogin(false, errorTip(e, "登录失败，请重试"), RemoteServiceUtil.getExceptionCode(e));
                        }
                    }

                    @Override
                    public void onNext(Map<String, Object> settingAndJoinMap) {
                        if (getMvpView() != null) {
                            // On success, the map from Login goes to the view unchanged.
                            getMvpView().stopLogin(true, settingAndJoinMap);
                        }
                    }
                });
    }

    /**
     * Input errors end the sign-in without a request; startLogin is not called before them.
     */
    private void stopWithTip(String tip) {
        if (getMvpView() != null) {
            getMvpView().stopLogin(false, tip);
        }
    }

    /**
     * A negative status from RemoteServiceUtil counts as no connection and wins over any server
     * message. For example, status -1 gives the no-network text whatever the message says.
     * Otherwise the server's message is used, or defaultTip when it is empty. MobileBindPresenter
     * calls this too, so a change here alters that screen's texts as well.
     */
    static String errorTip(Throwable e, String defaultTip) {
        if (RemoteServiceUtil.getExceptionStatus(e) < 0) {
            return "网络连接失败，请检查网络后重试";
        }
        String message = RemoteServiceUtil.getExceptionMessage(e);
        return TextUtils.isEmpty(message) ? defaultTip : message;
    }

    /**
     * Accepts null and already finished subscriptions, so it can run before the first request and
     * twice in a row.
     */
    private void unsubscribe(Subscription subscription) {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
