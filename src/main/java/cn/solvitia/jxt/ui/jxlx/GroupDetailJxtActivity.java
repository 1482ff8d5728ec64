/*
 * Shows the details of one message group: its title, a four-column grid of members, and rows to
 * rename the group, clear its messages or file a complaint. onCreate injects the context and
 * presenter, copies the launch extras into string fields, binds the views and click streams, then
 * checks the local permission-unit table. If that table is empty, it asks the presenter to fetch
 * contacts from the server. Otherwise it rebuilds the member grid from the table. The grid's
 * adapter shares memberList, so every refill clears and repopulates that same list before
 * notifying the adapter. A renamed alias comes back through onActivityResult, is stored in
 * MsgGroupDb and is re-read to refresh the title.
 */
package cn.solvitia.jxt.ui.jxlx;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.solvitia.base.commons.domain.UserTypeEnum;
import cn.solvitia.base.commons.injection.ActivityContext;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.BundleUtil;
import cn.solvitia.base.commons.util.CommonUtil;
import cn.solvitia.base.commons.util.RxBusWithTag;
import cn.solvitia.base.commons.util.ToastUtil;
import cn.solvitia.base.commons.util.complain.ComplaintUtil;
import cn.solvitia.base.commons.widget.AlwaysMarqueeTextView;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.base.commons.widget.XXTTwoBtnDialog;
import cn.solvitia.jxt.R;
import cn.solvitia.jxt.internal.data.local.MsgGroupDb;
import cn.solvitia.jxt.internal.data.local.PermissionUnitDb;
import cn.solvitia.jxt.internal.domain.GroupMemberModel;
import cn.solvitia.jxt.ui.base.JxtBaseActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * @ClassName: GroupDetailJxtActivity
 * @Description: 会话详情界面
 */
public class GroupDetailJxtActivity extends JxtBaseActivity implements GroupDetailMvpView {
	@ActivityContext
	@Inject
	Context context;
	@Inject
	GroupDetailPresenter groupDetailPresenter;


	public static final String ALIAS_NAME = "aliasName";
	public static final String MSG_GROUP_ID = "msgGroupId";
	public static final String DEST_ID = "destId";
	public static final String DEST_INFO = "destInfo";
	public static final String MSG_TYPE = "msgType";              //gg、cc
	public static final String DEST_USER_TYPE = "destUserType";

	/**
	 * Links the edit screen opened by gotoModifyGroupName to the result handled in
	 * onActivityResult.
	 */
	private static final int EDIT_ALIAS_REQUEST_CODE = 0x08ae;

	private AlwaysMarqueeTextView alTitle;
	private IconFontTextView iftvBack;
	private RelativeLayout rlAlias;
	private TextView tvAlias;
	private RecyclerView rlMembers;
	private TextView tvAllPersonTitle;
	private RelativeLayout rlClearMsg;
	private RelativeLayout rlComplainGroupMsg;
	/**
	 * The six string fields start empty and are overwritten by initData from the launch extras
	 * before any view reads them.
	 */
	private String aliasName = "";
	private String msgGroupId = "";
	private String destId = "";
	private String destInfo = "";
	private String msgType = "";
	private String destUserType = "";
	private GroupDetailAdapter groupDetailAdapter;


	/**
	 * The adapter holds this exact list instance. Refills must mutate it with clear and addAll
	 * rather than reassign it, or the grid would keep showing the old list.
	 */
	List<GroupMemberModel> memberList = new ArrayList<>();

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the view attached in onCreate. The presenter's success callback checks
		// getMvpView() for null before calling back.
		groupDetailPresenter.detachView();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_group_detail_jxt);
		// Injection must run before attachView, because groupDetailPresenter is null until then.
		getJxtActivityComponent().inject(this);
		groupDetailPresenter.attachView(this);
		// initData runs before initViews because setGroupName and setAllMemberTip read destInfo,
		// msgType and destUserType. initViews runs before handleGroupPermission because the tip
		// label and adapter must exist first.
		initData();
		initViews();
		handleGroupPermission();
	}

	private XXTTwoBtnDialog xxtTwoBtnDialog;

	@Override
	protected String getActivityName() {
		return "会话详情界面";
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a confirmed result from the alias editor is handled; a cancelled edit leaves the
		// title untouched.
		if (requestCode == EDIT_ALIAS_REQUEST_CODE && resultCode == RESULT_OK) {
			try {
				Bundle bundle = data.getExtras();
				// The editor returns its text under the same key that gotoModifyGroupName used to
				// pass the starting value.
				if (bundle != null && bundle.containsKey("PARAM_BASECOMMONS_COMMON_EDIT_ACTIVITY_VALUE_STRING")) {
					Object groupAlias = bundle.get("PARAM_BASECOMMONS_COMMON_EDIT_ACTIVITY_VALUE_STRING");
					if (groupAlias != null) {
						String groupIdStr = groupAlias.toString();

						// Despite its name, groupIdStr holds the edited alias text. An empty alias
						// is rejected with a toast and the stored alias is kept.
						if (groupIdStr != null && groupIdStr.length() > 0) {
							MsgGroupDb.getInstance(context).updateGroupAlias(msgGroupId, groupIdStr);
						} else {
							ToastUtil.displayToastShort(context, "请编辑会话组名称");
						}
					}
				}
			} catch (Exception e) {
				Logger.saveException(context, e);
			}
			// The title is re-read from the database even when the edit was rejected or threw, so
			// it always shows what is actually stored.
			setGroupName();// 刷新
		}
	}

	@Override
	public void onSuccessGetMemberFromServer() {
		setAllMemberTip();
	}

	private void initViews() {
		rlAlias = (RelativeLayout) findViewById(R.id.rl_alias);
		tvAlias = (TextView) findViewById(R.id.tv_alisa);
		tvAllPersonTitle = (TextView) findViewById(R.id.tv_list_title);

		iftvBack = (IconFontTextView) findViewById(R.id.iftv_top_left);
		iftvBack.setVisibility(View.VISIBLE);
		iftvBack.setText(R.string.iconfont_back);

		alTitle = (AlwaysMarqueeTextView) findViewById(R.id.tv_top_title);
		alTitle.setText(R.string.dialog_info);


		rlMembers = (RecyclerView) findViewById(R.id.rv_group_member);
		rlClearMsg = (RelativeLayout) findViewById(R.id.rl_clear_msg);
		rlComplainGroupMsg = (RelativeLayout) findViewById(R.id.rl_complain_group_msg);

		initGridView();
		rxClickEvent();
		setGroupName();
		setAllMemberTip();
	}

	private void initData() {
		Bundle b = getIntent().getExtras();
		aliasName = BundleUtil.getStringWithKey(b, ALIAS_NAME);
		msgGroupId = BundleUtil.getStringWithKey(b, MSG_GROUP_ID);
		destId = BundleUtil.getStringWithKey(b, DEST_ID);
		destInfo = BundleUtil.getStringWithKey(b, DEST_INFO);
		msgType = BundleUtil.getStringWithKey(b, MSG_TYPE);
		destUserType = BundleUtil.getStringWithKey(b, DEST_USER_TYPE);
	}

	private void rxClickEvent() {
		// Each click stream is delivered on the main thread, and bindToLifecycle ends the
		// subscription with the activity so no click handler runs after it is gone.
		RxView.clicks(iftvBack).throttleFirst(1, TimeUnit.SECONDS)//频繁操作的控件，改为一秒之内只保留第一个点击事件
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
						finish();
					}
				});

		RxView.clicks(rlAlias).throttleFirst(1, TimeUnit.SECONDS)//频繁操作的控件，改为一秒之内只保留第一个点击事件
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
						Logger.getInstance(context).writeClickLog("全部会话成员", "界面底部全部会话成员布局", getActivityUrl(), "界面跳转到全部会话成员界面");
						gotoModifyGroupName();
					}
				});
		// 会话投诉
		RxView.clicks(rlComplainGroupMsg)
				.throttleFirst(500, TimeUnit.MILLISECONDS)//频繁操作的控件，改为半秒之内只保留第一个点击事件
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
						// The fixed type code 81 and the group id are passed as strings to build
						// the complaint page address, which is then opened in the web view route.
						final String complaintUrl = ComplaintUtil.getComplaintUrl(String.valueOf(81), String.valueOf(msgGroupId));
						ARouter.getInstance()
								.build("/webview/WebViewPageActivity")
								.withString("PARAM_WEBVIEW_WEB_VIEW_PAGE_ACTIVITY_PATH_STR_STRING", complaintUrl)
								.navigation();
						Logger.getInstance(context).writeClickLog("点击投诉", getActivityName(), getActivityUrl(), "{groupId:" + msgGroupId + "}");
					}
				});

		// This click only opens a confirmation dialog; messages are cleared later, in the dialog's
		// confirm callback.
		RxView.clicks(rlClearMsg).throttleFirst(1, TimeUnit.SECONDS)
				//频繁操作的控件，改为一秒之内只保留第一个点击事件
				.observeOn(AndroidSchedulers.mainThread()).compose(this.<Void>bindToLifecycle()).subscribe(new Subscriber<Void>() {
			@Override
			public void onCompleted() {

			}

			@Override
			public void onError(Throwable e) {
				Logger.saveException(context, e);
			}

			@Override
			public void onNext(Void aVoid) {
				whetherDeleteMsgDialog();
				Logger.getInstance(context).writeClickLog("点击清空会话记录", getActivityName(), getActivityUrl(), "");
			}
		});
	}


	/**
	 * Title precedence: the stored alias, then the destInfo extra, then destInfo read from the
	 * database, which is also cached back into the field. For example, an empty alias with an
	 * empty destInfo extra falls through to the database lookup. An exception is logged and leaves
	 * the title as it was.
	 */
	private void setGroupName() {
		try {
			MsgGroupDb msgGroupDb = MsgGroupDb.getInstance(context);
			aliasName = msgGroupDb.getGroupAliasById(msgGroupId);
			if (aliasName == null || "".equals(aliasName)) {
				if (destInfo != null && !"".equals(destInfo)) {
					tvAlias.setText(destInfo);
				} else {
					destInfo = msgGroupDb.getDestInfoByMsgGroupId(msgGroupId);
					tvAlias.setText(destInfo);
				}
			} else {
				tvAlias.setText(aliasName);
			}
		} catch (Exception e) {
			Logger.saveException(context, e);
		}

	}

	/**
	 * destId is a comma-separated list of ids. "12,,34" splits into "12", "" and "34"; the empty
	 * entry is skipped, so two members are built. Because the shared list is replaced after the
	 * catch, a lookup failure midway still shows the members built before it.
	 */
	private void getMemberDataFromDb() {
		List<GroupMemberModel> dataList = new ArrayList<>();
		String[] destIdlist = destId.split(",");
		try {
			PermissionUnitDb permissionUnitDb = PermissionUnitDb.getInstance(context);
			String imgicon;
			// One icon is chosen for all members: the unit icon for "gg" groups, the single-person
			// icon for anything else.
			if ("gg".equals(msgType)) {
				imgicon = (String) (context.getResources().getString(R.string.iconfont_unit));
			} else {
				imgicon = (String) (context.getResources().getString(R.string.iconfont_single));
			}
			for (int i = 0; i < destIdlist.length; i++) {
				if (destIdlist[i] == null || destIdlist[i].isEmpty()) {
					continue;
				}
				String name = permissionUnitDb.getNameById(destIdlist[i], msgType, destUserType);
				GroupMemberModel groupModel = new GroupMemberModel();
				groupModel.setMemberId(destIdlist[i]);
				groupModel.setMemberName(name);
				groupModel.setMemberHeadIconCode(imgicon);
				dataList.add(groupModel);
			}
		} catch (Exception e) {
			Logger.saveException(context, e);
		}
		memberList.clear();
		memberList.addAll(dataList);
		groupDetailAdapter.notifyDataSetChanged();
	}

	/**
	 * @Description: 常用联系人权限
	 */
	private void handleGroupPermission() {
		// With no user info, neither the server fetch nor the second local rebuild happens;
		// initViews has already built the grid once.
		if (this.getUserInfo() == null) {
			return;
		}
		// Starts as true so that a failed emptiness check falls back to fetching from the server.
		boolean isPermissionUnitDbIsEmpty = true;
		try {
			// 检测Db中是否有数据
			isPermissionUnitDbIsEmpty = PermissionUnitDb.getInstance(this.context).dbIsEmpty(String.valueOf(CommonUtil.getWebId(this.context)), String.valueOf(getUserInfo().getUserType()));
		} catch (Exception e) {
			Logger.saveException(this.context, e);
		}
		if (isPermissionUnitDbIsEmpty) {
			// 获取群成员
			groupDetailPresenter.getGroupmember(context, CommonUtil.getWebId(context), this.getUserType());
		} else {
			setAllMemberTip();
		}
	}

	/**
	 * Chooses the header label. A connector user always gets "老师". Otherwise, for "gg" a teacher
	 * target gives "部门" and a connector target gives "班级"; for "cc" they give "同事" and "学生"; any
	 * other case keeps "人员". For example, msgType "cc" with destUserType equal to the teacher id
	 * gives "所有同事". Every call also rebuilds the member grid.
	 */
	private void setAllMemberTip() {
		String tip = "人员";
		if (this.getUserInfo() != null && this.getUserInfo().getUserType() == UserTypeEnum.CONNECTOR.getId()) {
			tip = "老师";
		} else if ("gg".equals(msgType)) {
			if (destUserType.equals(String.valueOf(UserTypeEnum.TEACHER.getId()))) {
				tip = "部门";
			} else if (destUserType.equals(String.valueOf(UserTypeEnum.CONNECTOR.getId()))) {
				tip = "班级";
			}
		} else if ("cc".equals(msgType)) {
			if (destUserType.equals(String.valueOf(UserTypeEnum.TEACHER.getId()))) {
				tip = "同事";
			} else if (destUserType.equals(String.valueOf(UserTypeEnum.CONNECTOR.getId()))) {
				tip = "学生";
			}
		}
		tvAllPersonTitle.setText("所有" + tip);
		getMemberDataFromDb();
	}

	private void initGridView() {
		rlMembers = (RecyclerView) findViewById(R.id.rv_group_member);
		// memberList is replaced before the adapter is created, so the adapter holds this new
		// instance.
		memberList = new ArrayList<>();
		groupDetailAdapter = new GroupDetailAdapter(this, memberList);
		rlMembers.setLayoutManager(new GridLayoutManager(this, 4));
		rlMembers.setAdapter(groupDetailAdapter);
	}


	private void gotoModifyGroupName() {
		// The editor is pre-filled with the title currently shown, and its result returns to
		// onActivityResult under EDIT_ALIAS_REQUEST_CODE.
		ARouter.getInstance().build("/basecommons/CommonEditActivity")
				.withString("PARAM_BASECOMMONS_COMMON_EDIT_ACTIVITY_TITLE_STRING", "会话名称")
				.withString("PARAM_BASECOMMONS_COMMON_EDIT_ACTIVITY_VALUE_STRING", tvAlias.getText().toString())
				.navigation(this, EDIT_ALIAS_REQUEST_CODE);
	}

	private void whetherDeleteMsgDialog() {
		try {
			xxtTwoBtnDialog = new XXTTwoBtnDialog(context);
			xxtTwoBtnDialog.setDialogTitle("提示");
			xxtTwoBtnDialog.setTip("确定清空会话记录吗？");
			xxtTwoBtnDialog.setBtnCancel("取消", 0);
			xxtTwoBtnDialog.setBtnConfirm("清空", 0);
			xxtTwoBtnDialog.show();
			// The listener is attached after show(). It runs on a later tap, outside this method's
			// try block.
			xxtTwoBtnDialog.setOnXxtDialogBtnClickListener(new XXTTwoBtnDialog.OnXxtDialogBtnClickListener() {
				@Override
				public void onBtnConfirmClick() {
					// On success, the result map (KEY_CLEAR_RESULT = 1) is posted under
					// TAG_CLEAR_GROUPMSG_RXBUS for subscribers of that tag. On failure, only a
					// toast is shown. The click is logged in both cases.
					if (clearGroupMsg()) {
						Map<String, Object> data = new HashMap<>();
						data.put("KEY_CLEAR_RESULT", 1);
						RxBusWithTag.getInstance().send("TAG_CLEAR_GROUPMSG_RXBUS", data);
					} else {
						ToastUtil.displayToastShort(context, "删除失败，请稍后重试");
					}
					Logger.getInstance(context).writeClickLog("点击确定清空消息", getActivityName(), getActivityUrl(), "groupId:" + msgGroupId);
				}

				@Override
				public void onBtnCancelClick() {
					xxtTwoBtnDialog.dismiss();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private Boolean clearGroupMsg() {
		// msgGroupId must be a numeric string; Long.parseLong throws NumberFormatException for
		// anything else, including an empty id.
		return MsgGroupDb.getInstance(context).clearGroupMsg(Long.parseLong(msgGroupId));
	}
}
