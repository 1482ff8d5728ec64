/*
 * Shows the members of one message group in a four-column grid, along with the group's alias name
 * and member count, and offers actions to rename, clear or report the group. onCreate injects the
 * presenter and the group id, builds the views, and then prepareData asks the presenter for the
 * alias name, group type, member list and total count. The presenter answers through the
 * GroupMemberMvpView callbacks, each of which stores its value in a field and then updates views
 * on the main thread, so the answers can arrive in any order. Renaming goes through a common edit
 * screen and returns in onActivityResult. Clearing goes through a confirm dialog, and reporting
 * opens a web page.
 */
package cn.solvitia.jxhd.ui.msglist;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.DensityUtil;
import cn.solvitia.base.commons.util.RxBusWithTag;
import cn.solvitia.base.commons.util.ToastUtil;
import cn.solvitia.base.commons.util.complain.ComplaintUtil;
import cn.solvitia.base.commons.widget.AlwaysMarqueeTextView;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.base.commons.widget.XXTTwoBtnDialog;
import cn.solvitia.jxhd.R;
import cn.solvitia.jxhd.ui.base.JxhdBaseActivity;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class GroupMemberActivity extends JxhdBaseActivity implements GroupMemberMvpView {
    /**
     * Filled from the launching intent by ARouter.getInstance().inject(this) and stays 0 if the
     * extra is absent; every presenter request and outgoing route in this screen sends this value.
     */
    @Autowired(name = "PARAM_JXHD_GROUP_MEMBER_ACTIVITY_GROUP_ID_LONG")
    long groupId;
    /**
     * Set by the Dagger members injector during getJxhdActivityComponent().inject(this), attached
     * to this view before any request is made, and detached in onDestroy.
     */
    @Inject
    GroupMemberPresenter groupMemberPresenter;
    private IconFontTextView iftvBackArrow;
    private IconFontTextView iftvRefreshCircle;
    private RecyclerView recyclerView;
    private GroupMemberAdapter groupMemberAdapter;
    /**
     * Backing list for the grid; refreshUiWithMemberData clears and refills this same object
     * instead of replacing it, and its size decides whether the all-members bar shows.
     */
    private List<String> memberNameList = new ArrayList<>();
    private Context context;
    private LinearLayout llAllChatMember;
    private TextView tvAllChatMember;
    private RelativeLayout rlClearGroupMsg;
    private RelativeLayout rlComplainGroupMsg;
    private AlwaysMarqueeTextView tvChatMemberTitle;
    private TextView tvGroupName;
    private RelativeLayout rlGroupName;
    /**
     * Last positive group type from the presenter, kept so that an adapter created later still
     * receives it.
     */
    private int mGroupType;
    /**
     * Total member count from the presenter, 0 until it arrives; the title and the all-members
     * label show it in parentheses.
     */
    private int mTotalRow;
    /**
     * Alias name from the database, null until onSuccessGetGroupAliasNameFromDb runs; it is
     * reapplied to the name view on each member-list refresh.
     */
    private String groupName;
    /**
     * Request code for the rename screen opened by gotoModifyGroupName; onActivityResult acts only
     * on this code.
     */
    private static final int FLAG_REQUEST_CODE = 13;
    public static final String BUNDLE_KEY_GROUP_ID = "BUNDLE_KEY_GROUP_ID";

    /**
     * With more than 15 names the all-members bar is shown, and the grid item at position 15 links
     * to the full member list.
     */
    private static final int FLAG_FOR_MAXLINENUM = 15;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here: the layout must be inflated before initViews looks up views, the
        // presenter must be injected before attachView, context must be set before initViews calls
        // context.getString, and ARouter must fill groupId before prepareData sends it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_member_jxhd);
        getJxhdActivityComponent().inject(this);
        groupMemberPresenter.attachView(this);
        context = this;
        ARouter.getInstance().inject(this);
        initViews();
        prepareData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with attachView in onCreate.
        groupMemberPresenter.detachView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles the result of the rename screen; a null intent or RESULT_CANCELED is ignored,
        // and the edited text is read from the same extra key that gotoModifyGroupName used to
        // pass in the old name.
        if (data == null) {
            return;
        }
        if (resultCode != RESULT_CANCELED) {
            if (requestCode == FLAG_REQUEST_CODE) {
                Bundle bundle = data.getExtras();

                // Stays empty when the extra is missing, which leads to the prompt toast below.
                String editName = "";
                if ((bundle != null) && (bundle.containsKey("PARAM_BASECOMMONS_COMMON_EDIT_ACTIVITY_VALUE_STRING")) && (bundle.get("PARAM_BASECOMMONS_COMMON_EDIT_ACTIVITY_VALUE_STRING").toString() != null)) {
                    editName = bundle.get("PARAM_BASECOMMONS_COMMON_EDIT_ACTIVITY_VALUE_STRING").toString();
                }
                // A non-empty name is shown at once and saved through the presenter for groupId.
                // An empty one, for example when the user cleared the field, keeps the old name
                // and asks the user to enter one.
                if (editName.length() > 0) {
                    tvGroupName.setText(editName);
                    groupMemberPresenter.updateMsgGroupAliasName(context, groupId, tvGroupName.getText().toString());
                } else {
                    ToastUtil.displayToastShort(context, "请编辑您的会话组名称");
                }
            }
        }
    }

    private void prepareData() {
        // Sends four separate presenter requests for the current groupId, each answered by its own
        // callback; the refresh button also reruns this.
        groupMemberPresenter.getGroupAliasNameFromDb(context, groupId);
        getGroupType();
        getGroupMemberData();
        groupMemberPresenter.getGroupMemberTotalRowFromDb(context, groupId);
    }

    private void initViews() {
        // Runs before any data has arrived, so the counts show 0 and the group name is null until
        // the callbacks update them.
        iftvBackArrow = (IconFontTextView) findViewById(R.id.iftv_top_left);
        // 显示左上角的返回箭头
        if (null != iftvBackArrow) {
            iftvBackArrow.setVisibility(View.VISIBLE);
            iftvBackArrow.setText(R.string.iconfont_back);
        }
        // 右上角的刷新按钮
        iftvRefreshCircle = (IconFontTextView) findViewById(R.id.iftv_top_right);
        // 显示 会话成员（数量）默认为0
        tvChatMemberTitle = (AlwaysMarqueeTextView) findViewById(R.id.tv_top_title);
        // mTotalRow is still 0 here, so the title first reads as the member label followed by (0).
        tvChatMemberTitle.setText(context.getString(R.string.jxhd_msg_chatmember) + " (" + mTotalRow + ")");
        // 群组名
        rlGroupName = (RelativeLayout) findViewById(R.id.rl_msggroup_name);
        tvGroupName = (TextView) findViewById(R.id.tv_group_name);
        tvGroupName.setText(groupName);
        // 投诉会话
        rlComplainGroupMsg = (RelativeLayout) findViewById(R.id.rl_complain_group_msg);
        // 显示成员列表
        recyclerView = (RecyclerView) findViewById(R.id.rv_all_member);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds 8dp above the children at index 0 to 3 of the RecyclerView, which in a
                // four-column grid form the first laid-out row.
                if (parent.indexOfChild(view) < 4) {
                    outRect.top = DensityUtil.dip2px(context, 8);
                }
            }
        });
        // 查看全部会话的线性布局
        llAllChatMember = (LinearLayout) findViewById(R.id.bottom_layout);
        // 查看全部会话成员
        tvAllChatMember = (TextView) findViewById(R.id.tv_allchatmember);
        tvAllChatMember.setText(context.getString(R.string.jxhd_msg_chatallmember) + " (" + mTotalRow + ")");
        // memberNameList is still empty at this point, so the bar starts hidden;
        // refreshUiWithMemberData repeats this check once names arrive.
        if (memberNameList.size() <= FLAG_FOR_MAXLINENUM) {
            llAllChatMember.setVisibility(View.GONE);
        } else {
            llAllChatMember.setVisibility(View.VISIBLE);
        }
        // 清空会话记录 relativelayout
        rlClearGroupMsg = (RelativeLayout) findViewById(R.id.rl_clear_group_msg);

        // Registered last, so every clickable view has already been looked up.
        rxViewClickEvent();
    }

    /**
     * 获取数据
     */
    private void getGroupMemberData() {
        groupMemberPresenter.getGroupMemberList(context, groupId);
    }

    /**
     * 获取群组类别
     */
    private void getGroupType() {
        groupMemberPresenter.getGroupMemberType(context, groupId);
    }

    /**
     * 设置点击事件
     */
    private void rxViewClickEvent() {
        // 点击左上角的返回箭头
        RxView.clicks(iftvBackArrow).throttleFirst(1, TimeUnit.SECONDS).compose(bindToLifecycle()).subscribe(new Subscriber<Void>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Logger.saveException(context, e);
            }

            @Override
            public void onNext(Void aVoid) {
                Logger.getInstance(context).writeClickLog("点击返回", getActivityName(), getActivityUrl(), "");
                finish();
            }
        });

        RxView.clicks(rlClearGroupMsg).throttleFirst(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).compose(this.<Void>bindToLifecycle()).subscribe(new Subscriber<Void>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Void aVoid) {
                // Only opens the confirm dialog; the clear request itself is sent from the
                // dialog's confirm button.
                clearGroupMsgActionSheet();
                Logger.getInstance(context).writeClickLog("清空会话记录", getActivityName(), getActivityUrl(), "");
            }
        });

        RxView.clicks(rlComplainGroupMsg).throttleFirst(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).compose(this.<Void>bindToLifecycle()).subscribe(new Subscriber<Void>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Void aVoid) {
                // Builds the report page address from a fixed category code and the group id, then
                // opens it through the web view route.
                String url = ComplaintUtil.getComplaintUrl("81",String.valueOf(groupId));
                ARouter.getInstance()
                        .build("/webview/WebViewPageActivity")
                        .withString("PARAM_WEBVIEW_WEB_VIEW_PAGE_ACTIVITY_PATH_STR_STRING", url)
                        .navigation();

                Logger.getInstance(context).writeClickLog("点击投诉", getActivityName(), getActivityUrl(), "{groupId:" + groupId + "}");
            }
        });

        // 点击右上角的刷新按钮
        RxView.clicks(iftvRefreshCircle).throttleFirst(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).compose(this.<Void>bindToLifecycle()).subscribe(new Subscriber<Void>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Void aVoid) {
                // Reruns all four presenter requests; the refresh icon is hidden again only when a
                // non-empty member list loads.
                prepareData();
                Logger.getInstance(context).writeClickLog("点击刷新", getActivityName(), getActivityUrl(), "");
            }
        });

        // 点击底部的跳转全部会话成员的relativelayout
        RxView.clicks(llAllChatMember).throttleFirst(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).compose(this.<Void>bindToLifecycle()).subscribe(new Subscriber<Void>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Logger.saveException(context, e);
            }

            @Override
            public void onNext(Void aVoid) {
                Logger.getInstance(context).writeClickLog("点击查看全部会话成员", getActivityName(), getActivityUrl(), "");
                gotoAllChatMemberActivity();
            }
        });

        // 点击群组名称
        RxView.clicks(rlGroupName).throttleFirst(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).compose(this.<Void>bindToLifecycle()).subscribe(new Subscriber<Void>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Logger.saveException(context, e);
            }

            @Override
            public void onNext(Void aVoid) {
                Logger.getInstance(context).writeClickLog("点击修改会话组名称", getActivityName(), getActivityUrl(), "");
                gotoModifyGroupName();
            }

        });
    }

    @Override
    public void onErrorGetMemberData() {
        // Called when loading members fails; it shows the top-right icon as a refresh button so
        // the user can retry through prepareData. Observable.just(1).observeOn(mainThread) runs
        // the view change on the main thread, whatever thread the presenter calls from.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Integer>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Integer integer) {
                if (iftvRefreshCircle != null) {
                    iftvRefreshCircle.setVisibility(View.VISIBLE);
                    iftvRefreshCircle.setText(R.string.iconfont_refresh);
                }
            }
        });
    }

    /**
     * 获取会话成员总数
     *
     * @param totalRow
     */
    @Override
    public void onSuccessGetGroupMemberTotalRow(int totalRow) {
        // A value of -1 is ignored and the previous count stays. Otherwise the field is updated
        // first, so that later member-list refreshes reuse it, and then both labels are rewritten
        // on the main thread.
        if (totalRow != -1) {
            mTotalRow = totalRow;
            Observable.just(totalRow).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Integer>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(Integer integer) {
                    tvChatMemberTitle.setText(context.getString(R.string.jxhd_msg_chatmember) + " (" + integer + ")");
                    tvAllChatMember.setText(context.getString(R.string.jxhd_msg_chatallmember) + " (" + integer + ")");
                }
            });
        }
    }

    /**
     * 回调获取群组类型
     *
     * @param groupType
     */
    @Override
    public void onSuccessGetGroupType(int groupType) {
        // Only positive types are kept. If the member list has not arrived yet, the adapter is
        // still null, and refreshUiWithMemberData applies mGroupType when it creates the adapter,
        // so either order ends with the type set.
        if (groupType > 0) {
            mGroupType = groupType;
            // 成员列表尚未返回时适配器还未创建，类型会在创建适配器时设置
            if (groupMemberAdapter != null) {
                groupMemberAdapter.setGroupType(groupType);
            }
            Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Integer>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(Integer integer) {
                    // Redraws the grid so that the items pick up the new type.
                    if (groupMemberAdapter != null) {
                        groupMemberAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    /**
     * 回调获取群组名称
     * @param groupNameInDb
     */
    @Override
    public void onSuccessGetGroupAliasNameFromDb(String groupNameInDb) {
        // Stored before the switch to the main thread, so a later refreshUiWithMemberData, which
        // also sets the name view, shows this value.
        groupName = groupNameInDb;
        Observable.just(groupNameInDb).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(String s) {
                tvGroupName.setText(s);
            }
        });
    }

    /**
     * 获取会话成员数据
     *
     * @param memberList
     */
    @Override
    public void onSuccessGetMemberList(List<String> memberList) {
        // A null or empty list leaves the current grid and the refresh icon unchanged.
        if (memberList != null && !memberList.isEmpty()) {
            refreshUiWithMemberData(memberList);
        }
    }

    /**
     * 显示Toast
     *
     * @param tip
     */
    @Override
    public void showToast(String tip) {
        ToastUtil.displayToastLong(context, tip);
    }

    /**
     * 清除群组消息之后的回调
     * @param result
     */
    @Override
    public void onSuccessClearGroupMsgToServer(Boolean result) {
        // On success this screen changes nothing itself. It posts a map with KEY_CLEAR_RESULT set
        // to 1 on the bus under the TAG_CLEAR_GROUPMSG_RXBUS tag, so any subscriber to that tag
        // learns of it. On failure it shows a retry toast.
        if (result) {
            Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Integer>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(Integer integer) {
                    Map<String, Integer> params = new HashMap<>();
                    params.put("KEY_CLEAR_RESULT", 1);
                    RxBusWithTag.getInstance().send("TAG_CLEAR_GROUPMSG_RXBUS", params);
                }
            });
        } else {
            ToastUtil.displayToastShort(context, "删除失败，请稍后重试");
        }
    }

    /**
     * 显示 清空会话提示框
     */
    private void clearGroupMsgActionSheet() {
        // Builds and shows a two-button confirm dialog. Confirm sends the clear request for
        // groupId, whose result arrives in onSuccessClearGroupMsgToServer, and logs the click. Any
        // exception thrown while building the dialog is caught here.
        try {
            final XXTTwoBtnDialog xxtTwoBtnDialog = new XXTTwoBtnDialog(context);
            xxtTwoBtnDialog.setDialogTitle("提示");
            xxtTwoBtnDialog.setTip("确定清空会话记录吗？");
            xxtTwoBtnDialog.setBtnCancel("取消", 0);
            xxtTwoBtnDialog.setBtnConfirm("清空", 0);
            xxtTwoBtnDialog.show();
            xxtTwoBtnDialog.setOnXxtDialogBtnClickListener(new XXTTwoBtnDialog.OnXxtDialogBtnClickListener() {
                @Override
                public void onBtnConfirmClick() {
                    groupMemberPresenter.clearGroupMsgToServer(context, groupId);

                    Logger.getInstance(context).writeClickLog("点击清空聊天记录", getActivityName(), getActivityUrl(), "groupId:" + groupId);
                }

                @Override
                public void onBtnCancelClick() {
                    xxtTwoBtnDialog.dismiss();
                }
            });
        } catch (Exception e) {

        }
    }


    /**
     * 成员列表获取成功，将数据显示到界面
     */
    private void refreshUiWithMemberData(List<String> memberList) {
        // Copies into the existing list so that the adapter keeps the same list object; for
        // example, a refresh returning 20 names replaces the previous contents, and the bar then
        // shows.
        if (memberNameList == null) {
            memberNameList = new ArrayList<>();
        }
        memberNameList.clear();
        memberNameList.addAll(memberList);

        Observable.just(memberList).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(List<String> memberList) {
                // The adapter is created once, on the first non-empty list, and receives the
                // stored group type; later refreshes only notify it.
                if (groupMemberAdapter == null) {
                    groupMemberAdapter = new GroupMemberAdapter(context, memberNameList);
                    groupMemberAdapter.setGroupType(mGroupType);
                    recyclerView.setAdapter(groupMemberAdapter);
                    groupMemberAdapter.setmOnItemClickListener(new GroupMemberAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // Position 15 is the sixteenth item. It leads to the full list only
                            // when there are at least 16 names: with 20 members, tapping it opens
                            // AllGroupMemberActivity, while with exactly 15 members no such item
                            // exists.
                            if (position == FLAG_FOR_MAXLINENUM && memberNameList.size() >= FLAG_FOR_MAXLINENUM + 1) {
                                gotoAllChatMemberActivity();
                                Logger.getInstance(context).writeClickLog("点击展示更多", getActivityName(), getActivityUrl(), "跳转到全部会话组成员界面");
                            }
                        }
                    });
                }

                // Reapplies the stored alias name, which is still null if the name callback has
                // not arrived.
                tvGroupName.setText(groupName);

                if (memberNameList.size() <= FLAG_FOR_MAXLINENUM) {
                    llAllChatMember.setVisibility(View.GONE);
                } else {
                    llAllChatMember.setVisibility(View.VISIBLE);
                }
                groupMemberAdapter.notifyDataSetChanged();

                // Uses the stored total from the presenter, not the list size, so the labels show
                // the last reported count, or 0 if none has come yet.
                tvChatMemberTitle.setText(context.getString(R.string.jxhd_msg_chatmember) + " (" + mTotalRow + ")");
                tvAllChatMember.setText(context.getString(R.string.jxhd_msg_chatallmember) + " (" + mTotalRow + ")");
                // A successful load hides the retry icon that onErrorGetMemberData showed.
                iftvRefreshCircle.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 跳转到全部会话成员界面
     */
    private void gotoAllChatMemberActivity() {
        // Passes groupId under the all-members screen's own parameter key.
        ARouter.getInstance()
                .build("/jxhd/AllGroupMemberActivity")
                .withLong("PARAM_JXHD_ALL_GROUP_MEMBER_ACTIVITY_GROUP_ID_LONG", groupId)
                .navigation();
    }

    /**
     * 修改会话组名称
     */
    private void gotoModifyGroupName() {
        // Opens the edit screen for a result with request code 13, prefilled with the name
        // currently shown; the edited text comes back to onActivityResult under the same value
        // key.
        ARouter.getInstance()
                .build("/basecommons/CommonEditActivity")
                .withString("PARAM_BASECOMMONS_COMMON_EDIT_ACTIVITY_TITLE_STRING", "修改会话组名称")
                .withString("PARAM_BASECOMMONS_COMMON_EDIT_ACTIVITY_VALUE_STRING", tvGroupName.getText().toString())
                .navigation(this, FLAG_REQUEST_CODE);
    }

    @Override
    protected String getActivityName() {
        // Passed as the screen name in each click log entry this activity writes.
        return "会话成员界面";
    }
}
