/*
 * Gives typed, direct references to the views of the activity_teacher_add_group layout, so callers
 * can reach each one without repeated lookups. A caller either inflates the layout through one of
 * the inflate overloads, which both end in bind, or hands an already inflated root straight to
 * bind. bind looks up every required child by id in a fixed order and throws at the first one that
 * is absent. Otherwise it passes all the views to the private constructor, which stores them in
 * final fields. getRoot returns the same root the views were found under.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvitia.nm.campus.R;

/**
 * Instances exist only through bind, because the constructor is private, and bind calls it only
 * after every lookup has returned a non-null view, so every public field is non-null for the life
 * of the object. Nothing here ever replaces a view, so a fresh inflation of the layout needs a new
 * binding.
 */
public final class ActivityTeacherAddGroupBinding implements ViewBinding {
  /**
   * The layout's outermost view, exposed through getRoot. bind casts the view it was given to
   * ConstraintLayout, so a layout whose root element is another type fails at that cast with a
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below holds one view from the layout under the Java type named in its
   * declaration. bind assigns that type when it fetches the view, so a change of element type in
   * the layout needs the same change here, or bind throws a ClassCastException at that lookup.
   */
  @NonNull
  public final Button btnSave;

  @NonNull
  public final CheckBox btnToggle;

  @NonNull
  public final CheckBox cbRules;

  @NonNull
  public final ConstraintLayout clGroupManageContainer;

  @NonNull
  public final LinearLayout llAddedMembersContainer;

  /**
   * Declared as LinearLayoutCompat, unlike the plain LinearLayout fields next to it. The two
   * classes are not interchangeable, so the field type has to match the element used in the
   * layout.
   */
  @NonNull
  public final LinearLayoutCompat llCloeckedInContainer;

  @NonNull
  public final LinearLayout llFinishActivity;

  @NonNull
  public final LinearLayout llGroupMembersContainer;

  @NonNull
  public final LinearLayout llGroupNameContainer;

  @NonNull
  public final LinearLayout llGroupTimeContainer;

  @NonNull
  public final LinearLayout llGroupType;

  @NonNull
  public final LinearLayout llGroupTypeContainer;

  @NonNull
  public final LinearLayout llInOutRule;

  @NonNull
  public final LinearLayout llInOutRuleContainer;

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
  public final RelativeLayout rlSpecialRulesContainer;

  @NonNull
  public final RelativeLayout rlTitleContainer;

  @NonNull
  public final RelativeLayout rlToogleContainer;

  /**
   * Nothing in this class gives the three RecyclerViews an adapter, so whatever owns the binding
   * has to attach one before they show any items.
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
  public final TextView tvSetGroupType;

  @NonNull
  public final TextView tvSetInOutRule;

  @NonNull
  public final TextView tvSetName;

  @NonNull
  public final TextView tvSetTime;

  @NonNull
  public final TextView tvSolutionAdd;

  @NonNull
  public final TextView tvSpecialRules;

  /**
   * The divider fields are plain View, so only View methods such as setVisibility are available on
   * them without a cast.
   */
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
   * Parameters arrive in the same order as the fields and as the argument list in bind. Many share
   * a type, so swapping two LinearLayout or TextView arguments would still compile but bind each
   * field to the wrong view.
   */
  private ActivityTeacherAddGroupBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSave,
      @NonNull CheckBox btnToggle, @NonNull CheckBox cbRules,
      @NonNull ConstraintLayout clGroupManageContainer,
      @NonNull LinearLayout llAddedMembersContainer,
      @NonNull LinearLayoutCompat llCloeckedInContainer, @NonNull LinearLayout llFinishActivity,
      @NonNull LinearLayout llGroupMembersContainer, @NonNull LinearLayout llGroupNameContainer,
      @NonNull LinearLayout llGroupTimeContainer, @NonNull LinearLayout llGroupType,
      @NonNull LinearLayout llGroupTypeContainer, @NonNull LinearLayout llInOutRule,
      @NonNull LinearLayout llInOutRuleContainer,
      @NonNull LinearLayoutCompat llMustCloeckedInContainer,
      @NonNull LinearLayoutCompat llNotCloeckedInContainer,
      @NonNull LinearLayoutCompat llRulesContainer, @NonNull LinearLayout llSetNameContainer,
      @NonNull LinearLayout llTimeContainer, @NonNull LinearLayoutCompat llToggleContainer,
      @NonNull RelativeLayout rlSpecialRulesContainer,
      @NonNull RelativeLayout rlTitleContainer, @NonNull RelativeLayout rlToogleContainer,
      @NonNull RecyclerView rvClockedIn, @NonNull RecyclerView rvMustClockedInTime,
      @NonNull RecyclerView rvNotClockedInTime, @NonNull LinearLayout titleBar,
      @NonNull TextView tvAddGroup, @NonNull TextView tvAddMembersNum,
      @NonNull TextView tvAddMustCloeckedInTime, @NonNull TextView tvAddNotCloeckedInTime,
      @NonNull TextView tvMiddleTitle, @NonNull TextView tvMustClockedInTime,
      @NonNull TextView tvNotClockedInTime, @NonNull TextView tvSetGroupType,
      @NonNull TextView tvSetInOutRule, @NonNull TextView tvSetName, @NonNull TextView tvSetTime,
      @NonNull TextView tvSolutionAdd, @NonNull TextView tvSpecialRules,
      @NonNull View viewLineClockedInTime, @NonNull View viewLineGroupMembers,
      @NonNull View viewLineGroupName, @NonNull View viewLineGroupType,
      @NonNull View viewLineSpecialRules, @NonNull View viewLineTop) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.btnToggle = btnToggle;
    this.cbRules = cbRules;
    this.clGroupManageContainer = clGroupManageContainer;
    this.llAddedMembersContainer = llAddedMembersContainer;
    this.llCloeckedInContainer = llCloeckedInContainer;
    this.llFinishActivity = llFinishActivity;
    this.llGroupMembersContainer = llGroupMembersContainer;
    this.llGroupNameContainer = llGroupNameContainer;
    this.llGroupTimeContainer = llGroupTimeContainer;
    this.llGroupType = llGroupType;
    this.llGroupTypeContainer = llGroupTypeContainer;
    this.llInOutRule = llInOutRule;
    this.llInOutRuleContainer = llInOutRuleContainer;
    this.llMustCloeckedInContainer = llMustCloeckedInContainer;
    this.llNotCloeckedInContainer = llNotCloeckedInContainer;
    this.llRulesContainer = llRulesContainer;
    this.llSetNameContainer = llSetNameContainer;
    this.llTimeContainer = llTimeContainer;
    this.llToggleContainer = llToggleContainer;
    this.rlSpecialRulesContainer = rlSpecialRulesContainer;
    this.rlTitleContainer = rlTitleContainer;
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
    this.tvSetGroupType = tvSetGroupType;
    this.tvSetInOutRule = tvSetInOutRule;
    this.tvSetName = tvSetName;
    this.tvSetTime = tvSetTime;
    this.tvSolutionAdd = tvSolutionAdd;
    this.tvSpecialRules = tvSpecialRules;
    this.viewLineClockedInTime = viewLineClockedInTime;
    this.viewLineGroupMembers = viewLineGroupMembers;
    this.viewLineGroupName = viewLineGroupName;
    this.viewLineGroupType = viewLineGroupType;
    this.viewLineSpecialRules = viewLineSpecialRules;
    this.viewLineTop = viewLineTop;
  }

  /**
   * Returns the very object bind received, so the caller can attach or display the whole layout
   * from this single reference.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument overload with no parent and no attaching. The inflated root
   * therefore gets no layout parameters from a parent, and the caller must add it to a window or
   * container.
   */
  @NonNull
  public static ActivityTeacherAddGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, since the root is added to
   * it directly. With attachToParent false, parent may be null and only influences inflation.
   */
  @NonNull
  public static ActivityTeacherAddGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when the caller asked for it. Passing parent
    // here still lets the inflater build layout parameters for the root from that parent.
    // Attaching separately below means the inflater returns the layout's own root, which is the
    // view bind needs.
    View root = inflater.inflate(R.layout.activity_teacher_add_group, parent, false);
    if (attachToParent) {
      // Attaching only after inflation keeps root pointing at the layout root; had the inflater
      // attached it, the returned view would have been parent instead.
      parent.addView(root);
    }
    // bind runs after the root may already have been added to parent, so if a view is missing and
    // bind throws, the inflated layout stays attached to parent.
    return bind(root);
  }

  /**
   * Works on any view inflated from this layout, whether through inflate or elsewhere. rootView
   * must itself be a ConstraintLayout and contain every listed id beneath it; otherwise the call
   * throws instead of returning a partial binding.
   */
  @NonNull
  public static ActivityTeacherAddGroupBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    // The labeled block lets any lookup jump straight past the return to the error path. Reaching
    // the return at its end means all views were found, and at any break the shared id variable
    // holds the id of the lookup that failed.
    missingId: {
      // Setting id before each lookup is what makes the error message name the right view. If
      // btn_save is present but btn_toggle is not, id equals R.id.btn_toggle at the break, and the
      // views after it are never searched.
      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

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

      // Lookups run in the same order as the fields, sorted by name. The order only decides which
      // id is reported when several are absent, since just the first one is named.
      id = R.id.ll_added_members_container;
      LinearLayout llAddedMembersContainer = ViewBindings.findChildViewById(rootView, id);
      if (llAddedMembersContainer == null) {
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

      id = R.id.ll_group_time_container;
      LinearLayout llGroupTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (llGroupTimeContainer == null) {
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

      id = R.id.ll_in_out_rule_container;
      LinearLayout llInOutRuleContainer = ViewBindings.findChildViewById(rootView, id);
      if (llInOutRuleContainer == null) {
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

      id = R.id.rl_special_rules_container;
      RelativeLayout rlSpecialRulesContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlSpecialRulesContainer == null) {
        break missingId;
      }

      id = R.id.rl_title_container;
      RelativeLayout rlTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleContainer == null) {
        break missingId;
      }

      // Every lookup here is required: a layout variant that leaves out even one of these
      // containers cannot be bound by this class at all.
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

      id = R.id.tv_set_group_type;
      TextView tvSetGroupType = ViewBindings.findChildViewById(rootView, id);
      if (tvSetGroupType == null) {
        break missingId;
      }

      id = R.id.tv_set_in_out_rule;
      TextView tvSetInOutRule = ViewBindings.findChildViewById(rootView, id);
      if (tvSetInOutRule == null) {
        break missingId;
      }

      id = R.id.tv_set_name;
      TextView tvSetName = ViewBindings.findChildViewById(rootView, id);
      if (tvSetName == null) {
        break missingId;
      }

      id = R.id.tv_set_time;
      TextView tvSetTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSetTime == null) {
        break missingId;
      }

      id = R.id.tv_solution_add;
      TextView tvSolutionAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvSolutionAdd == null) {
        break missingId;
      }

      id = R.id.tv_special_rules;
      TextView tvSpecialRules = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecialRules == null) {
        break missingId;
      }

      // The divider lines are checked as strictly as the interactive views, so a missing line
      // aborts binding just like a missing button would.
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

      // This is the last lookup; passing it means the return below is reached with every local
      // non-null.
      id = R.id.view_line_top;
      View viewLineTop = ViewBindings.findChildViewById(rootView, id);
      if (viewLineTop == null) {
        break missingId;
      }

      // The cast relies on the precondition that the root is a ConstraintLayout. It runs only
      // after every child lookup succeeded, so when children are also missing, the missing-view
      // error is raised first.
      return new ActivityTeacherAddGroupBinding((ConstraintLayout) rootView, btnSave, btnToggle,
          cbRules, clGroupManageContainer, llAddedMembersContainer, llCloeckedInContainer,
          llFinishActivity, llGroupMembersContainer, llGroupNameContainer, llGroupTimeContainer,
          llGroupType, llGroupTypeContainer, llInOutRule, llInOutRuleContainer,
          llMustCloeckedInContainer, llNotCloeckedInContainer, llRulesContainer,
          llSetNameContainer, llTimeContainer, llToggleContainer, rlSpecialRulesContainer,
          rlTitleContainer, rlToogleContainer, rvClockedIn, rvMustClockedInTime,
          rvNotClockedInTime, titleBar, tvAddGroup, tvAddMembersNum, tvAddMustCloeckedInTime,
          tvAddNotCloeckedInTime, tvMiddleTitle, tvMustClockedInTime, tvNotClockedInTime,
          tvSetGroupType, tvSetInOutRule, tvSetName, tvSetTime, tvSolutionAdd, tvSpecialRules,
          viewLineClockedInTime, viewLineGroupMembers, viewLineGroupName, viewLineGroupType,
          viewLineSpecialRules, viewLineTop);
    }
    // This turns the numeric id into its full resource name in the package:type/entry form. For
    // example, a missing save button would be reported as "com.solvitia.nm.campus:id/btn_save", which
    // is easier to trace in the layout than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException carrying the readable id name, so callers
    // see which view is absent. getResourceName itself throws Resources.NotFoundException if the
    // id has no entry in rootView's resources.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
