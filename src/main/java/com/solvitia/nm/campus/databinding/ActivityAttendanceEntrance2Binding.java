/*
 * Holds typed references to the views of the activity_attendance_entrance2 layout, so callers can
 * reach each identified child through a final field instead of looking it up by id themselves. An
 * instance comes from inflate, which inflates the layout resource and can attach it to a parent,
 * or from bind, which takes a tree that was already inflated. Both paths end in bind. It resolves
 * the ids one by one in a fixed order, stops at the first id it cannot find and throws with that
 * id's resource name. Otherwise it passes every reference to the private constructor. The object
 * keeps no state besides these references, and getRoot hands back the RelativeLayout at the top of
 * the tree.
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
import com.solvitia.nm.campus.widget.view.NoScrollListview;

/**
 * Every instance is built by bind after all of its lookups succeed, so each field below refers to
 * a view that existed in the bound tree at that moment; the fields cannot be reassigned, but the
 * views they point to stay fully mutable.
 */
public final class ActivityAttendanceEntrance2Binding implements ViewBinding {
  /**
   * Top-level view of the bound tree, returned by getRoot; bind casts the view it receives to
   * RelativeLayout when it builds the instance, so the layout's root element must be that class or
   * a subclass.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Filled from R.id.cl_month_day_container, the first id bind checks; if several views are
   * missing, the error names the earliest one in bind's order, which begins here.
   */
  @NonNull
  public final ConstraintLayout clMonthDayContainer;

  /**
   * Filled from R.id.cl_not_in_dormitory_container as a ConstraintLayout; a view of another class
   * at that id fails bind with ClassCastException rather than a missing-view error.
   */
  @NonNull
  public final ConstraintLayout clNotInDormitoryContainer;

  /**
   * Typed as the app's CustomSegmentCircleProgressBar, so the view at R.id.custom_circle_bar must
   * be that class or a subclass, or bind fails on the cast.
   */
  @NonNull
  public final CustomSegmentCircleProgressBar customCircleBar;

  /**
   * Filled from R.id.custom_pb_check_in with the same exact-type requirement, here for
   * CustomCircleProgressBar, which is a separate class from the one used for customCircleBar.
   */
  @NonNull
  public final CustomCircleProgressBar customPbCheckIn;

  /**
   * Filled from R.id.cv_month; the androidx CardView is expected, so a layout that declares a
   * different card class at this id breaks bind.
   */
  @NonNull
  public final CardView cvMonth;

  /**
   * Image views from here through ivSignIn are all typed as plain ImageView, so any ImageView
   * subclass in the layout passes bind's cast.
   */
  @NonNull
  public final ImageView ivAddButton;

  @NonNull
  public final ImageView ivChooseKaoqinDaka;

  @NonNull
  public final ImageView ivChooseShenpi;

  @NonNull
  public final ImageView ivChooseXiaoyuanQingjiaMingdan;

  @NonNull
  public final ImageView ivKaoqinGuanliFaqi;

  @NonNull
  public final ImageView ivKaoqinGuanliMeiyouShenpiJilu;

  @NonNull
  public final ImageView ivNotSignIn;

  @NonNull
  public final ImageView ivSignIn;

  /**
   * Linear layouts from here through llSignInContainer accept any LinearLayout subclass; each is
   * checked in the order the fields are declared.
   */
  @NonNull
  public final LinearLayout llAbnormalDataContainer;

  @NonNull
  public final LinearLayout llAbnormalNumContainer;

  /**
   * The field keeps the spelling of its id, R.id.ll_checkin_contianer; bind looks up that exact
   * id, so a layout that spells it differently fails as missing.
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

  /**
   * Filled from R.id.ll_kaoqin_guanli_kaoqin_daka; the id and the field share the same words,
   * which is how the other fields below pair up with their ids as well.
   */
  @NonNull
  public final LinearLayout llKaoqinGuanliKaoqinDaka;

  @NonNull
  public final LinearLayout llKaoqinGuanliXiaoyuanQingjiaMingdan;

  @NonNull
  public final LinearLayout llKaoqinGuanliXiaoyuanQingjiaMingdanTime;

  @NonNull
  public final LinearLayout llKaoqinGuanliXuanzeRiqi;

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
   * Typed as the app's NoScrollListview, so the view at R.id.lv_kaoqin_guanli must be that class;
   * nothing in this class sets an adapter on it.
   */
  @NonNull
  public final NoScrollListview lvKaoqinGuanli;

  /**
   * The field keeps the spelling of its id, R.id.rl_clocked_in_cotainer, which bind looks up
   * unchanged.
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
   * The three RecyclerView fields are only found and stored here; none receives an adapter or
   * layout manager from this class.
   */
  @NonNull
  public final RecyclerView rvClockedInContainer;

  @NonNull
  public final RecyclerView rvNotClockedInContainer;

  @NonNull
  public final RecyclerView rvWeekMonthContainer;

  /**
   * The field keeps the spelling of its id, R.id.sl_attendence_container; it and
   * slCheckinContainer must both be ScrollView instances.
   */
  @NonNull
  public final ScrollView slAttendenceContainer;

  @NonNull
  public final ScrollView slCheckinContainer;

  /**
   * Declared as DrawableCenterTextView while its companion tvAskForLeaveNum is a plain TextView;
   * the same pairing of a DrawableCenterTextView with a ...Num TextView repeats for several later
   * fields.
   */
  @NonNull
  public final DrawableCenterTextView tvAskForLeave;

  /**
   * Plain TextView fields accept any view of that class or a subclass, so the cast for them is
   * looser than for the DrawableCenterTextView fields.
   */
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

  /**
   * Filled from R.id.tv_item_kaoqin_guanli_type_last_content, looked up under the root like every
   * other field.
   */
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
   * tvLeaveEarlier and tvLeaveEarly are separate fields bound to separate ids,
   * R.id.tv_leave_earlier and R.id.tv_leave_early, and neither may be missing.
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
   * tvMonthUnbindCard and tvUnbindCard are distinct views with distinct ids, each paired with its
   * own ...Num TextView.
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
  public final TextView tvStudent;

  @NonNull
  public final TextView tvTeacher;

  @NonNull
  public final DrawableCenterTextView tvUnbindCard;

  @NonNull
  public final TextView tvUnbindCardNum;

  @NonNull
  public final TextView tvWeek;

  @NonNull
  public final TextView tvWeekMonthAlert;

  /**
   * Typed as plain View, so the lookup for R.id.view_details_line can fail only because the id is
   * absent, never because the class is wrong.
   */
  @NonNull
  public final View viewDetailsLine;

  /**
   * Last field in bind's order; a layout that lacks only this view still passes every earlier
   * lookup before it fails.
   */
  @NonNull
  public final View viewLine;

  /**
   * Private, so the only way to get an instance is bind, which passes a checked non-null reference
   * for each parameter. The argument list in bind must follow this parameter order exactly. Many
   * parameters share a type, so swapping two of the same type would still compile but would bind
   * the wrong view to a field.
   */
  private ActivityAttendanceEntrance2Binding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clMonthDayContainer,
      @NonNull ConstraintLayout clNotInDormitoryContainer,
      @NonNull CustomSegmentCircleProgressBar customCircleBar,
      @NonNull CustomCircleProgressBar customPbCheckIn, @NonNull CardView cvMonth,
      @NonNull ImageView ivAddButton, @NonNull ImageView ivChooseKaoqinDaka,
      @NonNull ImageView ivChooseShenpi, @NonNull ImageView ivChooseXiaoyuanQingjiaMingdan,
      @NonNull ImageView ivKaoqinGuanliFaqi, @NonNull ImageView ivKaoqinGuanliMeiyouShenpiJilu,
      @NonNull ImageView ivNotSignIn, @NonNull ImageView ivSignIn,
      @NonNull LinearLayout llAbnormalDataContainer, @NonNull LinearLayout llAbnormalNumContainer,
      @NonNull LinearLayout llCheckinContianer, @NonNull LinearLayout llClockedInContainer,
      @NonNull LinearLayout llClockedInDetailsContainer, @NonNull LinearLayout llDateContainer,
      @NonNull LinearLayout llDetailsWeekMonthContainer,
      @NonNull LinearLayout llDeviantDataContainer, @NonNull LinearLayout llDeviantNumContainer,
      @NonNull LinearLayout llKaoqinGuanliKaoqinDaka,
      @NonNull LinearLayout llKaoqinGuanliXiaoyuanQingjiaMingdan,
      @NonNull LinearLayout llKaoqinGuanliXiaoyuanQingjiaMingdanTime,
      @NonNull LinearLayout llKaoqinGuanliXuanzeRiqi,
      @NonNull LinearLayout llMonthAbnormalDataContainer,
      @NonNull LinearLayout llMonthAbnormalNumContainer,
      @NonNull LinearLayout llMonthDeviantDataContainer,
      @NonNull LinearLayout llMonthDeviantNumContainer, @NonNull LinearLayout llNextDateContainer,
      @NonNull LinearLayout llNotClockedInDetailsContainer,
      @NonNull LinearLayout llNotSignInContainer, @NonNull LinearLayout llPreDateContainer,
      @NonNull LinearLayout llSignInContainer, @NonNull NoScrollListview lvKaoqinGuanli,
      @NonNull RelativeLayout rlClockedInCotainer, @NonNull RelativeLayout rlDataCircleContainer,
      @NonNull RelativeLayout rlDataContainer, @NonNull RelativeLayout rlKaoqinGuanliShenpi,
      @NonNull RelativeLayout rlTableContainer, @NonNull RecyclerView rvClockedInContainer,
      @NonNull RecyclerView rvNotClockedInContainer, @NonNull RecyclerView rvWeekMonthContainer,
      @NonNull ScrollView slAttendenceContainer, @NonNull ScrollView slCheckinContainer,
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
      @NonNull TextView tvKaoqinGuanliDaohangShenpi,
      @NonNull TextView tvKaoqinGuanliKaoqinDaka,
      @NonNull TextView tvKaoqinGuanliQingjiaShujuTongji,
      @NonNull TextView tvKaoqinGuanliRiqi,
      @NonNull TextView tvKaoqinGuanliXiaoyuanQingjiamingdan,
      @NonNull DrawableCenterTextView tvLate, @NonNull TextView tvLateNum,
      @NonNull DrawableCenterTextView tvLeaveEarlier, @NonNull TextView tvLeaveEarlierNum,
      @NonNull DrawableCenterTextView tvLeaveEarly, @NonNull TextView tvLeaveEarlyNum,
      @NonNull TextView tvLeaveSchool, @NonNull TextView tvMonth,
      @NonNull DrawableCenterTextView tvMonthUnbindCard, @NonNull TextView tvMonthUnbindCardNum,
      @NonNull DrawableCenterTextView tvNotCheckin, @NonNull TextView tvNotCheckinNum,
      @NonNull DrawableCenterTextView tvNotPunchedIn, @NonNull TextView tvNotPunchedInNum,
      @NonNull TextView tvNotSignIn, @NonNull TextView tvOptions, @NonNull TextView tvSignIn,
      @NonNull TextView tvStudent, @NonNull TextView tvTeacher,
      @NonNull DrawableCenterTextView tvUnbindCard, @NonNull TextView tvUnbindCardNum,
      @NonNull TextView tvWeek, @NonNull TextView tvWeekMonthAlert,
      @NonNull View viewDetailsLine, @NonNull View viewLine) {
    // Stores the root exactly as bind passed it; bind has already cast it, so nothing is checked
    // again here.
    this.rootView = rootView;
    // Each remaining assignment copies one reference into the final field of the same name; no
    // view is read, changed or set up during construction.
    this.clMonthDayContainer = clMonthDayContainer;
    this.clNotInDormitoryContainer = clNotInDormitoryContainer;
    this.customCircleBar = customCircleBar;
    this.customPbCheckIn = customPbCheckIn;
    this.cvMonth = cvMonth;
    this.ivAddButton = ivAddButton;
    this.ivChooseKaoqinDaka = ivChooseKaoqinDaka;
    this.ivChooseShenpi = ivChooseShenpi;
    this.ivChooseXiaoyuanQingjiaMingdan = ivChooseXiaoyuanQingjiaMingdan;
    this.ivKaoqinGuanliFaqi = ivKaoqinGuanliFaqi;
    this.ivKaoqinGuanliMeiyouShenpiJilu = ivKaoqinGuanliMeiyouShenpiJilu;
    this.ivNotSignIn = ivNotSignIn;
    this.ivSignIn = ivSignIn;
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
    this.llMonthAbnormalDataContainer = llMonthAbnormalDataContainer;
    this.llMonthAbnormalNumContainer = llMonthAbnormalNumContainer;
    this.llMonthDeviantDataContainer = llMonthDeviantDataContainer;
    this.llMonthDeviantNumContainer = llMonthDeviantNumContainer;
    this.llNextDateContainer = llNextDateContainer;
    this.llNotClockedInDetailsContainer = llNotClockedInDetailsContainer;
    this.llNotSignInContainer = llNotSignInContainer;
    this.llPreDateContainer = llPreDateContainer;
    this.llSignInContainer = llSignInContainer;
    this.lvKaoqinGuanli = lvKaoqinGuanli;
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
    this.tvStudent = tvStudent;
    this.tvTeacher = tvTeacher;
    this.tvUnbindCard = tvUnbindCard;
    this.tvUnbindCardNum = tvUnbindCardNum;
    this.tvWeek = tvWeek;
    this.tvWeekMonthAlert = tvWeekMonthAlert;
    this.viewDetailsLine = viewDetailsLine;
    this.viewLine = viewLine;
  }

  /**
   * Satisfies ViewBinding by returning the stored root, typed as RelativeLayout so callers need no
   * cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Single-argument form for callers without a parent; with no parent, the inflater cannot resolve
   * the layout params of the XML root against any container.
   */
  @NonNull
  public static ActivityAttendanceEntrance2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passing null with false keeps the three-argument form away from its parent.addView call,
    // which needs a non-null parent.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates R.layout.activity_attendance_entrance2 and binds the result. The parent may be null
   * only when attachToParent is false, because the attach step calls addView on it directly.
   */
  @NonNull
  public static ActivityAttendanceEntrance2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root and not the
    // parent; a parent that is given is still used to build layout params for that root.
    View root = inflater.inflate(R.layout.activity_attendance_entrance2, parent, false);
    // Attaching by hand keeps root pointing at the layout root. With attachToParent true and a
    // null parent, this call throws NullPointerException before any binding takes place.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so when a view is missing the exception comes even though root
    // has already been added to parent and stays there.
    return bind(root);
  }

  /**
   * Accepts any view whose tree carries the expected ids, not only one made by inflate; rootView
   * itself must be a RelativeLayout for the final step to succeed.
   */
  @NonNull
  public static ActivityAttendanceEntrance2Binding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing ends the lookup with an error.
    int id;
    // The labeled block lets each failed lookup jump past the constructor call to the error code
    // after the block. id is declared outside the block, so the value set just before the failed
    // lookup survives the break. For example, if the first three ids exist but custom_pb_check_in
    // does not, the jump happens at the fourth lookup with id holding R.id.custom_pb_check_in.
    missingId: {
      // Setting id before each lookup is what lets the error name the right view; moving an
      // assignment below its lookup would report the previous id instead.
      id = R.id.cl_month_day_container;
      // ViewBindings.findChildViewById searches only the root's descendants, not the root itself,
      // and returns the first match in child order when an id repeats; if rootView is not a
      // ViewGroup it returns null, so bind fails right here naming cl_month_day_container.
      ConstraintLayout clMonthDayContainer = ViewBindings.findChildViewById(rootView, id);
      // A null result means the id is absent; leaving the block here skips every later lookup, so
      // only the first missing view is ever reported.
      if (clMonthDayContainer == null) {
        break missingId;
      }

      id = R.id.cl_not_in_dormitory_container;
      ConstraintLayout clNotInDormitoryContainer = ViewBindings.findChildViewById(rootView, id);
      if (clNotInDormitoryContainer == null) {
        break missingId;
      }

      id = R.id.custom_circle_bar;
      // The result is cast to CustomSegmentCircleProgressBar when it is assigned, so a view of
      // another class at this id throws ClassCastException instead of taking the missing-view
      // path.
      CustomSegmentCircleProgressBar customCircleBar = ViewBindings.findChildViewById(rootView, id);
      if (customCircleBar == null) {
        break missingId;
      }

      id = R.id.custom_pb_check_in;
      // Same cast rule for CustomCircleProgressBar; the two custom progress bars are not
      // interchangeable in the layout.
      CustomCircleProgressBar customPbCheckIn = ViewBindings.findChildViewById(rootView, id);
      if (customPbCheckIn == null) {
        break missingId;
      }

      id = R.id.cv_month;
      // Requires the androidx CardView class at R.id.cv_month, matching the import above.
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
      // The ImageView lookups that follow differ only in id; each one alone can end the block.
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

      id = R.id.ll_checkin_contianer;
      // Looked up with the id spelled as it stands; the field in the constructor call carries the
      // same spelling.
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
      // The lookups for the ll_kaoqin_guanli ids use the same null check as the rest, so none of
      // those containers is optional.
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

      id = R.id.lv_kaoqin_guanli;
      // The cast to NoScrollListview on assignment makes the app class mandatory at
      // R.id.lv_kaoqin_guanli.
      NoScrollListview lvKaoqinGuanli = ViewBindings.findChildViewById(rootView, id);
      if (lvKaoqinGuanli == null) {
        break missingId;
      }

      id = R.id.rl_clocked_in_cotainer;
      // Looked up with the id spelled as it stands, rl_clocked_in_cotainer; the field keeps that
      // spelling.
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

      id = R.id.rv_clocked_in_container;
      // The three RecyclerView lookups only check presence and class; list setup is not part of
      // binding.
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
      // sl_attendence_container and sl_checkin_container must both resolve to ScrollView
      // instances, each checked on its own.
      ScrollView slAttendenceContainer = ViewBindings.findChildViewById(rootView, id);
      if (slAttendenceContainer == null) {
        break missingId;
      }

      id = R.id.sl_checkin_container;
      ScrollView slCheckinContainer = ViewBindings.findChildViewById(rootView, id);
      if (slCheckinContainer == null) {
        break missingId;
      }

      id = R.id.tv_ask_for_leave;
      // Cast to DrawableCenterTextView on assignment; a layout that declares a different class at
      // R.id.tv_ask_for_leave fails here with ClassCastException.
      DrawableCenterTextView tvAskForLeave = ViewBindings.findChildViewById(rootView, id);
      if (tvAskForLeave == null) {
        break missingId;
      }

      id = R.id.tv_ask_for_leave_num;
      // Plain TextView target, so this lookup fails only when the id is absent or the view is not
      // a TextView.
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
      // tv_delay follows the same DrawableCenterTextView pattern, and tv_delay_num right after it
      // is its plain TextView companion.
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
      // Filled from R.id.tv_item_kaoqin_guanli_type_last_content and required like every other id,
      // though the name reads like an item's.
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
      // The month and non-month unbind-card views are separate ids, each checked once, so a layout
      // needs both.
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

      id = R.id.tv_student;
      // tv_student and tv_teacher are looked up independently; the binding does not relate them.
      TextView tvStudent = ViewBindings.findChildViewById(rootView, id);
      if (tvStudent == null) {
        break missingId;
      }

      id = R.id.tv_teacher;
      TextView tvTeacher = ViewBindings.findChildViewById(rootView, id);
      if (tvTeacher == null) {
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

      id = R.id.view_details_line;
      // Typed as View, so this lookup can fail only because the id is absent.
      View viewDetailsLine = ViewBindings.findChildViewById(rootView, id);
      if (viewDetailsLine == null) {
        break missingId;
      }

      id = R.id.view_line;
      // Final lookup; passing it means every required view was found.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The cast of rootView to RelativeLayout
      // happens here, after all the lookups, so a root of another class throws ClassCastException
      // only once every child has been found.
      return new ActivityAttendanceEntrance2Binding((RelativeLayout) rootView, clMonthDayContainer,
          clNotInDormitoryContainer, customCircleBar, customPbCheckIn, cvMonth, ivAddButton,
          ivChooseKaoqinDaka, ivChooseShenpi, ivChooseXiaoyuanQingjiaMingdan, ivKaoqinGuanliFaqi,
          ivKaoqinGuanliMeiyouShenpiJilu, ivNotSignIn, ivSignIn, llAbnormalDataContainer,
          llAbnormalNumContainer, llCheckinContianer, llClockedInContainer,
          llClockedInDetailsContainer, llDateContainer, llDetailsWeekMonthContainer,
          llDeviantDataContainer, llDeviantNumContainer, llKaoqinGuanliKaoqinDaka,
          llKaoqinGuanliXiaoyuanQingjiaMingdan, llKaoqinGuanliXiaoyuanQingjiaMingdanTime,
          llKaoqinGuanliXuanzeRiqi, llMonthAbnormalDataContainer, llMonthAbnormalNumContainer,
          llMonthDeviantDataContainer, llMonthDeviantNumContainer, llNextDateContainer,
          llNotClockedInDetailsContainer, llNotSignInContainer, llPreDateContainer,
          llSignInContainer, lvKaoqinGuanli, rlClockedInCotainer, rlDataCircleContainer,
          rlDataContainer, rlKaoqinGuanliShenpi, rlTableContainer, rvClockedInContainer,
          rvNotClockedInContainer, rvWeekMonthContainer, slAttendenceContainer, slCheckinContainer,
          tvAskForLeave, tvAskForLeaveNum, tvAskForLeaveSchool, tvAskForLeaveSchoolNum,
          tvAtSchool, tvBodyTemperatureUnusual, tvBodyTemperatureUnusualNum, tvClockInNum,
          tvClockInPrompt, tvClockInRate, tvDataMonthPreview, tvDataPreview, tvDataUsage, tvDate,
          tvDay, tvDelay, tvDelayNum, tvGetFever, tvGetFeverNum, tvItemKaoqinGuanliTypeLastContent,
          tvKaoqinGuanliDaohangHongdian, tvKaoqinGuanliDaohangShenpi, tvKaoqinGuanliKaoqinDaka,
          tvKaoqinGuanliQingjiaShujuTongji, tvKaoqinGuanliRiqi,
          tvKaoqinGuanliXiaoyuanQingjiamingdan, tvLate, tvLateNum, tvLeaveEarlier,
          tvLeaveEarlierNum, tvLeaveEarly, tvLeaveEarlyNum, tvLeaveSchool, tvMonth,
          tvMonthUnbindCard, tvMonthUnbindCardNum, tvNotCheckin, tvNotCheckinNum, tvNotPunchedIn,
          tvNotPunchedInNum, tvNotSignIn, tvOptions, tvSignIn, tvStudent, tvTeacher, tvUnbindCard,
          tvUnbindCardNum, tvWeek, tvWeekMonthAlert, viewDetailsLine, viewLine);
    }
    // Reached only through a break, so id holds the first required id that was not found.
    // getResourceName turns it into the full resource name, so a missing tv_week is reported with
    // a name ending in id/tv_week.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException that carries the resource name is the one failure signal for a
    // missing view; this class offers no variant that returns null, so code that binds an
    // uncertain tree has to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
