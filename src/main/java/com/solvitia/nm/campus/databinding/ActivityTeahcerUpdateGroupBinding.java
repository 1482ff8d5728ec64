/*
 * Looks up each child view of the activity_teahcer_update_group layout by ID once and keeps the
 * results in final fields, so callers can reach the views without calling findViewById again.
 * Callers either use one of the two inflate methods, which build the view tree and pass it to
 * bind, or call bind on a tree they already have. bind checks the IDs one at a time in a fixed
 * order and builds the binding only when every one of them resolves. The first missing ID ends the
 * lookup with an exception that names it. Once built, the object holds no other state and none of
 * its fields change.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvitia.nm.campus.R;

/**
 * Holds the root ConstraintLayout and one typed reference for each bound child view. An instance
 * can only come from bind, so a caller never gets one with a view missing. It implements
 * ViewBinding so that generic code can reach the root through getRoot.
 */
public final class ActivityTeahcerUpdateGroupBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot. It is the same View that was passed to bind, cast to
   * ConstraintLayout there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is final and set once by the constructor, from a lookup that bind has
   * already checked for null. Callers can use these fields without null checks.
   */
  @NonNull
  public final Button btnDelete;

  /**
   * Declared as CheckBox, so it holds a checked state that callers can read and set, as cbRules
   * below does too.
   */
  @NonNull
  public final CheckBox btnToggle;

  @NonNull
  public final CheckBox cbRules;

  @NonNull
  public final ConstraintLayout clGroupManageContainer;

  @NonNull
  public final LinearLayout llAddedMembersContainer;

  @NonNull
  public final LinearLayoutCompat llBottomContainer;

  @NonNull
  public final LinearLayoutCompat llCloeckedInContainer;

  @NonNull
  public final LinearLayout llFinishActivity;

  @NonNull
  public final LinearLayout llGroupMembersContainer;

  @NonNull
  public final LinearLayout llGroupNameContainer;

  @NonNull
  public final LinearLayout llGroupTimeContainerModify;

  @NonNull
  public final LinearLayout llGroupType;

  @NonNull
  public final LinearLayout llGroupTypeContainer;

  @NonNull
  public final LinearLayout llInOutRule;

  @NonNull
  public final LinearLayout llInOutRuleContainerModify;

  @NonNull
  public final LinearLayoutCompat llMustCloeckedInContainer;

  @NonNull
  public final LinearLayoutCompat llNotCloeckedInContainer;

  @NonNull
  public final LinearLayoutCompat llRulesContainer;

  @NonNull
  public final LinearLayout llSetNameContainer;

  @NonNull
  public final LinearLayout llTimeContainer;

  @NonNull
  public final LinearLayoutCompat llToggleContainer;

  @NonNull
  public final NestedScrollView nvsContainer;

  @NonNull
  public final RelativeLayout rlAttendanceTitleContainer;

  @NonNull
  public final RelativeLayout rlSpecialRulesContainer;

  @NonNull
  public final RelativeLayout rlToogleContainer;

  /**
   * The three RecyclerViews are only found here. Nothing in this class sets an adapter or layout
   * manager on them, so that is left to the code that uses the binding.
   */
  @NonNull
  public final RecyclerView rvClockedIn;

  @NonNull
  public final RecyclerView rvMustClockedInTime;

  @NonNull
  public final RecyclerView rvNotClockedInTime;

  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final TextView tvAddGroup;

  @NonNull
  public final TextView tvAddMembersNum;

  @NonNull
  public final TextView tvAddMustCloeckedInTime;

  @NonNull
  public final TextView tvAddNotCloeckedInTime;

  @NonNull
  public final TextView tvMiddleTitle;

  @NonNull
  public final TextView tvMustClockedInTime;

  @NonNull
  public final TextView tvNotClockedInTime;

  @NonNull
  public final TextView tvSetGroupTypeModify;

  @NonNull
  public final TextView tvSetInOutRuleModify;

  @NonNull
  public final TextView tvSetNameModify;

  @NonNull
  public final TextView tvSetTime;

  @NonNull
  public final TextView tvSolutionModify;

  @NonNull
  public final TextView tvSpecialRules;

  @NonNull
  public final View viewLineClockedInTime;

  @NonNull
  public final View viewLineGroupMembers;

  @NonNull
  public final View viewLineGroupName;

  @NonNull
  public final View viewLineGroupType;

  @NonNull
  public final View viewLineSpecialRules;

  @NonNull
  public final View viewLineTop;

  /**
   * Private, so bind is the only way to create an instance. It stores each argument in the field
   * of the same name. The parameter order must match the single call in bind, because many
   * neighbouring parameters share a type and a swapped pair would still compile.
   */
  private ActivityTeahcerUpdateGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnDelete, @NonNull CheckBox btnToggle, @NonNull CheckBox cbRules,
      @NonNull ConstraintLayout clGroupManageContainer,
      @NonNull LinearLayout llAddedMembersContainer,
      @NonNull LinearLayoutCompat llBottomContainer,
      @NonNull LinearLayoutCompat llCloeckedInContainer, @NonNull LinearLayout llFinishActivity,
      @NonNull LinearLayout llGroupMembersContainer, @NonNull LinearLayout llGroupNameContainer,
      @NonNull LinearLayout llGroupTimeContainerModify, @NonNull LinearLayout llGroupType,
      @NonNull LinearLayout llGroupTypeContainer, @NonNull LinearLayout llInOutRule,
      @NonNull LinearLayout llInOutRuleContainerModify,
      @NonNull LinearLayoutCompat llMustCloeckedInContainer,
      @NonNull LinearLayoutCompat llNotCloeckedInContainer,
      @NonNull LinearLayoutCompat llRulesContainer, @NonNull LinearLayout llSetNameContainer,
      @NonNull LinearLayout llTimeContainer, @NonNull LinearLayoutCompat llToggleContainer,
      @NonNull NestedScrollView nvsContainer,
      @NonNull RelativeLayout rlAttendanceTitleContainer,
      @NonNull RelativeLayout rlSpecialRulesContainer,
      @NonNull RelativeLayout rlToogleContainer, @NonNull RecyclerView rvClockedIn,
      @NonNull RecyclerView rvMustClockedInTime, @NonNull RecyclerView rvNotClockedInTime,
      @NonNull LinearLayout titleBar, @NonNull TextView tvAddGroup,
      @NonNull TextView tvAddMembersNum, @NonNull TextView tvAddMustCloeckedInTime,
      @NonNull TextView tvAddNotCloeckedInTime, @NonNull TextView tvMiddleTitle,
      @NonNull TextView tvMustClockedInTime, @NonNull TextView tvNotClockedInTime,
      @NonNull TextView tvSetGroupTypeModify, @NonNull TextView tvSetInOutRuleModify,
      @NonNull TextView tvSetNameModify, @NonNull TextView tvSetTime,
      @NonNull TextView tvSolutionModify, @NonNull TextView tvSpecialRules,
      @NonNull View viewLineClockedInTime, @NonNull View viewLineGroupMembers,
      @NonNull View viewLineGroupName, @NonNull View viewLineGroupType,
      @NonNull View viewLineSpecialRules, @NonNull View viewLineTop) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnToggle = btnToggle;
    this.cbRules = cbRules;
    this.clGroupManageContainer = clGroupManageContainer;
    this.llAddedMembersContainer = llAddedMembersContainer;
    this.llBottomContainer = llBottomContainer;
    this.llCloeckedInContainer = llCloeckedInContainer;
    this.llFinishActivity = llFinishActivity;
    this.llGroupMembersContainer = llGroupMembersContainer;
    this.llGroupNameContainer = llGroupNameContainer;
    this.llGroupTimeContainerModify = llGroupTimeContainerModify;
    this.llGroupType = llGroupType;
    this.llGroupTypeContainer = llGroupTypeContainer;
    this.llInOutRule = llInOutRule;
    this.llInOutRuleContainerModify = llInOutRuleContainerModify;
    this.llMustCloeckedInContainer = llMustCloeckedInContainer;
    this.llNotCloeckedInContainer = llNotCloeckedInContainer;
    this.llRulesContainer = llRulesContainer;
    this.llSetNameContainer = llSetNameContainer;
    this.llTimeContainer = llTimeContainer;
    this.llToggleContainer = llToggleContainer;
    this.nvsContainer = nvsContainer;
    this.rlAttendanceTitleContainer = rlAttendanceTitleContainer;
    this.rlSpecialRulesContainer = rlSpecialRulesContainer;
    this.rlToogleContainer = rlToogleContainer;
    this.rvClockedIn = rvClockedIn;
    this.rvMustClockedInTime = rvMustClockedInTime;
    this.rvNotClockedInTime = rvNotClockedInTime;
    this.titleBar = titleBar;
    this.tvAddGroup = tvAddGroup;
    this.tvAddMembersNum = tvAddMembersNum;
    this.tvAddMustCloeckedInTime = tvAddMustCloeckedInTime;
    this.tvAddNotCloeckedInTime = tvAddNotCloeckedInTime;
    this.tvMiddleTitle = tvMiddleTitle;
    this.tvMustClockedInTime = tvMustClockedInTime;
    this.tvNotClockedInTime = tvNotClockedInTime;
    this.tvSetGroupTypeModify = tvSetGroupTypeModify;
    this.tvSetInOutRuleModify = tvSetInOutRuleModify;
    this.tvSetNameModify = tvSetNameModify;
    this.tvSetTime = tvSetTime;
    this.tvSolutionModify = tvSolutionModify;
    this.tvSpecialRules = tvSpecialRules;
    this.viewLineClockedInTime = viewLineClockedInTime;
    this.viewLineGroupMembers = viewLineGroupMembers;
    this.viewLineGroupName = viewLineGroupName;
    this.viewLineGroupType = viewLineGroupType;
    this.viewLineSpecialRules = viewLineSpecialRules;
    this.viewLineTop = viewLineTop;
  }

  /**
   * Returns the view that was passed to bind, the one to give to setContentView or add to a
   * parent. Every call returns the same instance.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attach. With no parent, the inflater
   * does not turn the root's layout_ attributes into LayoutParams, and the returned root has no
   * parent.
   */
  @NonNull
  public static ActivityTeahcerUpdateGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it. parent may be null only when attachToParent is false,
   * because the attach step calls parent.addView directly.
   */
  @NonNull
  public static ActivityTeahcerUpdateGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A non-null parent still lets the inflater build
    // LayoutParams for the root from its layout_ attributes, while the attach is done separately
    // below. This way bind always gets the inflated layout root; if asked to attach, inflate would
    // return the parent instead.
    View root = inflater.inflate(R.layout.activity_teahcer_update_group, parent, false);
    // Adds the new root as the last child of parent, using the LayoutParams the inflater set on
    // it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so if an ID is missing, the exception is thrown after the
    // root is already in parent.
    return bind(root);
  }

  /**
   * Binds to an existing tree whose root must be a ConstraintLayout and which must contain every
   * ID listed below. Nothing stops the same tree from being bound more than once; each call
   * repeats the full set of lookups.
   */
  @NonNull
  public static ActivityTeahcerUpdateGroupBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. It is declared outside the labeled block so that the
    // code after the block can report which ID failed.
    int id;
    // A labeled block used as a forward jump. Each failed lookup breaks out of it, which skips the
    // return at the end and lands on the throw below, so all the checks share one error path.
    missingId: {
      id = R.id.btn_delete;
      // findChildViewById searches the views under rootView for the ID and returns null when none
      // matches. The result is assigned to the declared type without a check, so a widget of
      // another class fails here with a ClassCastException instead of reaching the null branch.
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      // Lookups run in field order and stop at the first miss. For example, if btn_delete resolves
      // but btn_toggle does not, id is left at R.id.btn_toggle when the break fires and no later
      // ID is searched. Only the first missing ID is ever reported.
      id = R.id.btn_toggle;
      CheckBox btnToggle = ViewBindings.findChildViewById(rootView, id);
      if (btnToggle == null) {
        break missingId;
      }

      id = R.id.cb_rules;
      CheckBox cbRules = ViewBindings.findChildViewById(rootView, id);
      if (cbRules == null) {
        break missingId;
      }

      id = R.id.cl_group_manage_container;
      ConstraintLayout clGroupManageContainer = ViewBindings.findChildViewById(rootView, id);
      if (clGroupManageContainer == null) {
        break missingId;
      }

      id = R.id.ll_added_members_container;
      LinearLayout llAddedMembersContainer = ViewBindings.findChildViewById(rootView, id);
      if (llAddedMembersContainer == null) {
        break missingId;
      }

      id = R.id.ll_bottom_container;
      LinearLayoutCompat llBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (llBottomContainer == null) {
        break missingId;
      }

      id = R.id.ll_cloecked_in_container;
      LinearLayoutCompat llCloeckedInContainer = ViewBindings.findChildViewById(rootView, id);
      if (llCloeckedInContainer == null) {
        break missingId;
      }

      id = R.id.ll_finish_activity;
      LinearLayout llFinishActivity = ViewBindings.findChildViewById(rootView, id);
      if (llFinishActivity == null) {
        break missingId;
      }

      id = R.id.ll_group_members_container;
      LinearLayout llGroupMembersContainer = ViewBindings.findChildViewById(rootView, id);
      if (llGroupMembersContainer == null) {
        break missingId;
      }

      id = R.id.ll_group_name_container;
      LinearLayout llGroupNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (llGroupNameContainer == null) {
        break missingId;
      }

      id = R.id.ll_group_time_container_modify;
      LinearLayout llGroupTimeContainerModify = ViewBindings.findChildViewById(rootView, id);
      if (llGroupTimeContainerModify == null) {
        break missingId;
      }

      id = R.id.ll_group_type;
      LinearLayout llGroupType = ViewBindings.findChildViewById(rootView, id);
      if (llGroupType == null) {
        break missingId;
      }

      id = R.id.ll_group_type_container;
      LinearLayout llGroupTypeContainer = ViewBindings.findChildViewById(rootView, id);
      if (llGroupTypeContainer == null) {
        break missingId;
      }

      id = R.id.ll_in_out_rule;
      LinearLayout llInOutRule = ViewBindings.findChildViewById(rootView, id);
      if (llInOutRule == null) {
        break missingId;
      }

      id = R.id.ll_in_out_rule_container_modify;
      LinearLayout llInOutRuleContainerModify = ViewBindings.findChildViewById(rootView, id);
      if (llInOutRuleContainerModify == null) {
        break missingId;
      }

      id = R.id.ll_must_cloecked_in_container;
      LinearLayoutCompat llMustCloeckedInContainer = ViewBindings.findChildViewById(rootView, id);
      if (llMustCloeckedInContainer == null) {
        break missingId;
      }

      id = R.id.ll_not_cloecked_in_container;
      LinearLayoutCompat llNotCloeckedInContainer = ViewBindings.findChildViewById(rootView, id);
      if (llNotCloeckedInContainer == null) {
        break missingId;
      }

      id = R.id.ll_rules_container;
      LinearLayoutCompat llRulesContainer = ViewBindings.findChildViewById(rootView, id);
      if (llRulesContainer == null) {
        break missingId;
      }

      id = R.id.ll_set_name_container;
      LinearLayout llSetNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (llSetNameContainer == null) {
        break missingId;
      }

      id = R.id.ll_time_container;
      LinearLayout llTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTimeContainer == null) {
        break missingId;
      }

      id = R.id.ll_toggle_container;
      LinearLayoutCompat llToggleContainer = ViewBindings.findChildViewById(rootView, id);
      if (llToggleContainer == null) {
        break missingId;
      }

      // Every lookup starts from the same root, so views inside this NestedScrollView are found
      // the same way as views outside it.
      id = R.id.nvs_container;
      NestedScrollView nvsContainer = ViewBindings.findChildViewById(rootView, id);
      if (nvsContainer == null) {
        break missingId;
      }

      id = R.id.rl_attendance_title_container;
      RelativeLayout rlAttendanceTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlAttendanceTitleContainer == null) {
        break missingId;
      }

      id = R.id.rl_special_rules_container;
      RelativeLayout rlSpecialRulesContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlSpecialRulesContainer == null) {
        break missingId;
      }

      id = R.id.rl_toogle_container;
      RelativeLayout rlToogleContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlToogleContainer == null) {
        break missingId;
      }

      id = R.id.rv_clocked_in;
      RecyclerView rvClockedIn = ViewBindings.findChildViewById(rootView, id);
      if (rvClockedIn == null) {
        break missingId;
      }

      id = R.id.rv_must_clocked_in_time;
      RecyclerView rvMustClockedInTime = ViewBindings.findChildViewById(rootView, id);
      if (rvMustClockedInTime == null) {
        break missingId;
      }

      id = R.id.rv_not_clocked_in_time;
      RecyclerView rvNotClockedInTime = ViewBindings.findChildViewById(rootView, id);
      if (rvNotClockedInTime == null) {
        break missingId;
      }

      // titleBar is bound as a plain LinearLayout. Any view inside it that has no lookup of its
      // own in this method is not exposed by the binding and has to be found from titleBar
      // directly.
      id = R.id.title_bar;
      LinearLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_add_group;
      TextView tvAddGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvAddGroup == null) {
        break missingId;
      }

      id = R.id.tv_add_members_num;
      TextView tvAddMembersNum = ViewBindings.findChildViewById(rootView, id);
      if (tvAddMembersNum == null) {
        break missingId;
      }

      id = R.id.tv_add_must_cloecked_in_time;
      TextView tvAddMustCloeckedInTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAddMustCloeckedInTime == null) {
        break missingId;
      }

      id = R.id.tv_add_not_cloecked_in_time;
      TextView tvAddNotCloeckedInTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAddNotCloeckedInTime == null) {
        break missingId;
      }

      id = R.id.tv_middle_title;
      TextView tvMiddleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMiddleTitle == null) {
        break missingId;
      }

      id = R.id.tv_must_clocked_in_time;
      TextView tvMustClockedInTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMustClockedInTime == null) {
        break missingId;
      }

      id = R.id.tv_not_clocked_in_time;
      TextView tvNotClockedInTime = ViewBindings.findChildViewById(rootView, id);
      if (tvNotClockedInTime == null) {
        break missingId;
      }

      id = R.id.tv_set_group_type_modify;
      TextView tvSetGroupTypeModify = ViewBindings.findChildViewById(rootView, id);
      if (tvSetGroupTypeModify == null) {
        break missingId;
      }

      id = R.id.tv_set_in_out_rule_modify;
      TextView tvSetInOutRuleModify = ViewBindings.findChildViewById(rootView, id);
      if (tvSetInOutRuleModify == null) {
        break missingId;
      }

      id = R.id.tv_set_name_modify;
      TextView tvSetNameModify = ViewBindings.findChildViewById(rootView, id);
      if (tvSetNameModify == null) {
        break missingId;
      }

      id = R.id.tv_set_time;
      TextView tvSetTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSetTime == null) {
        break missingId;
      }

      id = R.id.tv_solution_modify;
      TextView tvSolutionModify = ViewBindings.findChildViewById(rootView, id);
      if (tvSolutionModify == null) {
        break missingId;
      }

      id = R.id.tv_special_rules;
      TextView tvSpecialRules = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecialRules == null) {
        break missingId;
      }

      id = R.id.view_line_clocked_in_time;
      View viewLineClockedInTime = ViewBindings.findChildViewById(rootView, id);
      if (viewLineClockedInTime == null) {
        break missingId;
      }

      id = R.id.view_line_group_members;
      View viewLineGroupMembers = ViewBindings.findChildViewById(rootView, id);
      if (viewLineGroupMembers == null) {
        break missingId;
      }

      id = R.id.view_line_group_name;
      View viewLineGroupName = ViewBindings.findChildViewById(rootView, id);
      if (viewLineGroupName == null) {
        break missingId;
      }

      id = R.id.view_line_group_type;
      View viewLineGroupType = ViewBindings.findChildViewById(rootView, id);
      if (viewLineGroupType == null) {
        break missingId;
      }

      id = R.id.view_line_special_rules;
      View viewLineSpecialRules = ViewBindings.findChildViewById(rootView, id);
      if (viewLineSpecialRules == null) {
        break missingId;
      }

      // The last check. Reaching the line after it means every lookup returned non-null.
      id = R.id.view_line_top;
      View viewLineTop = ViewBindings.findChildViewById(rootView, id);
      if (viewLineTop == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all lookups pass. A tree that has every ID
      // but a root of another class therefore fails with a ClassCastException, not with the
      // missing-ID exception.
      return new ActivityTeahcerUpdateGroupBinding((ConstraintLayout) rootView, btnDelete,
          btnToggle, cbRules, clGroupManageContainer, llAddedMembersContainer, llBottomContainer,
          llCloeckedInContainer, llFinishActivity, llGroupMembersContainer, llGroupNameContainer,
          llGroupTimeContainerModify, llGroupType, llGroupTypeContainer, llInOutRule,
          llInOutRuleContainerModify, llMustCloeckedInContainer, llNotCloeckedInContainer,
          llRulesContainer, llSetNameContainer, llTimeContainer, llToggleContainer, nvsContainer,
          rlAttendanceTitleContainer, rlSpecialRulesContainer, rlToogleContainer, rvClockedIn,
          rvMustClockedInTime, rvNotClockedInTime, titleBar, tvAddGroup, tvAddMembersNum,
          tvAddMustCloeckedInTime, tvAddNotCloeckedInTime, tvMiddleTitle, tvMustClockedInTime,
          tvNotClockedInTime, tvSetGroupTypeModify, tvSetInOutRuleModify, tvSetNameModify,
          tvSetTime, tvSolutionModify, tvSpecialRules, viewLineClockedInTime,
          viewLineGroupMembers, viewLineGroupName, viewLineGroupType, viewLineSpecialRules,
          viewLineTop);
    }
    // Turns the failed ID back into its full resource name, in the package:type/entry form, so the
    // message names the view, for example a name ending in id/btn_toggle.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so a caller never gets a partly filled binding and needs
    // no null check on the result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
