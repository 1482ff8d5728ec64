/*
 * Binds the views of the activity_student_ask_for_leave layout, whose root is a RelativeLayout, to
 * typed public fields. Both inflate overloads inflate the layout and pass the root to bind. bind
 * resolves fifteen required child views by id in field order and builds the binding only when
 * every one is present; otherwise it throws, naming the first missing id. Each field's declared
 * type must match the class the layout uses for that id, or the assignment in bind throws
 * ClassCastException.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.solvitia.base.commons.widget.IconFontTextView;

import com.solvitia.nm.campus.R;

public final class ActivityStudentAskForLeaveBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, so bind accepts only a RelativeLayout root.
   */
  private final RelativeLayout rootView;

  /**
   * Declared as IconFontTextView, so the view under et_left must be that class or a subclass.
   */
  public final IconFontTextView etLeft;

  public final ImageView ivTopbarRight;

  public final LinearLayout llFinishActivity;

  public final LinearLayout llMoreContaienr;

  public final LinearLayout llRightSetting;

  /**
   * Held as a RelativeLayout despite its prefix; the declared type, not the name, is what the
   * layout's view must match.
   */
  public final RelativeLayout llSearch;

  public final RelativeLayout rlAttendanceTitleContainer;

  public final RecyclerView rvAddressBookContainer;

  public final ImageButton searchEditDel;

  public final LinearLayout titleBar;

  public final TextView tvMiddleTitle;

  public final TextView tvMore;

  public final TextView tvTopbarRight;

  public final View viewLine;

  public final TextView xxtEtSearch;

  /**
   * Private, so instances come only from bind after all fifteen views were found non-null.
   */
  private ActivityStudentAskForLeaveBinding(RelativeLayout rootView, IconFontTextView etLeft,
      ImageView ivTopbarRight, LinearLayout llFinishActivity, LinearLayout llMoreContaienr,
      LinearLayout llRightSetting, RelativeLayout llSearch,
      RelativeLayout rlAttendanceTitleContainer, RecyclerView rvAddressBookContainer,
      ImageButton searchEditDel, LinearLayout titleBar, TextView tvMiddleTitle, TextView tvMore,
      TextView tvTopbarRight, View viewLine, TextView xxtEtSearch) {
    this.rootView = rootView;
    this.etLeft = etLeft;
    this.ivTopbarRight = ivTopbarRight;
    this.llFinishActivity = llFinishActivity;
    this.llMoreContaienr = llMoreContaienr;
    this.llRightSetting = llRightSetting;
    this.llSearch = llSearch;
    this.rlAttendanceTitleContainer = rlAttendanceTitleContainer;
    this.rvAddressBookContainer = rvAddressBookContainer;
    this.searchEditDel = searchEditDel;
    this.titleBar = titleBar;
    this.tvMiddleTitle = tvMiddleTitle;
    this.tvMore = tvMore;
    this.tvTopbarRight = tvTopbarRight;
    this.viewLine = viewLine;
    this.xxtEtSearch = xxtEtSearch;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching; the caller must place getRoot() in the view
   * hierarchy.
   */
  public static ActivityStudentAskForLeaveBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityStudentAskForLeaveBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated view, not parent, as the returned root, while parent still
    // supplies layout params when it is non-null.
    View root = inflater.inflate(R.layout.activity_student_ask_for_leave, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Any view can be passed if its subtree holds all fifteen ids and it is itself a RelativeLayout;
   * otherwise the final cast throws ClassCastException.
   */
  public static ActivityStudentAskForLeaveBinding bind(View rootView) {
    // The first missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // With search_edit_del missing, the eight lookups before it succeed, id holds
      // R.id.search_edit_del when the block is left, and the message names it even if
      // xxt_et_search is absent as well.
      id = R.id.et_left;
      // findChildViewById is generic, so the type check happens at this assignment: a view of the
      // wrong class throws ClassCastException here rather than breaking out to the message below.
      IconFontTextView etLeft = ViewBindings.findChildViewById(rootView, id);
      if (etLeft == null) {
        break missingId;
      }

      id = R.id.iv_topbar_right;
      ImageView ivTopbarRight = ViewBindings.findChildViewById(rootView, id);
      if (ivTopbarRight == null) {
        break missingId;
      }

      id = R.id.ll_finish_activity;
      LinearLayout llFinishActivity = ViewBindings.findChildViewById(rootView, id);
      if (llFinishActivity == null) {
        break missingId;
      }

      id = R.id.ll_more_contaienr;
      LinearLayout llMoreContaienr = ViewBindings.findChildViewById(rootView, id);
      if (llMoreContaienr == null) {
        break missingId;
      }

      id = R.id.ll_right_setting;
      LinearLayout llRightSetting = ViewBindings.findChildViewById(rootView, id);
      if (llRightSetting == null) {
        break missingId;
      }

      id = R.id.ll_search;
      RelativeLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.rl_attendance_title_container;
      RelativeLayout rlAttendanceTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlAttendanceTitleContainer == null) {
        break missingId;
      }

      id = R.id.rv_address_book_container;
      RecyclerView rvAddressBookContainer = ViewBindings.findChildViewById(rootView, id);
      if (rvAddressBookContainer == null) {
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

      id = R.id.tv_middle_title;
      TextView tvMiddleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMiddleTitle == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_topbar_right;
      TextView tvTopbarRight = ViewBindings.findChildViewById(rootView, id);
      if (tvTopbarRight == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.xxt_et_search;
      TextView xxtEtSearch = ViewBindings.findChildViewById(rootView, id);
      if (xxtEtSearch == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view, so the constructor never gets a null
      // argument.
      return new ActivityStudentAskForLeaveBinding((RelativeLayout) rootView, etLeft, ivTopbarRight,
          llFinishActivity, llMoreContaienr, llRightSetting, llSearch, rlAttendanceTitleContainer,
          rvAddressBookContainer, searchEditDel, titleBar, tvMiddleTitle, tvMore, tvTopbarRight,
          viewLine, xxtEtSearch);
    }
    // id holds the id of the failed lookup; getResourceName turns it into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception stops callers from ever getting a binding with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
