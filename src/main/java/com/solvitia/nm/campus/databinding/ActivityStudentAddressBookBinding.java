/*
 * Binds the views of the activity_student_address_book layout to typed public fields, so callers
 * can use them without repeated lookups. Either inflate overload builds the view tree and passes
 * its root to bind. bind looks up each of the eleven required child views by id and calls the
 * private constructor only once all eleven are found. If any lookup fails, bind throws instead of
 * returning, so every binding holds non-null views that stay tied to the tree they came from.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvitia.nm.campus.R;

public final class ActivityStudentAddressBookBinding implements ViewBinding {
  /**
   * Root of the inflated tree, exposed only through getRoot; it is the same object passed to bind,
   * cast to ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  public final ImageView ivTopbarRight;

  public final LinearLayout llFinishActivity;

  public final LinearLayout llMoreContaienr;

  public final LinearLayout llRightSetting;

  public final RelativeLayout rlAttendanceTitleContainer;

  public final RecyclerView rvAddressBookContainer;

  public final LinearLayout titleBar;

  public final TextView tvMiddleTitle;

  public final TextView tvMore;

  public final TextView tvTopbarRight;

  public final View viewLine;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityStudentAddressBookBinding(ConstraintLayout rootView, ImageView ivTopbarRight,
      LinearLayout llFinishActivity, LinearLayout llMoreContaienr, LinearLayout llRightSetting,
      RelativeLayout rlAttendanceTitleContainer, RecyclerView rvAddressBookContainer,
      LinearLayout titleBar, TextView tvMiddleTitle, TextView tvMore, TextView tvTopbarRight,
      View viewLine) {
    this.rootView = rootView;
    this.ivTopbarRight = ivTopbarRight;
    this.llFinishActivity = llFinishActivity;
    this.llMoreContaienr = llMoreContaienr;
    this.llRightSetting = llRightSetting;
    this.rlAttendanceTitleContainer = rlAttendanceTitleContainer;
    this.rvAddressBookContainer = rvAddressBookContainer;
    this.titleBar = titleBar;
    this.tvMiddleTitle = tvMiddleTitle;
    this.tvMore = tvMore;
    this.tvTopbarRight = tvTopbarRight;
    this.viewLine = viewLine;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached; the caller must add getRoot() to a window or view itself.
   */
  public static ActivityStudentAddressBookBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityStudentAddressBookBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params. Attaching is done
    // by hand below, which keeps the inflated view, not the parent, as the value handed to bind.
    View root = inflater.inflate(R.layout.activity_student_address_book, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds all eleven ids, but the root itself must be a
   * ConstraintLayout or the cast at the end throws ClassCastException.
   */
  public static ActivityStudentAddressBookBinding bind(View rootView) {
    // The first missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in field order. With tv_more missing, the eight lookups before it succeed, id
      // holds R.id.tv_more when the block is left, and the message names that id even if view_line
      // is absent too.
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

      // Reached only when all eleven lookups succeeded. The root's type is checked only by this
      // cast, so a root of another type fails after every child was already found.
      return new ActivityStudentAddressBookBinding((ConstraintLayout) rootView, ivTopbarRight,
          llFinishActivity, llMoreContaienr, llRightSetting, rlAttendanceTitleContainer,
          rvAddressBookContainer, titleBar, tvMiddleTitle, tvMore, tvTopbarRight, viewLine);
    }
    // id still holds the value of the failed lookup, and getResourceName turns it into a readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
