package cn.solvitia.library.ui.base;

import android.os.Bundle;

import cn.solvitia.base.commons.domain.UserDetailInfo;
import cn.solvitia.base.commons.domain.UserTypeEnum;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.RxBusWithTag;
import cn.solvitia.login.Login;
import cn.solvitia.login.LoginResultEnum;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;

import java.util.Map;

import me.yokeyword.fragmentation.SupportActivity;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subjects.BehaviorSubject;

/**
 * Base of the app's screens. On create it fills the ARouter-injected fields (unless
 * shouldInjectARouter() is false) and starts listening for sign-in changes; after the subclass'
 * onCreate it sets up the status bar; each start writes an access log entry. bindToLifecycle()
 * ends a stream when the screen is destroyed.
 */
public abstract class XxtBaseActivity extends SupportActivity {

    private static final String TAG_LOGIN = "TAG_LOGIN";
    private static final String KEY_LOGIN_RESULT_FLAG = "KEY_LOGIN_RESULT_FLAG";

    private final BehaviorSubject<Boolean> destroyedSubject = BehaviorSubject.create(false);
    private Observable<Object> loginObservable;
    private Subscription loginSubscription;
    private UserDetailInfo userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (shouldInjectARouter()) {
            ARouter.getInstance().inject(this);
        }
        registerLoginChanged();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        try {
            initImmersionBar();
        } catch (Exception e) {
            Logger.saveException(this, e);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        try {
            Logger.getInstance(this).writeAccessLog(getActivityName(), getActivityUrl());
        } catch (Exception e) {
            Logger.saveException(this, e);
        }
    }

    @Override
    protected void onDestroy() {
        destroyedSubject.onNext(true);
        if (loginSubscription != null) {
            loginSubscription.unsubscribe();
        }
        if (loginObservable != null) {
            RxBusWithTag.getInstance().unregister(TAG_LOGIN, loginObservable);
        }
        super.onDestroy();
    }

    /*********hooks*********/

    /**
     * The page name written into the access and click logs.
     */
    protected abstract String getActivityName();

    /**
     * Parameters of the page URL; none by default.
     */
    protected Map<String, String> getAccessLogParam() {
        return null;
    }

    /**
     * Whether onCreate fills the ARouter @Autowired fields.
     */
    protected boolean shouldInjectARouter() {
        return true;
    }

    /**
     * Status bar of the page: white with dark text, content below it. Overrides call super first.
     */
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(android.R.color.white)
                .statusBarDarkFont(true)
                .init();
    }

    /**
     * Called on the main thread after a sign-in or sign-out; getUserInfo() already returns the
     * new user.
     */
    protected void onLoginChanged() {
    }

    /*********helpers*********/

    /**
     * Class name plus the access log parameters as a query string, e.g. "a.B?id=5&t=x".
     */
    protected String getActivityUrl() {
        StringBuilder url = new StringBuilder(getClass().getName());
        Map<String, String> param = getAccessLogParam();
        if (param != null && !param.isEmpty()) {
            url.append("?");
            for (Map.Entry<String, String> entry : param.entrySet()) {
                url.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
            }
            url.deleteCharAt(url.length() - 1);
        }
        return url.toString();
    }

    /**
     * Ends the stream (onCompleted) when this activity is destroyed.
     */
    public <T> Observable.Transformer<T, T> bindToLifecycle() {
        final Observable<Boolean> destroyed = destroyedSubject.filter(new Func1<Boolean, Boolean>() {
            @Override
            public Boolean call(Boolean isDestroyed) {
                return isDestroyed;
            }
        });
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> source) {
                return source.takeUntil(destroyed);
            }
        };
    }

    /**
     * The signed-in user, or null; read once and kept until a sign-in change.
     */
    /**
     * The JSON parameters a module entry passed in the PARAM_MODULE_ROUTER_PARAMS extra (see ModuleUtil), or null.
     */
    public String getModuleParams() {
        return getIntent() == null ? null : getIntent().getStringExtra("PARAM_MODULE_ROUTER_PARAMS");
    }

    public UserDetailInfo getUserInfo() {
        if (userInfo == null) {
            userInfo = Login.getInstance(this).getCurrentUserInfo();
        }
        return userInfo;
    }

    public UserDetailInfo getUserInfoForceRefresh() {
        userInfo = Login.getInstance(this).getCurrentUserInfo();
        return userInfo;
    }

    /**
     * The user's type id (UserTypeEnum); a visitor when nobody is signed in.
     */
    public int getUserType() {
        UserDetailInfo info = getUserInfo();
        return info == null ? UserTypeEnum.VISITOR.getId() : info.getUserType();
    }

    /**
     * The signed-in user's name; empty when nobody is signed in.
     */
    public String getUserName() {
        UserDetailInfo info = getUserInfo();
        return info == null ? "" : info.getUserName();
    }

    /*********module components (each module's base activity returns its own)*********/

    public BaseActivityComponent getCircleActivityComponent() {
        return null;
    }

    public BaseActivityComponent getCircleNewActivityComponent() {
        return null;
    }

    public BaseActivityComponent getClockTaskActivityComponent() {
        return null;
    }

    public BaseActivityComponent getClockTaskNewActivityComponent() {
        return null;
    }

    public BaseActivityComponent getCooperActivityComponent() {
        return null;
    }

    public BaseActivityComponent getGradeActivityComponent() {
        return null;
    }

    public BaseActivityComponent getHnxxtActivityComponent() {
        return null;
    }

    public BaseActivityComponent getHomeworkActivityComponent() {
        return null;
    }

    public BaseActivityComponent getHomeworkNewActivityComponent() {
        return null;
    }

    public BaseActivityComponent getJxhdActivityComponent() {
        return null;
    }

    public BaseActivityComponent getJxtActivityComponent() {
        return null;
    }

    public BaseActivityComponent getNoticeActivityComponent() {
        return null;
    }

    public BaseActivityComponent getSchoolActivityComponent() {
        return null;
    }

    public BaseActivityComponent getSettingActivityComponent() {
        return null;
    }

    /*********inside*********/

    /**
     * A sign-in (RESULT_SUCCESS) or sign-out (RESULT_LOGIN_OUT) on the login bus refreshes the
     * user and calls onLoginChanged().
     */
    private void registerLoginChanged() {
        loginObservable = RxBusWithTag.getInstance().register(TAG_LOGIN);
        loginSubscription = loginObservable
                .filter(new Func1<Object, Boolean>() {
                    @Override
                    public Boolean call(Object o) {
                        if (!(o instanceof Map)) {
                            return false;
                        }
                        Object result = ((Map<?, ?>) o).get(KEY_LOGIN_RESULT_FLAG);
                        return result == LoginResultEnum.RESULT_SUCCESS || result == LoginResultEnum.RESULT_LOGIN_OUT;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        if (isFinishing()) {
                            return;
                        }
                        try {
                            getUserInfoForceRefresh();
                            onLoginChanged();
                        } catch (Exception e) {
                            Logger.saveException(XxtBaseActivity.this, e);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Logger.saveException(XxtBaseActivity.this, throwable);
                    }
                });
    }
}
