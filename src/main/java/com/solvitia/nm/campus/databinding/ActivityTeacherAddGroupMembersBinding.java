/*
 * Wraps the view tree inflated from R.layout.activity_teacher_add_group_members so callers reach
 * sixteen of its descendants, plus the ConstraintLayout root, as typed final fields instead of
 * repeated id lookups. Both inflate overloads end in bind, which searches the tree once per id and
 * calls the private constructor only after every lookup succeeded. A binding therefore never holds
 * a null view, and a tree that lacks any of the ids produces a NullPointerException naming the
 * first one missed. The class keeps no state beyond these references and needs no call order other
 * than obtaining it through inflate or bind.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.solvitia.base.commons.widget.IconFontTextView;

import com.solvitia.nm.campus.R;

public final class ActivityTeacherAddGroupMembersBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, whose return type narrows ViewBinding's View to
   * ConstraintLayout; bind casts its argument to that type only after every child was found.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Despite the et prefix this field is an IconFontTextView, not an EditText; bind assigns it only
   * after its lookup returned non-null, as with every public field here.
   */
  @NonNull
  public final IconFontTextView etLeft;

  /**
   * Typed as RelativeLayout although its name starts with ll, as is llSearch below; a view of
   * another class under this id fails with a ClassCastException inside bind.
   */
  @NonNull
  public final RelativeLayout llAddedMembersContainer;

  @NonNull
  public final LinearLayout llFinishActivity;

  @NonNull
  public final RelativeLayout llSearch;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlAttendanceTitleContainer;

  @NonNull
  public final RecyclerView rvMembersContainer;

  @NonNull
  public final ImageButton searchEditDel;

  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final TextView tvAddMembers;

  @NonNull
  public final TextView tvGroupMembersNum;

  @NonNull
  public final TextView tvMiddleTitle;

  @NonNull
  public final TextView tvSolution;

  @NonNull
  public final View viewLineAddMembers;

  @NonNull
  public final View viewLineTop;

  @NonNull
  public final EditText xxtEtSearch;

  /**
   * Private, so the only way to get an instance is bind, which calls this only when all sixteen
   * references are non-null.
   */
  private ActivityTeacherAddGroupMembersBinding(@NonNull ConstraintLayout rootView,
      @NonNull IconFontTextView etLeft, @NonNull RelativeLayout llAddedMembersContainer,
      @NonNull LinearLayout llFinishActivity, @NonNull RelativeLayout llSearch,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull RelativeLayout rlAttendanceTitleContainer,
      @NonNull RecyclerView rvMembersContainer, @NonNull ImageButton searchEditDel,
      @NonNull LinearLayout titleBar, @NonNull TextView tvAddMembers,
      @NonNull TextView tvGroupMembersNum, @NonNull TextView tvMiddleTitle,
      @NonNull TextView tvSolution, @NonNull View viewLineAddMembers, @NonNull View viewLineTop,
      @NonNull EditText xxtEtSearch) {
    this.rootView = rootView;
    this.etLeft = etLeft;
    this.llAddedMembersContainer = llAddedMembersContainer;
    this.llFinishActivity = llFinishActivity;
    this.llSearch = llSearch;
    this.refreshLayout = refreshLayout;
    this.rlAttendanceTitleContainer = rlAttendanceTitleContainer;
    this.rvMembersContainer = rvMembersContainer;
    this.searchEditDel = searchEditDel;
    this.titleBar = titleBar;
    this.tvAddMembers = tvAddMembers;
    this.tvGroupMembersNum = tvGroupMembersNum;
    this.tvMiddleTitle = tvMiddleTitle;
    this.tvSolution = tvSolution;
    this.viewLineAddMembers = viewLineAddMembers;
    this.viewLineTop = viewLineTop;
    this.xxtEtSearch = xxtEtSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent the inflater builds no layout params
   * for the root from its XML layout_ attributes.
   */
  @NonNull
  public static ActivityTeacherAddGroupMembersBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is handed to the inflater only so the root's layout params suit it; attaching
   * happens by hand. With attachToParent true and a null parent, parent.addView throws a
   * NullPointerException.
   */
  @NonNull
  public static ActivityTeacherAddGroupMembersBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, and that
    // root is what bind must search.
    View root = inflater.inflate(R.layout.activity_teacher_add_group_members, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing view throws even though the root has already been
    // placed in the parent.
    return bind(root);
  }

  /**
   * ViewBindings.findChildViewById searches rootView's descendants but not rootView itself and
   * returns null when no view has the id; this method also accepts a tree inflated elsewhere.
   */
  @NonNull
  public static ActivityTeacherAddGroupMembersBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every failed lookup breaks to the single error path below; id is set before each lookup, so
    // it still holds the id that was not found. Example: if et_left is found but
    // ll_added_members_container is not, id equals R.id.ll_added_members_container and the message
    // names that entry.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss, so when several views are
      // absent only the earliest in this sequence is reported.
      id = R.id.et_left;
      // The target type is inferred from the variable, so a view of an incompatible class under
      // this id throws ClassCastException here rather than the missing-view error.
      IconFontTextView etLeft = ViewBindings.findChildViewById(rootView, id);
      if (etLeft == null) {
        break missingId;
      }

      id = R.id.ll_added_members_container;
      RelativeLayout llAddedMembersContainer = ViewBindings.findChildViewById(rootView, id);
      if (llAddedMembersContainer == null) {
        break missingId;
      }

      id = R.id.ll_finish_activity;
      LinearLayout llFinishActivity = ViewBindings.findChildViewById(rootView, id);
      if (llFinishActivity == null) {
        break missingId;
      }

      id = R.id.ll_search;
      RelativeLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_attendance_title_container;
      RelativeLayout rlAttendanceTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlAttendanceTitleContainer == null) {
        break missingId;
      }

      id = R.id.rv_members_container;
      RecyclerView rvMembersContainer = ViewBindings.findChildViewById(rootView, id);
      if (rvMembersContainer == null) {
        break missingId;
      }

      id = R.id.search_edit_del;
      ImageButton searchEditDel = ViewBindings.findChildViewById(rootView, id);
      if (searchEditDel == null) {
        break missingId;
      }

      id = R.id.title_bar;
      LinearLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_add_members;
      TextView tvAddMembers = ViewBindings.findChildViewById(rootView, id);
      if (tvAddMembers == null) {
        break missingId;
      }

      id = R.id.tv_group_members_num;
      TextView tvGroupMembersNum = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupMembersNum == null) {
        break missingId;
      }

      id = R.id.tv_middle_title;
      TextView tvMiddleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMiddleTitle == null) {
        break missingId;
      }

      id = R.id.tv_solution;
      TextView tvSolution = ViewBindings.findChildViewById(rootView, id);
      if (tvSolution == null) {
        break missingId;
      }

      id = R.id.view_line_add_members;
      View viewLineAddMembers = ViewBindings.findChildViewById(rootView, id);
      if (viewLineAddMembers == null) {
        break missingId;
      }

      id = R.id.view_line_top;
      View viewLineTop = ViewBindings.findChildViewById(rootView, id);
      if (viewLineTop == null) {
        break missingId;
      }

      id = R.id.xxt_et_search;
      EditText xxtEtSearch = ViewBindings.findChildViewById(rootView, id);
      if (xxtEtSearch == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null; a root that is not a
      // ConstraintLayout fails this cast with ClassCastException, not with the message below.
      return new ActivityTeacherAddGroupMembersBinding((ConstraintLayout) rootView, etLeft,
          llAddedMembersContainer, llFinishActivity, llSearch, refreshLayout,
          rlAttendanceTitleContainer, rvMembersContainer, searchEditDel, titleBar, tvAddMembers,
          tvGroupMembersNum, tvMiddleTitle, tvSolution, viewLineAddMembers, viewLineTop,
          xxtEtSearch);
    }
    // getResourceName gives the "package:type/entry" form, for example
    // "com.solvitia.nm.campus:id/et_left".
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception needs no throws clause, and failing here surfaces a layout mismatch
    // when binding rather than later, when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
