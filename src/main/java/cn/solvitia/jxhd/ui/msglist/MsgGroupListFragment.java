/*
 * Shows the signed-in user's message groups in a pull-to-refresh RecyclerView and acts as the view
 * side of the injected MsgGroupListPresenter. Each time the fragment becomes visible, it
 * subscribes to three RxBusWithTag tags. For a logged-in ZXJX teacher or contact person, it then
 * asks the presenter to load the list from the local database and then from the server. Presenter
 * results arrive through the view callbacks, which switch to the main thread, refill the shared
 * msgGroupList in place and choose between the list and the empty image. The adapter holds that
 * same list instance, so every change is followed by notifyDataSetChanged. A normal click opens a
 * group, while batch-edit mode turns clicks into selection toggles and turns the top-right button
 * into a select-all / select-none switch until cancelOperation ends the mode.
 */
package cn.solvitia.jxhd.ui.msglist;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.solvitia.base.commons.domain.AccountTypeEnum;
import cn.solvitia.base.commons.domain.UserDetailInfo;
import cn.solvitia.base.commons.domain.UserTypeEnum;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.ListUtil;
import cn.solvitia.base.commons.util.RxBusWithTag;
import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.base.commons.util.ToastUtil;
import cn.solvitia.base.commons.widget.AlwaysMarqueeTextView;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.jxhd.R;
import cn.solvitia.jxhd.injection.component.JxhdActivityComponent;
import cn.solvitia.jxhd.internal.data.local.MessageDb;
import cn.solvitia.jxhd.internal.domain.MsgGroupModel;
import cn.solvitia.library.ui.base.XxtBaseActivity;
import cn.solvitia.library.ui.base.XxtBaseFragment;
import cn.solvitia.login.Login;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.PtrHandler;
import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Description:会话组列表页面
 */

public class MsgGroupListFragment extends XxtBaseFragment
        implements MsgGroupListMvpView, MsgGroupListAdapter.OnRecyclerListListener {

    /**
     * Any event on this tag makes registerPushMsg request a fresh list from the server, and the
     * event payload itself is ignored.
     */
    public static final String JXHD_RXBUS_TAG_PUSH_JXHD_SHORT_MSG = "JXHD_RXBUS_TAG_PUSH_JXHD_SHORT_MSG";// 收到推送消息
    /**
     * Events on this tag carry a Map, and only the entry under KEY_SEND_MSG_MAP_GROUP_ID is read.
     */
    public static final String JXHD_RXBUS_TAG_SEND_MSG = "JXHD_RXBUS_TAG_SEND_MSG";// 发送消息成功后，更新当前组的会话数量
    /**
     * Any event on this tag reruns refreshUiWhenChangeSuccess, which reloads user info, rewrites
     * the title and starts an automatic pull refresh.
     */
    public static final String TAG_CHANGE_SUCCESS_IN_CONTACT_LIST = "TAG_CHANGE_SUCCESS_IN_CONTACT_LIST";// 在联系人页面切换身份成功
    /**
     * The value under this key is turned into a long with toString and Long.parseLong, so a Long
     * or a numeric string both work, while a non-numeric value throws inside onNext.
     */
    public static final String KEY_SEND_MSG_MAP_GROUP_ID = "KEY_SEND_MSG_MAP_GROUP_ID";// 发送消息成功后, 界面传值key:groupId

    /**
     * Injected in onCreateView, so it stays null until the view is first created; everything that
     * uses it runs after that point.
     */
    @Inject
    public MsgGroupListPresenter msgListPresenter;

    /**
     * Set in onCreate to the host activity and then used for presenter calls, toasts, click logs
     * and MessageDb access.
     */
    private Context context;
    /**
     * Kept so that unregisterRefreshMsgState can hand the exact same Observable back to the bus it
     * came from.
     */
    private Observable<Map<String, Object>> refreshObservable;
    private Observable<Object> changeIdentitySuccessInContactListObservable = null;
    private RecyclerView rvMsgGroup;
    private ImageView ivEmpty;
    private PtrClassicFrameLayout ptrClassicFrameLayout;
    private MsgGroupListAdapter msgGroupListAdapter;
    /**
     * This instance is passed to the adapter in initView, so every update clears and refills it
     * rather than assigning a new list, which the adapter would never see.
     */
    private List<MsgGroupModel> msgGroupList = new ArrayList<>();
    private boolean canDoRefresh;
    private Observable<MsgGroupModel> pushMsgMsgListObservable = null;
    private IconFontTextView iftvGoToContact, iftvArrowDown, iftvSendMsg;
    private AlwaysMarqueeTextView amtvTitle;
    private LinearLayout llChooseIdentity;
    /**
     * Boxed flag that is true from batchEdit until cancelOperation, and it decides whether item
     * clicks open groups or toggle selection.
     */
    private Boolean isEditing = false;// 正在编辑
    /**
     * Handed to the adapter by reference in batchEdit, so the handlers below change it with
     * clear/add/addAll and never replace it.
     */
    private List<MsgGroupModel> selectedList = new ArrayList<>();

    /**
     * Returns the boxed edit flag, which starts as false and is only ever assigned true or false,
     * so callers can unbox it without a null check.
     */
    public Boolean getEditing() {
        return isEditing;
    }

    /**
     * Returns the live selection list that the adapter also renders, so a caller's changes show up
     * on the next notifyDataSetChanged.
     */
    public List<MsgGroupModel> getSelectedList() {
        return selectedList;
    }

    /**
     * 重写父类方法 初始化该fragment
     *
     * @param savedInstanceState Bundle
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured here because initView, which runs from onCreateView, needs a context to build
        // the views and the adapter.
        context = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((JxhdActivityComponent) ((XxtBaseActivity) getActivity()).getJxhdActivityComponent()).inject(MsgGroupListFragment.this);
        // Paired with detachView in onDestroyView, so presenter callbacks only reach this fragment
        // while its view exists.
        msgListPresenter.attachView(MsgGroupListFragment.this);
        View view = inflater.inflate(R.layout.fragment_msg_jxhd, container, false);
        initView(view);
        return view;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Colours the status bar and switches it to dark icons so they stay readable on that
        // colour.
        ImmersionBar.with(this)
                .statusBarColor(R.color.stress_clickable)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public void onSupportVisible() {
        // Runs on every return to this fragment, which is why each register helper below first
        // drops its previous subscription instead of stacking a second one.
        super.onSupportVisible();
        // 设置title栏
        setTitle();
        // 注册rxbus
        registerRefreshMsgState();
        registerPushMsg();
        // After registering, the list is loaded only when the user is logged in, the account type
        // is ZXJX and the user type is CONNECTOR or TEACHER. Within that case, the database load
        // is requested before the server refresh.
        registerChangeIdentitySuccessInContactListObservable();

        // 已登录的教师或联系人加载会话列表
        if (Login.getLoginFlag(context) && (getUserInfo().getAccountType() == AccountTypeEnum.ZXJX.getTypeId())
                && (UserTypeEnum.CONNECTOR.getId() == getUserType() || UserTypeEnum.TEACHER.getId() == getUserType())
                ) {
            // 首先从数据库加载已有列表数据
            msgListPresenter.getMsgListFromDb(context);
            // 调用刷新服务
            msgListPresenter.getMsgListFromServer(context);
        }
    }

    @Override
    public void onStop() {
        // Only the send and push subscriptions are dropped here, while the identity-change
        // subscription stays alive until onDestroyView.
        super.onStop();
        unregisterRefreshMsgState();
        unregisterPushmsg();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching first stops later presenter callbacks from touching views that are being torn
        // down.
        msgListPresenter.detachView();
        unregisterRefreshMsgState();
        unregisterPushmsg();
        // The identity-change subscription lives from the first onSupportVisible until the view is
        // destroyed, so it is released only here.
        RxBusWithTag.getInstance().unregister(TAG_CHANGE_SUCCESS_IN_CONTACT_LIST, changeIdentitySuccessInContactListObservable);
    }

    /**
     * 网络交互失败（停止刷新并弹出toast）
     */
    @Override
    public void onFailed(Throwable throwable) {
        // 由于刷新结束回调在子线程中, 用rxJava切到主线程
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Integer integer) {
                        // Stops the pull-to-refresh animation whether the refresh came from a
                        // manual pull, a push event or autoRefresh, and then tells the user that
                        // the network request failed.
                        ptrClassicFrameLayout.refreshComplete();
                        ToastUtil.displayToastShort(context, "网络异常,请稍后重试");
                    }
                });
    }

    /**
     * 从数据库查询到会话列表 成功
     *
     * @param msgGroupModels 会话列表MsgGroupModels
     */
    @Override
    public void onSuccessFromDb(List<MsgGroupModel> msgGroupModels) {
        Observable.just(msgGroupModels)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<MsgGroupModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<MsgGroupModel> msgGroupModelList) {
                        // A non-empty result replaces the list contents in place and shows the
                        // RecyclerView. A null or empty result clears the list and shows ivEmpty
                        // instead; for example, a result of size 0 hides the list even if it held
                        // ten groups before.
                        if (msgGroupModelList != null && msgGroupModelList.size() > 0) {
                            msgGroupList.clear();
                            msgGroupList.addAll(msgGroupModelList);
                            rvMsgGroup.setVisibility(View.VISIBLE);
                            ivEmpty.setVisibility(View.GONE);
                            msgGroupListAdapter.notifyDataSetChanged();
                        } else {
                            msgGroupList.clear();
                            rvMsgGroup.setVisibility(View.GONE);
                            ivEmpty.setVisibility(View.VISIBLE);
                            msgGroupListAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * 从服务器获取到会话列表 成功
     *
     * @param msgGroupModels msgGroupModels
     */
    @Override
    public void onSuccessFromServer(List<MsgGroupModel> msgGroupModels) {
        Observable.just(msgGroupModels)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<MsgGroupModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<MsgGroupModel> msgGroupModelList) {
                        // Ends the refresh animation and then reuses the database path. That path
                        // posts once more to the main thread, so the rows change one loop turn
                        // after the spinner stops.
                        ptrClassicFrameLayout.refreshComplete();
                        onSuccessFromDb(msgGroupModelList);
                    }
                });
    }

    /**
     * 登录结束, 成功则刷新界面, 失败则提示登录失败
     *
     * @param isSuccess 是否登录成功
     */
    @Override
    public void stopLogin(boolean isSuccess) {
        // Success passes an empty message and failure passes the login_fail resource text, so the
        // two-argument overload below decides what to show.
        stopLogin(isSuccess, isSuccess ? "" : getString(R.string.login_fail));
    }

    /**
     * 登录结束, 成功则刷新界面, 失败则提示信息
     *
     * @param isSuccess 是否登录成功
     * @param msg       提示信息
     */
    @Override
    public void stopLogin(boolean isSuccess, String msg) {
        // On success the screen refreshes and TAG_CHANGE_SUCCESS_IN_MSG_GROUP_LIST is broadcast
        // with payload 1. On failure a toast appears only when the message is non-empty.
        if (isSuccess) {
            // 刷新
            refreshUiWhenChangeSuccess();
            RxBusWithTag.getInstance().send("TAG_CHANGE_SUCCESS_IN_MSG_GROUP_LIST", 1);
        } else if (!StringUtil.isEmpty(msg)) {
            ToastUtil.displayToastLong(context, msg);
        }
    }

    /**
     * ############################以下为交互响应回调#############################
     */
    /**
     * 删除会话组成功
     */
    @Override
    public void onSuccessDeleteMsgGroup(final long groupId) {
        // Removes the first entry whose id matches groupId from the shared list. The break
        // straight after remove ends the for-each before its iterator advances again, which keeps
        // the loop from throwing ConcurrentModificationException. An unknown id leaves the list
        // unchanged but still redraws it, and the chain runs on the main thread and is bound to
        // the fragment lifecycle.
        Observable.create(new Observable.OnSubscribe<List<MsgGroupModel>>() {
            @Override
            public void call(Subscriber<? super List<MsgGroupModel>> subscriber) {
                for (MsgGroupModel m : msgGroupList) {
                    if (groupId == m.getMsgGroupId()) {
                        msgGroupList.remove(m);
                        break;
                    }
                }
                subscriber.onNext(msgGroupList);
                subscriber.onCompleted();
            }
        }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<List<MsgGroupModel>>bindToLifecycle())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                        // Switches between the empty image and the list based on what remains
                        // after the removal.
                        if (msgGroupList.size() == 0) {
                            rvMsgGroup.setVisibility(View.GONE);
                            ivEmpty.setVisibility(View.VISIBLE);
                            msgGroupListAdapter.notifyDataSetChanged();
                        } else {
                            rvMsgGroup.setVisibility(View.VISIBLE);
                            ivEmpty.setVisibility(View.GONE);
                            msgGroupListAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * 设置会话组置顶 数据库操作完成
     *
     * @param isSetTopSucc 是否置顶成功
     * @param msgGroupId   msgGroupId
     */
    @Override
    public void onSuccessSetMsgGroupTopToDb(boolean isSetTopSucc, long msgGroupId) {
        // 刷新列表
        msgListPresenter.getMsgListFromDb(context);
        // 请求置顶接口
        msgListPresenter.setGroupTopToService(context, msgGroupId);
    }

    /**
     * 取消会话组置顶 数据库操作完成
     *
     * @param isCancelTopSucc 是否取消置顶成功
     * @param msgGroupId      msgGroupId
     */
    @Override
    public void onSuccessCancelGroupTopToDb(boolean isCancelTopSucc, long msgGroupId) {
        // 刷新列表
        msgListPresenter.getMsgListFromDb(context);
        // 请求取消置顶接口
        msgListPresenter.cancelGroupTopToService(context, msgGroupId);
    }

    /**
     * ##################在#############recycle操作会话组Item的回调数据时根据传入的position取相应的MsgGroupModel##############################################
     */
    /**
     * 单击会话组
     */
    @Override
    public void onItemClickMsgGroup(int position) {
        // Positions outside msgGroupList are ignored entirely, including the click log.
        if (ListUtil.isPositionLegal(position, msgGroupList)) {
            /**批量编辑状态响应操作（批量删除)*/
            if (isEditing) {
                // In edit mode a click only toggles selection, and only for groups whose msgType
                // is 1 or 2; clicks on other groups change nothing but are still logged below.
                MsgGroupModel msgGroupModel = msgGroupList.get(position);
                /**只处理msgType为1或2的会话组*/
                if (msgGroupModel.getMsgType() == 2 || msgGroupModel.getMsgType() == 1) {
                    // Matching uses msgGroupId rather than object identity, so a reloaded object
                    // with the same id still counts as already selected and is removed on a second
                    // click.
                    Boolean isExist = false;
                    // 判断是否已选中已经选中过的取消选中不然选中
                    if (selectedList.size() > 0) {
                        for (int i = 0; i < selectedList.size(); i++) {
                            MsgGroupModel msgGroupModel1 = selectedList.get(i);
                            if (msgGroupModel1.getMsgGroupId() == msgGroupModel.getMsgGroupId()) {
                                isExist = true;
                                selectedList.remove(selectedList.get(i));
                                break;
                            }
                        }
                    }
                    if (!isExist) {
                        selectedList.add(msgGroupModel);
                    }
                    /**判断全选与全不选*/
                    if (selectedList.size() > 0 && selectedList.size() == getGGorCCList().size()) {
                        iftvSendMsg.setText("全不选");
                    } else {
                        iftvSendMsg.setText("全选");
                    }
                    // 刷新下面删除按钮的可用
                    refreshBottomDeleteBarEnable();
                    // 刷新数据
                    msgGroupListAdapter.notifyDataSetChanged();
                }
                // Written for every edit-mode click on a valid position, whether or not the group
                // could be selected.
                Logger.getInstance(context).writeClickLog("点击会话组", getFragmentName(), getFragmentUrl(), "groupId:" + String.valueOf(msgGroupModel.getMsgGroupId()));
            } else {
                MsgGroupModel msgGroupModel = msgGroupList.get(position);
                // Groups with id 0 are not opened. For other groups the new-message count is reset
                // first, and then the group id is passed to the receive-and-send screen through
                // ARouter.
                if (msgGroupModel.getMsgGroupId() != 0) {
                    // 先重置下新消息数（因为点击进去是已阅读）
                    msgListPresenter.resetNewMsgNum(context,msgGroupModel.getMsgGroupId());

                    // 进入新消息列表界面
                    ARouter.getInstance().build("/jxhd/MsgReceiveAndSendJxhdActivity")
                            .withLong("PARAM_JXHD_MSG_RECEIVE_AND_SEND_JXHD_ACTIVITY_GROUP_ID_LONG", msgGroupModel.getMsgGroupId())
                            .navigation();
                }

                // Logged for every valid normal-mode click, including id-0 groups that did not
                // open anything.
                Logger.getInstance(context).writeClickLog("单击会话组", getFragmentName(), getFragmentUrl(), "\"groupId\":\"" + msgGroupModel.getMsgGroupId() + "\"");
            }

        }
    }

    @Override
    public void onItemLongClickMsgGroup(int position) {
        // Both branches below build the same two-entry menu. Entry 0 reads "取消置顶" when topFlag is
        // 1 and "置顶" otherwise, and entry 1 is delete.
        if (position >= 0 && position < msgGroupList.size()) {
            MsgGroupModel msgGroupModel = msgGroupList.get(position);
            int msgType = msgGroupModel.getMsgType();
            if (msgType != 1 && msgType != 2) {
                String[] items = new String[2];
                if (1 == msgGroupList.get(position).getTopFlag()) {
                    items[0] = "取消置顶";
                } else {
                    items[0] = "置顶";
                }
                items[1] = "删除";
                // If building or showing the dialog throws, the exception is caught here so the
                // long press cannot crash the screen.
                try {
                    new AlertDialog.Builder(context)
                            .setTitle(null)
                            .setIcon(null)
                            .setItems(items, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The position is looked up again when an entry is chosen, so
                                    // the action applies to whichever group sits at that index at
                                    // that moment.
                                    switch (which) {
                                        case 0:
                                            if (1 == msgGroupList.get(position).getTopFlag()) {
                                                cancelMsgGroupTop(position);
                                            } else {
                                                setMsgGroupTop(position);
                                            }
                                            break;
                                        case 1:
                                            deleteMsgGroup(msgGroupList.get(position).getMsgGroupId());
                                            break;
                                        default:
                                            break;
                                    }
                                }

                            })
                            .show();
                } catch (Exception e) {
                    Logger.saveException(context, e);
                }

            } else {
                // This branch handles msgType 1 or 2 groups and offers the same set/cancel-top and
                // delete actions as the other branch.
                String[] items = new String[2];
                if (1 == msgGroupModel.getTopFlag()) {
                    items[0] = "取消置顶";
                } else {
                    items[0] = "置顶";
                }
                items[1] = "删除";
                try {
                    new AlertDialog.Builder(context)
                            .setTitle(null)
                            .setIcon(null)
                            .setItems(items, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    switch (which) {
                                        case 0:
                                            if (1 == msgGroupList.get(position).getTopFlag()) {
                                                cancelMsgGroupTop(position);
                                            } else {
                                                setMsgGroupTop(position);
                                            }
                                            break;
                                        case 1:
                                            deleteMsgGroup(msgGroupList.get(position).getMsgGroupId());
                                            break;
                                        default:
                                            break;
                                    }
                                }

                            })
                            .show();
                } catch (Exception e) {
                    Log.i("1", "11");
                }
            }
            // The group is read again from the list for the log, after the dialog has been shown.
            Logger.getInstance(context).writeClickLog("长按会话组", getFragmentName(), getFragmentUrl(), "\"groupId\":\"" + msgGroupList.get(position).getMsgGroupId() + "\"");
        }
    }

    @Override
    public void onItemScroll(View v, MotionEvent event) {
        // 侧滑删除相关
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            final float xx = event.getRawX();
        } else {
            if (action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                if (Math.abs(event.getRawX() - 0) > 15) {
                    canDoRefresh = false;
                }
            }
        }

    }

    /**
     * Out-of-range positions are ignored; valid ones go through deleteMsgGroup as a one-element
     * batch.
     */
    @Override
    public void onItemDelete(int position) {
        if (position >= 0 && position < msgGroupList.size()) {
            deleteMsgGroup(msgGroupList.get(position).getMsgGroupId());
        }
    }

    /**
     * Toggles based on the current topFlag. The notifyDataSetChanged here redraws at once, and the
     * reordered list comes later from the database reload in onSuccessSetMsgGroupTopToDb or
     * onSuccessCancelGroupTopToDb.
     */
    @Override
    public void onSetTop(int position) {
        if (position >= 0 && position < msgGroupList.size()) {
            if (1 == msgGroupList.get(position).getTopFlag()) {
                cancelMsgGroupTop(position);
            } else {
                setMsgGroupTop(position);
            }
            msgGroupListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void batchEdit(int position) {
        if (position >= 0 && position < msgGroupList.size()) {
            // Entering edit mode starts a fresh selection holding only the pressed group, whatever
            // its msgType, and shares that list with the adapter.
            isEditing = true;
            msgGroupListAdapter.setEditing(isEditing);
            selectedList.clear();
            selectedList.add(msgGroupList.get(position));
            msgGroupListAdapter.setSelectedList(selectedList);
            msgGroupListAdapter.notifyDataSetChanged();

            /**编辑状态的设置，隐藏之前的UI设置全选按钮*/
            if (isEditing) {
                // Sets up the select-all button for edit mode at text size 16, down from the icon
                // size of 20 used by initView.
                setBottomDeleteBarStatus();
                refreshBottomDeleteBarEnable();
                iftvSendMsg.setText("全选");
                iftvSendMsg.setTextSize(16);
                iftvSendMsg.setVisibility(View.VISIBLE);
                // For example, if the pressed group is the only msgType 1/2 group, then 1 == 1 and
                // the label starts as "全不选".
                if (selectedList.size() > 0 && selectedList.size() == getGGorCCList().size()) {
                    iftvSendMsg.setText("全不选");
                } else {
                    iftvSendMsg.setText("全选");
                }
            }
        }
    }

    @Override
    public void onSuccessBatchDeleteMsgGroup(final List<Long> groupIdList) {
        // Works on a copy so the shared list is only replaced once, in onNext. For each id, the
        // first entry with that id is removed, and ids that are not present are skipped; for
        // example, ids [5, 7, 9] with groupIdList [7, 9] leave [5].
        Observable.create(new Observable.OnSubscribe<List<MsgGroupModel>>() {
            @Override
            public void call(Subscriber<? super List<MsgGroupModel>> subscriber) {
                List<MsgGroupModel> msgGroupModelList = new ArrayList<>();
                msgGroupModelList.addAll(msgGroupList);
                // 在原列表中查找并移除批量删除的会话组
                for (int i = 0; i < groupIdList.size(); i++) {
                    long groupId1 = groupIdList.get(i);
                    for (int j = 0; j < msgGroupModelList.size(); j++) {
                        MsgGroupModel m = msgGroupModelList.get(j);
                        if (m.getMsgGroupId() == groupId1) {
                            // remove is called with an int index here, so the overload that
                            // removes by position is the one used.
                            msgGroupModelList.remove(j);
                            break;
                        }
                    }
                }
                // 从新赋值
                subscriber.onNext(msgGroupModelList);
                subscriber.onCompleted();
            }
        }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<List<MsgGroupModel>>bindToLifecycle())
                .subscribe(new Subscriber<List<MsgGroupModel>>() {
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(List<MsgGroupModel> msgGroupModelList) {
                        msgGroupList.clear();
                        msgGroupList.addAll(msgGroupModelList);
                        if (msgGroupList.size() == 0) {
                            rvMsgGroup.setVisibility(View.GONE);
                            ivEmpty.setVisibility(View.VISIBLE);
                            msgGroupListAdapter.notifyDataSetChanged();
                        } else {
                            rvMsgGroup.setVisibility(View.VISIBLE);
                            ivEmpty.setVisibility(View.GONE);
                            msgGroupListAdapter.notifyDataSetChanged();
                        }
                        // Leaves edit mode after every batch-delete result, including single
                        // deletes that came from the long-press menu or a swipe.
                        cancelOperation();
                    }
                });

    }

    /**
     * 获取msgType为1或2的会话组
     *
     * @return 会话组列表
     */
    private List<MsgGroupModel> getGGorCCList() {
        // Builds a new list on each call, holding every group with msgType 1 or 2 in list order;
        // select-all copies it and the label check compares against its size.
        List<MsgGroupModel> schoolMsgGroupModelList = new ArrayList<>();
        for (MsgGroupModel m : msgGroupList) {
            if (m.getMsgType() == 1 || m.getMsgType() == 2) {
                schoolMsgGroupModelList.add(m);
            }
        }
        return schoolMsgGroupModelList;
    }

    /**
     * ############################以下为UI相关操作方法#############################
     */
    private void initView(View v) {
        // The top-left view shows a plain text label at size 16, while the top-right view shows an
        // icon-font glyph at size 20.
        iftvGoToContact = (IconFontTextView) v.findViewById(R.id.iftv_top_left);
        iftvGoToContact.setTextSize(16);
        iftvGoToContact.setText("通讯录");
        iftvGoToContact.setVisibility(View.VISIBLE);
        iftvSendMsg = (IconFontTextView) v.findViewById(R.id.iftv_top_right);
        iftvSendMsg.setTextSize(20);
        iftvSendMsg.setText(context.getString(R.string.iconfont_send_msg));
        iftvSendMsg.setVisibility(View.VISIBLE);
        amtvTitle = (AlwaysMarqueeTextView) v.findViewById(R.id.tv_top_title);
        amtvTitle.setVisibility(View.VISIBLE);
        iftvArrowDown = (IconFontTextView) v.findViewById(R.id.iftv_arrow_down);
        // This title container is the click target for identity switching, and setTitle enables or
        // disables it.
        llChooseIdentity = (LinearLayout) v.findViewById(R.id.ll_top_title);

        rvMsgGroup = (RecyclerView) v.findViewById(R.id.list);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        rvMsgGroup.setLayoutManager(mLayoutManager);
        DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(
                context,
                DividerItemDecoration.VERTICAL);
        mDividerItemDecoration.setDrawable(
                ContextCompat.getDrawable(context, R.drawable.bg_list_divider));
        rvMsgGroup.addItemDecoration(mDividerItemDecoration);
        // The adapter is given the shared msgGroupList itself, which is why the rest of the class
        // only ever changes its contents.
        msgGroupListAdapter = new MsgGroupListAdapter(context, msgGroupList);
        rvMsgGroup.setAdapter(msgGroupListAdapter);
        msgGroupListAdapter.setOnRecyclerListListener(MsgGroupListFragment.this);
        ivEmpty = (ImageView) v.findViewById(R.id.iv_empty);
        ptrClassicFrameLayout = (PtrClassicFrameLayout) v.findViewById(R.id.rotate_header_list_view_frame);
        // Key under which the pull header stores its last-update time.
        ptrClassicFrameLayout.setLastUpdateTimeKey("refresh");
        final View header = ptrClassicFrameLayout.getHeader();
        final TextView ptr_classic_header_rotate_view_header_title = (TextView) header
                .findViewById(R.id.ptr_classic_header_rotate_view_header_title);
        ptr_classic_header_rotate_view_header_title.setTextSize(16);
        ptr_classic_header_rotate_view_header_title.setTextColor(ContextCompat.getColor(getContext(), R.color.normal_divider_block_text));
        ptrClassicFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(final PtrFrameLayout frame, final View content, final View header) {
                // When the list has items, a pull starts a refresh only if item 0 is the first
                // visible row and its top edge is exactly 0; for example, item 0 at top -12 blocks
                // the pull. An empty list always allows it.
                int firstVisibleItemPosition = 0;
                final LinearLayoutManager layoutManager = (LinearLayoutManager) rvMsgGroup.getLayoutManager();
                if (msgGroupList != null && msgGroupList.size() > 0) {
                    if (layoutManager == null) {
                        return false;
                    }
                    firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                    return (firstVisibleItemPosition >= 0 &&
                            layoutManager.findViewByPosition(firstVisibleItemPosition) != null &&
                            layoutManager.findViewByPosition(firstVisibleItemPosition).getTop() == 0 &&
                            layoutManager.findFirstVisibleItemPosition() == 0);
                } else {
                    return true;
                }
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Posting the call moves the server request out of the pull callback and onto the
                // next pass of the view's message queue.
                frame.post(new Runnable() {
                    @Override
                    public void run() {
                        msgListPresenter.getMsgListFromServer(context);
                    }
                });
            }
        });
        // Wired after the views exist, because the click streams bind to the fields assigned
        // above.
        setOnClickListener();
    }

    /**
     * 设置OnClickListener
     */
    private void setOnClickListener() {
        // 点击"通讯录"
        RxView.clicks(iftvGoToContact)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Void>bindToLifecycle())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Void aVoid) {
                        // throttleFirst lets at most one click per second through, and
                        // bindToLifecycle ends this stream with the fragment.
                        ARouter.getInstance().build("/jxhd/ContactListActivity").navigation();
                    }
                });
        // 点击"选择身份"
        RxView.clicks(llChooseIdentity)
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
                        Logger.getInstance(context).writeClickLog("选择身份", getFragmentName(), getFragmentUrl(), "");
                        // Identity choosing needs user info and a non-visitor user type; anyone
                        // else is sent to the login screen instead.
                        if (((XxtBaseActivity) getActivity()).getUserInfo() != null
                                && ((XxtBaseActivity) getActivity()).getUserType() != UserTypeEnum.VISITOR.getId()) {
                            msgListPresenter.chooseIdentity(context);
                        } else {
                            ARouter.getInstance().build("/app/LoginActivity").navigation();
                        }
                    }
                });
        // 点击"发送按钮（全选全不选）"
        RxView.clicks(iftvSendMsg)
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
                        // Outside edit mode this button opens the contact chooser. In edit mode it
                        // acts as select-all / select-none, based on the text it currently shows.
                        if (!isEditing) {
                            ARouter.getInstance().build("/jxhd/ContactsChooserActivity").navigation();

                            // 写入log日志
                            Logger.getInstance(context).writeClickLog("发送信息（选择联系人）按钮", getFragmentName(), getFragmentUrl(), "");
                        } else {
                            // Select-all fills the selection with every msgType 1/2 group, and
                            // select-none empties it; the label flips before the list redraws.
                            if (iftvSendMsg.getText().equals("全选")) {
                                iftvSendMsg.setText("全不选");
                                selectedList.clear();
                                selectedList.addAll(getGGorCCList());
                                refreshBottomDeleteBarEnable();
                                msgGroupListAdapter.notifyDataSetChanged();
                                Logger.getInstance(context).writeClickLog("点击全选", getFragmentName(), getFragmentUrl(), "");
                            } else if (iftvSendMsg.getText().equals("全不选")) {
                                iftvSendMsg.setText("全选");
                                selectedList.clear();
                                refreshBottomDeleteBarEnable();
                                msgGroupListAdapter.notifyDataSetChanged();
                                Logger.getInstance(context).writeClickLog("点击全不选", getFragmentName(), getFragmentUrl(), "");
                            }
                        }
                    }
                });
    }

    /**
     * 设置标题栏(包含身份信息)
     */
    private void setTitle() {
        // A single-identity user gets a hidden arrow (INVISIBLE, so it keeps its space) and a
        // disabled title container. The title text comes from the activity's user info.
        UserDetailInfo userInfo = ((XxtBaseActivity) getActivity()).getUserInfo();
        // 单一身份时不可切换身份
        if (userInfo.getSingleUser()) {
            iftvArrowDown.setVisibility(View.INVISIBLE);
            llChooseIdentity.setEnabled(false);
        } else {
            iftvArrowDown.setVisibility(View.VISIBLE);
            llChooseIdentity.setEnabled(true);
        }
        amtvTitle.setText(userInfo.getUserInfo());
    }

    /**
     * 删除会话组
     */
    private void deleteMsgGroup(long groupId) {
        // A single delete reuses the presenter's batch call by wrapping the id in a one-element
        // list.
        List<Long> groupIdList = new ArrayList<>();
        groupIdList.add(groupId);
        msgListPresenter.batchDeleteMsgGroup(context, groupIdList);
        Logger.getInstance(context).writeClickLog("删除会话组", getFragmentName(), getFragmentUrl(), "\"groupId\":\"" + groupId + "\"");
    }

    /**
     * setMsgGroupTop（设置会话组置顶）
     */
    private void setMsgGroupTop(int position) {
        // 更新本地数据库会话组表（置顶标志）
        msgListPresenter.setGroupTopToDb(context, msgGroupList.get(position).getMsgGroupId());
        // The log reads the group again from the list at the same position.
        Logger.getInstance(context).writeClickLog("置顶会话组", getFragmentName(), getFragmentUrl(), "\"groupId\":\"" + msgGroupList.get(position).getMsgGroupId() + "\"");
    }

    /**
     * cancelMsgGroupTop（取消会话组置顶）
     */
    private void cancelMsgGroupTop(int position) {
        // 更新本地数据库会话组表（取消置顶标志）
        msgListPresenter.cancelGroupTopToDb(context, msgGroupList.get(position).getMsgGroupId());

        Logger.getInstance(context).writeClickLog("取消置顶会话组", getFragmentName(), getFragmentUrl(), "\"groupId\":\"" + msgGroupList.get(position).getMsgGroupId() + "\"");
    }

    /**
     * 发送消息成功，刷新本地数据库会话组表（更新会话组未读消息数）
     */
    private void registerRefreshMsgState() {
        // Dropping the previous subscription first keeps repeated onSupportVisible calls from
        // leaving two listeners that would each reset and reload.
        unregisterRefreshMsgState();
        refreshObservable = RxBusWithTag.getInstance().register(JXHD_RXBUS_TAG_SEND_MSG);
        refreshObservable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Map<String, Object>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Map<String, Object> result) {
                        // For example, {KEY_SEND_MSG_MAP_GROUP_ID: 42L} becomes 42. That group's
                        // new-message count is reset directly in MessageDb, and then the list is
                        // reloaded from the database. A null map or a map without the key does
                        // nothing.
                        if (result != null && result.containsKey(KEY_SEND_MSG_MAP_GROUP_ID)) {
                            long groupId = Long.parseLong(result.get(KEY_SEND_MSG_MAP_GROUP_ID).toString());
                            MessageDb.getInstance(context).resetNewMsgNum(groupId);
                            msgListPresenter.getMsgListFromDb(context);// 更新会话列表
                        }
                    }
                });
    }

    /**
     * 收到推送消息后从服务器刷新会话列表
     */
    private void registerPushMsg() {
        // Same unregister-then-register order as registerRefreshMsgState, for the push tag.
        unregisterPushmsg();
        pushMsgMsgListObservable = RxBusWithTag.getInstance().register(JXHD_RXBUS_TAG_PUSH_JXHD_SHORT_MSG);
        // observeOn sends each push event to the main thread, so the server request is started
        // from there.
        pushMsgMsgListObservable.observeOn(AndroidSchedulers.mainThread())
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
                    public void onNext(Object o) {
                        msgListPresenter.getMsgListFromServer(context);
                    }
                });
    }

    /**
     * The field is not cleared, so this can run again on the same Observable; the next register
     * call replaces it.
     */
    private void unregisterRefreshMsgState() {
        if (refreshObservable != null) {
            RxBusWithTag.getInstance().unregister(JXHD_RXBUS_TAG_SEND_MSG, refreshObservable);
        }
    }

    private void unregisterPushmsg() {
        if (pushMsgMsgListObservable != null) {
            RxBusWithTag.getInstance().unregister(JXHD_RXBUS_TAG_PUSH_JXHD_SHORT_MSG, pushMsgMsgListObservable);
        }
    }

    /**
     * 切换身份成功刷新数据
     */
    private void refreshUiWhenChangeSuccess() {
        // 刷新用户信息
        ((XxtBaseActivity) getActivity()).getUserInfoForceRefresh();
        // 设置title栏
        setTitle();
        // 调用刷新服务
        ptrClassicFrameLayout.post(new Runnable() {
            @Override
            public void run() {
                // autoRefresh shows the pull header as if the user had pulled, and the handler's
                // onRefreshBegin then requests the server list. Posting waits until the layout can
                // run it.
                ptrClassicFrameLayout.autoRefresh();
            }
        });
    }

    /**
     * 在联系人页面切换身份成功
     */
    private void registerChangeIdentitySuccessInContactListObservable() {
        // Drops the previous subscription before registering again, which keeps one listener per
        // fragment across visibility changes.
        if (changeIdentitySuccessInContactListObservable != null) {
            RxBusWithTag.getInstance().unregister(TAG_CHANGE_SUCCESS_IN_CONTACT_LIST, changeIdentitySuccessInContactListObservable);
        }
        changeIdentitySuccessInContactListObservable = RxBusWithTag.getInstance().register(TAG_CHANGE_SUCCESS_IN_CONTACT_LIST);
        changeIdentitySuccessInContactListObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                        // Handles identity changes made on the contact screen the same way as a
                        // successful change from this screen, except that no broadcast is sent
                        // back.
                        refreshUiWhenChangeSuccess();
                    }
                });
    }

    /**
     * 取消操作
     */
    public void cancelOperation() {
        // Restores the send icon at the same text size that initView uses.
        iftvSendMsg.setTextSize(20);
        iftvSendMsg.setText(context.getString(R.string.iconfont_send_msg));
        // Clearing the flag and the selection and then redrawing takes the adapter out of edit
        // mode, with no rows marked.
        isEditing = false;
        msgGroupListAdapter.setEditing(isEditing);
        selectedList.clear();
        msgGroupListAdapter.notifyDataSetChanged();
        setBottomDeleteBarStatus();
    }

    private void refreshBottomDeleteBarEnable() {
    }

    private void setBottomDeleteBarStatus() {
    }

    @Override
    protected String getFragmentName() {
        // Used as the screen name in every click log written by this class.
        return "会话组列表界面";
    }
}
