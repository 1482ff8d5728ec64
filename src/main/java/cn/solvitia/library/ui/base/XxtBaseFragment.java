package cn.solvitia.library.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

import cn.solvitia.base.commons.domain.UserDetailInfo;
import cn.solvitia.base.commons.domain.UserTypeEnum;
import cn.solvitia.base.commons.injection.base.BaseApplication;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.ui.base.CommonFragment;
import cn.solvitia.base.commons.util.RxBusWithTag;
import cn.solvitia.login.Login;
import cn.solvitia.login.LoginResultEnum;

import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subjects.BehaviorSubject;

/**
 * Base of the screens' fragments. Besides CommonFragment's status bar and access log it keeps the
 * signed-in user, calls onLoginChanged() after a sign-in change, hands key events to the visible
 * child fragment, and bindToLifecycle() ends a stream when the fragment is destroyed.
 */
public abstract class XxtBaseFragment extends CommonFragment {

    private static final String TAG_LOGIN = "TAG_LOGIN";
    private static final String KEY_LOGIN_RESULT_FLAG = "KEY_LOGIN_RESULT_FLAG";

    private final BehaviorSubject<Boolean> destroyedSubject = BehaviorSubject.create(false);
    private Observable<Object> loginObservable;
    private Subscription loginSubscription;
    private UserDetailInfo userInfo;
    private Bundle xxtSavedInstanceState;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        xxtSavedInstanceState = savedInstanceState;
        registerLoginChanged();
    }

    @Override
    public void onDestroy() {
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
     * Called on the main thread after a sign-in or sign-out; getUserInfo() already returns the
     * new user.
     */
    protected void onLoginChanged() {
    }

    /**
     * Called when the user's chosen subject or grade changed.
     */
    protected void onSubjectInfoChanged() {
    }

    /**
     * Gives the visible child fragment the key event; returns true when it consumed it.
     */
    public boolean onDispatchKeyEvent(KeyEvent event) {
        if (!isAdded()) {
            return false;
        }
        List<Fragment> children = getChildFragmentManager().getFragments();
        for (int i = children.size() - 1; i >= 0; i--) {
            Fragment child = children.get(i);
            if (child instanceof XxtBaseFragment && child.isAdded() && !child.isHidden() && child.getUserVisibleHint()) {
                return ((XxtBaseFragment) child).onDispatchKeyEvent(event);
            }
        }
        return false;
    }

    /*********helpers*********/

    /**
     * The state this fragment was created with (null on a fresh start).
     */
    public Bundle getXxtSavedInstanceState() {
        return xxtSavedInstanceState;
    }

    /**
     * Ends the stream (onCompleted) when this fragment is destroyed.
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
    public UserDetailInfo getUserInfo() {
        if (userInfo == null) {
            userInfo = Login.getInstance(loginContext()).getCurrentUserInfo();
        }
        return userInfo;
    }

    public UserDetailInfo getUserInfoForceRefresh() {
        userInfo = Login.getInstance(loginContext()).getCurrentUserInfo();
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

    /*********inside*********/

    private Context loginContext() {
        Context context = getContext();
        return context != null ? context : BaseApplication.getApplication();
    }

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
                        if (!isAdded()) {
                            return;
                        }
                        try {
                            getUserInfoForceRefresh();
                            onLoginChanged();
                        } catch (Exception e) {
                            Logger.saveException(loginContext(), e);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Logger.saveException(loginContext(), throwable);
                    }
                });
    }
}
