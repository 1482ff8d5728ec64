/*
 * Holds typed references to the views of the activity_attendance_entrance layout, so callers can
 * reach each widget without doing their own lookups. Callers get an instance in one of three ways:
 * either inflate method, which builds the view tree from the layout resource, or bind, when a tree
 * already exists. Both inflate methods end by calling bind. bind resolves every ID in a fixed
 * order, and the first ID it cannot find aborts the whole binding with a NullPointerException that
 * names that ID. The resulting object never changes: the root and every widget reference are final
 * and are set once by the private constructor.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvitia.nm.campus.R;
import com.solvitia.nm.campus.widget.view.CustomCircleProgressBar;
import com.solvitia.nm.campus.widget.view.CustomSegmentCircleProgressBar;
import com.solvitia.nm.campus.widget.view.DrawableCenterTextView;

public final class ActivityAttendanceEntranceBinding implements ViewBinding {
  /**
   * Private and typed RelativeLayout because bind casts the view it receives to that class.
   * Callers reach it only through getRoot, which is the one method the ViewBinding interface
   * requires.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public field below is final and is non-null once construction finishes, because bind
   * refuses to build the object if any lookup returns null. Field names mirror the layout IDs:
   * approveRecodeText comes from R.id.approve_recode_text. The spelling is the same in both
   * places, so a search for either name finds the other.
   */
  @NonNull
  public final TextView approveRecodeText;

  @NonNull
  public final TextView approveText;

  @NonNull
  public final ConstraintLayout clMonthDayContainer;

  @NonNull
  public final ConstraintLayout clNotInDormitoryContainer;

  /**
   * Typed CustomSegmentCircleProgressBar, while customPbCheckIn just below is a
   * CustomCircleProgressBar. The two fields are different classes, so the layout must place the
   * matching widget under each ID for the typed assignment in bind to succeed.
   */
  @NonNull
  public final CustomSegmentCircleProgressBar customCircleBar;

  @NonNull
  public final CustomCircleProgressBar customPbCheckIn;

  /**
   * The only CardView held by this binding. Like every other field here, it is a reference into
   * the inflated tree, not a copy, so changes made through it show on screen.
   */
  @NonNull
  public final CardView cvMonth;

  @NonNull
  public final ImageView ivAddButton;

  @NonNull
  public final ImageView ivChooseKaoqinDaka;

  @NonNull
  public final ImageView ivChooseShenpi;

  @NonNull
  public final ImageView ivChooseXiaoyuanQingjiaMingdan;

  /**
   * Declared LinearLayout even though its name starts with iv, like the ImageView fields around
   * it. Code using this field must treat it as a LinearLayout, because bind assigns the found view
   * to that type.
   */
  @NonNull
  public final LinearLayout ivKaoqinGuanliEmpty;

  @NonNull
  public final ImageView ivKaoqinGuanliFaqi;

  @NonNull
  public final ImageView ivKaoqinGuanliMeiyouShenpiJilu;

  @NonNull
  public final ImageView ivNotSignIn;

  @NonNull
  public final ImageView ivSignIn;

  /**
   * Three plain TextView fields whose names start with leave rather than tv. They are looked up
   * and checked exactly like the tv fields.
   */
  @NonNull
  public final TextView leaveMySubmitText;

  @NonNull
  public final TextView leaveQueryText;

  @NonNull
  public final TextView leaveTongjiText;

  /**
   * All ll-prefixed fields from here through llSignInContainer are LinearLayout. Several come in
   * Data and Num container pairs, and Month variants of the Abnormal and Deviant pairs appear
   * further down. Each container is a separate view ID that bind resolves on its own.
   */
  @NonNull
  public final LinearLayout llAbnormalDataContainer;

  @NonNull
  public final LinearLayout llAbnormalNumContainer;

  /**
   * The spelling Contianer matches R.id.ll_checkin_contianer in bind. Renaming this field alone
   * leaves the lookup unchanged. Renaming the XML ID means changing the R.id reference in bind as
   * well, or the build fails.
   */
  @NonNull
  public final LinearLayout llCheckinContianer;

  @NonNull
  public final LinearLayout llClockedInContainer;

  @NonNull
  public final LinearLayout llClockedInDetailsContainer;

  @NonNull
  public final LinearLayout llDateContainer;

  @NonNull
  public final LinearLayout llDetailsWeekMonthContainer;

  @NonNull
  public final LinearLayout llDeviantDataContainer;

  @NonNull
  public final LinearLayout llDeviantNumContainer;

  @NonNull
  public final LinearLayout llKaoqinGuanliKaoqinDaka;

  @NonNull
  public final LinearLayout llKaoqinGuanliXiaoyuanQingjiaMingdan;

  @NonNull
  public final LinearLayout llKaoqinGuanliXiaoyuanQingjiaMingdanTime;

  @NonNull
  public final LinearLayout llKaoqinGuanliXuanzeRiqi;

  @NonNull
  public final LinearLayout llLeaveApproveLayout;

  @NonNull
  public final LinearLayout llMonthAbnormalDataContainer;

  @NonNull
  public final LinearLayout llMonthAbnormalNumContainer;

  @NonNull
  public final LinearLayout llMonthDeviantDataContainer;

  @NonNull
  public final LinearLayout llMonthDeviantNumContainer;

  @NonNull
  public final LinearLayout llNextDateContainer;

  @NonNull
  public final LinearLayout llNotClockedInDetailsContainer;

  @NonNull
  public final LinearLayout llNotSignInContainer;

  @NonNull
  public final LinearLayout llPreDateContainer;

  @NonNull
  public final LinearLayout llSignInContainer;

  /**
   * The rl-prefixed fields are RelativeLayout, the same class as the root. They are still
   * descendants found by ID, not the root itself. rlClockedInCotainer keeps the Cotainer spelling
   * of its ID.
   */
  @NonNull
  public final RelativeLayout rlClockedInCotainer;

  @NonNull
  public final RelativeLayout rlDataCircleContainer;

  @NonNull
  public final RelativeLayout rlDataContainer;

  @NonNull
  public final RelativeLayout rlKaoqinGuanliShenpi;

  @NonNull
  public final RelativeLayout rlTableContainer;

  /**
   * Three RecyclerView fields. Nothing in this class sets an adapter or layout manager on them, so
   * code that uses the binding has to configure them before they show any items.
   */
  @NonNull
  public final RecyclerView rvClockedInContainer;

  @NonNull
  public final RecyclerView rvNotClockedInContainer;

  @NonNull
  public final RecyclerView rvWeekMonthContainer;

  /**
   * Two ScrollView fields. slAttendenceContainer keeps the Attendence spelling used by its ID,
   * R.id.sl_attendence_container.
   */
  @NonNull
  public final ScrollView slAttendenceContainer;

  @NonNull
  public final ScrollView slCheckinContainer;

  @NonNull
  public final TextView tvApproveMark;

  /**
   * Each DrawableCenterTextView field from here on has a plain TextView partner whose name adds
   * Num: tvAskForLeave with tvAskForLeaveNum, tvDelay with tvDelayNum, tvLate with tvLateNum, and
   * so on. The two halves of a pair are separate IDs, and bind resolves both.
   */
  @NonNull
  public final DrawableCenterTextView tvAskForLeave;

  @NonNull
  public final TextView tvAskForLeaveNum;

  @NonNull
  public final DrawableCenterTextView tvAskForLeaveSchool;

  @NonNull
  public final TextView tvAskForLeaveSchoolNum;

  @NonNull
  public final TextView tvAtSchool;

  @NonNull
  public final DrawableCenterTextView tvBodyTemperatureUnusual;

  @NonNull
  public final TextView tvBodyTemperatureUnusualNum;

  @NonNull
  public final TextView tvClockInNum;

  @NonNull
  public final TextView tvClockInPrompt;

  @NonNull
  public final TextView tvClockInRate;

  @NonNull
  public final TextView tvDataMonthPreview;

  @NonNull
  public final TextView tvDataPreview;

  @NonNull
  public final TextView tvDataUsage;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final DrawableCenterTextView tvDelay;

  @NonNull
  public final TextView tvDelayNum;

  @NonNull
  public final DrawableCenterTextView tvGetFever;

  @NonNull
  public final TextView tvGetFeverNum;

  @NonNull
  public final TextView tvItemKaoqinGuanliTypeLastContent;

  @NonNull
  public final TextView tvKaoqinGuanliDaohangHongdian;

  @NonNull
  public final TextView tvKaoqinGuanliDaohangShenpi;

  @NonNull
  public final TextView tvKaoqinGuanliKaoqinDaka;

  @NonNull
  public final TextView tvKaoqinGuanliQingjiaShujuTongji;

  @NonNull
  public final TextView tvKaoqinGuanliRiqi;

  @NonNull
  public final TextView tvKaoqinGuanliXiaoyuanQingjiamingdan;

  @NonNull
  public final DrawableCenterTextView tvLate;

  @NonNull
  public final TextView tvLateNum;

  /**
   * tvLeaveEarlier and tvLeaveEarly below are distinct fields bound to distinct IDs,
   * tv_leave_earlier and tv_leave_early. Each has its own Num partner, so they are easy to mix up
   * when editing.
   */
  @NonNull
  public final DrawableCenterTextView tvLeaveEarlier;

  @NonNull
  public final TextView tvLeaveEarlierNum;

  @NonNull
  public final DrawableCenterTextView tvLeaveEarly;

  @NonNull
  public final TextView tvLeaveEarlyNum;

  @NonNull
  public final TextView tvLeaveSchool;

  @NonNull
  public final TextView tvMonth;

  /**
   * tvMonthUnbindCard is a separate view from tvUnbindCard further down. Each has its own ID and
   * its own Num partner.
   */
  @NonNull
  public final DrawableCenterTextView tvMonthUnbindCard;

  @NonNull
  public final TextView tvMonthUnbindCardNum;

  @NonNull
  public final DrawableCenterTextView tvNotCheckin;

  @NonNull
  public final TextView tvNotCheckinNum;

  @NonNull
  public final DrawableCenterTextView tvNotPunchedIn;

  @NonNull
  public final TextView tvNotPunchedInNum;

  @NonNull
  public final TextView tvNotSignIn;

  @NonNull
  public final TextView tvOptions;

  @NonNull
  public final TextView tvSignIn;

  @NonNull
  public final DrawableCenterTextView tvUnbindCard;

  @NonNull
  public final TextView tvUnbindCardNum;

  @NonNull
  public final TextView tvWeek;

  @NonNull
  public final TextView tvWeekMonthAlert;

  /**
   * viewDetailsLine and viewLine are typed as plain View, so bind applies no narrower cast to
   * them. Any widget class placed under view_details_line or view_line satisfies the binding.
   */
  @NonNull
  public final View viewDetailsLine;

  @NonNull
  public final View viewLine;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * The parameter order must match the argument list in bind's return statement one for one. Many
   * neighbouring parameters share a type, such as a run of LinearLayout or TextView. A shift in
   * either list would still compile but would wire views to the wrong fields.
   */
  private ActivityAttendanceEntranceBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView approveRecodeText, @NonNull TextView approveText,
      @NonNull ConstraintLayout clMonthDayContainer,
      @NonNull ConstraintLayout clNotInDormitoryContainer,
      @NonNull CustomSegmentCircleProgressBar customCircleBar,
      @NonNull CustomCircleProgressBar customPbCheckIn, @NonNull CardView cvMonth,
      @NonNull ImageView ivAddButton, @NonNull ImageView ivChooseKaoqinDaka,
      @NonNull ImageView ivChooseShenpi, @NonNull ImageView ivChooseXiaoyuanQingjiaMingdan,
      @NonNull LinearLayout ivKaoqinGuanliEmpty, @NonNull ImageView ivKaoqinGuanliFaqi,
      @NonNull ImageView ivKaoqinGuanliMeiyouShenpiJilu, @NonNull ImageView ivNotSignIn,
      @NonNull ImageView ivSignIn, @NonNull TextView leaveMySubmitText,
      @NonNull TextView leaveQueryText, @NonNull TextView leaveTongjiText,
      @NonNull LinearLayout llAbnormalDataContainer, @NonNull LinearLayout llAbnormalNumContainer,
      @NonNull LinearLayout llCheckinContianer, @NonNull LinearLayout llClockedInContainer,
      @NonNull LinearLayout llClockedInDetailsContainer, @NonNull LinearLayout llDateContainer,
      @NonNull LinearLayout llDetailsWeekMonthContainer,
      @NonNull LinearLayout llDeviantDataContainer, @NonNull LinearLayout llDeviantNumContainer,
      @NonNull LinearLayout llKaoqinGuanliKaoqinDaka,
      @NonNull LinearLayout llKaoqinGuanliXiaoyuanQingjiaMingdan,
      @NonNull LinearLayout llKaoqinGuanliXiaoyuanQingjiaMingdanTime,
      @NonNull LinearLayout llKaoqinGuanliXuanzeRiqi, @NonNull LinearLayout llLeaveApproveLayout,
      @NonNull LinearLayout llMonthAbnormalDataContainer,
      @NonNull LinearLayout llMonthAbnormalNumContainer,
      @NonNull LinearLayout llMonthDeviantDataContainer,
      @NonNull LinearLayout llMonthDeviantNumContainer, @NonNull LinearLayout llNextDateContainer,
      @NonNull LinearLayout llNotClockedInDetailsContainer,
      @NonNull LinearLayout llNotSignInContainer, @NonNull LinearLayout llPreDateContainer,
      @NonNull LinearLayout llSignInContainer, @NonNull RelativeLayout rlClockedInCotainer,
      @NonNull RelativeLayout rlDataCircleContainer, @NonNull RelativeLayout rlDataContainer,
      @NonNull RelativeLayout rlKaoqinGuanliShenpi, @NonNull RelativeLayout rlTableContainer,
      @NonNull RecyclerView rvClockedInContainer, @NonNull RecyclerView rvNotClockedInContainer,
      @NonNull RecyclerView rvWeekMonthContainer, @NonNull ScrollView slAttendenceContainer,
      @NonNull ScrollView slCheckinContainer, @NonNull TextView tvApproveMark,
      @NonNull DrawableCenterTextView tvAskForLeave, @NonNull TextView tvAskForLeaveNum,
      @NonNull DrawableCenterTextView tvAskForLeaveSchool,
      @NonNull TextView tvAskForLeaveSchoolNum, @NonNull TextView tvAtSchool,
      @NonNull DrawableCenterTextView tvBodyTemperatureUnusual,
      @NonNull TextView tvBodyTemperatureUnusualNum, @NonNull TextView tvClockInNum,
      @NonNull TextView tvClockInPrompt, @NonNull TextView tvClockInRate,
      @NonNull TextView tvDataMonthPreview, @NonNull TextView tvDataPreview,
      @NonNull TextView tvDataUsage, @NonNull TextView tvDate, @NonNull TextView tvDay,
      @NonNull DrawableCenterTextView tvDelay, @NonNull TextView tvDelayNum,
      @NonNull DrawableCenterTextView tvGetFever, @NonNull TextView tvGetFeverNum,
      @NonNull TextView tvItemKaoqinGuanliTypeLastContent,
      @NonNull TextView tvKaoqinGuanliDaohangHongdian,
      @NonNull TextView tvKaoqinGuanliDaohangShenpi, @NonNull TextView tvKaoqinGuanliKaoqinDaka,
      @NonNull TextView tvKaoqinGuanliQingjiaShujuTongji,
      @NonNull TextView tvKaoqinGuanliRiqi, @NonNull TextView tvKaoqinGuanliXiaoyuanQingjiamingdan,
      @NonNull DrawableCenterTextView tvLate, @NonNull TextView tvLateNum,
      @NonNull DrawableCenterTextView tvLeaveEarlier, @NonNull TextView tvLeaveEarlierNum,
      @NonNull DrawableCenterTextView tvLeaveEarly, @NonNull TextView tvLeaveEarlyNum,
      @NonNull TextView tvLeaveSchool, @NonNull TextView tvMonth,
      @NonNull DrawableCenterTextView tvMonthUnbindCard, @NonNull TextView tvMonthUnbindCardNum,
      @NonNull DrawableCenterTextView tvNotCheckin, @NonNull TextView tvNotCheckinNum,
      @NonNull DrawableCenterTextView tvNotPunchedIn, @NonNull TextView tvNotPunchedInNum,
      @NonNull TextView tvNotSignIn, @NonNull TextView tvOptions, @NonNull TextView tvSignIn,
      @NonNull DrawableCenterTextView tvUnbindCard, @NonNull TextView tvUnbindCardNum,
      @NonNull TextView tvWeek, @NonNull TextView tvWeekMonthAlert, @NonNull View viewDetailsLine,
      @NonNull View viewLine) {
    // Plain field copies with no checks of their own; the non-null guarantee rests entirely on
    // bind having run first.
    this.rootView = rootView;
    this.approveRecodeText = approveRecodeText;
    this.approveText = approveText;
    this.clMonthDayContainer = clMonthDayContainer;
    this.clNotInDormitoryContainer = clNotInDormitoryContainer;
    this.customCircleBar = customCircleBar;
    this.customPbCheckIn = customPbCheckIn;
    this.cvMonth = cvMonth;
    this.ivAddButton = ivAddButton;
    this.ivChooseKaoqinDaka = ivChooseKaoqinDaka;
    this.ivChooseShenpi = ivChooseShenpi;
    this.ivChooseXiaoyuanQingjiaMingdan = ivChooseXiaoyuanQingjiaMingdan;
    this.ivKaoqinGuanliEmpty = ivKaoqinGuanliEmpty;
    this.ivKaoqinGuanliFaqi = ivKaoqinGuanliFaqi;
    this.ivKaoqinGuanliMeiyouShenpiJilu = ivKaoqinGuanliMeiyouShenpiJilu;
    this.ivNotSignIn = ivNotSignIn;
    this.ivSignIn = ivSignIn;
    this.leaveMySubmitText = leaveMySubmitText;
    this.leaveQueryText = leaveQueryText;
    this.leaveTongjiText = leaveTongjiText;
    this.llAbnormalDataContainer = llAbnormalDataContainer;
    this.llAbnormalNumContainer = llAbnormalNumContainer;
    this.llCheckinContianer = llCheckinContianer;
    this.llClockedInContainer = llClockedInContainer;
    this.llClockedInDetailsContainer = llClockedInDetailsContainer;
    this.llDateContainer = llDateContainer;
    this.llDetailsWeekMonthContainer = llDetailsWeekMonthContainer;
    this.llDeviantDataContainer = llDeviantDataContainer;
    this.llDeviantNumContainer = llDeviantNumContainer;
    this.llKaoqinGuanliKaoqinDaka = llKaoqinGuanliKaoqinDaka;
    this.llKaoqinGuanliXiaoyuanQingjiaMingdan = llKaoqinGuanliXiaoyuanQingjiaMingdan;
    this.llKaoqinGuanliXiaoyuanQingjiaMingdanTime = llKaoqinGuanliXiaoyuanQingjiaMingdanTime;
    this.llKaoqinGuanliXuanzeRiqi = llKaoqinGuanliXuanzeRiqi;
    this.llLeaveApproveLayout = llLeaveApproveLayout;
    this.llMonthAbnormalDataContainer = llMonthAbnormalDataContainer;
    this.llMonthAbnormalNumContainer = llMonthAbnormalNumContainer;
    this.llMonthDeviantDataContainer = llMonthDeviantDataContainer;
    this.llMonthDeviantNumContainer = llMonthDeviantNumContainer;
    this.llNextDateContainer = llNextDateContainer;
    this.llNotClockedInDetailsContainer = llNotClockedInDetailsContainer;
    this.llNotSignInContainer = llNotSignInContainer;
    this.llPreDateContainer = llPreDateContainer;
    this.llSignInContainer = llSignInContainer;
    this.rlClockedInCotainer = rlClockedInCotainer;
    this.rlDataCircleContainer = rlDataCircleContainer;
    this.rlDataContainer = rlDataContainer;
    this.rlKaoqinGuanliShenpi = rlKaoqinGuanliShenpi;
    this.rlTableContainer = rlTableContainer;
    this.rvClockedInContainer = rvClockedInContainer;
    this.rvNotClockedInContainer = rvNotClockedInContainer;
    this.rvWeekMonthContainer = rvWeekMonthContainer;
    this.slAttendenceContainer = slAttendenceContainer;
    this.slCheckinContainer = slCheckinContainer;
    this.tvApproveMark = tvApproveMark;
    this.tvAskForLeave = tvAskForLeave;
    this.tvAskForLeaveNum = tvAskForLeaveNum;
    this.tvAskForLeaveSchool = tvAskForLeaveSchool;
    this.tvAskForLeaveSchoolNum = tvAskForLeaveSchoolNum;
    this.tvAtSchool = tvAtSchool;
    this.tvBodyTemperatureUnusual = tvBodyTemperatureUnusual;
    this.tvBodyTemperatureUnusualNum = tvBodyTemperatureUnusualNum;
    this.tvClockInNum = tvClockInNum;
    this.tvClockInPrompt = tvClockInPrompt;
    this.tvClockInRate = tvClockInRate;
    this.tvDataMonthPreview = tvDataMonthPreview;
    this.tvDataPreview = tvDataPreview;
    this.tvDataUsage = tvDataUsage;
    this.tvDate = tvDate;
    this.tvDay = tvDay;
    this.tvDelay = tvDelay;
    this.tvDelayNum = tvDelayNum;
    this.tvGetFever = tvGetFever;
    this.tvGetFeverNum = tvGetFeverNum;
    this.tvItemKaoqinGuanliTypeLastContent = tvItemKaoqinGuanliTypeLastContent;
    this.tvKaoqinGuanliDaohangHongdian = tvKaoqinGuanliDaohangHongdian;
    this.tvKaoqinGuanliDaohangShenpi = tvKaoqinGuanliDaohangShenpi;
    this.tvKaoqinGuanliKaoqinDaka = tvKaoqinGuanliKaoqinDaka;
    this.tvKaoqinGuanliQingjiaShujuTongji = tvKaoqinGuanliQingjiaShujuTongji;
    this.tvKaoqinGuanliRiqi = tvKaoqinGuanliRiqi;
    this.tvKaoqinGuanliXiaoyuanQingjiamingdan = tvKaoqinGuanliXiaoyuanQingjiamingdan;
    this.tvLate = tvLate;
    this.tvLateNum = tvLateNum;
    this.tvLeaveEarlier = tvLeaveEarlier;
    this.tvLeaveEarlierNum = tvLeaveEarlierNum;
    this.tvLeaveEarly = tvLeaveEarly;
    this.tvLeaveEarlyNum = tvLeaveEarlyNum;
    this.tvLeaveSchool = tvLeaveSchool;
    this.tvMonth = tvMonth;
    this.tvMonthUnbindCard = tvMonthUnbindCard;
    this.tvMonthUnbindCardNum = tvMonthUnbindCardNum;
    this.tvNotCheckin = tvNotCheckin;
    this.tvNotCheckinNum = tvNotCheckinNum;
    this.tvNotPunchedIn = tvNotPunchedIn;
    this.tvNotPunchedInNum = tvNotPunchedInNum;
    this.tvNotSignIn = tvNotSignIn;
    this.tvOptions = tvOptions;
    this.tvSignIn = tvSignIn;
    this.tvUnbindCard = tvUnbindCard;
    this.tvUnbindCardNum = tvUnbindCardNum;
    this.tvWeek = tvWeek;
    this.tvWeekMonthAlert = tvWeekMonthAlert;
    this.viewDetailsLine = viewDetailsLine;
    this.viewLine = viewLine;
  }

  /**
   * Returns the same view that was passed to bind, the top of the layout's tree. The return type
   * is narrowed to RelativeLayout from the View that the ViewBinding interface declares, so
   * callers can use RelativeLayout methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Form with no parent. The inflater has no parent from which to build LayoutParams for the root,
   * so the root's layout_ attributes are not turned into params. The view is also attached
   * nowhere; the caller must place it in a window or container.
   */
  @NonNull
  public static ActivityAttendanceEntranceBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false. The false keeps the parent.addView
    // call in the three-argument form from running on null.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAttendanceEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when the caller asks for attachment. A non-null
    // parent still lets the inflater build LayoutParams for the root from its layout_ attributes.
    // The attach is done by hand below because LayoutInflater returns the parent instead of the
    // inflated view when it attaches, and bind needs the inflated root.
    View root = inflater.inflate(R.layout.activity_attendance_entrance, parent, false);
    // parent must be non-null whenever attachToParent is true. With a null parent and true, the
    // next line calls addView on null and throws NullPointerException before bind runs.
    if (attachToParent) {
      // addView(View) uses the LayoutParams the inflater already set on root, so the attached view
      // keeps the sizes declared in its XML.
      parent.addView(root);
    }
    // bind runs after the optional attach. If an ID is missing, the exception is thrown while root
    // is already a child of parent, and nothing here removes it again.
    return bind(root);
  }

  /**
   * Works on any existing tree whose top view can be cast to RelativeLayout and that contains
   * every required ID. Lookups run in the same order as the fields. A null from any lookup skips
   * the return and falls through to the error path after the labelled block.
   */
  @NonNull
  public static ActivityAttendanceEntranceBinding bind(@NonNull View rootView) {
    // Holds the ID most recently looked up. It is declared outside the labelled block so the error
    // path after the block can still read it to name the missing view.
    int id;
    // A labelled block used as a single exit for failures: each failed lookup runs break
    // missingId, which skips the constructor call. The label has the same name as the String local
    // declared after the block. Java allows this because labels live in their own namespace.
    missingId: {
      // The assignment to id must come before the lookup. On failure, id then names the view that
      // was not found rather than the one found just before it.
      id = R.id.approve_recode_text;
      // findChildViewById searches the views under rootView for the given ID. It is generic in its
      // return type, so the result is cast to the declared local class on assignment. If the
      // layout put an incompatible widget under this ID, the assignment throws ClassCastException
      // instead of reaching the missing-ID message.
      TextView approveRecodeText = ViewBindings.findChildViewById(rootView, id);
      // Each null check breaks at once and later IDs are never looked up, so only the first
      // missing view in this order is reported. Example: if both tv_late and view_line are absent,
      // the message names tv_late, because its lookup comes earlier.
      if (approveRecodeText == null) {
        break missingId;
      }

      id = R.id.approve_text;
      TextView approveText = ViewBindings.findChildViewById(rootView, id);
      if (approveText == null) {
        break missingId;
      }

      id = R.id.cl_month_day_container;
      ConstraintLayout clMonthDayContainer = ViewBindings.findChildViewById(rootView, id);
      if (clMonthDayContainer == null) {
        break missingId;
      }

      id = R.id.cl_not_in_dormitory_container;
      ConstraintLayout clNotInDormitoryContainer = ViewBindings.findChildViewById(rootView, id);
      if (clNotInDormitoryContainer == null) {
        break missingId;
      }

      id = R.id.custom_circle_bar;
      CustomSegmentCircleProgressBar customCircleBar = ViewBindings.findChildViewById(rootView, id);
      if (customCircleBar == null) {
        break missingId;
      }

      id = R.id.custom_pb_check_in;
      CustomCircleProgressBar customPbCheckIn = ViewBindings.findChildViewById(rootView, id);
      if (customPbCheckIn == null) {
        break missingId;
      }

      id = R.id.cv_month;
      CardView cvMonth = ViewBindings.findChildViewById(rootView, id);
      if (cvMonth == null) {
        break missingId;
      }

      id = R.id.iv_add_button;
      ImageView ivAddButton = ViewBindings.findChildViewById(rootView, id);
      if (ivAddButton == null) {
        break missingId;
      }

      id = R.id.iv_choose_kaoqin_daka;
      ImageView ivChooseKaoqinDaka = ViewBindings.findChildViewById(rootView, id);
      if (ivChooseKaoqinDaka == null) {
        break missingId;
      }

      id = R.id.iv_choose_shenpi;
      ImageView ivChooseShenpi = ViewBindings.findChildViewById(rootView, id);
      if (ivChooseShenpi == null) {
        break missingId;
      }

      id = R.id.iv_choose_xiaoyuan_qingjia_mingdan;
      ImageView ivChooseXiaoyuanQingjiaMingdan = ViewBindings.findChildViewById(rootView, id);
      if (ivChooseXiaoyuanQingjiaMingdan == null) {
        break missingId;
      }

      // The found view is assigned to a LinearLayout local despite the iv prefix. The layout must
      // hold a LinearLayout, or a subclass of it, under iv_kaoqin_guanli_empty.
      id = R.id.iv_kaoqin_guanli_empty;
      LinearLayout ivKaoqinGuanliEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivKaoqinGuanliEmpty == null) {
        break missingId;
      }

      id = R.id.iv_kaoqin_guanli_faqi;
      ImageView ivKaoqinGuanliFaqi = ViewBindings.findChildViewById(rootView, id);
      if (ivKaoqinGuanliFaqi == null) {
        break missingId;
      }

      id = R.id.iv_kaoqin_guanli_meiyou_shenpi_jilu;
      ImageView ivKaoqinGuanliMeiyouShenpiJilu = ViewBindings.findChildViewById(rootView, id);
      if (ivKaoqinGuanliMeiyouShenpiJilu == null) {
        break missingId;
      }

      id = R.id.iv_not_sign_in;
      ImageView ivNotSignIn = ViewBindings.findChildViewById(rootView, id);
      if (ivNotSignIn == null) {
        break missingId;
      }

      id = R.id.iv_sign_in;
      ImageView ivSignIn = ViewBindings.findChildViewById(rootView, id);
      if (ivSignIn == null) {
        break missingId;
      }

      id = R.id.leave_my_submit_text;
      TextView leaveMySubmitText = ViewBindings.findChildViewById(rootView, id);
      if (leaveMySubmitText == null) {
        break missingId;
      }

      id = R.id.leave_query_text;
      TextView leaveQueryText = ViewBindings.findChildViewById(rootView, id);
      if (leaveQueryText == null) {
        break missingId;
      }

      id = R.id.leave_tongji_text;
      TextView leaveTongjiText = ViewBindings.findChildViewById(rootView, id);
      if (leaveTongjiText == null) {
        break missingId;
      }

      id = R.id.ll_abnormal_data_container;
      LinearLayout llAbnormalDataContainer = ViewBindings.findChildViewById(rootView, id);
      if (llAbnormalDataContainer == null) {
        break missingId;
      }

      id = R.id.ll_abnormal_num_container;
      LinearLayout llAbnormalNumContainer = ViewBindings.findChildViewById(rootView, id);
      if (llAbnormalNumContainer == null) {
        break missingId;
      }

      // The ID is spelled contianer in the resource. A corrected spelling in the XML alone would
      // break this reference at build time.
      id = R.id.ll_checkin_contianer;
      LinearLayout llCheckinContianer = ViewBindings.findChildViewById(rootView, id);
      if (llCheckinContianer == null) {
        break missingId;
      }

      id = R.id.ll_clocked_in_container;
      LinearLayout llClockedInContainer = ViewBindings.findChildViewById(rootView, id);
      if (llClockedInContainer == null) {
        break missingId;
      }

      id = R.id.ll_clocked_in_details_container;
      LinearLayout llClockedInDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (llClockedInDetailsContainer == null) {
        break missingId;
      }

      id = R.id.ll_date_container;
      LinearLayout llDateContainer = ViewBindings.findChildViewById(rootView, id);
      if (llDateContainer == null) {
        break missingId;
      }

      id = R.id.ll_details_week_month_container;
      LinearLayout llDetailsWeekMonthContainer = ViewBindings.findChildViewById(rootView, id);
      if (llDetailsWeekMonthContainer == null) {
        break missingId;
      }

      id = R.id.ll_deviant_data_container;
      LinearLayout llDeviantDataContainer = ViewBindings.findChildViewById(rootView, id);
      if (llDeviantDataContainer == null) {
        break missingId;
      }

      id = R.id.ll_deviant_num_container;
      LinearLayout llDeviantNumContainer = ViewBindings.findChildViewById(rootView, id);
      if (llDeviantNumContainer == null) {
        break missingId;
      }

      id = R.id.ll_kaoqin_guanli_kaoqin_daka;
      LinearLayout llKaoqinGuanliKaoqinDaka = ViewBindings.findChildViewById(rootView, id);
      if (llKaoqinGuanliKaoqinDaka == null) {
        break missingId;
      }

      id = R.id.ll_kaoqin_guanli_xiaoyuan_qingjia_mingdan;
      LinearLayout llKaoqinGuanliXiaoyuanQingjiaMingdan = ViewBindings.findChildViewById(rootView, id);
      if (llKaoqinGuanliXiaoyuanQingjiaMingdan == null) {
        break missingId;
      }

      id = R.id.ll_kaoqin_guanli_xiaoyuan_qingjia_mingdan_time;
      LinearLayout llKaoqinGuanliXiaoyuanQingjiaMingdanTime = ViewBindings.findChildViewById(rootView, id);
      if (llKaoqinGuanliXiaoyuanQingjiaMingdanTime == null) {
        break missingId;
      }

      id = R.id.ll_kaoqin_guanli_xuanze_riqi;
      LinearLayout llKaoqinGuanliXuanzeRiqi = ViewBindings.findChildViewById(rootView, id);
      if (llKaoqinGuanliXuanzeRiqi == null) {
        break missingId;
      }

      id = R.id.ll_leave_approve_layout;
      LinearLayout llLeaveApproveLayout = ViewBindings.findChildViewById(rootView, id);
      if (llLeaveApproveLayout == null) {
        break missingId;
      }

      id = R.id.ll_month_abnormal_data_container;
      LinearLayout llMonthAbnormalDataContainer = ViewBindings.findChildViewById(rootView, id);
      if (llMonthAbnormalDataContainer == null) {
        break missingId;
      }

      id = R.id.ll_month_abnormal_num_container;
      LinearLayout llMonthAbnormalNumContainer = ViewBindings.findChildViewById(rootView, id);
      if (llMonthAbnormalNumContainer == null) {
        break missingId;
      }

      id = R.id.ll_month_deviant_data_container;
      LinearLayout llMonthDeviantDataContainer = ViewBindings.findChildViewById(rootView, id);
      if (llMonthDeviantDataContainer == null) {
        break missingId;
      }

      id = R.id.ll_month_deviant_num_container;
      LinearLayout llMonthDeviantNumContainer = ViewBindings.findChildViewById(rootView, id);
      if (llMonthDeviantNumContainer == null) {
        break missingId;
      }

      id = R.id.ll_next_date_container;
      LinearLayout llNextDateContainer = ViewBindings.findChildViewById(rootView, id);
      if (llNextDateContainer == null) {
        break missingId;
      }

      id = R.id.ll_not_clocked_in_details_container;
      LinearLayout llNotClockedInDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (llNotClockedInDetailsContainer == null) {
        break missingId;
      }

      id = R.id.ll_not_sign_in_container;
      LinearLayout llNotSignInContainer = ViewBindings.findChildViewById(rootView, id);
      if (llNotSignInContainer == null) {
        break missingId;
      }

      id = R.id.ll_pre_date_container;
      LinearLayout llPreDateContainer = ViewBindings.findChildViewById(rootView, id);
      if (llPreDateContainer == null) {
        break missingId;
      }

      id = R.id.ll_sign_in_container;
      LinearLayout llSignInContainer = ViewBindings.findChildViewById(rootView, id);
      if (llSignInContainer == null) {
        break missingId;
      }

      // cotainer is the resource's own spelling and must match the XML ID exactly.
      id = R.id.rl_clocked_in_cotainer;
      RelativeLayout rlClockedInCotainer = ViewBindings.findChildViewById(rootView, id);
      if (rlClockedInCotainer == null) {
        break missingId;
      }

      id = R.id.rl_data_circle_container;
      RelativeLayout rlDataCircleContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlDataCircleContainer == null) {
        break missingId;
      }

      id = R.id.rl_data_container;
      RelativeLayout rlDataContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlDataContainer == null) {
        break missingId;
      }

      id = R.id.rl_kaoqin_guanli_shenpi;
      RelativeLayout rlKaoqinGuanliShenpi = ViewBindings.findChildViewById(rootView, id);
      if (rlKaoqinGuanliShenpi == null) {
        break missingId;
      }

      id = R.id.rl_table_container;
      RelativeLayout rlTableContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlTableContainer == null) {
        break missingId;
      }

      // The three RecyclerView lookups only find the views. No adapter or item data is involved at
      // this point, so an empty list is not a reason for bind to fail.
      id = R.id.rv_clocked_in_container;
      RecyclerView rvClockedInContainer = ViewBindings.findChildViewById(rootView, id);
      if (rvClockedInContainer == null) {
        break missingId;
      }

      id = R.id.rv_not_clocked_in_container;
      RecyclerView rvNotClockedInContainer = ViewBindings.findChildViewById(rootView, id);
      if (rvNotClockedInContainer == null) {
        break missingId;
      }

      id = R.id.rv_week_month_container;
      RecyclerView rvWeekMonthContainer = ViewBindings.findChildViewById(rootView, id);
      if (rvWeekMonthContainer == null) {
        break missingId;
      }

      id = R.id.sl_attendence_container;
      ScrollView slAttendenceContainer = ViewBindings.findChildViewById(rootView, id);
      if (slAttendenceContainer == null) {
        break missingId;
      }

      id = R.id.sl_checkin_container;
      ScrollView slCheckinContainer = ViewBindings.findChildViewById(rootView, id);
      if (slCheckinContainer == null) {
        break missingId;
      }

      id = R.id.tv_approve_mark;
      TextView tvApproveMark = ViewBindings.findChildViewById(rootView, id);
      if (tvApproveMark == null) {
        break missingId;
      }

      // Assigned as DrawableCenterTextView, so the layout must use that custom class under
      // tv_ask_for_leave, not a plain TextView. The same holds for every DrawableCenterTextView
      // lookup below.
      id = R.id.tv_ask_for_leave;
      DrawableCenterTextView tvAskForLeave = ViewBindings.findChildViewById(rootView, id);
      if (tvAskForLeave == null) {
        break missingId;
      }

      id = R.id.tv_ask_for_leave_num;
      TextView tvAskForLeaveNum = ViewBindings.findChildViewById(rootView, id);
      if (tvAskForLeaveNum == null) {
        break missingId;
      }

      id = R.id.tv_ask_for_leave_school;
      DrawableCenterTextView tvAskForLeaveSchool = ViewBindings.findChildViewById(rootView, id);
      if (tvAskForLeaveSchool == null) {
        break missingId;
      }

      id = R.id.tv_ask_for_leave_school_num;
      TextView tvAskForLeaveSchoolNum = ViewBindings.findChildViewById(rootView, id);
      if (tvAskForLeaveSchoolNum == null) {
        break missingId;
      }

      id = R.id.tv_at_school;
      TextView tvAtSchool = ViewBindings.findChildViewById(rootView, id);
      if (tvAtSchool == null) {
        break missingId;
      }

      id = R.id.tv_body_temperature_unusual;
      DrawableCenterTextView tvBodyTemperatureUnusual = ViewBindings.findChildViewById(rootView, id);
      if (tvBodyTemperatureUnusual == null) {
        break missingId;
      }

      id = R.id.tv_body_temperature_unusual_num;
      TextView tvBodyTemperatureUnusualNum = ViewBindings.findChildViewById(rootView, id);
      if (tvBodyTemperatureUnusualNum == null) {
        break missingId;
      }

      id = R.id.tv_clock_in_num;
      TextView tvClockInNum = ViewBindings.findChildViewById(rootView, id);
      if (tvClockInNum == null) {
        break missingId;
      }

      id = R.id.tv_clock_in_prompt;
      TextView tvClockInPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvClockInPrompt == null) {
        break missingId;
      }

      id = R.id.tv_clock_in_rate;
      TextView tvClockInRate = ViewBindings.findChildViewById(rootView, id);
      if (tvClockInRate == null) {
        break missingId;
      }

      id = R.id.tv_data_month_preview;
      TextView tvDataMonthPreview = ViewBindings.findChildViewById(rootView, id);
      if (tvDataMonthPreview == null) {
        break missingId;
      }

      id = R.id.tv_data_preview;
      TextView tvDataPreview = ViewBindings.findChildViewById(rootView, id);
      if (tvDataPreview == null) {
        break missingId;
      }

      id = R.id.tv_data_usage;
      TextView tvDataUsage = ViewBindings.findChildViewById(rootView, id);
      if (tvDataUsage == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_delay;
      DrawableCenterTextView tvDelay = ViewBindings.findChildViewById(rootView, id);
      if (tvDelay == null) {
        break missingId;
      }

      id = R.id.tv_delay_num;
      TextView tvDelayNum = ViewBindings.findChildViewById(rootView, id);
      if (tvDelayNum == null) {
        break missingId;
      }

      id = R.id.tv_get_fever;
      DrawableCenterTextView tvGetFever = ViewBindings.findChildViewById(rootView, id);
      if (tvGetFever == null) {
        break missingId;
      }

      id = R.id.tv_get_fever_num;
      TextView tvGetFeverNum = ViewBindings.findChildViewById(rootView, id);
      if (tvGetFeverNum == null) {
        break missingId;
      }

      id = R.id.tv_item_kaoqin_guanli_type_last_content;
      TextView tvItemKaoqinGuanliTypeLastContent = ViewBindings.findChildViewById(rootView, id);
      if (tvItemKaoqinGuanliTypeLastContent == null) {
        break missingId;
      }

      id = R.id.tv_kaoqin_guanli_daohang_hongdian;
      TextView tvKaoqinGuanliDaohangHongdian = ViewBindings.findChildViewById(rootView, id);
      if (tvKaoqinGuanliDaohangHongdian == null) {
        break missingId;
      }

      id = R.id.tv_kaoqin_guanli_daohang_shenpi;
      TextView tvKaoqinGuanliDaohangShenpi = ViewBindings.findChildViewById(rootView, id);
      if (tvKaoqinGuanliDaohangShenpi == null) {
        break missingId;
      }

      id = R.id.tv_kaoqin_guanli_kaoqin_daka;
      TextView tvKaoqinGuanliKaoqinDaka = ViewBindings.findChildViewById(rootView, id);
      if (tvKaoqinGuanliKaoqinDaka == null) {
        break missingId;
      }

      id = R.id.tv_kaoqin_guanli_qingjia_shuju_tongji;
      TextView tvKaoqinGuanliQingjiaShujuTongji = ViewBindings.findChildViewById(rootView, id);
      if (tvKaoqinGuanliQingjiaShujuTongji == null) {
        break missingId;
      }

      id = R.id.tv_kaoqin_guanli_riqi;
      TextView tvKaoqinGuanliRiqi = ViewBindings.findChildViewById(rootView, id);
      if (tvKaoqinGuanliRiqi == null) {
        break missingId;
      }

      id = R.id.tv_kaoqin_guanli_xiaoyuan_qingjiamingdan;
      TextView tvKaoqinGuanliXiaoyuanQingjiamingdan = ViewBindings.findChildViewById(rootView, id);
      if (tvKaoqinGuanliXiaoyuanQingjiamingdan == null) {
        break missingId;
      }

      id = R.id.tv_late;
      DrawableCenterTextView tvLate = ViewBindings.findChildViewById(rootView, id);
      if (tvLate == null) {
        break missingId;
      }

      id = R.id.tv_late_num;
      TextView tvLateNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLateNum == null) {
        break missingId;
      }

      // tv_leave_earlier is looked up before tv_leave_early. If both are missing, the message
      // names tv_leave_earlier.
      id = R.id.tv_leave_earlier;
      DrawableCenterTextView tvLeaveEarlier = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaveEarlier == null) {
        break missingId;
      }

      id = R.id.tv_leave_earlier_num;
      TextView tvLeaveEarlierNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaveEarlierNum == null) {
        break missingId;
      }

      id = R.id.tv_leave_early;
      DrawableCenterTextView tvLeaveEarly = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaveEarly == null) {
        break missingId;
      }

      id = R.id.tv_leave_early_num;
      TextView tvLeaveEarlyNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaveEarlyNum == null) {
        break missingId;
      }

      id = R.id.tv_leave_school;
      TextView tvLeaveSchool = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaveSchool == null) {
        break missingId;
      }

      id = R.id.tv_month;
      TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tv_month_unbind_card;
      DrawableCenterTextView tvMonthUnbindCard = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthUnbindCard == null) {
        break missingId;
      }

      id = R.id.tv_month_unbind_card_num;
      TextView tvMonthUnbindCardNum = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthUnbindCardNum == null) {
        break missingId;
      }

      id = R.id.tv_not_checkin;
      DrawableCenterTextView tvNotCheckin = ViewBindings.findChildViewById(rootView, id);
      if (tvNotCheckin == null) {
        break missingId;
      }

      id = R.id.tv_not_checkin_num;
      TextView tvNotCheckinNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNotCheckinNum == null) {
        break missingId;
      }

      id = R.id.tv_not_punched_in;
      DrawableCenterTextView tvNotPunchedIn = ViewBindings.findChildViewById(rootView, id);
      if (tvNotPunchedIn == null) {
        break missingId;
      }

      id = R.id.tv_not_punched_in_num;
      TextView tvNotPunchedInNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNotPunchedInNum == null) {
        break missingId;
      }

      id = R.id.tv_not_sign_in;
      TextView tvNotSignIn = ViewBindings.findChildViewById(rootView, id);
      if (tvNotSignIn == null) {
        break missingId;
      }

      id = R.id.tv_options;
      TextView tvOptions = ViewBindings.findChildViewById(rootView, id);
      if (tvOptions == null) {
        break missingId;
      }

      id = R.id.tv_sign_in;
      TextView tvSignIn = ViewBindings.findChildViewById(rootView, id);
      if (tvSignIn == null) {
        break missingId;
      }

      id = R.id.tv_unbind_card;
      DrawableCenterTextView tvUnbindCard = ViewBindings.findChildViewById(rootView, id);
      if (tvUnbindCard == null) {
        break missingId;
      }

      id = R.id.tv_unbind_card_num;
      TextView tvUnbindCardNum = ViewBindings.findChildViewById(rootView, id);
      if (tvUnbindCardNum == null) {
        break missingId;
      }

      id = R.id.tv_week;
      TextView tvWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvWeek == null) {
        break missingId;
      }

      id = R.id.tv_week_month_alert;
      TextView tvWeekMonthAlert = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekMonthAlert == null) {
        break missingId;
      }

      // The declared type is View, so the assignment accepts any widget and the only failure left
      // for this ID is its absence.
      id = R.id.view_details_line;
      View viewDetailsLine = ViewBindings.findChildViewById(rootView, id);
      if (viewDetailsLine == null) {
        break missingId;
      }

      // The last required ID. Reaching the return below means every lookup in the block has found
      // a view.
      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast of rootView to RelativeLayout happens only here, after every child lookup has
      // succeeded. A root of another class therefore passes all lookups and then fails with
      // ClassCastException rather than the missing-ID error. The arguments follow the
      // constructor's parameter order one for one.
      return new ActivityAttendanceEntranceBinding((RelativeLayout) rootView, approveRecodeText,
          approveText, clMonthDayContainer, clNotInDormitoryContainer, customCircleBar,
          customPbCheckIn, cvMonth, ivAddButton, ivChooseKaoqinDaka, ivChooseShenpi,
          ivChooseXiaoyuanQingjiaMingdan, ivKaoqinGuanliEmpty, ivKaoqinGuanliFaqi,
          ivKaoqinGuanliMeiyouShenpiJilu, ivNotSignIn, ivSignIn, leaveMySubmitText, leaveQueryText,
          leaveTongjiText, llAbnormalDataContainer, llAbnormalNumContainer, llCheckinContianer,
          llClockedInContainer, llClockedInDetailsContainer, llDateContainer,
          llDetailsWeekMonthContainer, llDeviantDataContainer, llDeviantNumContainer,
          llKaoqinGuanliKaoqinDaka, llKaoqinGuanliXiaoyuanQingjiaMingdan,
          llKaoqinGuanliXiaoyuanQingjiaMingdanTime, llKaoqinGuanliXuanzeRiqi,
          llLeaveApproveLayout, llMonthAbnormalDataContainer, llMonthAbnormalNumContainer,
          llMonthDeviantDataContainer, llMonthDeviantNumContainer, llNextDateContainer,
          llNotClockedInDetailsContainer, llNotSignInContainer, llPreDateContainer,
          llSignInContainer, rlClockedInCotainer, rlDataCircleContainer, rlDataContainer,
          rlKaoqinGuanliShenpi, rlTableContainer, rvClockedInContainer, rvNotClockedInContainer,
          rvWeekMonthContainer, slAttendenceContainer, slCheckinContainer, tvApproveMark,
          tvAskForLeave, tvAskForLeaveNum, tvAskForLeaveSchool, tvAskForLeaveSchoolNum,
          tvAtSchool, tvBodyTemperatureUnusual, tvBodyTemperatureUnusualNum, tvClockInNum,
          tvClockInPrompt, tvClockInRate, tvDataMonthPreview, tvDataPreview, tvDataUsage, tvDate,
          tvDay, tvDelay, tvDelayNum, tvGetFever, tvGetFeverNum, tvItemKaoqinGuanliTypeLastContent,
          tvKaoqinGuanliDaohangHongdian, tvKaoqinGuanliDaohangShenpi, tvKaoqinGuanliKaoqinDaka,
          tvKaoqinGuanliQingjiaShujuTongji, tvKaoqinGuanliRiqi,
          tvKaoqinGuanliXiaoyuanQingjiamingdan, tvLate, tvLateNum, tvLeaveEarlier,
          tvLeaveEarlierNum, tvLeaveEarly, tvLeaveEarlyNum, tvLeaveSchool, tvMonth,
          tvMonthUnbindCard, tvMonthUnbindCardNum, tvNotCheckin, tvNotCheckinNum, tvNotPunchedIn,
          tvNotPunchedInNum, tvNotSignIn, tvOptions, tvSignIn, tvUnbindCard, tvUnbindCardNum,
          tvWeek, tvWeekMonthAlert, viewDetailsLine, viewLine);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its full name of the
    // form package:type/entry, for example ending in id/view_line when that lookup failed, so the
    // message can be read without looking up the number.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers of bind and both inflate methods are not forced to catch
    // it. It signals that the layout does not contain a view this class requires.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
