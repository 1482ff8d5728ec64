/*
 * Inflates the activity_teacher_manage layout, or accepts a root already inflated from it, and
 * resolves fourteen descendant views by id into public final fields. The one-argument inflate
 * forwards to the three-argument inflate, which inflates, optionally attaches, and then calls
 * bind, the only caller of the private constructor. bind either returns a binding whose every
 * field is non-null or throws, naming the first id it could not find. The root must be a
 * ConstraintLayout, since bind casts it to that type.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvitia.nm.campus.R;

public final class ActivityTeacherManageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A second ConstraintLayout, found by id below the root, so it is a nested view and never the
   * same object as rootView.
   */
  @NonNull
  public final ConstraintLayout clAttendanceContainer;

  @NonNull
  public final ImageView ivClassArrow;

  @NonNull
  public final LinearLayoutCompat llBindCardContainer;

  @NonNull
  public final LinearLayout llFinishActivity;

  @NonNull
  public final LinearLayoutCompat llPhotoContainer;

  @NonNull
  public final LinearLayoutCompat llUnitContainer;

  @NonNull
  public final RelativeLayout rlAttendanceTitleContainer;

  @NonNull
  public final RecyclerView rvContainer;

  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final TextView tvBindStatus;

  @NonNull
  public final TextView tvClass;

  @NonNull
  public final TextView tvMiddleTitle;

  @NonNull
  public final TextView tvPhoto;

  @NonNull
  public final TextView tvSolution;

  /**
   * Parameter order must stay aligned with the argument list in bind's return; several parameters
   * share a type, so a swap would compile and silently misassign views.
   */
  private ActivityTeacherManageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAttendanceContainer, @NonNull ImageView ivClassArrow,
      @NonNull LinearLayoutCompat llBindCardContainer, @NonNull LinearLayout llFinishActivity,
      @NonNull LinearLayoutCompat llPhotoContainer, @NonNull LinearLayoutCompat llUnitContainer,
      @NonNull RelativeLayout rlAttendanceTitleContainer, @NonNull RecyclerView rvContainer,
      @NonNull LinearLayout titleBar, @NonNull TextView tvBindStatus, @NonNull TextView tvClass,
      @NonNull TextView tvMiddleTitle, @NonNull TextView tvPhoto, @NonNull TextView tvSolution) {
    this.rootView = rootView;
    this.clAttendanceContainer = clAttendanceContainer;
    this.ivClassArrow = ivClassArrow;
    this.llBindCardContainer = llBindCardContainer;
    this.llFinishActivity = llFinishActivity;
    this.llPhotoContainer = llPhotoContainer;
    this.llUnitContainer = llUnitContainer;
    this.rlAttendanceTitleContainer = rlAttendanceTitleContainer;
    this.rvContainer = rvContainer;
    this.titleBar = titleBar;
    this.tvBindStatus = tvBindStatus;
    this.tvClass = tvClass;
    this.tvMiddleTitle = tvMiddleTitle;
    this.tvPhoto = tvPhoto;
    this.tvSolution = tvSolution;
  }

  /**
   * Returns the root object given to bind, unchanged, as the ViewBinding contract requires.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Forwards with no parent and no attaching, so the root gets no parent-derived LayoutParams
   * until a caller adds it somewhere.
   */
  @NonNull
  public static ActivityTeacherManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeacherManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot fixed at false lets the inflater size LayoutParams for that
    // parent while leaving the add to the check below.
    View root = inflater.inflate(R.layout.activity_teacher_manage, parent, false);
    // A true attachToParent requires a non-null parent, because addView is invoked on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeacherManageBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    // A failed lookup breaks out of this labeled block, skipping the return, so the throw sees id
    // set to the failing id; if iv_class_arrow is absent but cl_attendance_container exists, id
    // equals R.id.iv_class_arrow there.
    missingId: {
      id = R.id.cl_attendance_container;
      // findChildViewById looks only below rootView and returns null when rootView is not a
      // ViewGroup, so passing a leaf view fails at this first lookup.
      ConstraintLayout clAttendanceContainer = ViewBindings.findChildViewById(rootView, id);
      if (clAttendanceContainer == null) {
        break missingId;
      }

      id = R.id.iv_class_arrow;
      ImageView ivClassArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivClassArrow == null) {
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

      id = R.id.tv_middle_title;
      TextView tvMiddleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMiddleTitle == null) {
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

      // Reached only when all fourteen lookups succeeded; the cast still throws ClassCastException
      // if the root is not a ConstraintLayout.
      return new ActivityTeacherManageBinding((ConstraintLayout) rootView, clAttendanceContainer,
          ivClassArrow, llBindCardContainer, llFinishActivity, llPhotoContainer, llUnitContainer,
          rlAttendanceTitleContainer, rvContainer, titleBar, tvBindStatus, tvClass, tvMiddleTitle,
          tvPhoto, tvSolution);
    }
    // getResourceName converts the numeric id to its package:id/entry name so the message states
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
