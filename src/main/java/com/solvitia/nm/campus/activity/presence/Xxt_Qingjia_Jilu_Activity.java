/*
 * Shows the list of submitted leave requests and opens the detail screen for a tapped row. Each
 * onResume calls getData, which sends an asynchronous GET and handles the reply on an OkHttp
 * background thread. A reply that carries a non-empty message is shown as a toast. Any other reply
 * is parsed into leave rows, and on the UI thread those rows replace leaveList and a new adapter
 * is attached. onItemClick reads the same leaveList, so a tapped position always maps to the rows
 * currently on screen.
 */
package com.solvitia.nm.campus.activity.presence;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.solvitia.base.commons.logger.LogLevelEnum;
import cn.solvitia.base.commons.logger.LogOperResultEnum;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.LogUtil;

import com.google.gson.Gson;
import com.solvitia.campus.ui.leave.LeaveDetailActivity;
import com.solvitia.nm.campus.R;
import com.solvitia.nm.campus.adapter.presence.QingjiaJiluAdapter;
import com.solvitia.nm.campus.base.BaseHttpActivity;
import com.solvitia.nm.campus.base.HttpResultBase;
import com.solvitia.nm.campus.constant.AppConfigs;
import com.solvitia.nm.campus.constant.AttendanceConstant;
import com.solvitia.nm.campus.entity.attendence.RespDataEntity;
import com.solvitia.nm.campus.entity.presence.QingjiaJiluAdapterBean;
import com.solvitia.nm.campus.entity.teacher.SubmittedLeaveListEntity;
import com.solvitia.nm.campus.http.RxHttpUtils;
import com.solvitia.nm.campus.utils.AppUtils;
import com.solvitia.nm.campus.utils.StringUtils;
import com.solvitia.nm.campus.utils.SysUtils;
import com.solvitia.nm.campus.utils.ToastUtils;
import com.solvitia.nm.campus.widget.view.xlistview.XListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class Xxt_Qingjia_Jilu_Activity extends BaseHttpActivity implements AdapterView.OnItemClickListener,
		View.OnClickListener {

	private final int CALLID_GET_JILU = 1;
	private Xxt_Qingjia_Jilu_Activity mActivity;
	private View rootView;
	XListView mLvKaoqinQiangjiaJilu;
	ImageView mIvBaseNewLogo;
	ImageView mIvBaseActivityRight;
	ImageView mIvNewBaseBack;
	TextView mTvNewBaseTitle;
	TextView mTvBaseNewRight;
	RelativeLayout mRlNewBaseBack;
	RelativeLayout rlAttendanceMsgContainer;
	View mPhonebookTitlebarTemp;
	/**
	 * Backing list for the adapter. It is only cleared and refilled inside runOnUiThread, so reads
	 * in onItemClick never see a half-built list.
	 */
	private List<QingjiaJiluAdapterBean.LeaveListBean> leaveList = new ArrayList<>();

	@Override
	protected void setContentViewMine() {
		// rootView must be assigned before initView, because every view lookup there goes through
		// it rather than through the activity.
		rootView = View.inflate(this, R.layout.activity_attendance_qingjia_jialu,
				null);
		setContentView(rootView);
		ButterKnife.bind(this);
		mActivity = this;
		initView();
		mTvNewBaseTitle.setText(StringUtils.getString(R.string.qingjia_jilu));

		// Sizes the top container to the status-bar height plus AppConfigs.actionBarHeight, cast
		// to int so any fraction is dropped.
		android.view.ViewGroup.LayoutParams layoutParams =
				rlAttendanceMsgContainer.getLayoutParams();
		layoutParams.height = (int) (SysUtils.getStatusHeight() + AppConfigs.actionBarHeight);
		rlAttendanceMsgContainer.setLayoutParams(layoutParams);
		AppUtils.getUtils().setStatusColor(mActivity);
		mLvKaoqinQiangjiaJilu.setOnItemClickListener(this);
		// The list has no pull-to-refresh or load-more. Its header is hidden (its row stays, so item
		// positions start at 1), its footer removed, and onResume is the only reload path.
		mLvKaoqinQiangjiaJilu.setPullRefreshEnable(false);
		mLvKaoqinQiangjiaJilu.removeHeaderView();
		mLvKaoqinQiangjiaJilu.setPullLoadEnable(false);
		mLvKaoqinQiangjiaJilu.removeFootView();
	}

	@Override
	public void onSuccessResult(HttpResultBase result) {
		super.onSuccessResult(result);
	}

	@Override
	public void onFailResult(HttpResultBase result) {
		super.onFailResult(result);
		// Shows a fixed alert that asks the user to fetch again after the base class has handled
		// the failed result.
		AppUtils.getUtils().alertCommonText("获取失败，请重新获取");
	}


	private void initView() {
		mIvBaseActivityRight = (ImageView) rootView.findViewById(R.id.iv_base_activity_right);
		mIvNewBaseBack = (ImageView) rootView.findViewById(R.id.iv_new_base_back);
		mIvBaseNewLogo = (ImageView) rootView.findViewById(R.id.iv_base_new_logo);
		mRlNewBaseBack = (RelativeLayout) rootView.findViewById(R.id.rl_new_base_back);
		mPhonebookTitlebarTemp = rootView.findViewById(R.id.phonebook_titlebar_temp);
		mTvNewBaseTitle = (TextView) rootView.findViewById(R.id.tv_new_base_title);
		mTvBaseNewRight = (TextView) rootView.findViewById(R.id.tv_base_new_right);
		mLvKaoqinQiangjiaJilu = (XListView) rootView.findViewById(R.id.lv_kaoqin_qiangjia_jilu);
		rlAttendanceMsgContainer = (RelativeLayout) rootView.findViewById(R.id.rl_attendance_msg_container);

		mRlNewBaseBack.setOnClickListener(this);
	}


	@Override
	protected void onResume() {
		super.onResume();
		// Reloads every time the screen returns to the foreground, for example after the detail
		// screen closes, so changed approval states appear without a manual refresh.
		getData();
	}

	@Override
	public String getActivityName() {
		// Used as the page name in every click log written here.
		return "请假记录(校信通)";
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(Xxt_Qingjia_Jilu_Activity.this, LeaveDetailActivity.class);
		try {
			// Position 1 is the first data row and maps to leaveList index 0. If the lookup
			// throws, the exception is logged and the intent still starts, but without leaveId.
			intent.putExtra("leaveId", leaveList.get(position - 1).getLeaveId());
			intent.putExtra("userType", 1);
			Logger.getInstance(this).writeClickLog("点击请假记录列表的item", getActivityName(), getActivityUrl(),
					"leaveId:" + leaveList.get(position - 1).getLeaveId());
		} catch (Exception e) {
			e.printStackTrace();
			Logger.saveException(mActivity, e);
		}
		// Runs outside the try block, so the detail screen opens even when setting the extras
		// failed.
		startActivity(intent);
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.rl_new_base_back:
				// finish only schedules the close, so the click log on the next line still gets
				// written.
				finish();
				Logger.getInstance(this).writeClickLog("点击返回", getActivityName(), getActivityUrl(), "");
				break;
		}
	}


	private void getData() {
		// The request uses the shared OkHttp client. enqueue delivers both callbacks off the main
		// thread, which is why every UI change below goes through runOnUiThread.
		RxHttpUtils.get(mActivity, AttendanceConstant.GET_STUDENT_LEAVE_LIST).setOkClient(RxHttpUtils.getOkHttpClient())
				.newCall()
				.enqueue(new okhttp3.Callback() {
					@Override
					public void onFailure(Call call, IOException e) {
						// A network failure only writes a warning run log. The user gets no toast,
						// and the list keeps whatever it showed before.
						Logger.getInstance(mActivity).writeRunLog("Xxt_Qingjia_Jilu_Activity", "查看已提交假条失败", "https://rest.example/wisdom/leave/getSubmittedLeave",
								"type:" + 2, LogUtil.getLogLocation(), System.currentTimeMillis(), System.currentTimeMillis(),
								LogOperResultEnum.FAILED.getString(), LogLevelEnum.WARNING_LEVEL.getString());
					}

					@Override
					public void onResponse(Call call, Response response) throws IOException {
						// The body can be read only once, so the whole reply is kept as a string
						// and parsed up to twice below.
						String rsult = response.body().string();
						// A reply that contains the text "message" and parses to a non-empty
						// message is treated as a server notice: it is toasted and the list is
						// left unchanged. If the message is empty, the same string falls through
						// and is parsed as a leave list.
						if (!TextUtils.isEmpty(rsult) && rsult.contains("message")) {
							RespDataEntity respDataEntity =
									new Gson().fromJson(rsult, RespDataEntity.class);
							if (respDataEntity != null && !TextUtils.isEmpty(respDataEntity.getMessage())) {
								mActivity.runOnUiThread(() -> ToastUtils.toastContent(mActivity, respDataEntity.getMessage()));
								return;
							}
						}
						SubmittedLeaveListEntity submittedLeaveListEntity =
								new Gson().fromJson(rsult, SubmittedLeaveListEntity.class);
						// A reply with no list, or one that Gson cannot map, returns early and
						// leaves the current rows in place.
						if (submittedLeaveListEntity == null || submittedLeaveListEntity.getSubmittedLeaveList() == null) {
							return;
						}
						// Rows are built on the background thread. userName is copied to stuName,
						// leaveDuration to lengthTime and approvalFlag to approveFlag; the other
						// fields keep their names.
						List<QingjiaJiluAdapterBean.LeaveListBean> newList = new ArrayList<>();
						for (int i = 0; i < submittedLeaveListEntity.getSubmittedLeaveList().size(); i++) {
							QingjiaJiluAdapterBean.LeaveListBean leaveListBean = new QingjiaJiluAdapterBean.LeaveListBean();
							leaveListBean.setLeaveId(submittedLeaveListEntity.getSubmittedLeaveList().get(i).getLeaveId());
							leaveListBean.setStuName(submittedLeaveListEntity.getSubmittedLeaveList().get(i).getUserName());
							leaveListBean.setCreatedate(submittedLeaveListEntity.getSubmittedLeaveList().get(i).getCreatedate());
							leaveListBean.setUnitName(submittedLeaveListEntity.getSubmittedLeaveList().get(i).getUnitName());
							leaveListBean.setLengthTime(submittedLeaveListEntity.getSubmittedLeaveList().get(i).getLeaveDuration());
							leaveListBean.setApproveFlag(submittedLeaveListEntity.getSubmittedLeaveList().get(i).getApprovalFlag());
							newList.add(leaveListBean);
						}
						// A new adapter is created on each load instead of notifying the old one,
						// so the list always redraws from the refreshed leaveList.
						mActivity.runOnUiThread(() -> {
							leaveList.clear();
							leaveList.addAll(newList);
							QingjiaJiluAdapter qingjiaJiluAdapter = new QingjiaJiluAdapter(mActivity, leaveList);
							mLvKaoqinQiangjiaJilu.setAdapter(qingjiaJiluAdapter);
						});
					}
				});
	}

}
