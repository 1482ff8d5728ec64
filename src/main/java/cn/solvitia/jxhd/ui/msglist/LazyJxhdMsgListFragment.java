/*
 * Chooses, each time the page becomes visible or the login changes, whether the message-group list
 * or a blank placeholder fills the container fl_msg_list_container_jxhd. Both children are created
 * through ARouter paths only when findChildFragment finds none of that class, so one pair is
 * reused across calls. setViews reads the user info, user type and account type and maps them to
 * one of the index constants. setTabSelection turns that index into showMsgListFg or showEmptyFg
 * with a blank type, and logs any exception instead of throwing it.
 */
package cn.solvitia.jxhd.ui.msglist;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.solvitia.base.commons.domain.AccountTypeEnum;
import cn.solvitia.base.commons.domain.UserTypeEnum;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.jxhd.R;
import cn.solvitia.jxhd.ui.jxhdmain.BlankFragment;
import cn.solvitia.library.ui.base.XxtBaseFragment;
import cn.solvitia.login.Login;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;

import rx.Subscription;

/**
 * 已登陆家校互动消息列表页面（懒加载）
 */
public class LazyJxhdMsgListFragment extends XxtBaseFragment {

    /**
     * Selection codes passed to setTabSelection. FRAGMENT_INDEX_MSG, value 0, is also the position
     * argument in every loadMultipleRootFragment call and the starting blank type set in initView.
     */
    private static final int FRAGMENT_INDEX_MSG = 0;
    private static final int FRAGMENT_INDEX_NOT_LOGIN = -1;
    private static final int FRAGMENT_INDEX_NOT_FOR_YOU = -2;
    private static final int FRAGMENT_INDEX_WEB_REGISTER_ACCOUNT = -3; // 网站端注册账号卡片

    /**
     * Activity captured in onCreate and passed to Login.getLoginFlag and to Logger.saveException.
     */
    private Context context;

    private Subscription loginSubscription;

    public static LazyJxhdMsgListFragment newInstance() {
        Bundle args = new Bundle();
        LazyJxhdMsgListFragment fragment = new LazyJxhdMsgListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        setDoNotWriteAccessLog(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lazy_msg_list_jxhd, container, false);

        // Attaches both children here so that setTabSelection finds them when it shows or hides
        // them.
        initView();

        return view;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // User info is refreshed before setViews, which reads getUserInfo and getUserType to
        // choose the child.
        getUserInfoForceRefresh();

        Login.getLoginFlag(context);

        setViews();
    }

    @Override
    public void initImmersionBar(){
        super.initImmersionBar();

        ImmersionBar.with(this)
                .statusBarColor(R.color.stress_clickable)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        if (loginSubscription != null) {
            loginSubscription.unsubscribe();
        }
    }

    @Override
    protected void onLoginChanged() {
        super.onLoginChanged();
        // Uses the same refresh-then-select order as onSupportVisible, so a login or logout
        // switches between the list and the blank page without the page being reopened.
        getUserInfoForceRefresh();
        setViews();
    }

    private void initView() {
        MsgGroupListFragment msgGroupListFragment;
        msgGroupListFragment = findChildFragment(MsgGroupListFragment.class);
        if (msgGroupListFragment == null){
            // A child is created only when none is attached, so a child already attached to this
            // fragment is not added a second time.
            msgGroupListFragment = (MsgGroupListFragment) ARouter.getInstance().build("/jxhd/MsgGroupListFragment").navigation();
            loadMultipleRootFragment(R.id.fl_msg_list_container_jxhd, FRAGMENT_INDEX_MSG, msgGroupListFragment);
        }
        BlankFragment blankFragment;
        blankFragment = findChildFragment(BlankFragment.class);
        if (blankFragment == null){
            blankFragment = (BlankFragment) ARouter.getInstance().build("/jxhd/BlankFragment").navigation();
            // The placeholder starts as blank type 0. showEmptyFg overwrites the type whenever a
            // placeholder is requested.
            blankFragment.setBlankType(FRAGMENT_INDEX_MSG);
            loadMultipleRootFragment(R.id.fl_msg_list_container_jxhd, FRAGMENT_INDEX_MSG, blankFragment);
        }
    }

    private boolean setViews() {
        // A missing user record or the visitor user type both count as not logged in and lead to
        // blank type 0.
        if (getUserInfo() == null || getUserType() == UserTypeEnum.VISITOR.getId()) {
            setTabSelection(FRAGMENT_INDEX_NOT_LOGIN);
        } else {
            // Account type JXT or XXT, or the website-account user type, each select blank type 2,
            // and any other logged-in user sees the message list. For example, a user whose
            // account type equals AccountTypeEnum.XXT.getTypeId() reaches setTabSelection(-3) and
            // then showEmptyFg(2).
            if (getUserInfo().getAccountType() == AccountTypeEnum.JXT.getTypeId()) {
                //家校通在家校互动消息页面叠加入网页端注册页面
                setTabSelection(FRAGMENT_INDEX_WEB_REGISTER_ACCOUNT);

            } else if (getUserInfo().getAccountType() == AccountTypeEnum.XXT.getTypeId()) {
                setTabSelection(FRAGMENT_INDEX_WEB_REGISTER_ACCOUNT);
            } else if (UserTypeEnum.WEBSITEACCOUNT.getId() == getUserType()) {
                //网站端注册账号在家校互动消息页面叠加入网页端注册页面
                setTabSelection(FRAGMENT_INDEX_WEB_REGISTER_ACCOUNT);
            } else {
                setTabSelection(FRAGMENT_INDEX_MSG);
            }
        }
        return false;
    }

    private void setTabSelection(int index) {
        try {
            // FRAGMENT_INDEX_MSG and any value not listed here both fall to the default branch and
            // show the list.
            switch (index) {
                case FRAGMENT_INDEX_WEB_REGISTER_ACCOUNT:
                    showEmptyFg(2);
                    break;
                case FRAGMENT_INDEX_NOT_LOGIN:
                    showEmptyFg(0);
                    break;
                default:
                    showMsgListFg();
                    break;
            }
        } catch (Exception ex) {
            // A failure while switching children is saved through Logger and not rethrown to the
            // lifecycle callback.
            Logger.saveException(context, ex);
        }
    }

    private void showMsgListFg() {
        MsgGroupListFragment msgGroupListFragment;
        msgGroupListFragment = findChildFragment(MsgGroupListFragment.class);
        // Either child is created again if it is missing, so the show/hide call below always gets
        // two fragments.
        if (msgGroupListFragment == null){
            msgGroupListFragment = (MsgGroupListFragment) ARouter.getInstance().build("/jxhd/MsgGroupListFragment").navigation();
            loadMultipleRootFragment(R.id.fl_msg_list_container_jxhd, FRAGMENT_INDEX_MSG, msgGroupListFragment);
        }
        BlankFragment blankFragment;
        blankFragment = findChildFragment(BlankFragment.class);
        if (blankFragment == null){
            blankFragment = (BlankFragment) ARouter.getInstance().build("/jxhd/BlankFragment").navigation();
            blankFragment.setBlankType(FRAGMENT_INDEX_MSG);
            loadMultipleRootFragment(R.id.fl_msg_list_container_jxhd, FRAGMENT_INDEX_MSG, blankFragment);
        }
        // Passes the message list first and the blank page second, the reverse of the order in
        // showEmptyFg.
        showHideFragment(msgGroupListFragment, blankFragment);
    }

    private void showEmptyFg(int fgIndex) {
        BlankFragment blankFragment;
        blankFragment = findChildFragment(BlankFragment.class);
        if (blankFragment == null){
            blankFragment = (BlankFragment) ARouter.getInstance().build("/jxhd/BlankFragment").navigation();
            loadMultipleRootFragment(R.id.fl_msg_list_container_jxhd, FRAGMENT_INDEX_MSG, blankFragment);
        }
        // The type is set after the lookup, so a placeholder that already exists also switches to
        // the requested type: 0 for not logged in, or 2 for the registration card.
        blankFragment.setBlankType(fgIndex);

        MsgGroupListFragment msgGroupListFragment;
        msgGroupListFragment = findChildFragment(MsgGroupListFragment.class);
        if (msgGroupListFragment == null){
            msgGroupListFragment = (MsgGroupListFragment) ARouter.getInstance().build("/jxhd/MsgGroupListFragment").navigation();
            loadMultipleRootFragment(R.id.fl_msg_list_container_jxhd, FRAGMENT_INDEX_MSG, msgGroupListFragment);
        }

        showHideFragment(blankFragment, msgGroupListFragment);
    }

    @Override
    protected String getFragmentName() {
        return "家校互动消息列表懒加载页面";
    }
}
