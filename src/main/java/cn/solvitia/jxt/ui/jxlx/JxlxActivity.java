/*
 * Chooses on each resume what the family-school contact page shows for the current user: a tip
 * fragment for visitors and website-registered accounts, the message list for other users, or a
 * hand-off to another activity for ZXJX and XXT accounts. onResume first re-registers a login
 * event subscription, then force-refreshes user info, then runs setViews; a later login event
 * repeats the refresh and setViews. Fragments are created on first use and kept in fields, and
 * each switch hides every existing one before adding or showing the target in one transaction. The
 * back key leaves the message list's batch-edit mode first and only otherwise finishes the page.
 */
package cn.solvitia.jxt.ui.jxlx;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentTransaction;

import cn.solvitia.base.commons.domain.AccountTypeEnum;
import cn.solvitia.base.commons.domain.UserTypeEnum;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.RxBusWithTag;
import cn.solvitia.jxt.R;
import cn.solvitia.jxt.ui.base.JxtBaseActivity;

import com.alibaba.android.arouter.launcher.ARouter;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Activity加载消息列表
 *
 */
public class JxlxActivity extends JxtBaseActivity {

    /**
     * Negative indices pick a variant of the tip fragment and 0 picks the message list;
     * setTabSelection switches on these, and any other value only hides what is shown.
     */
    private static final int FRAGMENT_INDEX_NOT_LOGIN = -1;
    private static final int FRAGMENT_INDEX_NOT_FOR_YOU = -2;
    private static final int FRAGMENT_INDEX_WEB_REGISTER_ACCOUNT = -3;
    private static final int FRAGMENT_INDEX_MSG = 0;
    /**
     * One tip fragment serves all three tip variants; its blank type is set again on every
     * selection.
     */
    private JxtTipFragment jxtTipFragment;
    private MsgListFragment msgListFragment;
    private Context context;
    /**
     * Kept so regLoginRxBus can drop the previous registration, because onResume registers again
     * each time the page returns.
     */
    private Subscription loginSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jxlx_jxt);
        context = this;
        getJxtActivityComponent().inject(this);
    }

    @Override
    protected void onResume() {

        super.onResume();
        // Order matters: subscribe first, then refresh user info, then setViews, which reads that
        // user info.
        regLoginRxBus();
        getUserInfoForceRefresh();
        setViews();

    }

    @Override
    protected String getActivityName() {
        return "河北家校联系页面";
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the key-up event is handled, and returning true consumes it, so the default back
        // handling does not also run.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_BACK:
                    try {
                        // In batch-edit mode the first back press only leaves edit mode; a second
                        // press finishes the page.
                        if(msgListFragment != null && msgListFragment.getEditing()){
                            msgListFragment.cancleEdit();
                            Logger.getInstance(context).writeClickLog("点击键盘返回键", getActivityName(), getActivityUrl(), "取消批量编辑");
                        } else {
                            finish();
                            Logger.getInstance(context).writeClickLog("点击键盘返回键", getActivityName(), getActivityUrl(), "返回到首页");
                        }
                        return true;
                    } catch (Exception e) {
                        Logger.saveException(context, e);
                    }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    private void setViews() {
        // The null or visitor check must come first, because the later branches call
        // getUserInfo().getAccountType().
        if (getUserInfo() == null || getUserType() == UserTypeEnum.VISITOR.getId()) {
            setTabSelection(FRAGMENT_INDEX_NOT_LOGIN);
        } else if (getUserInfo().getAccountType() == AccountTypeEnum.ZXJX.getTypeId()){
            // ZXJX accounts are sent to a screen started by class name, and this page finishes so
            // it is not left behind it.
            Intent intent = new Intent();
            intent.setClassName(context,"cn.solvitia.jxhd.ui.jxhdmain.JxhdMainActivity");
            context.startActivity(intent);
            this.finish();
        } else if (getUserInfo().getAccountType() == AccountTypeEnum.XXT.getTypeId()) {
            ARouter.getInstance().build("/hnxxt/JxlxTabBarActivity").navigation();
            this.finish();
        } else if (UserTypeEnum.WEBSITEACCOUNT.getId() == getUserType()) {
            setTabSelection(FRAGMENT_INDEX_WEB_REGISTER_ACCOUNT);
        } else {
            setTabSelection(FRAGMENT_INDEX_MSG);
        }
        // This runs after every branch, including the finishing ones; msgListFragment is null
        // until the message list was shown once.
        if (msgListFragment != null) {
            msgListFragment.closeItem();
        }
    }

    /**
     * 根据下标切换显示的Fragment。
     *
     * @param index 0表示消息列表，-1表示未登录，-2表示非本平台用户，-3表示网站注册账号。
     */
    private void setTabSelection(int index) {
        try {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            hideFragments(transaction);
            switch (index) {
                case FRAGMENT_INDEX_MSG:
                    // The first selection adds the fragment to id_content; later ones only show
                    // the kept instance, so its state survives switches.
                    if (msgListFragment == null) {
                        msgListFragment = new MsgListFragment();
                        transaction.add(R.id.id_content, msgListFragment);
                    } else {
                        transaction.show(msgListFragment);
                    }
                    break;
                case FRAGMENT_INDEX_NOT_LOGIN:
                    if (jxtTipFragment == null) {
                        jxtTipFragment = new JxtTipFragment();
                        // The blank type is set before add or show; JxtTipFragment applies it to
                        // its views in onResume.
                        jxtTipFragment.setBlankType(JxtTipFragment.FLAG_SHOW_NOT_LOGIN);
                        transaction.add(R.id.id_content, jxtTipFragment);
                    } else {
                        jxtTipFragment.setBlankType(JxtTipFragment.FLAG_SHOW_NOT_LOGIN);
                        transaction.show(jxtTipFragment);
                    }
                    break;
                case FRAGMENT_INDEX_NOT_FOR_YOU:
                    if (jxtTipFragment == null) {
                        jxtTipFragment = new JxtTipFragment();
                        jxtTipFragment.setBlankType(JxtTipFragment.FLAG_SHOW_NOT_FOR_YOU);
                        transaction.add(R.id.id_content, jxtTipFragment);
                    } else {
                        jxtTipFragment.setBlankType(JxtTipFragment.FLAG_SHOW_NOT_FOR_YOU);
                        transaction.show(jxtTipFragment);
                    }
                    break;
                case FRAGMENT_INDEX_WEB_REGISTER_ACCOUNT:
                    if (jxtTipFragment == null) {
                        jxtTipFragment = new JxtTipFragment();
                        jxtTipFragment.setBlankType(JxtTipFragment.FLAG_WEB_REGISTER_ACCOUNT);
                        transaction.add(R.id.id_content, jxtTipFragment);
                    } else {
                        jxtTipFragment.setBlankType(JxtTipFragment.FLAG_WEB_REGISTER_ACCOUNT);
                        transaction.show(jxtTipFragment);
                    }
                    break;
                default:
                    break;
            }
            // commitAllowingStateLoss lets the switch run even after the activity state was saved,
            // for example from a login event; such a change may be lost if the activity is
            // restored.
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
    }

    /**
     * 将所有的Fragment都置为隐藏状态。
     *
     * @param transaction 用于对Fragment执行操作的事务
     */
    private void hideFragments(FragmentTransaction transaction) {
        try {
            if (msgListFragment != null) {
                transaction.hide(msgListFragment);
            }
            if (jxtTipFragment != null) {
                transaction.hide(jxtTipFragment);
            }
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
    }

    /**
     * 注册登录订阅事件
     */
    private void regLoginRxBus() {
        // Without this, every onResume would add another handler, and one login event would
        // refresh and redraw once per handler.
        if(loginSubscription != null){
            loginSubscription.unsubscribe();
        }
        // Listens for events posted under "TAG_LOGIN", ends with the activity lifecycle, and
        // delivers on the main thread because setViews changes fragments.
        loginSubscription = RxBusWithTag.getInstance()
                .register("TAG_LOGIN")
                .compose(this.<Object>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Object o) {
                        // After a login the user data is reloaded and the page is chosen again, so
                        // a visitor tip is replaced by the right view.
                        getUserInfoForceRefresh();
                        setViews();
                    }
                });
    }
}
