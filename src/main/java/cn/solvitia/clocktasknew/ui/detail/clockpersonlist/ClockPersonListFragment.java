/*
 * Displays a list of people for one clock-in task and date, all passed in as fragment arguments.
 * Depending on personListType, it either opens a per-person result screen on row tap or shows a
 * remind button. onCreateView binds the views and injects the arguments through ARouter, then runs
 * initData and then initView, so the fields are filled before the list is built. The adapter
 * reports taps back through clickItem, and the remind button calls into the hosting
 * ClockPersonListParentActivityNew.
 */
package cn.solvitia.clocktasknew.ui.detail.clockpersonlist;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.widget.XxtLinearLayoutManager;
import cn.solvitia.clocktasknew.R;
import cn.solvitia.clocktasknew.R2;
import cn.solvitia.clocktasknew.internal.domain.ClockPersonModel;
import cn.solvitia.clocktasknew.internal.domain.ResultListEnum;
import cn.solvitia.library.ui.base.XxtBaseFragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding.view.RxView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/** <b>功能描述：</b>打卡人员名单界面 */
public class ClockPersonListFragment extends XxtBaseFragment
    implements ClockPersonListAdapter.ClockPersonListAdapterListener {

  @BindView(R2.id.rlv_clock_person_list)
  RecyclerView rlvClockPersonList;

  @BindView(R2.id.qb_remind_clock)
  QMUIRoundButton qbRemindClock;

  @BindView(R2.id.ll_empty_tip)
  LinearLayout llEmptyTip;

  /**
   * A value of 2 shows the remind button and makes row taps do nothing; any other value hides the
   * button and makes rows open the result list.
   */
  int personListType;

  //        需要打卡的人
  ArrayList<ClockPersonModel> clockPersonModelList;

  //        日期
  long taskDate;

  //        任务id
  int taskId;

  //        所在单位id
  int unitId;

  //        所在单位类型
  int unitType;

  private ClockPersonListAdapter clockPersonListAdapter;
  Context context;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Captured once at creation and used for the adapter, the layout manager and the click logs.
    context = getActivity();
  }

  @Nullable
  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view =
        inflater.inflate(R.layout.fragment_clock_person_list_new_system, container, false);
    ButterKnife.bind(this, view);
    // Must run before initData and initView, which read the argument fields this call fills.
    ARouter.getInstance().inject(this);

    initData();

    initView();

    return view;
  }

  @Override
  public void initImmersionBar() {
    super.initImmersionBar();
    ImmersionBar.with(this).statusBarColor(R.color.stress_clickable).statusBarDarkFont(true).init();
  }

  @Override
  public void onResume() {
    super.onResume();

  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();

  }

  /** 点击条目 */
  @Override
  public void clickItem(ClockPersonModel clockPersonModel) {

    // Rows in list type 2 do nothing when tapped.
    if (2 != personListType) {
      // Opens the result list for this person and date, passing the task, the date, the unit, the
      // tapped person's id, type and name, and an open flag set to true.
      ARouter.getInstance()
          .build("/clocktasknew/ClockResultListActivity")
          .withInt(
              "PARAM_CLOCK_NEW_CLOCK_RESULT_LIST_ACTIVITY_CLOCK_RESULT_LIST_TYPE_INT",
              ResultListEnum.TYPE_TARGET_STU_AND_DATE_RESULT_LIST.getType())
          .withInt("PARAM_CLOCK_NEW_CLOCK_RESULT_LIST_ACTIVITY_TASK_ID_INT", taskId)
          .withLong(
              "PARAM_CLOCK_NEW_CLOCK_RESULT_LIST_ACTIVITY_TASK_DATE_LONG", taskDate)
          .withLong(
              "PARAM_CLOCK_NEW_CLOCK_RESULT_LIST_ACTIVITY_USER_ID_LONG",
              clockPersonModel.getUserId())
          .withInt(
              "PARAM_CLOCK_NEW_CLOCK_RESULT_LIST_ACTIVITY_USER_TYPE_INT",
              clockPersonModel.getUserType())
          .withString(
              "PARAM_CLOCK_NEW_CLOCK_RESULT_LIST_ACTIVITY_USER_NAME_STRING",
              clockPersonModel.getUserName())
          .withInt("PARAM_CLOCK_NEW_CLOCK_RESULT_LIST_ACTIVITY_UNIT_ID_INT", unitId)
          .withInt(
              "PARAM_CLOCK_NEW_CLOCK_RESULT_LIST_ACTIVITY_UNIT_TYPE_INT", unitType)
                  .withBoolean("PARAM_CLOCK_NEW_CLOCK_RESULT_LIST_ACTIVITY_OPEN_FLAG_BOOLEAN",true)
          .navigation();
      // The click is logged only when navigation took place.
      Logger.getInstance(context)
          .writeClickLog("点击打卡人员", getFragmentName(), getFragmentUrl(), "");
    }
  }

  private void initData() {

    // A missing list argument becomes an empty list, which initView then reports through the empty
    // tip.
    if (clockPersonModelList == null) {
      clockPersonModelList = new ArrayList<>();
    }
  }

  private void initView() {
    // An empty list shows the tip and returns before the adapter, the remind button's visibility
    // and its click listener are set. In that case the button keeps the visibility the layout
    // gives it.
    if (clockPersonModelList == null || clockPersonModelList.size() <= 0) {
      llEmptyTip.setVisibility(View.VISIBLE);
      return;
    }
    llEmptyTip.setVisibility(View.GONE);

    //        布局管理器
    clockPersonListAdapter = new ClockPersonListAdapter(context, clockPersonModelList);
    clockPersonListAdapter.setClockPersonListAdapterListener(this);
    rlvClockPersonList.setLayoutManager(new XxtLinearLayoutManager(context));
    rlvClockPersonList.setAdapter(clockPersonListAdapter);
    clockPersonListAdapter.notifyDataSetChanged();

    //        未打卡名单才显示提醒按钮
    if (2 == personListType) {
      qbRemindClock.setVisibility(View.VISIBLE);
    } else {
      qbRemindClock.setVisibility(View.GONE);
    }
    setOnClickListener();
  }

  private void setOnClickListener() {

    // throttleFirst drops any tap within one second of an accepted tap, so a double tap 300 ms
    // apart sends one reminder. bindToLifecycle ends the subscription with the fragment's
    // lifecycle.
    RxView.clicks(qbRemindClock)
        .throttleFirst(1, TimeUnit.SECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .compose(this.<Void>bindToLifecycle())
        .subscribe(
            new Subscriber<Void>() {

              @Override
              public void onCompleted() {}

              @Override
              public void onError(Throwable e) {
                // Errors in the click stream are saved through the logger instead of reaching the
                // caller.
                Logger.saveException(context, e);
              }

              // The host activity must be a ClockPersonListParentActivityNew, because it is cast
              // to that type to send the reminder to people who have not clocked in.
              @Override
              public void onNext(Void aVoid) {
                ((ClockPersonListParentActivityNew) getActivity())
                    .msgRemindNotClockPerson();
                Logger.getInstance(context)
                    .writeClickLog("点击提醒未打卡", getFragmentName(), getFragmentUrl(), "");
              }
            });
  }

  @Override
  protected String getFragmentName() {
    // Used as the page name in this fragment's click logs, together with getFragmentUrl.
    return "打卡人员名单页面";
  }
}
