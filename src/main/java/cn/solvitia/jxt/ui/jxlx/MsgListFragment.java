/*
 * Shows the signed-in user's message groups as a pull-to-refresh list, with single and batch
 * deletion and an entry point for sending a new message. onCreateView injects and attaches
 * MsgListPresenter, subscribes to the send-message bus and builds the views. onSupportVisible and
 * onLoginChanged then call refreshViews, which picks the visible panel from login state, account
 * type and user type, and asks the presenter to load from the local DB and then the server. The
 * presenter reports back through onSuccessFromDb, onSuccessFromServer, onFailed and
 * onSuccessDeleteMsgGroupFromDb, which update msgList. The fields isEditing, msgList and
 * selectedList are shared by the adapter callbacks, the click subscribers and updateViews, which
 * redraws the toolbar, delete bar, list and empty image from them.
 */
package cn.solvitia.jxt.ui.jxlx;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import cn.solvitia.base.commons.domain.AccountTypeEnum;
import cn.solvitia.base.commons.domain.UserTypeEnum;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.CommonUtil;
import cn.solvitia.base.commons.util.RxBusWithTag;
import cn.solvitia.base.commons.util.ToastUtil;
import cn.solvitia.base.commons.widget.AlwaysMarqueeTextView;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.base.commons.widget.XXTTipView;
import cn.solvitia.jxt.R;
import cn.solvitia.jxt.injection.component.JxtActivityComponent;
import cn.solvitia.jxt.internal.data.remote.GetContacts;
import cn.solvitia.jxt.internal.domain.MsgGroupModel;
import cn.solvitia.library.ui.base.XxtBaseActivity;
import cn.solvitia.library.ui.base.XxtBaseFragment;
import cn.solvitia.login.Login;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.PtrHandler;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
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

/**
 * Acts as the view for MsgListPresenter and as every callback target of MsgListAdapter (click,
 * delete, swipe, long press, batch edit), so all list interaction flows back into this class's
 * shared state.
 */
public class MsgListFragment extends XxtBaseFragment implements MsgListMvpView, MsgListAdapter.OnItemClickListener, MsgListAdapter.OnItemDeleteListener, MsgListAdapter.OnItemScrollListener, MsgListAdapter.OnItemLongClickListener, MsgListAdapter.batchEditListener {
    /**
     * Scroll directions worked out in the list's onScroll callback; DOWN shows the floating send
     * button, UP hides it, STOP leaves it unchanged.
     */
    private static final int SCROLL_STOP = 1;
    private static final int SCROLL_UP = 2;
    private static final int SCROLL_DOWN = 3;
    /**
     * Key that, when present in a map posted on the send-message bus, makes this fragment reload
     * the group list from the DB.
     */
    public static final String SEND_MSG_MAP_GROUPHASH_KEY = "SEND_MSG_MAP_GROUPHASH_KEY";
    /**
     * Kept so that onDestroyView can unregister the same observable that handleRefreshMsgState
     * registered under the tag.
     */
    private Observable refreshObservable;

    private Context context;

    private AlwaysMarqueeTextView amtvTitle;//标题
    private IconFontTextView iftvBack; //返回
    private IconFontTextView iftvSendMsg; // 发送信息/全选
    private PtrClassicFrameLayout ptrClassicFrameLayout; // 下拉刷新
    private ListView lvMsg; // 消息列表
    private FloatingActionButton fabSendMsg; //浮动发送信息

    private XXTTipView xtvNotLogin; //未登录
    private XXTTipView xtvWebAccount; //学生帐号
    private ImageView ivEmpty; //空消息提示

    private MsgListAdapter msgListAdapter;

    private String title;
    /**
     * Site id passed to every presenter load; 0 means unset, and refreshViews then fills it from
     * CommonUtil.
     */
    private int webId;

    /**
     * Index of the first visible row and its top offset in pixels, saved on each scroll callback
     * and compared on the next one to find the direction.
     */
    private int lastTopIndex;
    private int lastTopPixel;

    @Inject
    MsgListPresenter msgListPresenter;

    public static final String KEY_WEB_ID = "webId";
    public static final String SEND_MSG_RXBUS_OBJECT_TAG = "SEND_MSG_RXBUS_OBJECT_TAG";
    /**
     * Rows shown by the adapter; it is handed to the adapter at construction and only ever changed
     * in place (clear, addAll, remove), never reassigned.
     */
    private List<MsgGroupModel> msgList = new ArrayList<>();
    /**
     * Groups ticked in edit mode, matched by groupId; also handed to the adapter, and the batch
     * delete reads its ids from here.
     */
    private List<MsgGroupModel> selectedList = new ArrayList<>();
    private Boolean isEditing = false;

    private RelativeLayout bottomDeleteBar; //底部的删除图标
    public IconFontTextView iftvDelete;
    public TextView tvDelete;

    /**
     * Gates pull-to-refresh: a touch on the list sets it true, and a horizontal drag of more than
     * 15 px on an item sets it false.
     */
    private boolean canDoRefresh;
    /**
     * Raw X at ACTION_DOWN and at the latest move/up/cancel; their distance decides whether an
     * item gesture counts as a horizontal drag.
     */
    private float downX = 0f;
    private float upX = 0f;
    private float scrollDestanceX;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Activity context used for toasts, logging, presenter calls and string lookups throughout
        // the fragment.
        this.context = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        ((JxtActivityComponent) ((XxtBaseActivity) getActivity()).getJxtActivityComponent()).inject(this);
        // The view is attached before any load is started, because refreshViews and the bus
        // subscriber both call the presenter.
        msgListPresenter.attachView(this);
        ARouter.getInstance().inject(this);
        View view = inflater.inflate(R.layout.fragment_msg_list_jxt, container, false);
        // The bus subscription starts before the views exist; its handler only needs webId and the
        // presenter.
        handleRefreshMsgState();
        initView(view);
        // Runs after initView, so a webId from the intent extras is set before the first
        // refreshViews, which keeps any non-zero webId.
        getDataFromBundle();

        return view;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarColor(R.color.stress_clickable)
                .init();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Each time the fragment becomes visible the panels are recomputed and, for teacher or
        // connector accounts, the list is reloaded from the DB and server.
        refreshViews();
    }

    @Override
    protected void onLoginChanged() {
        super.onLoginChanged();
        refreshViews();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        msgListPresenter.detachView();
        // Uses the observable saved in handleRefreshMsgState; the presenter is detached first so
        // later callbacks do not reach a destroyed view.
        RxBusWithTag.getInstance().unregister(SEND_MSG_RXBUS_OBJECT_TAG, refreshObservable);
    }

    //重写获取当前fragment的名称
    @Override
    protected String getFragmentName() {
        return "会话组列表界面";
    }

    public Boolean getEditing() {
        return isEditing;
    }


    @Override
    public void onFailed(Throwable e) {
        // Ends the pull-to-refresh animation even on failure, otherwise the header stays in its
        // loading state.
        ptrClassicFrameLayout.refreshComplete();
        ToastUtil.displayToastShort(context, "获取消息失败,请稍后重试");
    }

    @Override
    public void onSuccessFromDb(List<MsgGroupModel> msgGroupModelList) {
        // A null or empty result clears the list, which makes updateViews show the empty image
        // instead of the list.
        if (msgGroupModelList != null && msgGroupModelList.size() > 0) {
            msgList.clear();
            msgList.addAll(msgGroupModelList);
        } else {
            msgList.clear();
        }
        updateViews();
    }

    @Override
    public void onSuccessFromServer() {
        ptrClassicFrameLayout.refreshComplete();
        // Server data does not reach the list directly: a successful fetch only triggers a fresh
        // DB read, and that read arrives through onSuccessFromDb.
        msgListPresenter.getMsgListFromDb(context, webId);
    }

    @Override
    public void onItemClick(int position) {
        String groupId = String.valueOf(msgList.get(position).getGroupId());
        Logger.getInstance(context).writeClickLog("点击会话组", getFragmentName(), getFragmentUrl(), "groupId:" + groupId);
        // In edit mode a tap toggles selection and never opens the conversation; only "gg" and
        // "cc" groups can be toggled, taps on other types do nothing.
        if (isEditing) {
            if (selectedList == null) {
                selectedList = new ArrayList<>();
            }
            MsgGroupModel msgGroupModel = msgList.get(position);
            String msgType = msgGroupModel.getMsgType();
            if (msgType.equals("gg") || msgType.equals("cc")) {
                //如果已经选中了，从集合中移除。
                if (selectedList.size() > 0) {
                    boolean isInclude = false;
                    for (int i = 0; i < selectedList.size(); i++) {
                        // Selection is matched by groupId value, not by object. Example: selected
                        // ids {5, 7}; tapping 7 removes it and leaves {5}, while tapping 9 adds it
                        // to give {5, 7, 9}.
                        if (selectedList.get(i).getGroupId() == msgGroupModel.getGroupId()) {
                            isInclude = true;
                            selectedList.remove(selectedList.get(i));
                            break;
                        }
                    }
                    if (!isInclude) {
                        selectedList.add(msgGroupModel);
                    }
                } else {
                    selectedList.add(msgGroupModel);
                }
                updateViews();
            }
            return;
        } else {
            // Out-of-range positions are ignored before opening the conversation screen.
            if (position < 0 || position >= msgList.size()) {
                return;
            }
            MsgGroupModel msgGroupModel = msgList.get(position);
            // Opens MsgReceiveAndSendJxtActivity with the group id and the group's type,
            // destination info, user type and count as strings.
            Intent intent = new Intent();
            intent.setClass(context, MsgReceiveAndSendJxtActivity.class);
            intent.putExtra("msgGroupId", msgGroupModel.getGroupId());
            intent.putExtra("msgType", String.valueOf(msgGroupModel.getMsgType()));
            intent.putExtra("destInfo", String.valueOf(msgGroupModel.getDestInfo()));
            intent.putExtra("destUserType", String.valueOf(msgGroupModel.getDestUserType()));
            intent.putExtra("destCount", String.valueOf(msgGroupModel.getDestCount()));
            intent.putExtra("sourceType", 1);
            startActivity(intent);
        }
    }

    @Override
    public void onItemScroll(View v, MotionEvent event) {
        // Tracks horizontal travel of an item gesture. Example: down at x=100, move to x=120 gives
        // 20 > 15, so canDoRefresh becomes false and the pull header will not start during the
        // drag.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getRawX();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE || event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            upX = event.getRawX();
            scrollDestanceX = Math.abs(upX - downX);
            if (scrollDestanceX > 15.0f) {
                canDoRefresh = false;
            }
        }
    }

    @Override
    public void onItemDelete(int position) {
        Logger.getInstance(context).writeClickLog("会话组删除", getFragmentName(), getFragmentUrl(), "删除第" + position + "条会话组");
        // A single delete reuses the batch path with a one-element id list; the row leaves msgList
        // only when the presenter calls onSuccessDeleteMsgGroupFromDb.
        long deleteGroupId = msgList.get(position).getGroupId();
        List<Long> groupIdList = new ArrayList<>();
        groupIdList.add(deleteGroupId);
        msgListPresenter.deleteMsgGroup(context, groupIdList);
    }

    @Override
    public void onItemLongClick(final int pos) {
        String groupId = String.valueOf(msgList.get(pos).getGroupId());
        Logger.getInstance(context).writeClickLog("长按会话组", getFragmentName(), getFragmentUrl(), "groupId:" + groupId);
        // Long press does nothing in edit mode or for an out-of-range position; groups of type
        // "tj", "ttl" or "qt" get no menu.
        if (isEditing) return;
        if (pos < 0 || pos >= msgList.size()) return;
        String msgType = msgList.get(pos).getMsgType();
        if (!(msgType.equals("tj") || msgType.equals("ttl") || msgType.equals("qt"))) {
            // One-item menu, so which == 0 is the only choice and it deletes the pressed group.
            final String[] actions = {"删除"};
            try {
                new AlertDialog.Builder(context)
                        .setTitle(null)
                        .setIcon(null)
                        .setItems(actions, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case 0:
                                        onItemDelete(pos);
                                        break;
                                }
                            }
                        }).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void batchEdit(int position) {
        Logger.getInstance(context).writeClickLog("会话组批量编辑", getFragmentName(), getFragmentUrl(), "");
        // Enters edit mode with only the long-pressed group selected, discarding any earlier
        // selection.
        isEditing = true;
        if (selectedList == null) {
            selectedList = new ArrayList<MsgGroupModel>();
        }
        selectedList.clear();
        selectedList.add(msgList.get(position));
        msgListAdapter.notifyDataSetChanged();
        updateViews();
    }

    @Override
    public void onSuccessDeleteMsgGroupFromDb(List<Long> delInGroupIdList) {
        // Each deleted id removes at most its first matching row; ids not found in msgList are
        // skipped. Afterwards edit mode is left and the selection cleared, both for a single
        // delete and for a batch delete.
        for (int i = 0; i < delInGroupIdList.size(); i++) {
            long groupId = delInGroupIdList.get(i);
            for (int j = 0; j < msgList.size(); j++) {
                if (msgList.get(j).getGroupId() == groupId) {
                    msgList.remove(j);
                    break;
                }
            }
        }
        isEditing = false;
        selectedList.clear();
        updateViews();
    }

    /**
     * Leaves edit mode and drops the selection, then redraws the toolbar, bar and list.
     */
    public void cancleEdit() {
        isEditing = false;
        selectedList.clear();
        updateViews();
    }

    /**
     * Asks the adapter to collapse every item; safe to call before initView because of the null
     * check.
     */
    public void closeItem() {
        if (msgListAdapter != null) {
            msgListAdapter.closeAllItems();
        }
    }

    /**
     * Draws the screen from isEditing, selectedList and msgList; call it after any change to them,
     * since the adapter is notified only here or explicitly.
     */
    private void updateViews() {
        if (isEditing) {
            iftvBack.setText("取消");
            iftvBack.setTextSize(18);

            iftvSendMsg.setTextSize(18);
            iftvSendMsg.setVisibility(View.VISIBLE);
            iftvSendMsg.setText("全选");

            bottomDeleteBar.setVisibility(View.VISIBLE);
            // The right-hand button flips by count. Example: with 3 rows, 3 selected shows "全不选"
            // and 2 selected shows "全选"; with nothing selected the delete icon and label are
            // disabled.
            if (selectedList != null && selectedList.size() > 0) {
                if (selectedList.size() == msgList.size()) {
                    iftvSendMsg.setText("全不选");
                } else {
                    iftvSendMsg.setText("全选");
                }
                iftvDelete.setEnabled(true);
                tvDelete.setEnabled(true);
            } else {
                iftvDelete.setEnabled(false);
                tvDelete.setEnabled(false);
            }
        } else {
            // Outside edit mode the back and send icon-font glyphs return at their normal sizes,
            // and the delete bar is hidden.
            iftvBack.setText(context.getString(R.string.iconfont_back));
            iftvBack.setTextSize(24);
            iftvSendMsg.setTextSize(22);
            iftvSendMsg.setText(context.getString(R.string.iconfont_send_msg));

            bottomDeleteBar.setVisibility(View.GONE);
        }
        msgListAdapter.setIsEditing(isEditing);
        msgListAdapter.notifyDataSetChanged();

        // An empty msgList hides the list and shows the empty-message image.
        if (msgList.size() == 0) {
            lvMsg.setVisibility(View.GONE);
            ivEmpty.setVisibility(View.VISIBLE);
        } else {
            lvMsg.setVisibility(View.VISIBLE);
            ivEmpty.setVisibility(View.GONE);
        }
    }


    private void initView(View view) {
        iftvBack = view.findViewById(R.id.iftv_top_left);
        iftvBack.setText(context.getString(R.string.iconfont_back));
        // The back button stays hidden unless the host activity is JxlxActivity.
        iftvBack.setVisibility(View.GONE);

        if (getActivity() instanceof JxlxActivity) {
            iftvBack.setVisibility(View.VISIBLE);
        }

        iftvSendMsg = (IconFontTextView) view.findViewById(R.id.iftv_top_right);
        iftvSendMsg.setTextSize(22);
        iftvSendMsg.setText(context.getString(R.string.iconfont_send_msg));
        iftvSendMsg.setVisibility(View.VISIBLE);

        amtvTitle = (AlwaysMarqueeTextView) view.findViewById(R.id.tv_top_title);
        if (title != null) {
            amtvTitle.setText(title);
        }
        amtvTitle.setVisibility(View.VISIBLE);

        lvMsg = (ListView) view.findViewById(R.id.list);
        // Any touch on the list re-enables pull-to-refresh and collapses open items; returning
        // false lets the ListView still handle the touch.
        lvMsg.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                canDoRefresh = true;
                msgListAdapter.closeAllItems();
                return false;
            }
        });
        ivEmpty = (ImageView) view.findViewById(R.id.iv_empty);

        bottomDeleteBar = (RelativeLayout) view.findViewById(R.id.include_bottom_delete_tab);
        iftvDelete = (IconFontTextView) view.findViewById(R.id.iftv_delete);
        tvDelete = (TextView) view.findViewById(R.id.tv_delete);

        msgListAdapter = new MsgListAdapter(context, msgList, selectedList);
        msgListAdapter.setOnItemClickListener(this);
        msgListAdapter.setOnItemDeleteListener(this);
        msgListAdapter.setOnItemScrollListener(this);
        msgListAdapter.setBatchEditListener(this);
        msgListAdapter.setOnItemLongClickListener(this);

        lvMsg.setAdapter(msgListAdapter);
        ptrClassicFrameLayout = (PtrClassicFrameLayout) view.findViewById(R.id.rotate_header_list_view_frame);
        // Key under which the pull header stores its last refresh time.
        ptrClassicFrameLayout.setLastUpdateTimeKey("refreshUpdateTime");

        TextView mPtrHeaderTitle = ptrClassicFrameLayout.getHeader().findViewById(R.id.ptr_classic_header_rotate_view_header_title);
        mPtrHeaderTitle.setTextSize(16);
        mPtrHeaderTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.normal_divider_block_text));

        ptrClassicFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                int firstVisiblePos = lvMsg.getFirstVisiblePosition();
                if (firstVisiblePos == 0 && msgList.size() > 0) {
                    if (lvMsg.getChildAt(0) != null) {
                        return lvMsg.getChildAt(0).getTop() == 0 && canDoRefresh;
                    }
                } else if (msgList.size() == 0) {
                    return true;
                }
                return false;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The server fetch is posted to the frame's queue, so it runs after onRefreshBegin
                // returns rather than inside the callback.
                frame.post(new Runnable() {
                    @Override
                    public void run() {
                        msgListPresenter.getMsgListFromServer(context, webId);
                    }
                });
            }
        });

        fabSendMsg = (FloatingActionButton) view.findViewById(R.id.fab_send_msg);

        xtvNotLogin = (XXTTipView) view.findViewById(R.id.xtv_not_login);
        xtvWebAccount = (XXTTipView) view.findViewById(R.id.xtv_web_account);
        setOnClickListener();
    }

    private void setOnClickListener() {
        // Back button, throttled to one click per second: in edit mode it only leaves edit mode,
        // otherwise it finishes the host activity.
        RxView.clicks(iftvBack)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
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
                        if (isEditing) {
                            isEditing = false;
                            updateViews();
                            Logger.getInstance(context).writeClickLog("取消", getFragmentName(), getFragmentUrl(), "");
                        } else {
                            getActivity().finish();
                            Logger.getInstance(context).writeClickLog("返回", getFragmentName(), getFragmentUrl(), "返回");
                        }
                    }
                });
        RxView.clicks(iftvSendMsg)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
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
                        if (isEditing) {
                            // Toggles select-all. Example: 4 rows with 2 selected gives all 4
                            // selected; 4 of 4 selected, or an empty list, clears the selection.
                            if (msgList.size() > 0 && selectedList.size() < msgList.size()) {
                                selectedList.clear();
                                selectedList.addAll(msgList);
                                Logger.getInstance(context).writeClickLog("点击全选", getFragmentName(), getFragmentUrl(), "");
                            } else {
                                selectedList.clear();
                                Logger.getInstance(context).writeClickLog("点击全不选", getFragmentName(), getFragmentUrl(), "");
                            }
                            updateViews();
                            return;
                        } else {
                            // Outside edit mode the same button opens the contact chooser to start
                            // a new message.
                            ARouter.getInstance().build("/jxt/ContactsChooserActivity").navigation();
                            Logger.getInstance(context).writeClickLog("发送信息（选择联系人）按钮", getFragmentName(), getFragmentUrl(), "选择联系人");
                        }
                    }
                });
        RxView.clicks(bottomDeleteBar)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Void aVoid) {
                        // With nothing selected the click is ignored; otherwise every selected
                        // groupId is sent in one delete request.
                        if (selectedList.size() == 0) return;
                        List<Long> groupIdList = new ArrayList<>();
                        for (int i = 0; i < selectedList.size(); i++) {
                            groupIdList.add(selectedList.get(i).getGroupId());
                        }
                        msgListPresenter.deleteMsgGroup(context, groupIdList);
                        Logger.getInstance(context).writeClickLog("点击批量删除", getFragmentName(), getFragmentUrl(), "groupIdList:" + groupIdList.toString());

                    }
                });
        xtvNotLogin.setOnXXTTipViewClickListener(new XXTTipView.OnXXTTipViewClickListener() {
            @Override
            public void onXXTTipViewBtn1Click() {
                Logger.getInstance(context).writeClickLog("点击登录按钮", getFragmentName(), getFragmentUrl(), "");
                // Shown only when logged out; its button opens the login screen.
                ARouter.getInstance().build("/app/LoginActivity").navigation();
            }

            @Override
            public void onXXTTipViewBtn2Click() {

            }
        });
        xtvWebAccount.setOnXXTTipViewClickListener(new XXTTipView.OnXXTTipViewClickListener() {
            @Override
            public void onXXTTipViewBtn1Click() {
                // Opens the dialer with the service number filled in; ACTION_DIAL does not place
                // the call itself.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "4000000000"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                Logger.getInstance(context).writeClickLog("点击联系客服", getFragmentName(), getFragmentUrl(), "");
            }

            @Override
            public void onXXTTipViewBtn2Click() {

            }
        });
        // Direction comes from the first visible index and its top offset compared with the
        // previous callback.
        lvMsg.setOnScrollListener(new AbsListView.OnScrollListener() {
            int scrollState;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                this.scrollState = scrollState;
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                int scrollDirection;
                // 记录第一个可视项的情况的数据
                View view = absListView.getChildAt(0);
                int top = (view == null) ? 0 : view.getTop();

                // 若当前位置和上一次记录的第一个可视位置一样的话，则说明肯定滑动没有超过一个item
                if (firstVisibleItem <= lastTopIndex) {
                    // 快速地来回滑动的话，会导致有时候第一个可视item的index和上一次的一样
                    if (firstVisibleItem >= lastTopIndex) {
                        // 说明当前第一个可视item在pixel1位置，位置有改变的话则可以肯定是向上或者向下滑动了1个像素
                        if (top < lastTopPixel)
                            scrollDirection = SCROLL_UP;
                        else if (top > lastTopPixel)
                            scrollDirection = SCROLL_DOWN;
                        else
                            scrollDirection = SCROLL_STOP;
                    } else {
                        // 第一个可视item的index变小，说明向下滑动
                        scrollDirection = SCROLL_DOWN;
                    }
                } else {
                    scrollDirection = SCROLL_UP;
                }

                // 记录数据，方便计算
                lastTopIndex = firstVisibleItem;
                lastTopPixel = top;

                // 根据滑动方向显示或隐藏浮动按钮
                if (scrollDirection == SCROLL_DOWN) {
                    fabSendMsg.show();
                } else if (scrollDirection == SCROLL_UP) {
                    fabSendMsg.hide();
                }
            }
        });
        // Floating send button, throttled to one click per 500 ms; it always opens the contact
        // chooser, whatever the edit state.
        RxView.clicks(fabSendMsg)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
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
                        ARouter.getInstance().build("/jxt/ContactsChooserActivity").navigation();
                        Logger.getInstance(context).writeClickLog("发送信息（选择联系人）按钮", getFragmentName(), getFragmentUrl(), "选择联系人");
                    }
                });
    }

    private void handleRefreshMsgState() {
        // Subscribes to maps posted under the send-message tag; unregistered in onDestroyView.
        refreshObservable = RxBusWithTag.getInstance().register(SEND_MSG_RXBUS_OBJECT_TAG);
        refreshObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Map<String, Object>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.saveException(context, e);
                    }

                    @Override
                    public void onNext(Map<String, Object> data) {
                        // Null maps and maps without the group key are ignored; a match reloads
                        // only from the DB, not from the server.
                        if (data == null) return;
                        if (data.containsKey(SEND_MSG_MAP_GROUPHASH_KEY)) {
                            msgListPresenter.getMsgListFromDb(context, webId);
                        }
                    }
                });
    }

    //刷新界面
    private void refreshViews() {
        // The title is always reset to "消息" here, replacing any title that initView set.
        title = "消息";
        amtvTitle.setText("消息");
        iftvSendMsg.setVisibility(View.VISIBLE);
        // A webId of 0 counts as unset and is filled from CommonUtil; a value from the intent
        // extras is kept.
        if (webId == 0) {
            webId = CommonUtil.getWebId(context);
        }
        // Logged out shows the login tip. A JXT account whose user type is connector or teacher
        // shows the list; every other logged-in case shows the account tip. The list and the
        // floating button are hidden in every case except the list case.
        if (Login.getLoginFlag(context)) {
            if (getUserInfo().getAccountType() == AccountTypeEnum.JXT.getTypeId()) {
                if (UserTypeEnum.CONNECTOR.getId() == getUserType() || UserTypeEnum.TEACHER.getId() == getUserType()) {
                    xtvNotLogin.setVisibility(View.GONE);
                    xtvWebAccount.setVisibility(View.GONE);
                    fabSendMsg.show();
                    ptrClassicFrameLayout.setVisibility(View.VISIBLE);
                    // The DB read gives a quick first display; the server fetch then refreshes the
                    // DB and triggers a second DB read on success.
                    msgListPresenter.getMsgListFromDb(context, webId);
                    msgListPresenter.getMsgListFromServer(context, webId);
                    //刷新权限阵营
                    GetContacts getContacts = new GetContacts(context);
                    // Refreshes the contact data for this site and the user type of the host
                    // activity's user.
                    getContacts.checkRefresh(String.valueOf(webId), ((XxtBaseActivity) getActivity()).getUserInfo().getUserType());
                } else {
                    xtvNotLogin.setVisibility(View.GONE);
                    xtvWebAccount.setVisibility(View.VISIBLE);
                    //学生帐号
                    fabSendMsg.hide();
                    ptrClassicFrameLayout.setVisibility(View.GONE);
                }
            } else {
                //学生帐号
                xtvNotLogin.setVisibility(View.GONE);
                xtvWebAccount.setVisibility(View.VISIBLE);
                fabSendMsg.hide();
                ptrClassicFrameLayout.setVisibility(View.GONE);
            }
        } else {
            xtvNotLogin.setVisibility(View.VISIBLE);
            xtvWebAccount.setVisibility(View.GONE);
            fabSendMsg.hide();
            ptrClassicFrameLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 从Bundle中获取数据
     */
    private void getDataFromBundle() {
        // Reads the host activity's intent extras; with no extras, title and webId keep their
        // current values.
        Bundle bundle = getActivity().getIntent().getExtras();
        if (bundle == null) return;
        if (bundle.containsKey("title") && bundle.get("title") != null) {
            title = bundle.getString("title");
        }
        if (bundle.containsKey(KEY_WEB_ID) && bundle.get(KEY_WEB_ID) != null) {
            // Only a non-null webId extra overrides the field, so an absent key leaves
            // refreshViews to supply it.
            webId = (int) bundle.getInt(KEY_WEB_ID);
        }
    }
}
