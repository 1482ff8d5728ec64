/*
 * Binds the views of the activity_student_manage layout, whose root is a ConstraintLayout, to
 * nineteen typed public fields. The inflate overloads build the tree and pass the root to bind.
 * bind finds each required view by id in a fixed order and builds the binding through the private
 * constructor only when all nineteen are present. A missing view stops the lookups and makes bind
 * throw, naming that view's id, so no binding exists with null fields. The field types fix which
 * view classes the layout may use for each id.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvitia.nm.campus.R;

public final class ActivityStudentManageBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot; bind casts the given view to ConstraintLayout to fill
   * it.
   */
  private final ConstraintLayout rootView;

  public final ConstraintLayout clAttendanceContainer;

  /**
   * Required like every other view: the lookup finds views whatever their visibility, so a view
   * that is hidden at runtime must still exist in the layout.
   */
  public final ConstraintLayout clNoData;

  public final ImageView ivClassArrow;

  public final ImageView ivEmpty;

  /**
   * Declared as LinearLayoutCompat, which is a separate class from LinearLayout, so the layout
   * must use that exact widget or a subclass for this id.
   */
  public final LinearLayoutCompat llBindCardContainer;

  /**
   * Unlike the LinearLayoutCompat fields, this one is a plain LinearLayout, and the layout must
   * match that type for ll_finish_activity.
   */
  public final LinearLayout llFinishActivity;

  public final LinearLayoutCompat llOpenStatusContainer;

  public final LinearLayoutCompat llPhotoContainer;

  public final LinearLayoutCompat llUnitContainer;

  public final RelativeLayout rlAttendanceTitleContainer;

  public final RecyclerView rvContainer;

  public final LinearLayout titleBar;

  public final TextView tvBindStatus;

  public final TextView tvClass;

  public final TextView tvEmpty;

  public final TextView tvMiddleTitle;

  public final TextView tvOpenStatus;

  public final TextView tvPhoto;

  public final TextView tvSolution;

  /**
   * Private, so every instance comes from bind and holds nineteen non-null views.
   */
  private ActivityStudentManageBinding(ConstraintLayout rootView,
      ConstraintLayout clAttendanceContainer, ConstraintLayout clNoData, ImageView ivClassArrow,
      ImageView ivEmpty, LinearLayoutCompat llBindCardContainer, LinearLayout llFinishActivity,
      LinearLayoutCompat llOpenStatusContainer, LinearLayoutCompat llPhotoContainer,
      LinearLayoutCompat llUnitContainer, RelativeLayout rlAttendanceTitleContainer,
      RecyclerView rvContainer, LinearLayout titleBar, TextView tvBindStatus, TextView tvClass,
      TextView tvEmpty, TextView tvMiddleTitle, TextView tvOpenStatus, TextView tvPhoto,
      TextView tvSolution) {
    this.rootView = rootView;
    this.clAttendanceContainer = clAttendanceContainer;
    this.clNoData = clNoData;
    this.ivClassArrow = ivClassArrow;
    this.ivEmpty = ivEmpty;
    this.llBindCardContainer = llBindCardContainer;
    this.llFinishActivity = llFinishActivity;
    this.llOpenStatusContainer = llOpenStatusContainer;
    this.llPhotoContainer = llPhotoContainer;
    this.llUnitContainer = llUnitContainer;
    this.rlAttendanceTitleContainer = rlAttendanceTitleContainer;
    this.rvContainer = rvContainer;
    this.titleBar = titleBar;
    this.tvBindStatus = tvBindStatus;
    this.tvClass = tvClass;
    this.tvEmpty = tvEmpty;
    this.tvMiddleTitle = tvMiddleTitle;
    this.tvOpenStatus = tvOpenStatus;
    this.tvPhoto = tvPhoto;
    this.tvSolution = tvSolution;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching; the caller adds getRoot() to the hierarchy.
   */
  public static ActivityStudentManageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityStudentManageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so the inflated view stays the root given to bind, and parent, when
    // non-null, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_student_manage, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The passed view must contain all nineteen ids in its subtree and be a ConstraintLayout itself,
   * or the final cast throws ClassCastException.
   */
  public static ActivityStudentManageBinding bind(View rootView) {
    // The first missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Lookups follow field order. With rv_container missing, the ten lookups before it succeed,
      // id holds R.id.rv_container when the block is left, and later missing ids such as
      // tv_solution are not reported.
      id = R.id.cl_attendance_container;
      // findChildViewById is generic, so the cast to the declared type happens at this assignment;
      // a view of another class throws ClassCastException instead of breaking out.
      ConstraintLayout clAttendanceContainer = ViewBindings.findChildViewById(rootView, id);
      if (clAttendanceContainer == null) {
        break missingId;
      }

      id = R.id.cl_no_data;
      ConstraintLayout clNoData = ViewBindings.findChildViewById(rootView, id);
      if (clNoData == null) {
        break missingId;
      }

      id = R.id.iv_class_arrow;
      ImageView ivClassArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivClassArrow == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.ll_bind_card_container;
      LinearLayoutCompat llBindCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (llBindCardContainer == null) {
        break missingId;
      }

      id = R.id.ll_finish_activity;
      LinearLayout llFinishActivity = ViewBindings.findChildViewById(rootView, id);
      if (llFinishActivity == null) {
        break missingId;
      }

      id = R.id.ll_open_status_container;
      LinearLayoutCompat llOpenStatusContainer = ViewBindings.findChildViewById(rootView, id);
      if (llOpenStatusContainer == null) {
        break missingId;
      }

      id = R.id.ll_photo_container;
      LinearLayoutCompat llPhotoContainer = ViewBindings.findChildViewById(rootView, id);
      if (llPhotoContainer == null) {
        break missingId;
      }

      id = R.id.ll_unit_container;
      LinearLayoutCompat llUnitContainer = ViewBindings.findChildViewById(rootView, id);
      if (llUnitContainer == null) {
        break missingId;
      }

      id = R.id.rl_attendance_title_container;
      RelativeLayout rlAttendanceTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlAttendanceTitleContainer == null) {
        break missingId;
      }

      id = R.id.rv_container;
      RecyclerView rvContainer = ViewBindings.findChildViewById(rootView, id);
      if (rvContainer == null) {
        break missingId;
      }

      id = R.id.title_bar;
      LinearLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_bind_status;
      TextView tvBindStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvBindStatus == null) {
        break missingId;
      }

      id = R.id.tv_class;
      TextView tvClass = ViewBindings.findChildViewById(rootView, id);
      if (tvClass == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_middle_title;
      TextView tvMiddleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMiddleTitle == null) {
        break missingId;
      }

      id = R.id.tv_open_status;
      TextView tvOpenStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenStatus == null) {
        break missingId;
      }

      id = R.id.tv_photo;
      TextView tvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoto == null) {
        break missingId;
      }

      id = R.id.tv_solution;
      TextView tvSolution = ViewBindings.findChildViewById(rootView, id);
      if (tvSolution == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeeded, so the root's ConstraintLayout cast is
      // the last check bind performs.
      return new ActivityStudentManageBinding((ConstraintLayout) rootView, clAttendanceContainer,
          clNoData, ivClassArrow, ivEmpty, llBindCardContainer, llFinishActivity,
          llOpenStatusContainer, llPhotoContainer, llUnitContainer, rlAttendanceTitleContainer,
          rvContainer, titleBar, tvBindStatus, tvClass, tvEmpty, tvMiddleTitle, tvOpenStatus,
          tvPhoto, tvSolution);
    }
    // id holds the id of the failed lookup, and getResourceName gives its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means a caller never has to check the binding or its
    // fields for null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
