/*
 * Shows a parent's monthly school attendance calendar and the check-in records for the chosen day.
 * At start-up the login state decides the screen. Visitors or users with no login see a login tip,
 * and website accounts see a join tip. Teachers are sent to AttendanceHomeActivity and this screen
 * closes. Everyone else goes through a business-authority check, and a grant starts the month
 * request. Each reply is parsed with Gson on the OkHttp thread, and UI work is posted back with
 * runOnUiThread. Then changeTimeData marks the days, and handler message 101 redraws the count and
 * the record list.
 */
package com.solvitia.nm.campus.activity.presence;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.solvitia.base.commons.domain.UserTypeEnum;
import cn.solvitia.base.commons.logger.LogLevelEnum;
import cn.solvitia.base.commons.logger.LogOperResultEnum;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.LogUtil;
import cn.solvitia.base.commons.util.RxBusWithTag;
import cn.solvitia.base.commons.widget.XXTTipView;
import cn.solvitia.library.util.BusinessAuthorityUtil;
import cn.solvitia.library.util.JoinUnitUtil;
import cn.solvitia.login.Login;
import cn.solvitia.login.LoginResultEnum;

import com.google.gson.Gson;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.solvitia.campus.ui.attendance.AttendanceHomeActivity;
import com.solvitia.nm.campus.R;
import com.solvitia.nm.campus.adapter.presence.XiaoyuanKaoqinAdapter;
import com.solvitia.nm.campus.base.BaseHttpActivity;
import com.solvitia.nm.campus.base.CampusApplication;
import com.solvitia.nm.campus.base.HttpResultBase;
import com.solvitia.nm.campus.constant.AttendanceConstant;
import com.solvitia.nm.campus.entity.attendence.RespDataEntity;
import com.solvitia.nm.campus.entity.presence.KaoqinDakaBean;
import com.solvitia.nm.campus.entity.student.AttendanceEntranceEntity;
import com.solvitia.nm.campus.entity.student.ParesentEntranceEntity;
import com.solvitia.nm.campus.http.RxHttpUtils;
import com.solvitia.nm.campus.utils.NetworkUtils;
import com.solvitia.nm.campus.utils.SharePrefUtil;
import com.solvitia.nm.campus.utils.StringUtils;
import com.solvitia.nm.campus.utils.ToastUtils;
import com.solvitia.nm.campus.widget.dialog.SpotsDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import rxhttp.wrapper.param.RxHttp;

/**
 * 校园考勤类
 */
public class KaoqinDakaActivity extends BaseHttpActivity implements CalendarView.OnCalendarSelectListener,
		View.OnClickListener, BusinessAuthorityUtil.BusinessAuthorityListener{
	private ImageView mStuNameImage;//姓名下拉图标
	private ImageView mBackButton;//返回按钮
	private RelativeLayout mBackarea;
	private CalendarView mCalendarView;//日历控件
	private TextView mTimeView;//时间显示
	private TextView mStuName;//学生姓名
	private TextView mDakaNumber;//打卡次数
	private TextView mDakaText;//已打卡显示
	private ListView mRecordList;//打卡记录
	private TextView mTitle;
	private KaoqinDakaActivity mActivity;
	private TextView tvRight;
	private CalendarLayout mCalendarLayout;
	private LinearLayout llCalenderContainer;

	private View  chooseView;
	private PopupWindow chooseWindow;
	private ListView stuChooseLv;
	private TextView tvTongji;
	private Button btnVip;

	private String stuName;
	/**
	 * stuNumber indexes studentNameList, set by the popup list, and mResultList, read by the leave
	 * button. stuId stays 0 until a reply carries a non-null id for its first student.
	 */
	private int stuNumber = 0,stuId = 0;
	/**
	 * onFailResult shows the request-error toast only when the failed result carries this call id.
	 */
	private final int CALLID_GET_DATA = 1000;
	/**
	 * These hold the selected date. changeTimeData marks days inside year and month and collects
	 * records whose dayOfMonth equals day.
	 */
	private int year,month,day,week;
	private String timeStr;
	/**
	 * Set by showLoadDialog and cleared by dismissLoadDialog, so a second show first closes the
	 * SpotsDialog already open.
	 */
	private boolean bShowLog = false;//标识Loading是否弹出
	/**
	 * This list only grows and holds no duplicates. The popup adapter and the name label both read
	 * it by stuNumber.
	 */
	private List<String> studentNameList = new ArrayList<>(); //学生名列表
	/**
	 * Replaced as a whole by each reply, and read by changeTimeData on the main thread.
	 */
	private List<KaoqinDakaBean.StuListBean.MonthKqInfoBean> monthKqInfo = new ArrayList<>();  //打卡信息
	/**
	 * Records of the selected day. changeTimeData refills this same instance, which is then handed
	 * to a new adapter.
	 */
	private List<KaoqinDakaBean.KqListBean> kqList = new ArrayList<>();
	private XiaoyuanKaoqinAdapter mKaoqinAdapter;//adapter
	/**
	 * Managed only by showLoadDialog and dismissLoadDialog. The XPopup mLoadingDialog is the one
	 * shown around each month request.
	 */
	private SpotsDialog LoadDialog;
	/**
	 * Student entries of the latest reply, overwritten by every reply.
	 */
	private ArrayList<AttendanceEntranceEntity> mResultList;
	private Subscription loginSubscription;
	private LoadingPopupView mLoadingDialog;
	private RelativeLayout mRlCalenderContainer;
	private RelativeLayout rlVipContainer;

	@Override
	protected void setContentViewMine() {
		// The order matters. initView must find the views before setListener attaches to them.
		// initDatas must read timeString before refreshViewByLoginStatus, which can lead to
		// setDatas reading timeStr.
		setContentView(R.layout.activity_xiaoyuankaoqin);
		mActivity = this;
		initView();
		QMUIStatusBarHelper.translucent(mActivity);
		setListener();
		initDatas();
		// Run last, because it may finish this activity or start the authority request.
		refreshViewByLoginStatus();
		// A later successful login on the TAG_LOGIN bus reruns the status check without reopening
		// the screen.
		regLoginRxBus(mActivity);
	}



	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (loginSubscription != null) {
			// Stops bus events from calling refreshViewByLoginStatus on a destroyed activity.
			loginSubscription.unsubscribe();
		}
	}

	private void initView() {
		mBackarea = findViewById(R.id.rl_back);
		mBackButton = findViewById(R.id.btn_back);
		mTitle = findViewById(R.id.tv_title);
		mCalendarLayout = findViewById(R.id.calendarLayout);
		mCalendarView = findViewById(R.id.calendarView);
		mTimeView = findViewById(R.id.timeView);
		mStuName = findViewById(R.id.stuName);
		mStuNameImage = findViewById(R.id.stuNameImage);
		mDakaNumber = findViewById(R.id.dakaNumber);
		mDakaText = findViewById(R.id.dakaText);
		mRecordList = findViewById(R.id.recordList);
		tvRight = findViewById(R.id.tv_right_in_topbar);
		btnVip = findViewById(R.id.btn_vip);
		llCalenderContainer = findViewById(R.id.ll_calender_container);
		rlVipContainer = findViewById(R.id.rl_vip_container);
		xtvNotLogin = findViewById(R.id.xtv_not_login);
		xtvWebAccount = findViewById(R.id.xtv_web_account);
		mRlCalenderContainer = findViewById(R.id.rl_calender_container);

		// Inflated once with no parent. Every popup built in showChooseClassPopupWindow reuses
		// this view and its list.
		chooseView = LayoutInflater.from(this).inflate(R.layout.popup_kaoqin_stuname, null);
		stuChooseLv = (ListView)chooseView.findViewById(R.id.popup_classzone_classlv);
		tvTongji = findViewById(R.id.tv_kaoqin_daka_tongji);
		// Built once and shown at the start of every month request.
		mLoadingDialog = new XPopup.Builder(this).asLoading(mActivity.getString(R.string.group_setting_loading));
		// Only warns; setup and the later request still go ahead without a network.
		if(!NetworkUtils.isNetworkAvailable(this)) {
			ToastUtils.toastContent(mActivity,mActivity.getString(R.string.network_unavailable));
		}

	}

	// 事件监听
	public void setListener() {
		mCalendarView.setOnCalendarSelectListener(this);

		mBackarea.setOnClickListener(this);
		mBackButton.setOnClickListener(this);
		mStuName.setOnClickListener(this);
		mStuNameImage.setOnClickListener(this);
		tvRight.setOnClickListener(this);
		btnVip.setOnClickListener(this);
		// The position indexes studentNameList, because the adapter is built on that list.
		// chooseWindow exists here, since the list is visible only inside a shown popup.
		stuChooseLv.setOnItemClickListener((parent, view, position, id) -> {
			chooseWindow.dismiss();
			stuNumber = position;
			changeStudentData();
		});
		// Passes the current stuId, which may still be 0, and stuName, or an empty string when no
		// reply has set one.
		tvTongji.setOnClickListener(v -> {
			Intent intent = new Intent(this,AttendanceSummaryActivity.class);
			intent.putExtra("mUserId",stuId);
			intent.putExtra("mUserName",TextUtils.isEmpty(stuName)?"":stuName);
			startActivity(intent);
			Logger.getInstance(this).writeClickLog("家长身份点击统计",getActivityName(),getActivityUrl(),"");
		});
		// The login tip opens the login screen by class name. A successful login comes back
		// through the TAG_LOGIN subscription.
		xtvNotLogin.setOnXXTTipViewClickListener(new XXTTipView.OnXXTTipViewClickListener() {
			/**
			 * 未登录页面,登录按钮点击事件
			 */
			@Override
			public void onXXTTipViewBtn1Click() {
				Logger.getInstance(mActivity).writeClickLog("点击登录", "KaoqinDakaActivity", "KaoqinDakaActivity", "");
				Intent intent = new Intent();
				intent.setClassName(mActivity, "cn.solvitia.jxq.ui.login.LoginActivity");
				startActivity(intent);

			}

			/**
			 * 未登录页面,第二个按钮点击事件
			 */
			@Override
			public void onXXTTipViewBtn2Click() {
			}
		});
		xtvWebAccount.setOnXXTTipViewClickListener(new XXTTipView.OnXXTTipViewClickListener() {
			/**
			 * web账号登录页面, 加班点击事件
			 */
			@Override
			public void onXXTTipViewBtn1Click() {
				// The join tip hands off to the join-unit flow; its second button does nothing.
				JoinUnitUtil.getInstance(mActivity).gotoJoinUnit();

				Logger.getInstance(mActivity).writeClickLog("点击加班", "KaoqinDakaActivity", "KaoqinDakaActivity", "");
			}

			/**
			 * web账号登录页面, 绑定点击事件(暂无此功能)
			 */
			@Override
			public void onXXTTipViewBtn2Click() {
			}
		});
	}

	/**
	 * timeString is optional. When present, setDatas reads a four-digit year, then the month at
	 * characters 5–6 and the day at 8–9.
	 */
	public void initDatas() {
		mTitle.setText("校园考勤");
		tvRight.setText(StringUtils.getString(R.string.qingjia));
		timeStr = getIntent().getStringExtra("timeString");

		// 重置校园考勤功能标记
		SharePrefUtil.saveInt(CampusApplication.getContext(), StringUtils.getString(R.string.sp_function_xiaoyuan_kaoqin), 0);

	}

	// 未登录及网页账号提示
	XXTTipView xtvNotLogin;
	/**
	 * Both tip views are hidden for normal logged-in users. Only one of them is visible at a time.
	 */
	XXTTipView xtvWebAccount;

	private void refreshViewByLoginStatus() {
		if (!Login.getLoginFlag(mActivity) || Login.getInstance(mActivity).getCurrentUserInfo() == null || Login
				.getInstance(mActivity).getCurrentUserInfo().getUserType() == UserTypeEnum.VISITOR.getId()) {
			// No login, no user info, or a visitor type all count as logged out, and no data is
			// requested.
			xtvNotLogin.setVisibility(View.VISIBLE);
			xtvWebAccount.setVisibility(View.GONE);
			return;
		} else {
			if (UserTypeEnum.WEBSITEACCOUNT.getId() == Login.getInstance(mActivity).getCurrentUserInfo().getUserType()) {
				// Website accounts only see the join tip, and no attendance request is made.
				xtvWebAccount.setVisibility(View.VISIBLE);
				xtvNotLogin.setVisibility(View.GONE);


			} else {
				xtvWebAccount.setVisibility(View.GONE);
				xtvNotLogin.setVisibility(View.GONE);

				// 当前用户身份为教师的情况下,跳转到考勤签到界面
				if(UserTypeEnum.TEACHER.getId() == Login.getInstance(mActivity).getCurrentUserInfo().getUserType()){
					// Teachers go to the attendance home screen. The return after finish keeps the
					// authority request from starting.
					Intent intent = new Intent(mActivity, AttendanceHomeActivity.class);
					startActivity(intent);
					finish();
					return;
				}

				// The answer arrives in onBusinessAuthorityResult, which loads data only when it
				// is granted.
				businessAuthorityFromService();
			}
		}

	}

	private void businessAuthorityFromService() {
		BusinessAuthorityUtil.businessAuthorityFromService(mActivity, this,
				"KQ_ZX_001", "校园考勤", this);
	}



	//        通过调用网络接口得到数据
	// 设置数据
	public void setDatas() {
		// 获取学生姓名学生列表
		{
			// An explicit timeString wins over the calendar's own selection for the first load.
			if (!TextUtils.isEmpty(timeStr))
			{

				// This needs at least ten characters with digits at these positions, or parseInt
				// and substring throw.
				year = Integer.parseInt(timeStr.substring(0,4));
				month = Integer.parseInt(timeStr.substring(5,7));
				day = Integer.parseInt(timeStr.substring(8,10));
				// Moves the calendar to the requested day so it agrees with the date shown and
				// fetched.
				mCalendarView.scrollToCalendar(year,month,day);
			} else {
				year = mCalendarView.getSelectedCalendar().getYear();
				month = mCalendarView.getSelectedCalendar().getMonth();
				day = mCalendarView.getSelectedCalendar().getDay();
			}
			week = mCalendarView.getSelectedCalendar().getWeek();

			weekToString(week);
			mTimeView.setText(year+"年"+month+"月");
			// A local that shadows the field, holding the yyyyMM key for the request.
			String timeStr = "";
			// Months below 10 get a leading zero, so month 3 of year Y gives Y followed by 03.
			// Both branches give six digits.
			if(month < 10){
				timeStr = year+ "0"+month;
			} else {
				timeStr = ""+year+ month;
			}
			reqCalenderData(timeStr);
		}
	}

	private void reqCalenderData(String time) {
		// Shown before the call; both callbacks close it on the main thread.
		mLoadingDialog.show();
		RxHttp.get(AttendanceConstant.ATTENDANCE_LIST)
				.setOkClient(RxHttpUtils.getOkHttpClient())
				.add("dateStr",time)
				.newCall()
				.enqueue(new Callback() {
					@Override
					public void onFailure(Call call, IOException e) {
						// OkHttp callbacks run off the main thread, so dialogs and toasts are
						// posted back.
						mActivity.runOnUiThread(() -> {
							dismissLoadDialog();
							if (mLoadingDialog.isShow())
								mLoadingDialog.dismiss();
							if (!NetworkUtils.isNetworkAvailable(KaoqinDakaActivity.this)) {
								ToastUtils.toastContent(mActivity, mActivity.getString(R.string.network_unavailable));
							}
						});

						// The failure log records the requested month key as its parameter.
						Logger.getInstance(mActivity)
								.writeRunLog("KaoqinDakaActivity"
										,"获取家长学生列表以及某月每天的打卡情况失败"
										, "https://api.example/wisdom/leave/attendanceList"
										, "dateStr:" + time
										, LogUtil.getLogLocation()
										, System.currentTimeMillis()
										, System.currentTimeMillis()
										, LogOperResultEnum.FAILED.getString()
										, LogLevelEnum.WARNING_LEVEL.getString());
					}

					@Override
					public void onResponse(Call call, Response response) throws IOException {
						String result = null;
						// Reads the whole body on the OkHttp thread, before any UI work is posted.
						result = response.body().string();
						mActivity.runOnUiThread(() -> {
							if (mLoadingDialog.isShow())
								mLoadingDialog.dismiss();
						});
						// A reply containing "message" is first read as an error wrapper. A
						// non-empty message is toasted and processing stops, so the calendar keeps
						// its previous marks.
						if (!TextUtils.isEmpty(result) && result.contains("message")) {
							RespDataEntity parsed = null;
							try {
								parsed = new Gson().fromJson(result, RespDataEntity.class);
							} catch (Exception e) {
								Logger.saveException(mActivity, e);
							}
							RespDataEntity bean = parsed;
							if (bean != null) {
								if (!TextUtils.isEmpty(bean.getMessage())) {
									mActivity.runOnUiThread(() -> {
										dismissLoadDialog();
										ToastUtils.toastContent(mActivity, bean.getMessage());
									});
									return;
								}
							}
						}
						// Any other reply, or one with an empty message, is read as the entrance
						// entity. A parse failure leaves null and ends processing with only the
						// dialog closed.
						ParesentEntranceEntity entity = null;
						try {
							entity = new Gson().fromJson(result, ParesentEntranceEntity.class);
						} catch (Exception e) {
							Logger.saveException(mActivity, e);
						}
						if (entity == null) {
							mActivity.runOnUiThread(() -> dismissLoadDialog());
							return;
						}
						// vipFlag 1 shows the calendar without the membership banner, and 2 shows
						// both. Other values leave the visibility untouched.
						if(entity.getVipFlag() == 1){
							mActivity.runOnUiThread(() -> {
								llCalenderContainer.setVisibility(View.VISIBLE);
								rlVipContainer.setVisibility(View.GONE);
								tvRight.setVisibility(View.VISIBLE);

							});
						}else if(entity.getVipFlag() == 2){
							mActivity.runOnUiThread(() -> {
								llCalenderContainer.setVisibility(View.VISIBLE);
								rlVipContainer.setVisibility(View.VISIBLE);
								tvRight.setVisibility(View.VISIBLE);

							});
						}
						mResultList = entity.getAttendanceList();
						if (mResultList != null && mResultList.size() > 0) {
							// Names are merged into studentNameList, so students from earlier
							// months remain in the popup.
							for (int j = 0; j < mResultList.size(); j++) {
								// A name is added only when the list does not hold it yet, so each
								// student appears once across replies.
								if (!studentNameList.contains(mResultList.get(j).getStuName())) {
									 studentNameList.add(mResultList.get(j).getStuName());
								}
							}
							// The first entry becomes the default student. Its name is posted to
							// the label, or the label and arrow are hidden when it is empty.
							if (mResultList != null && mResultList.get(0) != null && mResultList.get(0).getStuName()!=null) {
								stuName = mResultList.get(0).getStuName();
								mActivity.runOnUiThread(() -> {
									if(TextUtils.isEmpty(mResultList.get(0).getStuName())){
										mStuName.setVisibility(View.GONE);
										mStuNameImage.setVisibility(View.GONE);
									}else{
										mStuName.setVisibility(View.VISIBLE);
										mStuNameImage.setVisibility(View.VISIBLE);
										mStuName.setText(mResultList.get(0).getStuName());
									}
								});
							}
						}
						// Without a non-null first id, the earlier stuId is kept.
						if(mResultList != null && mResultList.size() > 0 && mResultList.get(0) != null && mResultList.get(0).getStuId()!=null){
							stuId=mResultList.get(0).getStuId();
						}
						// This local shadows the field. It is copied over once built, so an
						// empty month clears the earlier data and marks.
						List<KaoqinDakaBean.StuListBean.MonthKqInfoBean> monthKqInfo = new ArrayList<>();
						if(mResultList != null && mResultList.size() > 0){
							// Every student's days are flattened into one list. If two students
							// have 3 and 2 days, 5 entries follow and changeTimeData marks them
							// all.
							for(int i = 0; i < mResultList.size(); i++){
								if(mResultList.get(i).getMonthKqInfo() != null){
									for(int k = 0; k < mResultList.get(i).getMonthKqInfo().size(); k++){
										// Each day is copied into the KaoqinDakaBean type that
										// changeTimeData and the record adapter work with.
										KaoqinDakaBean.StuListBean.MonthKqInfoBean monthKqInfoBean = new KaoqinDakaBean.StuListBean.MonthKqInfoBean();
										monthKqInfoBean.setDayOfMonth(mResultList.get(i).getMonthKqInfo().get(k).getDayOfMonth());
										monthKqInfoBean.setLeaveFlag(mResultList.get(i).getMonthKqInfo().get(k).getLeaveFlag());
										if (mResultList.get(i).getMonthKqInfo().get(k).getKqList() != null && mResultList.get(i).getMonthKqInfo().get(k).getKqList().size() > 0) {
											ArrayList<KaoqinDakaBean.KqListBean> kqListBeans = new ArrayList<>();
											for (int j = 0; j < mResultList.get(i).getMonthKqInfo().get(k).getKqList().size(); j++) {
												KaoqinDakaBean.KqListBean bean = new KaoqinDakaBean.KqListBean();
												// The same time goes through all three setters, so
												// whichever of these fields is read later holds the
												// same value.
												bean.setAtt_time(mResultList.get(i).getMonthKqInfo().get(k).getKqList().get(j).getAttTime());
												bean.setatt_time(mResultList.get(i).getMonthKqInfo().get(k).getKqList().get(j).getAttTime());
												bean.setAttTime(mResultList.get(i).getMonthKqInfo().get(k).getKqList().get(j).getAttTime());
												// String.valueOf turns a null object into the text
												// "null" rather than leaving the field null.
												bean.setDegree(String.valueOf(mResultList.get(i).getMonthKqInfo().get(k).getKqList().get(j).getDegree()));
												bean.setKqImg(String.valueOf(mResultList.get(i).getMonthKqInfo().get(k).getKqList().get(j).getKqImg()));
												bean.setKq_msg(String.valueOf(mResultList.get(i).getMonthKqInfo().get(k).getKqList().get(j).getKqMsg()));
												kqListBeans.add(bean);
											}
											monthKqInfoBean.setKqList(kqListBeans);
										}
										monthKqInfo.add(monthKqInfoBean);
									}
								}
							}
						}


						// Both branches publish the new list. Only the empty branch clears kqList,
						// because changeTimeData clears it only when there are days.
						if (monthKqInfo.size() > 0) {
							KaoqinDakaActivity.this.monthKqInfo = monthKqInfo;
							mActivity.runOnUiThread(() -> {
								changeTimeData();
								dismissLoadDialog();
							});
						} else {
							KaoqinDakaActivity.this.monthKqInfo = monthKqInfo;
							mActivity.runOnUiThread(() -> {
								kqList.clear();
								changeTimeData();
								dismissLoadDialog();
							});
						}
					}
				});
	}



	@Override
	public void onClick(View v) {
		switch (v.getId()) {

			case R.id.rl_back:
			case R.id.btn_back:
				finish();
				break;

			case R.id.stuName:
			case R.id.stuNameImage://学生姓名切换弹窗
				showChooseClassPopupWindow();
				Logger.getInstance(this).writeClickLog("家长身份点击切换名字",getActivityName(),getActivityUrl(),"");
				break;

			case R.id.tv_right_in_topbar://请假按钮
				// The leave screen opens even when mResultList is null or stuNumber is out of
				// range. The exception is logged, and the student extras are simply left out.
				Intent intent = new Intent(this, KaoqinWoyaoQingjiaActivity.class);
				try {
					AttendanceEntranceEntity bean = mResultList.get(stuNumber);
					intent.putExtra("stuId",(int) bean.getStuId());
					intent.putExtra("stuName",bean.getStuName());
				} catch (Exception e) {
					e.printStackTrace();
					Logger.saveException(mActivity, e);
				}
				startActivity(intent);
				Logger.getInstance(this).writeClickLog("家长身份点击请假",getActivityName(),getActivityUrl(),"");
				break;

			case R.id.btn_vip:
				try {
					Intent intent1 = new Intent();
					// The membership page opens by class name. A missing activity gives a toast,
					// and the click is logged either way.
					intent1.setClassName(mActivity, "cn.solvitia.webview.ui.webviewpage.WebViewPageActivity");
					intent1.putExtra("PARAM_WEBVIEW_WEB_VIEW_PAGE_ACTIVITY_PATH_STR_STRING", AttendanceConstant.VIP_URL);
					startActivity(intent1);
				} catch (ActivityNotFoundException e) {
					ToastUtils.toastContent(mActivity, mActivity.getString(R.string.activity_not_found));
					Logger.saveException(mActivity, e);
				}
				Logger.getInstance(this).writeClickLog("家长身份点击了解会员",getActivityName(),getActivityUrl(),"");
				break;
		}
	}


	// 切换学生姓名的弹窗
	private void showChooseClassPopupWindow() {
		// A new window is made on each open around the shared chooseView. Focus plus a background
		// drawable let an outside touch dismiss it.
		chooseWindow = new PopupWindow(chooseView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		chooseWindow.setFocusable(true);
		chooseWindow.setBackgroundDrawable(new BitmapDrawable());
		// 设置好参数之后再show
		chooseWindow.showAsDropDown(mStuName, 0, -7);
		// The adapter is built on the current name list, so names added by later replies show the
		// next time it opens.
		ArrayAdapter adapter = new ArrayAdapter<>(this,R.layout.my_kaoqin_popup_item,studentNameList);
		stuChooseLv.setAdapter(adapter);
	}

	// 成功访问后执行
	@Override
	public void onSuccessResult(HttpResultBase result) {
		super.onSuccessResult(result);
		// Closes the SpotsDialog for any base-class request result.
		dismissLoadDialog();

	}

	@Override
	public void onFailResult(HttpResultBase result) {
		super.onFailResult(result);
		dismissLoadDialog();

		// 访问失败后执行
		if (result.getCallid() == CALLID_GET_DATA) {
			// Other failed call ids close the dialog with no toast.
			ToastUtils.toastContent(mActivity, mActivity.getString(R.string.requestDataError));
		}
	}

	/**
	 * Builds a date carrying a marker colour and text, the shape that setSchemeDate expects.
	 */
	private Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
		Calendar calendar = new Calendar();
		calendar.setYear(year);
		calendar.setMonth(month);
		calendar.setDay(day);
		calendar.setSchemeColor(color);
		calendar.setScheme(text);
		return calendar;
	}

	@Override
	public void onCalendarOutOfRange(Calendar calendar) {
	}

	@Override
	public void onCalendarSelect(Calendar calendar, boolean isClick) {
		// Builds the same yyyyMM key as setDatas; for example, month 11 of year Y gives Y followed
		// by 11.
		String timeStr = "";
		if(calendar.getMonth() < 10){
			timeStr = calendar.getYear()+ "0"+calendar.getMonth();
		} else {
			timeStr = ""+calendar.getYear()+ calendar.getMonth();
		}
		reqCalenderData(timeStr);


		// These are set after the request is sent. That is safe because the reply reaches
		// changeTimeData only through runOnUiThread, after this main-thread call returns.
		year = calendar.getYear();
		month = calendar.getMonth();
		day = calendar.getDay();
		week = calendar.getWeek();

		weekToString(week);
		mTimeView.setText(year + "年" + month + "月");
	}

	// 根据学校和学生姓名刷新数据
	private void changeTimeData() {
		// Marks are keyed by the Calendar's string form, and each key maps to its own marked
		// Calendar.
		Map<String, Calendar> marks = new HashMap<>();

		if (monthKqInfo != null && monthKqInfo.size() > 0) {
			kqList.clear();
			for (int i = 0; i < monthKqInfo.size(); i++) {
				// A leaveFlag of 1 wins over records. A day with neither keeps the default colour,
				// and every mark carries the same text.
				int color = 0x00ff00;//绿色
				KaoqinDakaBean.StuListBean.MonthKqInfoBean bean = monthKqInfo.get(i);

				if (bean.getLeaveFlag() == 1) {
					color = 0xFFff666a;//红色
				} else if (bean.getKqList() != null && bean.getKqList().size() > 0) {
					color = 0xFF7eab1c;//绿色
				}

				// Days are marked in the current year and month fields, so those must describe the
				// month the data belongs to.
				marks.put(getSchemeCalendar(year, month, bean.getDayOfMonth(), color, "假").toString(),
						getSchemeCalendar(year, month, bean.getDayOfMonth(), color, "假"));

				// With several students on the same day, each one's records are added to the
				// selected day's list.
				if (bean.getDayOfMonth() == day && bean.getKqList() != null) {
					//选中的日子(默认为当前系统日期)对应的打卡记录
					kqList.addAll(bean.getKqList());
				}
			}


			mCalendarView.setSchemeDate(marks);
		} else {
			// An empty month removes every mark left from an earlier month.
			mCalendarView.clearSchemeDate();
		}
		// The count, name label and list are redrawn through the handler below.
		mHandler.sendEmptyMessage(101);

	}

	//刷新数据
	private void changeStudentData() {
		// The name comes from the popup choice. changeTimeData runs once for each reply entry with
		// that name and redraws from monthKqInfo.
		String name = studentNameList.get(stuNumber);
		//有历史记录
		if (mResultList != null && mResultList.size() > 0) {
			for (int i = 0; i < mResultList.size(); i++) {
				// 刷新名字
				if (name.equals(mResultList.get(i).getStuName())) {
					changeTimeData();

				}
			}
		}
	}

	/**
	 * Created with the activity on the main thread, so message 101 updates views on that thread.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {

				case 101:
					// The count comes from kqList, which changeTimeData has just filled.
					mDakaNumber.setText("" + kqList.size());
					if (kqList.size() > 0) {
						mDakaText.setText("•已打卡");
						mDakaNumber.setText("" + kqList.size());
					} else {
						mDakaText.setText("•已打卡");
					}
					// The bounds check keeps a stale stuNumber from throwing when the name list is
					// shorter.
					if (studentNameList.size() > stuNumber) {
						mStuName.setText(studentNameList.get(stuNumber));
					}

					//adapter
					mKaoqinAdapter = new XiaoyuanKaoqinAdapter(KaoqinDakaActivity.this, kqList);
					// A fresh adapter over the same kqList instance replaces the old one on each
					// redraw.
					mRecordList.setAdapter(mKaoqinAdapter);
					mKaoqinAdapter.notifyDataSetChanged();

					break;

				default:
					break;

			}
			super.handleMessage(msg);
		}
	};

	public void dismissLoadDialog() {
		// The flag is cleared first, so showLoadDialog does not dismiss again even if the dismiss
		// below throws.
		bShowLog = false;
		try {
			if (LoadDialog != null && LoadDialog.isShowing()) {
				LoadDialog.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
			Logger.saveException(mActivity, e);
		}
	}

	@Override
	public void showLoadDialog(String msg) {
		if (bShowLog) {
			dismissLoadDialog();
		}
		bShowLog = true;
		try {
			// Skips creating a dialog while finishing, since showing one then can throw.
			if (!isFinishing()) {
				LoadDialog = new SpotsDialog(this, msg);
				LoadDialog.show();
			}
		} catch (Exception e) {
			e.printStackTrace();
			Logger.saveException(mActivity, e);
		}
	}

	@Override
	public void onBusinessAuthorityResult(boolean bAuthority) {
		// A denial loads nothing and leaves the screen as refreshViewByLoginStatus set it.
		if (bAuthority) {
			setDatas();
		}
	}

	public void regLoginRxBus(Context context) {
		try {
			// Dropping the old subscription keeps repeated calls to a single live one.
			if (loginSubscription != null) {
				loginSubscription.unsubscribe();
			}
			// The bus is observed on the main thread, so refreshViewByLoginStatus can touch views
			// directly.
			loginSubscription = RxBusWithTag.getInstance().register("TAG_LOGIN").subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Object>() {
						@Override
						public void onCompleted() {
						}

						@Override
						public void onError(Throwable e) {
						}

						@Override
						public void onNext(Object object) {
							// The payload is read as a map, and only a RESULT_SUCCESS flag under
							// this key triggers a refresh.
							Map<String, Object> map = (Map<String, Object>) object;
							LoginResultEnum loginResultEnum = (LoginResultEnum) map.get("KEY_LOGIN_RESULT_FLAG");
							if (loginResultEnum == LoginResultEnum.RESULT_SUCCESS) {
								refreshViewByLoginStatus();
							}
						}
					});
		} catch (Exception e) {
			Logger.saveException(mActivity, e);
		}
	}

	/**
	 * 0 is Sunday and 1 to 6 are Monday to Saturday. Any other value falls back to Monday.
	 */
	private String weekToString(int week2) {
		String week = "星期一";
		switch (week2) {
			case 1:
				week = "星期一";
				break;
			case 2:
				week = "星期二";
				break;
			case 3:
				week = "星期三";
				break;
			case 4:
				week = "星期四";
				break;
			case 5:
				week = "星期五";
				break;
			case 6:
				week = "星期六";
				break;
			case 0:
				week = "星期日";
				break;
		}
		return week;
	}

	@Override
	public String getActivityName() {
		// The name used in the click logs written by this screen.
		return "考勤打卡(家长)";
	}

}
