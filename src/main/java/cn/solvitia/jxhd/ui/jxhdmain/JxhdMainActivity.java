/*
 * Runs the home-school interaction screen: a bottom tab bar switches between a message-list
 * fragment and a contacts fragment inside R.id.id_content, shows a blank placeholder fragment for
 * users without access, and routes the manager tab to a separate class-management screen. onCreate
 * injects the context, finds the views and wires click streams that act on at most one click per
 * second. Each onResume re-subscribes to the login bus event, force-refreshes the user info and
 * calls setViews. setViews either hands off to another activity by host id or picks the fragment
 * to show, then re-registers the push-message listener that badges the message tab. Fragments are
 * created on first use and afterwards only hidden or shown. Two public methods let other code swap
 * the normal tab row for the batch-delete bar and enable or disable the delete button.
 */
package cn.solvitia.jxhd.ui.jxhdmain;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.solvitia.base.commons.domain.UserTypeEnum;
import cn.solvitia.base.commons.injection.ActivityContext;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.RxBusWithTag;
import cn.solvitia.base.commons.util.UIUtil;
import cn.solvitia.base.commons.widget.BadgeView;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.jxhd.R;
import cn.solvitia.jxhd.internal.domain.MsgGroupModel;
import cn.solvitia.jxhd.ui.base.JxhdBaseActivity;
import cn.solvitia.jxhd.ui.contact.contactlist.ContactListFragment;
import cn.solvitia.jxhd.ui.management.ManagerFragment;
import cn.solvitia.jxhd.ui.msglist.MsgGroupListFragment;
import cn.solvitia.library.util.HostIdUtil;
import cn.solvitia.login.Login;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 家校互动主界面
 */
public class JxhdMainActivity extends JxhdBaseActivity {
    /**
     * Filled by the inject call in onCreate, so it is null until then; every logger, color lookup
     * and startActivity call below goes through it.
     */
    @Inject
    @ActivityContext
    Context context;

    /**
     * Set in onCreate before setViews can run, because setTabSelection opens its transactions on
     * it.
     */
    private FragmentManager fragmentManager;
    //三个标签按钮
    private LinearLayout tabBtnMessage, tabBtnContacts, tabBtnManager;
    // 对应的三个标签按钮字体图标
    private IconFontTextView iftvTabMsg, iftvTabManager, iftvTabContacts;
    // 三个标签按钮对应的标题
    private TextView tvTabMsg, tvTabManager, tvTabContacts;
    //四个fragment
    private BlankFragment blankFragment;
    /**
     * Each fragment field stays null until its tab is first selected, then holds the one instance
     * that hideFragments hides and setTabSelection shows again.
     */
    private MsgGroupListFragment msgListFragment;
    private ContactListFragment contactsFragment;
    private ManagerFragment managerFragment;
    /**
     * showBottomBar(false) and refreshViewsWithBatchEditStatus hide only this root view and leave
     * the visibility of the two inner bars as it was.
     */
    public RelativeLayout rlBottomTabBar; // 底部标签栏根布局
    /**
     * Returned by getActivityName for click logs, and replaced when the message or contacts tab is
     * clicked.
     */
    private String title = "家校互动主界面";

    //默认的情况下是处于消息界面
    private int currrentTab = 0;

    /**
     * rlTabJxlxBottom is the normal tab row and rlTabDeleteBottom the batch-delete bar;
     * showBottomBar(true) and refreshViewsWithBatchEditStatus make exactly one of them visible.
     */
    public RelativeLayout rlTabJxlxBottom, rlTabDeleteBottom;
    public IconFontTextView iftvDelete;
    public TextView tvDelete;

    /**
     * Kept so that regLoginRxBus can unsubscribe the previous login handler before subscribing
     * again on the next resume.
     */
    private Subscription loginSubscription;

    /**
     * Created on the first push that arrives while another tab is current, then reused; a click on
     * the message tab hides it.
     */
    private BadgeView badgeView = null;

    /**
     * The bus observable for the push tag, kept so that onStop, onDestroy and the next
     * handlePushMsgNotify call can unregister it.
     */
    private Observable<Map<String, Object>> pushMsgJxhdMainObservable = null;

    /**
     * Negative indices select the shared blank fragment and make setTabSelection skip tab
     * highlighting; 0 to 2 match the tab buttons.
     */
    private final static int FRAGMENT_INDEX_NOT_LOGIN = -1;
    private final static int FRAGMENT_INDEX_NOT_FOR_YOU = -2;
    private final static int FRAGMENT_INDEX_MSG = 0;
    private final static int FRAGMENT_INDEX_CONTACTS = 1;
    private final static int FRAGMENT_INDEX_MANAGER = 2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, because findViewById returns null without it.
        setContentView(R.layout.activity_jxhd_main_jxhd);
        // Injection runs before initViews and handleChooseIdentity, since both end up using
        // context.
        getJxhdActivityComponent().inject(this);
        fragmentManager = getSupportFragmentManager();
        initViews();
        // Subscribed once per creation and bound to the lifecycle, unlike the login and push
        // listeners, which are renewed on every resume.
        handleChooseIdentity();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (pushMsgJxhdMainObservable != null) {
            // Because onResume leads through setViews to handlePushMsgNotify, which registers
            // again, the push listener is active only between resume and stop.
            RxBusWithTag.getInstance().unregister(getString(R.string.tag_push_jxhd_short_msg), pushMsgJxhdMainObservable);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (pushMsgJxhdMainObservable != null) {
            RxBusWithTag.getInstance().unregister(getString(R.string.tag_push_jxhd_short_msg), pushMsgJxhdMainObservable);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Renewing the subscription on each resume means a login event posted while the screen is
        // visible re-runs the same refresh as a resume.
        regLoginRxBus();

        // Refreshing comes first because setViews branches on the login flag, user info, user type
        // and host id.
        getUserInfoForceRefresh();
        setViews();
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only while the contacts fragment is visible does a finger-down event close the keyboard
        // and drop focus; the event is still passed to super either way.
        if (contactsFragment != null && contactsFragment.isVisible()) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                View v = getCurrentFocus();
                UIUtil.closeKeyBoardAndReleaseFocus(context, v, event);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * 处理点击键盘返回键，全部消息列表的特殊逻辑
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        // Only the release of the back key is handled here; returning true consumes it, so super,
        // and with it the default back handling, does not run for that event.
        if (keyEvent.getAction() == KeyEvent.ACTION_UP && keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK)
            try {
                // While the message list is in batch-edit mode, back leaves edit mode instead of
                // closing the screen.
                if (msgListFragment != null && msgListFragment.getEditing()) {//编辑状态下，点击返回键，取消批量编辑
                    msgListFragment.cancelOperation();
                    Logger.getInstance(context).writeClickLog("点击键盘返回键", getActivityName(), getActivityUrl(),
                            "取消批量编辑");
                } else {
                    finish();
                    Logger.getInstance(context).writeClickLog("点击键盘返回键", getActivityName(), getActivityUrl(),
                            "返回到首页");
                }
                return true;
            } catch (Exception e) {
                // After a logged exception the method falls through to super, so the default back
                // handling still applies.
                Logger.saveException(context, e);
            }
        return super.dispatchKeyEvent(keyEvent);
    }


    /**
     * Example: a logged-in teacher with a host id outside 1, 2 and 9 gets the tab bar and the
     * saved tab; host id 1 is sent to the tab-bar route and this screen finishes; a logged-out
     * phone gets no bar and the not-logged-in blank fragment.
     */
    private void setViews() {
        //手机处于登录状态，并且当前用户信息已经获取
        if (Login.getLoginFlag(context) && getUserInfo() != null && getUserType() != UserTypeEnum.VISITOR.getId()) {
            //1.网站号登录的模式
            if (getUserType() == UserTypeEnum.WEBSITEACCOUNT.getId()) {
                // A website account gets no tab bar and the blank fragment in its not-for-you
                // form.
                showBottomBar(false);
                setTabSelection(FRAGMENT_INDEX_NOT_FOR_YOU);
            }
            //2.其他模式登录的身份模式的判断
            else if (HostIdUtil.getUserHostId(context) == 1 || HostIdUtil.getUserHostId(context) == 2) {
                //跳转到JxlxTabBarActivity
                ARouter.getInstance().build("/hnxxt/JxlxTabBarActivity").navigation();
                // Finishing after navigating removes this screen from the back stack, so back from
                // the target does not return here.
                finish();
            } else if (HostIdUtil.getUserHostId(context) == 9) {
                //跳转到JxlxActivity
                Intent intent = new Intent();
                // The target is named by a string, so this only resolves if that class is present
                // in the installed package.
                intent.setClassName(context, "cn.solvitia.jxt.ui.jxlx.JxlxActivity");
                context.startActivity(intent);
                finish();
            } else {
                showBottomBar(true);
                setTabSelection(currrentTab);
            }
        }
        //手机处于没有登录状态下,隐藏底部标签，内容视图部分只显示未登录的空界面
        else {
            showBottomBar(false);
            setTabSelection(FRAGMENT_INDEX_NOT_LOGIN);
        }
        // Runs on every branch, including those that have just called finish().
        handlePushMsgNotify();
    }

    /**
     * 获取当前是否展示底部标签
     *
     * @return 操作结果
     */
    private boolean getShowBottomBarFlag() {
        // Mirrors the setViews branch that shows the bar (logged in, user info present, neither
        // visitor nor website account, host id not 1, 2 or 9), so both conditions must change
        // together.
        return Login.getLoginFlag(context) && (getUserInfo() != null)
                && (getUserType() != UserTypeEnum.VISITOR.getId())
                && (getUserType() != UserTypeEnum.WEBSITEACCOUNT.getId())
                && (HostIdUtil.getUserHostId(context) != 1)
                && (HostIdUtil.getUserHostId(context) != 2)
                && (HostIdUtil.getUserHostId(context) != 9);
    }

    @Override
    protected String getActivityName() {
        return title;
    }

    private void initViews() {
        // 底部标签栏布局
        rlTabJxlxBottom = (RelativeLayout) findViewById(R.id.id_jxlx_tab_bar);
        rlTabDeleteBottom = (RelativeLayout) findViewById(R.id.id_jxlx_batch_delete_bar);
        rlBottomTabBar = (RelativeLayout) findViewById(R.id.rl_bottom_tab_bar);
        // 三个标签按钮
        tabBtnMessage = (LinearLayout) findViewById(R.id.id_tab_bottom_message);
        tabBtnContacts = (LinearLayout) findViewById(R.id.id_tab_bottom_contacts);
        tabBtnManager = (LinearLayout) findViewById(R.id.id_tab_bottom_manager);
        // 各个标签按钮对应的字体图标
        iftvTabMsg = (IconFontTextView) findViewById(R.id.if_tab_msg);
        tvTabMsg = (TextView) findViewById(R.id.tv_tab_msg);
        iftvTabManager = (IconFontTextView) findViewById(R.id.if_tab_manager);
        tvTabManager = (TextView) findViewById(R.id.tv_tab_manager);
        iftvTabContacts = (IconFontTextView) findViewById(R.id.if_tab_contacts);
        tvTabContacts = (TextView) findViewById(R.id.tv_tab_contacts);
        // 删除图标按钮
        iftvDelete = (IconFontTextView) findViewById(R.id.iftv_delete);
        tvDelete = (TextView) findViewById(R.id.tv_delete);
        // Must come after the findViewById calls, because RxView.clicks needs the button views to
        // be non-null.
        setOnClickListener();
    }

    private void setOnClickListener() {
        //1、管理该界面的点击事件
        RxView.clicks(tabBtnManager)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Void>bindToLifecycle())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.saveException(context, e);
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        Logger.getInstance(context).writeClickLog("管理图标",
                                "班级管理界面",
                                "JxhdMain.view",
                                "点击切换到管理界面");
                        // The manager tab only opens another screen; currrentTab, title and the
                        // shown fragment are left unchanged.
                        ARouter.getInstance().build("/jxhd/ClassManagementActivity").navigation();
                    }
                });
        //2.管理消息的点击事件
        RxView.clicks(tabBtnMessage)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Void>bindToLifecycle())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.saveException(context, e);
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        Logger.getInstance(context).writeClickLog("消息图标",
                                "会话列表界面",
                                "JxhdMain.view",
                                "点击切换到消息界面");
                        // Saving the tab before switching lets the next setViews restore it and
                        // stops the push handler from badging.
                        currrentTab = FRAGMENT_INDEX_MSG;
                        setTabSelection(FRAGMENT_INDEX_MSG);
                        title = "家校互动收发消息界面";
                        if (badgeView != null) {
                            // Clears any unread marker, since the message list is now on screen.
                            badgeView.hide();
                        }
                    }
                });
        //3.管理通讯录的点击事件
        RxView.clicks(tabBtnContacts)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Void>bindToLifecycle())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.saveException(context, e);
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        Logger.getInstance(context).writeClickLog("通讯录图标",
                                "通讯录界面",
                                "JxhdMain.view",
                                "点击切换到通讯录界面");
                        currrentTab = FRAGMENT_INDEX_CONTACTS;
                        setTabSelection(FRAGMENT_INDEX_CONTACTS);
                        title = "家校互动通讯录界面";
                    }
                });
        //4.管理删除的点击事件
        RxView.clicks(rlTabDeleteBottom).throttleFirst(1, TimeUnit.SECONDS).compose(this.<Void>bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Void>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Void aVoid) {
                // With an empty selection nothing is deleted and no click log is written.
                List<MsgGroupModel> list = msgListFragment.getSelectedList();
                if (list.size() == 0) {
                    return;
                }
                List<Long> msgIdList = new ArrayList<>();
                // Copies the group ids in selection order; for example, three selected groups give
                // a three-element id list for batchDeleteMsgGroup.
                for (int i = 0; i < list.size(); i++) {
                    msgIdList.add(list.get(i).getMsgGroupId());
                }
                msgListFragment.msgListPresenter.batchDeleteMsgGroup(context, msgIdList);
                Logger.getInstance(context).writeClickLog("点击批量删除", getActivityName(), getActivityUrl(), "groupIdList:"
                        + msgIdList.toString());
            }
        });
    }

    /**
     * One transaction hides every existing fragment and then adds or shows the target, so only one
     * fragment is visible after commit. Negative indices skip setBtn, which leaves the previous
     * highlight in place.
     */
    private void setTabSelection(int currentTab) {
        try {
            if (currentTab >= FRAGMENT_INDEX_MSG) {
                setBtn(currentTab);
            }
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            hideFragments(transaction);
            switch (currentTab) {
                case FRAGMENT_INDEX_NOT_LOGIN:
                    if (blankFragment == null) {
                        // The blank fragment is shared by the not-logged-in and not-for-you cases;
                        // only the type passed to setBlankType differs, and it is set again on
                        // each reuse.
                        blankFragment = (BlankFragment) ARouter.getInstance().build("/jxhd/BlankFragment").navigation();
                        blankFragment.setBlankType(0);
                        transaction.add(R.id.id_content, blankFragment);
                    } else {
                        blankFragment.setBlankType(0);
                        transaction.show(blankFragment);
                    }
                    break;
                case FRAGMENT_INDEX_NOT_FOR_YOU:
                    if (blankFragment == null) {
                        blankFragment = (BlankFragment) ARouter.getInstance().build("/jxhd/BlankFragment").navigation();
                        blankFragment.setBlankType(1);
                        transaction.add(R.id.id_content, blankFragment);
                    } else {
                        blankFragment.setBlankType(1);
                        transaction.show(blankFragment);
                    }
                    break;
                case FRAGMENT_INDEX_MSG:
                    if (msgListFragment == null) {
                        // 如果没有对应实例，则新建一个
                        msgListFragment = (MsgGroupListFragment) ARouter.getInstance().build("/jxhd/MsgGroupListFragment").navigation();
                        transaction.add(R.id.id_content, msgListFragment);
                    } else {
                        transaction.show(msgListFragment);
                    }
                    break;
                case FRAGMENT_INDEX_CONTACTS:
                    if (contactsFragment == null) {
                        contactsFragment = (ContactListFragment) ARouter.getInstance()
                                .build("/jxhd/ContactListFragment").navigation();
                        transaction.add(R.id.id_content, contactsFragment);

                    } else {
                        transaction.show(contactsFragment);
                    }
                    break;
                case FRAGMENT_INDEX_MANAGER:
                    if (managerFragment == null) {
                        managerFragment = (ManagerFragment) ARouter.getInstance().
                                build("/jxhd/ManagerFragment").navigation();
                        transaction.add(R.id.id_content, managerFragment);
                    } else {
                        // 如果managerFragment对象不为空，则直接对它进行显示
                        transaction.show(managerFragment);
                    }
                    break;
                default:
                    // Any other index is handled like FRAGMENT_INDEX_NOT_LOGIN.
                    if (blankFragment == null) {
                        blankFragment = (BlankFragment) ARouter.getInstance().build("/jxhd/BlankFragment").navigation();
                        blankFragment.setBlankType(0);
                        transaction.add(R.id.id_content, blankFragment);
                    } else {
                        blankFragment.setBlankType(0);
                        transaction.show(blankFragment);
                    }
                    break;
            }
            // commitAllowingStateLoss does not throw when the commit comes after the activity's
            // state has been saved; that change may then be lost on recreation.
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            // If an exception is thrown before the commit, the transaction is never committed, so
            // the fragments stay as they were and only the log records it.
            Logger.saveException(context, e);
        }
    }

    // 高亮选中的标签按钮
    private void setBtn(int selectedTab) {
        // Greying all tabs first leaves exactly one highlighted for indices 0 to 2.
        resetBtn();//将标签按钮全部置灰
        switch (selectedTab) {
            case FRAGMENT_INDEX_MSG:
                iftvTabMsg.setTextColor(ContextCompat.getColor(context, R.color.tab_selected));
                tvTabMsg.setTextColor(ContextCompat.getColor(context, R.color.tab_selected));
                break;
            case FRAGMENT_INDEX_CONTACTS:
                iftvTabContacts.setTextColor(ContextCompat.getColor(context, R.color.tab_selected));
                tvTabContacts.setTextColor(ContextCompat.getColor(context, R.color.tab_selected));
                break;
            case FRAGMENT_INDEX_MANAGER:
                iftvTabManager.setTextColor(ContextCompat.getColor(context, R.color.tab_selected));
                tvTabManager.setTextColor(ContextCompat.getColor(context, R.color.tab_selected));
                break;
        }
    }

    // 将三个标签按钮全部置灰
    private void resetBtn() {
        iftvTabMsg.setTextColor(ContextCompat.getColor(context, R.color.tab_not_selected));
        tvTabMsg.setTextColor(ContextCompat.getColor(context, R.color.tab_not_selected));
        iftvTabManager.setTextColor(ContextCompat.getColor(context, R.color.tab_not_selected));
        tvTabManager.setTextColor(ContextCompat.getColor(context, R.color.tab_not_selected));
        iftvTabContacts.setTextColor(ContextCompat.getColor(context, R.color.tab_not_selected));
        tvTabContacts.setTextColor(ContextCompat.getColor(context, R.color.tab_not_selected));
    }

    // 隐藏所有的Fragment
    private void hideFragments(FragmentTransaction transaction) {
        // Hides only fragments already created, so a transaction can run before any tab has been
        // opened.
        try {
            if (msgListFragment != null) {
                transaction.hide(msgListFragment);
            }
            if (contactsFragment != null) {
                transaction.hide(contactsFragment);
            }
            if (managerFragment != null) {
                transaction.hide(managerFragment);
            }
            if (blankFragment != null) {
                transaction.hide(blankFragment);
            }
        } catch (Exception e) {
            Logger.saveException(context, e);
        }
    }

    /**
     * 处理推送新消息
     */
    private void handlePushMsgNotify() {
        if (pushMsgJxhdMainObservable != null) {
            // Dropping the old registration first keeps repeated setViews calls from stacking push
            // listeners.
            RxBusWithTag.getInstance().unregister(getString(R.string.tag_push_jxhd_short_msg), pushMsgJxhdMainObservable);
        }
        // Only the observable is kept, not the Subscription, so teardown goes through unregister.
        pushMsgJxhdMainObservable = RxBusWithTag.getInstance().register(getString(R.string.tag_push_jxhd_short_msg));
        pushMsgJxhdMainObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.saveException(context, e);
                    }

                    @Override
                    public void onNext(Object mapPush) {
                        //对不在会话列表界面下的用户收到推送消息的逻辑处理，加显示红色表示
                        if (currrentTab != FRAGMENT_INDEX_MSG) {
                            if (badgeView == null) {
                                // The badge is anchored to the message tab's icon with empty text,
                                // so it shows as a plain marker.
                                badgeView = new BadgeView(context, iftvTabMsg);
                                badgeView.setBadgePosition(2);
                                badgeView.setText("");
                            }
                            badgeView.show();
                        }
                    }
                });
    }

    /**
     * 显示底部标签
     *
     * @param show 是否展示
     */
    private void showBottomBar(boolean show) {
        if (show) {
            rlBottomTabBar.setVisibility(View.VISIBLE);
            rlTabJxlxBottom.setVisibility(View.VISIBLE);
            rlTabDeleteBottom.setVisibility(View.GONE);
            // Only teachers and administrators see the manager tab; everyone else gets the message
            // and contacts tabs only.
            if (UserTypeEnum.TEACHER.getId() == getUserType() || UserTypeEnum.ADMINISTRATOR.getId() == getUserType()) {
                tabBtnManager.setVisibility(View.VISIBLE);
            } else {
                // Showing the bar also resets it to the normal tab row with the delete bar hidden.
                tabBtnManager.setVisibility(View.GONE);
            }
        } else {
            rlBottomTabBar.setVisibility(View.GONE);
        }
    }

    private void handleChooseIdentity() {
        RxBusWithTag.getInstance()
                .register("choose_identity_notify")
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Object>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.saveException(context, e);
                    }

                    @Override
                    public void onNext(Object isShow) {
                        // The bus payload is cast to Boolean; true shows the bar, and false leaves
                        // it as it is.
                        if ((Boolean) isShow) {
                            showBottomBar(true);
                        }
                    }
                });
    }

    /**
     * 重新注册Rxbus
     */
    private void regLoginRxBus() {
        if (loginSubscription != null) {
            // Unsubscribing first prevents a second handler from running once per login event
            // after several resumes.
            loginSubscription.unsubscribe();
        }
        loginSubscription = RxBusWithTag.getInstance().register("TAG_LOGIN")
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
                        // Same refresh-then-setViews order as onResume, so the screen follows a
                        // login change without leaving.
                        getUserInfoForceRefresh();
                        setViews();
                    }
                });
    }

    /**
     * 根据当前的批量编辑状态刷新整个View
     *
     * @param editingBatch 当前批量编辑状态
     */
    public void refreshViewsWithBatchEditStatus(boolean editingBatch) {
        // Edit mode forces the bar visible even when getShowBottomBarFlag is false. For example, a
        // website account entering edit mode sees the delete bar; leaving edit mode hides the root
        // and returns early.
        boolean showBottomBar = getShowBottomBarFlag();
        if (editingBatch || showBottomBar) {
            rlBottomTabBar.setVisibility(View.VISIBLE);
        } else {
            rlBottomTabBar.setVisibility(View.GONE);
            return;
        }
        // With the bar visible, exactly one of the normal tab row and the delete bar is shown.
        if (editingBatch) {
            rlTabJxlxBottom.setVisibility(View.GONE);
            rlTabDeleteBottom.setVisibility(View.VISIBLE);
        } else {
            rlTabJxlxBottom.setVisibility(View.VISIBLE);
            rlTabDeleteBottom.setVisibility(View.GONE);
        }
    }

    /**
     * 对删除按钮刷新可用状态
     */
    public void refreshDeleteBarEnable(boolean enable) {
        // Only the icon and label are toggled; the click stream on rlTabDeleteBottom stays
        // subscribed and returns early on an empty selection.
        tvDelete.setEnabled(enable);
        iftvDelete.setEnabled(enable);
    }
}
