/*
 * Holds typed references to the views of the activity_dormitory_manage layout, so callers can
 * reach them without doing their own lookups. An instance comes either from inflate, which
 * inflates that layout and hands the new root to bind, or from bind called directly on a view tree
 * that is already inflated. bind looks up each required id under the root in a fixed order. It
 * builds the object only after every lookup has found a view. Otherwise it throws a
 * NullPointerException that names the first id it could not find. After construction every field
 * is final, so the binding keeps pointing at the same views for its whole life, and getRoot hands
 * back the top-level ConstraintLayout.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.solvitia.nm.campus.R;

public final class ActivityDormitoryManageBinding implements ViewBinding {
  /**
   * The top-level view of the layout, returned by getRoot. bind fills it by casting the view it
   * was given to ConstraintLayout, so a root of any other class fails at that cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The view found under id cl_class_selection_container. Like every field in this class it is
   * final, set once in the constructor and never reassigned.
   */
  @NonNull
  public final ConstraintLayout clClassSelectionContainer;

  @NonNull
  public final ConstraintLayout clDormitoryStudentListContainer;

  @NonNull
  public final ConstraintLayout clInDormitoryContainer;

  @NonNull
  public final ConstraintLayout clNoPowerContainer;

  @NonNull
  public final ConstraintLayout clNotInDormitoryContainer;

  @NonNull
  public final ConstraintLayout clNotRecognizedContainer;

  @NonNull
  public final ConstraintLayout clRefreshContainer;

  @NonNull
  public final ConstraintLayout clSelectionContainer;

  @NonNull
  public final ConstraintLayout clSpecialSituationContainer;

  @NonNull
  public final ConstraintLayout clUserContainer;

  /**
   * The CardView bound to cv_in_dormitory_container. The four cv fields each come from their own
   * id, and each view must be a CardView or its typed lookup in bind fails.
   */
  @NonNull
  public final CardView cvInDormitoryContainer;

  @NonNull
  public final CardView cvNotInDormitoryContainer;

  @NonNull
  public final CardView cvNotRecognizedContainer;

  @NonNull
  public final CardView cvSpecialSituationContainer;

  /**
   * The RelativeLayout bound to data_title; it is looked up like the container views, not treated
   * specially.
   */
  @NonNull
  public final RelativeLayout dataTitle;

  @NonNull
  public final ImageView ivInDormitory;

  @NonNull
  public final ImageView ivNotInDormitory;

  @NonNull
  public final ImageView ivNotRecognized;

  @NonNull
  public final ImageView ivResidentAlert;

  @NonNull
  public final ImageView ivSpecialSituation;

  /**
   * The LinearLayout bound to ll_finish_activity. This class only holds the view and sets no
   * listener on it, so any click behaviour must be attached by the code that uses the binding.
   */
  @NonNull
  public final LinearLayout llFinishActivity;

  /**
   * The refresh header bound to refresh_header. It is requested as a ClassicsHeader, so the layout
   * must declare that class or a subclass for this id.
   */
  @NonNull
  public final ClassicsHeader refreshHeader;

  @NonNull
  public final RelativeLayout rlClassDropDownContainer;

  @NonNull
  public final RelativeLayout rlDropDownContainer;

  @NonNull
  public final RelativeLayout rlTitleContainer;

  /**
   * The RecyclerView bound to rv_student_list. No adapter or layout manager is set here, so the
   * list stays empty until the caller configures it.
   */
  @NonNull
  public final RecyclerView rvStudentList;

  /**
   * The SmartRefreshLayout bound to srl_container, fetched by the same search as every other view
   * rather than as a child of a particular parent.
   */
  @NonNull
  public final SmartRefreshLayout srlContainer;

  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final TextView tvClassSelection;

  @NonNull
  public final TextView tvDormBuilding;

  /**
   * The TextView bound to tv_dormiotry. bind references R.id.tv_dormiotry with this exact
   * spelling, so renaming the id in the layout requires changing that reference too.
   */
  @NonNull
  public final TextView tvDormiotry;

  @NonNull
  public final TextView tvInDormitory;

  @NonNull
  public final TextView tvInDormitoryNum;

  @NonNull
  public final TextView tvInDormitoryPeople;

  @NonNull
  public final TextView tvInDormitoryStudent;

  /**
   * The TextView bound to tv_in_mesc.
   */
  @NonNull
  public final TextView tvInMesc;

  @NonNull
  public final TextView tvLastRecord;

  /**
   * This field is a LinearLayout, not a TextView, matching the type bind requests for
   * tv_last_record_layout, so text cannot be set on it directly.
   */
  @NonNull
  public final LinearLayout tvLastRecordLayout;

  /**
   * This field is an ImageView, matching the type bind requests for tv_last_record_mark.
   */
  @NonNull
  public final ImageView tvLastRecordMark;

  @NonNull
  public final TextView tvLeftTitle;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNotInDormitory;

  @NonNull
  public final TextView tvNotInDormitoryNum;

  @NonNull
  public final TextView tvNotInDormitoryPeople;

  @NonNull
  public final TextView tvNotRecognized;

  @NonNull
  public final TextView tvNotRecognizedNum;

  @NonNull
  public final TextView tvNotRecognizedPeople;

  @NonNull
  public final TextView tvResidentStudent;

  @NonNull
  public final TextView tvResidentStudentNum;

  @NonNull
  public final TextView tvResidentialStudentManage;

  @NonNull
  public final TextView tvSelection;

  @NonNull
  public final TextView tvSpecialSituation;

  @NonNull
  public final TextView tvSpecialSituationNum;

  @NonNull
  public final TextView tvSpecialSituationPeople;

  /**
   * A plain View bound to view_line_refresh. Because the lookup asks only for View, the layout may
   * declare any view class for this id.
   */
  @NonNull
  public final View viewLineRefresh;

  @NonNull
  public final View viewLineResidentStudent;

  /**
   * The last field, and the view bind looks up last, so it is the last id that can be reported as
   * missing.
   */
  @NonNull
  public final View viewLineTop;

  /**
   * Private, so instances come only from bind, which passes views in only after all lookups have
   * succeeded. The arguments are positional and many share the type TextView. Adding or removing a
   * view therefore means changing the field, this parameter list and the call in bind in the same
   * order. Two swapped TextView arguments would still compile, and each field would then point at
   * the other's view.
   */
  private ActivityDormitoryManageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clClassSelectionContainer,
      @NonNull ConstraintLayout clDormitoryStudentListContainer,
      @NonNull ConstraintLayout clInDormitoryContainer,
      @NonNull ConstraintLayout clNoPowerContainer,
      @NonNull ConstraintLayout clNotInDormitoryContainer,
      @NonNull ConstraintLayout clNotRecognizedContainer,
      @NonNull ConstraintLayout clRefreshContainer,
      @NonNull ConstraintLayout clSelectionContainer,
      @NonNull ConstraintLayout clSpecialSituationContainer,
      @NonNull ConstraintLayout clUserContainer, @NonNull CardView cvInDormitoryContainer,
      @NonNull CardView cvNotInDormitoryContainer, @NonNull CardView cvNotRecognizedContainer,
      @NonNull CardView cvSpecialSituationContainer, @NonNull RelativeLayout dataTitle,
      @NonNull ImageView ivInDormitory, @NonNull ImageView ivNotInDormitory,
      @NonNull ImageView ivNotRecognized, @NonNull ImageView ivResidentAlert,
      @NonNull ImageView ivSpecialSituation, @NonNull LinearLayout llFinishActivity,
      @NonNull ClassicsHeader refreshHeader, @NonNull RelativeLayout rlClassDropDownContainer,
      @NonNull RelativeLayout rlDropDownContainer, @NonNull RelativeLayout rlTitleContainer,
      @NonNull RecyclerView rvStudentList, @NonNull SmartRefreshLayout srlContainer,
      @NonNull LinearLayout titleBar, @NonNull TextView tvClassSelection,
      @NonNull TextView tvDormBuilding, @NonNull TextView tvDormiotry,
      @NonNull TextView tvInDormitory, @NonNull TextView tvInDormitoryNum,
      @NonNull TextView tvInDormitoryPeople, @NonNull TextView tvInDormitoryStudent,
      @NonNull TextView tvInMesc, @NonNull TextView tvLastRecord,
      @NonNull LinearLayout tvLastRecordLayout, @NonNull ImageView tvLastRecordMark,
      @NonNull TextView tvLeftTitle, @NonNull TextView tvName, @NonNull TextView tvNotInDormitory,
      @NonNull TextView tvNotInDormitoryNum, @NonNull TextView tvNotInDormitoryPeople,
      @NonNull TextView tvNotRecognized, @NonNull TextView tvNotRecognizedNum,
      @NonNull TextView tvNotRecognizedPeople, @NonNull TextView tvResidentStudent,
      @NonNull TextView tvResidentStudentNum, @NonNull TextView tvResidentialStudentManage,
      @NonNull TextView tvSelection, @NonNull TextView tvSpecialSituation,
      @NonNull TextView tvSpecialSituationNum, @NonNull TextView tvSpecialSituationPeople,
      @NonNull View viewLineRefresh, @NonNull View viewLineResidentStudent,
      @NonNull View viewLineTop) {
    // The @NonNull annotations are not checked at run time. The values here are non-null only
    // because bind tests each lookup for null before calling this constructor.
    this.rootView = rootView;
    this.clClassSelectionContainer = clClassSelectionContainer;
    this.clDormitoryStudentListContainer = clDormitoryStudentListContainer;
    this.clInDormitoryContainer = clInDormitoryContainer;
    this.clNoPowerContainer = clNoPowerContainer;
    this.clNotInDormitoryContainer = clNotInDormitoryContainer;
    this.clNotRecognizedContainer = clNotRecognizedContainer;
    this.clRefreshContainer = clRefreshContainer;
    this.clSelectionContainer = clSelectionContainer;
    this.clSpecialSituationContainer = clSpecialSituationContainer;
    this.clUserContainer = clUserContainer;
    this.cvInDormitoryContainer = cvInDormitoryContainer;
    this.cvNotInDormitoryContainer = cvNotInDormitoryContainer;
    this.cvNotRecognizedContainer = cvNotRecognizedContainer;
    this.cvSpecialSituationContainer = cvSpecialSituationContainer;
    this.dataTitle = dataTitle;
    this.ivInDormitory = ivInDormitory;
    this.ivNotInDormitory = ivNotInDormitory;
    this.ivNotRecognized = ivNotRecognized;
    this.ivResidentAlert = ivResidentAlert;
    this.ivSpecialSituation = ivSpecialSituation;
    this.llFinishActivity = llFinishActivity;
    this.refreshHeader = refreshHeader;
    this.rlClassDropDownContainer = rlClassDropDownContainer;
    this.rlDropDownContainer = rlDropDownContainer;
    this.rlTitleContainer = rlTitleContainer;
    this.rvStudentList = rvStudentList;
    this.srlContainer = srlContainer;
    this.titleBar = titleBar;
    this.tvClassSelection = tvClassSelection;
    this.tvDormBuilding = tvDormBuilding;
    this.tvDormiotry = tvDormiotry;
    this.tvInDormitory = tvInDormitory;
    this.tvInDormitoryNum = tvInDormitoryNum;
    this.tvInDormitoryPeople = tvInDormitoryPeople;
    this.tvInDormitoryStudent = tvInDormitoryStudent;
    this.tvInMesc = tvInMesc;
    this.tvLastRecord = tvLastRecord;
    this.tvLastRecordLayout = tvLastRecordLayout;
    this.tvLastRecordMark = tvLastRecordMark;
    this.tvLeftTitle = tvLeftTitle;
    this.tvName = tvName;
    this.tvNotInDormitory = tvNotInDormitory;
    this.tvNotInDormitoryNum = tvNotInDormitoryNum;
    this.tvNotInDormitoryPeople = tvNotInDormitoryPeople;
    this.tvNotRecognized = tvNotRecognized;
    this.tvNotRecognizedNum = tvNotRecognizedNum;
    this.tvNotRecognizedPeople = tvNotRecognizedPeople;
    this.tvResidentStudent = tvResidentStudent;
    this.tvResidentStudentNum = tvResidentStudentNum;
    this.tvResidentialStudentManage = tvResidentialStudentManage;
    this.tvSelection = tvSelection;
    this.tvSpecialSituation = tvSpecialSituation;
    this.tvSpecialSituationNum = tvSpecialSituationNum;
    this.tvSpecialSituationPeople = tvSpecialSituationPeople;
    this.viewLineRefresh = viewLineRefresh;
    this.viewLineResidentStudent = viewLineResidentStudent;
    this.viewLineTop = viewLineTop;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower return type ConstraintLayout. Each call
   * returns the same stored root and never creates a new view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching. With no parent, LayoutInflater ignores the
   * layout_ attributes of the root element, so the returned root has no LayoutParams until
   * something adds it to a parent.
   */
  @NonNull
  public static ActivityDormitoryManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is non-null it supplies LayoutParams for the root. attachToParent decides whether
   * that root is also added to the parent before binding.
   */
  @NonNull
  public static ActivityDormitoryManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false as the attach flag. With true, LayoutInflater would return the parent
    // instead of the inflated root, and bind needs the root itself. Attaching is done separately
    // on the next lines.
    View root = inflater.inflate(R.layout.activity_dormitory_manage, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true; a null parent with true throws
      // NullPointerException here, before any lookup runs. addView appends the root as the
      // parent's last child.
      parent.addView(root);
    }
    // If bind throws because an id is missing, a root attached just above stays in the parent,
    // since nothing here removes it.
    return bind(root);
  }

  /**
   * Accepts any inflated tree whose root is a ConstraintLayout and which contains every id below.
   * Lookups use ViewBindings.findChildViewById, which searches the root's children and their
   * descendants, never the root's own id. No partly filled binding is ever returned: the method
   * either returns a complete instance or throws.
   */
  @NonNull
  public static ActivityDormitoryManageBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // A labeled block. On success the method returns from inside it. Any break jumps to the code
    // after it, with id still holding the failing lookup's id. For example, if both tv_name and
    // view_line_top are absent, the tv_name check breaks first and only tv_name is reported. The
    // label and the later String variable can share the name missingId because Java keeps labels
    // and variables in separate namespaces.
    missingId: {
      // The lookups run in alphabetical order of id name, from cl_class_selection_container to
      // view_line_top. That order decides which id is reported when several are missing, so new
      // ids should keep this order if reports are to stay predictable.
      id = R.id.cl_class_selection_container;
      // findChildViewById is generic and its return type is inferred from the local variable. The
      // type check is therefore the implicit cast at this assignment: a view of the wrong class
      // throws ClassCastException here instead of reaching the null check.
      ConstraintLayout clClassSelectionContainer = ViewBindings.findChildViewById(rootView, id);
      if (clClassSelectionContainer == null) {
        break missingId;
      }

      id = R.id.cl_dormitory_student_list_container;
      ConstraintLayout clDormitoryStudentListContainer = ViewBindings.findChildViewById(rootView, id);
      if (clDormitoryStudentListContainer == null) {
        break missingId;
      }

      id = R.id.cl_in_dormitory_container;
      ConstraintLayout clInDormitoryContainer = ViewBindings.findChildViewById(rootView, id);
      if (clInDormitoryContainer == null) {
        break missingId;
      }

      id = R.id.cl_no_power_container;
      ConstraintLayout clNoPowerContainer = ViewBindings.findChildViewById(rootView, id);
      if (clNoPowerContainer == null) {
        break missingId;
      }

      id = R.id.cl_not_in_dormitory_container;
      ConstraintLayout clNotInDormitoryContainer = ViewBindings.findChildViewById(rootView, id);
      if (clNotInDormitoryContainer == null) {
        break missingId;
      }

      id = R.id.cl_not_recognized_container;
      ConstraintLayout clNotRecognizedContainer = ViewBindings.findChildViewById(rootView, id);
      if (clNotRecognizedContainer == null) {
        break missingId;
      }

      id = R.id.cl_refresh_container;
      ConstraintLayout clRefreshContainer = ViewBindings.findChildViewById(rootView, id);
      if (clRefreshContainer == null) {
        break missingId;
      }

      id = R.id.cl_selection_container;
      ConstraintLayout clSelectionContainer = ViewBindings.findChildViewById(rootView, id);
      if (clSelectionContainer == null) {
        break missingId;
      }

      id = R.id.cl_special_situation_container;
      ConstraintLayout clSpecialSituationContainer = ViewBindings.findChildViewById(rootView, id);
      if (clSpecialSituationContainer == null) {
        break missingId;
      }

      id = R.id.cl_user_container;
      ConstraintLayout clUserContainer = ViewBindings.findChildViewById(rootView, id);
      if (clUserContainer == null) {
        break missingId;
      }

      id = R.id.cv_in_dormitory_container;
      CardView cvInDormitoryContainer = ViewBindings.findChildViewById(rootView, id);
      if (cvInDormitoryContainer == null) {
        break missingId;
      }

      id = R.id.cv_not_in_dormitory_container;
      CardView cvNotInDormitoryContainer = ViewBindings.findChildViewById(rootView, id);
      if (cvNotInDormitoryContainer == null) {
        break missingId;
      }

      id = R.id.cv_not_recognized_container;
      CardView cvNotRecognizedContainer = ViewBindings.findChildViewById(rootView, id);
      if (cvNotRecognizedContainer == null) {
        break missingId;
      }

      id = R.id.cv_special_situation_container;
      CardView cvSpecialSituationContainer = ViewBindings.findChildViewById(rootView, id);
      if (cvSpecialSituationContainer == null) {
        break missingId;
      }

      id = R.id.data_title;
      RelativeLayout dataTitle = ViewBindings.findChildViewById(rootView, id);
      if (dataTitle == null) {
        break missingId;
      }

      id = R.id.iv_in_dormitory;
      ImageView ivInDormitory = ViewBindings.findChildViewById(rootView, id);
      if (ivInDormitory == null) {
        break missingId;
      }

      id = R.id.iv_not_in_dormitory;
      ImageView ivNotInDormitory = ViewBindings.findChildViewById(rootView, id);
      if (ivNotInDormitory == null) {
        break missingId;
      }

      id = R.id.iv_not_recognized;
      ImageView ivNotRecognized = ViewBindings.findChildViewById(rootView, id);
      if (ivNotRecognized == null) {
        break missingId;
      }

      id = R.id.iv_resident_alert;
      ImageView ivResidentAlert = ViewBindings.findChildViewById(rootView, id);
      if (ivResidentAlert == null) {
        break missingId;
      }

      id = R.id.iv_special_situation;
      ImageView ivSpecialSituation = ViewBindings.findChildViewById(rootView, id);
      if (ivSpecialSituation == null) {
        break missingId;
      }

      id = R.id.ll_finish_activity;
      LinearLayout llFinishActivity = ViewBindings.findChildViewById(rootView, id);
      if (llFinishActivity == null) {
        break missingId;
      }

      id = R.id.refresh_header;
      ClassicsHeader refreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (refreshHeader == null) {
        break missingId;
      }

      id = R.id.rl_class_drop_down_container;
      RelativeLayout rlClassDropDownContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlClassDropDownContainer == null) {
        break missingId;
      }

      id = R.id.rl_drop_down_container;
      RelativeLayout rlDropDownContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlDropDownContainer == null) {
        break missingId;
      }

      id = R.id.rl_title_container;
      RelativeLayout rlTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleContainer == null) {
        break missingId;
      }

      id = R.id.rv_student_list;
      RecyclerView rvStudentList = ViewBindings.findChildViewById(rootView, id);
      if (rvStudentList == null) {
        break missingId;
      }

      id = R.id.srl_container;
      SmartRefreshLayout srlContainer = ViewBindings.findChildViewById(rootView, id);
      if (srlContainer == null) {
        break missingId;
      }

      id = R.id.title_bar;
      LinearLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_class_selection;
      TextView tvClassSelection = ViewBindings.findChildViewById(rootView, id);
      if (tvClassSelection == null) {
        break missingId;
      }

      id = R.id.tv_dorm_building;
      TextView tvDormBuilding = ViewBindings.findChildViewById(rootView, id);
      if (tvDormBuilding == null) {
        break missingId;
      }

      id = R.id.tv_dormiotry;
      TextView tvDormiotry = ViewBindings.findChildViewById(rootView, id);
      if (tvDormiotry == null) {
        break missingId;
      }

      id = R.id.tv_in_dormitory;
      TextView tvInDormitory = ViewBindings.findChildViewById(rootView, id);
      if (tvInDormitory == null) {
        break missingId;
      }

      id = R.id.tv_in_dormitory_num;
      TextView tvInDormitoryNum = ViewBindings.findChildViewById(rootView, id);
      if (tvInDormitoryNum == null) {
        break missingId;
      }

      id = R.id.tv_in_dormitory_people;
      TextView tvInDormitoryPeople = ViewBindings.findChildViewById(rootView, id);
      if (tvInDormitoryPeople == null) {
        break missingId;
      }

      id = R.id.tv_in_dormitory_student;
      TextView tvInDormitoryStudent = ViewBindings.findChildViewById(rootView, id);
      if (tvInDormitoryStudent == null) {
        break missingId;
      }

      id = R.id.tv_in_mesc;
      TextView tvInMesc = ViewBindings.findChildViewById(rootView, id);
      if (tvInMesc == null) {
        break missingId;
      }

      id = R.id.tv_last_record;
      TextView tvLastRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvLastRecord == null) {
        break missingId;
      }

      // The local is a LinearLayout even though the id starts with tv_, so the layout must declare
      // a LinearLayout, or a subclass, for tv_last_record_layout.
      id = R.id.tv_last_record_layout;
      LinearLayout tvLastRecordLayout = ViewBindings.findChildViewById(rootView, id);
      if (tvLastRecordLayout == null) {
        break missingId;
      }

      id = R.id.tv_last_record_mark;
      ImageView tvLastRecordMark = ViewBindings.findChildViewById(rootView, id);
      if (tvLastRecordMark == null) {
        break missingId;
      }

      id = R.id.tv_left_title;
      TextView tvLeftTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftTitle == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_not_in_dormitory;
      TextView tvNotInDormitory = ViewBindings.findChildViewById(rootView, id);
      if (tvNotInDormitory == null) {
        break missingId;
      }

      id = R.id.tv_not_in_dormitory_num;
      TextView tvNotInDormitoryNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNotInDormitoryNum == null) {
        break missingId;
      }

      id = R.id.tv_not_in_dormitory_people;
      TextView tvNotInDormitoryPeople = ViewBindings.findChildViewById(rootView, id);
      if (tvNotInDormitoryPeople == null) {
        break missingId;
      }

      id = R.id.tv_not_recognized;
      TextView tvNotRecognized = ViewBindings.findChildViewById(rootView, id);
      if (tvNotRecognized == null) {
        break missingId;
      }

      id = R.id.tv_not_recognized_num;
      TextView tvNotRecognizedNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNotRecognizedNum == null) {
        break missingId;
      }

      id = R.id.tv_not_recognized_people;
      TextView tvNotRecognizedPeople = ViewBindings.findChildViewById(rootView, id);
      if (tvNotRecognizedPeople == null) {
        break missingId;
      }

      id = R.id.tv_resident_student;
      TextView tvResidentStudent = ViewBindings.findChildViewById(rootView, id);
      if (tvResidentStudent == null) {
        break missingId;
      }

      id = R.id.tv_resident_student_num;
      TextView tvResidentStudentNum = ViewBindings.findChildViewById(rootView, id);
      if (tvResidentStudentNum == null) {
        break missingId;
      }

      id = R.id.tv_residential_student_manage;
      TextView tvResidentialStudentManage = ViewBindings.findChildViewById(rootView, id);
      if (tvResidentialStudentManage == null) {
        break missingId;
      }

      id = R.id.tv_selection;
      TextView tvSelection = ViewBindings.findChildViewById(rootView, id);
      if (tvSelection == null) {
        break missingId;
      }

      id = R.id.tv_special_situation;
      TextView tvSpecialSituation = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecialSituation == null) {
        break missingId;
      }

      id = R.id.tv_special_situation_num;
      TextView tvSpecialSituationNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecialSituationNum == null) {
        break missingId;
      }

      id = R.id.tv_special_situation_people;
      TextView tvSpecialSituationPeople = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecialSituationPeople == null) {
        break missingId;
      }

      id = R.id.view_line_refresh;
      View viewLineRefresh = ViewBindings.findChildViewById(rootView, id);
      if (viewLineRefresh == null) {
        break missingId;
      }

      id = R.id.view_line_resident_student;
      View viewLineResidentStudent = ViewBindings.findChildViewById(rootView, id);
      if (viewLineResidentStudent == null) {
        break missingId;
      }

      // The final lookup. Reaching the next statement means every earlier null check has passed.
      id = R.id.view_line_top;
      View viewLineTop = ViewBindings.findChildViewById(rootView, id);
      if (viewLineTop == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups have succeeded. If a tree is both missing an
      // id and rooted in some other class, the missing id is reported rather than a
      // ClassCastException.
      return new ActivityDormitoryManageBinding((ConstraintLayout) rootView,
          clClassSelectionContainer, clDormitoryStudentListContainer, clInDormitoryContainer,
          clNoPowerContainer, clNotInDormitoryContainer, clNotRecognizedContainer,
          clRefreshContainer, clSelectionContainer, clSpecialSituationContainer, clUserContainer,
          cvInDormitoryContainer, cvNotInDormitoryContainer, cvNotRecognizedContainer,
          cvSpecialSituationContainer, dataTitle, ivInDormitory, ivNotInDormitory,
          ivNotRecognized, ivResidentAlert, ivSpecialSituation, llFinishActivity, refreshHeader,
          rlClassDropDownContainer, rlDropDownContainer, rlTitleContainer, rvStudentList,
          srlContainer, titleBar, tvClassSelection, tvDormBuilding, tvDormiotry, tvInDormitory,
          tvInDormitoryNum, tvInDormitoryPeople, tvInDormitoryStudent, tvInMesc, tvLastRecord,
          tvLastRecordLayout, tvLastRecordMark, tvLeftTitle, tvName, tvNotInDormitory,
          tvNotInDormitoryNum, tvNotInDormitoryPeople, tvNotRecognized, tvNotRecognizedNum,
          tvNotRecognizedPeople, tvResidentStudent, tvResidentStudentNum, tvResidentialStudentManage,
          tvSelection, tvSpecialSituation, tvSpecialSituationNum, tvSpecialSituationPeople,
          viewLineRefresh, viewLineResidentStudent, viewLineTop);
    }
    // Turns the numeric id into its full resource name in package:type/entry form, for example
    // "com.solvitia.nm.campus:id/tv_name". That makes the exception readable without looking up the
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break. Callers that want to handle an incomplete layout must catch
    // NullPointerException, not a resource exception, and no binding object exists in that case.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
