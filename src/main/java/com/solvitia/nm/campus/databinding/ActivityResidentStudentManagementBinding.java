/*
 * Gives typed, final access to nineteen views of the activity_resident_student_management layout.
 * The inflate overloads inflate that layout and pass its root to bind, which looks up every view
 * by id in a fixed order. Only when all nineteen are found does bind call the private constructor,
 * so every field of a built holder is non-null. The first missing id stops the lookups and is
 * reported in a NullPointerException. getRoot returns the ConstraintLayout root that bind
 * received.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvitia.nm.campus.R;

public final class ActivityResidentStudentManagementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This and clSearchContainer are ConstraintLayouts found by id inside the root; they are
   * distinct views, not the root itself.
   */
  @NonNull
  public final ConstraintLayout clManageTotalContainer;

  @NonNull
  public final ConstraintLayout clSearchContainer;

  @NonNull
  public final LinearLayout llDormitoryManageContainer;

  @NonNull
  public final LinearLayout llDormitoryManagePeople;

  @NonNull
  public final LinearLayout llFinishActivity;

  @NonNull
  public final LinearLayout llFirstArrowContainer;

  @NonNull
  public final LinearLayout llManagePeopleContainer;

  @NonNull
  public final RelativeLayout rlTitleContainer;

  /**
   * The only list view in this holder; nothing here sets its adapter or layout manager, so callers
   * must do that.
   */
  @NonNull
  public final RecyclerView rvDormitoryList;

  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final TextView tvDormiotry;

  @NonNull
  public final TextView tvDormitoryManagePeople;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final TextView tvLeftTitle;

  @NonNull
  public final TextView tvManageOrgAndMembers;

  @NonNull
  public final TextView tvManagePeople;

  @NonNull
  public final TextView tvSearch;

  /**
   * Typed as plain View, so any view class carrying this id passes the lookup, whereas the
   * TextView and layout fields need a view of that type or a subclass.
   */
  @NonNull
  public final View viewLineManage;

  @NonNull
  public final View viewLineTop;

  /**
   * Private, and reached only from bind after all nineteen lookups returned non-null; the argument
   * order must match the order bind passes them in.
   */
  private ActivityResidentStudentManagementBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clManageTotalContainer,
      @NonNull ConstraintLayout clSearchContainer,
      @NonNull LinearLayout llDormitoryManageContainer,
      @NonNull LinearLayout llDormitoryManagePeople, @NonNull LinearLayout llFinishActivity,
      @NonNull LinearLayout llFirstArrowContainer, @NonNull LinearLayout llManagePeopleContainer,
      @NonNull RelativeLayout rlTitleContainer, @NonNull RecyclerView rvDormitoryList,
      @NonNull LinearLayout titleBar, @NonNull TextView tvDormiotry,
      @NonNull TextView tvDormitoryManagePeople, @NonNull TextView tvHelp,
      @NonNull TextView tvLeftTitle, @NonNull TextView tvManageOrgAndMembers,
      @NonNull TextView tvManagePeople, @NonNull TextView tvSearch,
      @NonNull View viewLineManage, @NonNull View viewLineTop) {
    this.rootView = rootView;
    this.clManageTotalContainer = clManageTotalContainer;
    this.clSearchContainer = clSearchContainer;
    this.llDormitoryManageContainer = llDormitoryManageContainer;
    this.llDormitoryManagePeople = llDormitoryManagePeople;
    this.llFinishActivity = llFinishActivity;
    this.llFirstArrowContainer = llFirstArrowContainer;
    this.llManagePeopleContainer = llManagePeopleContainer;
    this.rlTitleContainer = rlTitleContainer;
    this.rvDormitoryList = rvDormitoryList;
    this.titleBar = titleBar;
    this.tvDormiotry = tvDormiotry;
    this.tvDormitoryManagePeople = tvDormitoryManagePeople;
    this.tvHelp = tvHelp;
    this.tvLeftTitle = tvLeftTitle;
    this.tvManageOrgAndMembers = tvManageOrgAndMembers;
    this.tvManagePeople = tvManagePeople;
    this.tvSearch = tvSearch;
    this.viewLineManage = viewLineManage;
    this.viewLineTop = viewLineTop;
  }

  /**
   * Gives back the same view bind was given, cast to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResidentStudentManagementBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller decides where the returned
    // root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResidentStudentManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the inflater returns the layout root; attaching, if asked
    // for, happens through the explicit addView that follows.
    View root = inflater.inflate(R.layout.activity_resident_student_management, parent, false);
    // Asking to attach requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResidentStudentManagementBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // A failed lookup breaks out of this block with id set to that lookup's resource, skipping the
    // return; code after the block runs only in that case.
    missingId: {
      // Lookups go in this order, so when several views are absent only the earliest one is named;
      // with tv_help and tv_search both gone, the message names tv_help.
      id = R.id.cl_manage_total_container;
      ConstraintLayout clManageTotalContainer = ViewBindings.findChildViewById(rootView, id);
      if (clManageTotalContainer == null) {
        break missingId;
      }

      id = R.id.cl_search_container;
      ConstraintLayout clSearchContainer = ViewBindings.findChildViewById(rootView, id);
      if (clSearchContainer == null) {
        break missingId;
      }

      id = R.id.ll_dormitory_manage_container;
      LinearLayout llDormitoryManageContainer = ViewBindings.findChildViewById(rootView, id);
      if (llDormitoryManageContainer == null) {
        break missingId;
      }

      id = R.id.ll_dormitory_manage_people;
      LinearLayout llDormitoryManagePeople = ViewBindings.findChildViewById(rootView, id);
      if (llDormitoryManagePeople == null) {
        break missingId;
      }

      id = R.id.ll_finish_activity;
      LinearLayout llFinishActivity = ViewBindings.findChildViewById(rootView, id);
      if (llFinishActivity == null) {
        break missingId;
      }

      id = R.id.ll_first_arrow_container;
      LinearLayout llFirstArrowContainer = ViewBindings.findChildViewById(rootView, id);
      if (llFirstArrowContainer == null) {
        break missingId;
      }

      id = R.id.ll_manage_people_container;
      LinearLayout llManagePeopleContainer = ViewBindings.findChildViewById(rootView, id);
      if (llManagePeopleContainer == null) {
        break missingId;
      }

      id = R.id.rl_title_container;
      RelativeLayout rlTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleContainer == null) {
        break missingId;
      }

      id = R.id.rv_dormitory_list;
      RecyclerView rvDormitoryList = ViewBindings.findChildViewById(rootView, id);
      if (rvDormitoryList == null) {
        break missingId;
      }

      id = R.id.title_bar;
      LinearLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The lookup uses the id spelled tv_dormiotry; a view in the layout with any other spelling
      // of that id is not found, and bind throws.
      id = R.id.tv_dormiotry;
      TextView tvDormiotry = ViewBindings.findChildViewById(rootView, id);
      if (tvDormiotry == null) {
        break missingId;
      }

      id = R.id.tv_dormitory_manage_people;
      TextView tvDormitoryManagePeople = ViewBindings.findChildViewById(rootView, id);
      if (tvDormitoryManagePeople == null) {
        break missingId;
      }

      id = R.id.tv_help;
      TextView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.tv_left_title;
      TextView tvLeftTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftTitle == null) {
        break missingId;
      }

      id = R.id.tv_manage_org_and_members;
      TextView tvManageOrgAndMembers = ViewBindings.findChildViewById(rootView, id);
      if (tvManageOrgAndMembers == null) {
        break missingId;
      }

      id = R.id.tv_manage_people;
      TextView tvManagePeople = ViewBindings.findChildViewById(rootView, id);
      if (tvManagePeople == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.view_line_manage;
      View viewLineManage = ViewBindings.findChildViewById(rootView, id);
      if (viewLineManage == null) {
        break missingId;
      }

      id = R.id.view_line_top;
      View viewLineTop = ViewBindings.findChildViewById(rootView, id);
      if (viewLineTop == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout fails with a ClassCastException, not the missing-view
      // message, if the layout root is another type.
      return new ActivityResidentStudentManagementBinding((ConstraintLayout) rootView,
          clManageTotalContainer, clSearchContainer, llDormitoryManageContainer,
          llDormitoryManagePeople, llFinishActivity, llFirstArrowContainer, llManagePeopleContainer,
          rlTitleContainer, rvDormitoryList, titleBar, tvDormiotry, tvDormitoryManagePeople, tvHelp,
          tvLeftTitle, tvManageOrgAndMembers, tvManagePeople, tvSearch, viewLineManage, viewLineTop);
    }
    // The id left by the break is turned into its full resource name, in package:id/entry form, so
    // the message names the exact view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
