/*
 * Holds typed references to the views of the activity_get_dk_other_status_list layout, rooted in a
 * ConstraintLayout. The views include a RecyclerView inside a SmartRefreshLayout and two fields
 * typed only as View. The inflate overloads create the tree and delegate to bind, which resolves
 * the fourteen required children in a fixed order. bind returns a binding only when all of them
 * exist, and otherwise throws a NullPointerException naming the first id it could not find. Every
 * field is final and set once in the private constructor.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.solvitia.nm.campus.R;

public final class ActivityGetDkOtherStatusListBinding implements ViewBinding {
  /**
   * Exposed through getRoot. Its type is enforced only by the cast in bind, which throws
   * ClassCastException if the layout's top element is not a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llFinishActivity;

  @NonNull
  public final LinearLayoutCompat llNotClockedInContainer;

  @NonNull
  public final RelativeLayout rlAttendanceTitleContainer;

  @NonNull
  public final RecyclerView rvContainer;

  /**
   * Typed as the refresh library's SmartRefreshLayout, so the element with srl_container must be
   * that class or a subclass for bind to succeed.
   */
  @NonNull
  public final SmartRefreshLayout srlContainer;

  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final TextView tvCharacter;

  @NonNull
  public final TextView tvClockedInTime;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvMiddleTitle;

  @NonNull
  public final TextView tvSolution;

  @NonNull
  public final TextView tvTempetature;

  /**
   * Typed as plain View, so any view class carrying this id satisfies the lookup; bind checks only
   * that it is present.
   */
  @NonNull
  public final View viewCharacterLine;

  @NonNull
  public final View viewLine;

  /**
   * Reachable only through bind, which guarantees that none of these arguments is null.
   */
  private ActivityGetDkOtherStatusListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llFinishActivity,
      @NonNull LinearLayoutCompat llNotClockedInContainer,
      @NonNull RelativeLayout rlAttendanceTitleContainer, @NonNull RecyclerView rvContainer,
      @NonNull SmartRefreshLayout srlContainer, @NonNull LinearLayout titleBar,
      @NonNull TextView tvCharacter, @NonNull TextView tvClockedInTime, @NonNull TextView tvDate,
      @NonNull TextView tvMiddleTitle, @NonNull TextView tvSolution,
      @NonNull TextView tvTempetature, @NonNull View viewCharacterLine, @NonNull View viewLine) {
    this.rootView = rootView;
    this.llFinishActivity = llFinishActivity;
    this.llNotClockedInContainer = llNotClockedInContainer;
    this.rlAttendanceTitleContainer = rlAttendanceTitleContainer;
    this.rvContainer = rvContainer;
    this.srlContainer = srlContainer;
    this.titleBar = titleBar;
    this.tvCharacter = tvCharacter;
    this.tvClockedInTime = tvClockedInTime;
    this.tvDate = tvDate;
    this.tvMiddleTitle = tvMiddleTitle;
    this.tvSolution = tvSolution;
    this.tvTempetature = tvTempetature;
    this.viewCharacterLine = viewCharacterLine;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGetDkOtherStatusListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching. The root's layout_ attributes then have no container
    // to resolve against, and the caller must add the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGetDkOtherStatusListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the new root rather than the parent, and
    // that root is what bind needs.
    View root = inflater.inflate(R.layout.activity_get_dk_other_status_list, parent, false);
    // Calling addView requires parent to be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGetDkOtherStatusListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before each search. A break from this block leaves id holding the view
    // that was missing, and that id is then used to build the error message after the block.
    missingId: {
      id = R.id.ll_finish_activity;
      LinearLayout llFinishActivity = ViewBindings.findChildViewById(rootView, id);
      if (llFinishActivity == null) {
        break missingId;
      }

      id = R.id.ll_not_clocked_in_container;
      // The element must be a LinearLayoutCompat or a subclass of it. A plain LinearLayout with
      // this id is a different class, and the assignment would throw ClassCastException.
      LinearLayoutCompat llNotClockedInContainer = ViewBindings.findChildViewById(rootView, id);
      if (llNotClockedInContainer == null) {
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

      id = R.id.srl_container;
      // A view found under srl_container that is not a SmartRefreshLayout fails at this assignment
      // with ClassCastException rather than triggering the missing-id path.
      SmartRefreshLayout srlContainer = ViewBindings.findChildViewById(rootView, id);
      if (srlContainer == null) {
        break missingId;
      }

      id = R.id.title_bar;
      LinearLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_character;
      TextView tvCharacter = ViewBindings.findChildViewById(rootView, id);
      if (tvCharacter == null) {
        break missingId;
      }

      id = R.id.tv_clocked_in_time;
      TextView tvClockedInTime = ViewBindings.findChildViewById(rootView, id);
      if (tvClockedInTime == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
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

      id = R.id.tv_tempetature;
      TextView tvTempetature = ViewBindings.findChildViewById(rootView, id);
      if (tvTempetature == null) {
        break missingId;
      }

      id = R.id.view_character_line;
      // No cast beyond View applies here, so this lookup and the one for view_line can fail only
      // by the id being absent.
      View viewCharacterLine = ViewBindings.findChildViewById(rootView, id);
      if (viewCharacterLine == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null values.
      return new ActivityGetDkOtherStatusListBinding((ConstraintLayout) rootView, llFinishActivity,
          llNotClockedInContainer, rlAttendanceTitleContainer, rvContainer, srlContainer, titleBar,
          tvCharacter, tvClockedInTime, tvDate, tvMiddleTitle, tvSolution, tvTempetature,
          viewCharacterLine, viewLine);
    }
    // Example: if tv_tempetature is absent but every earlier id was found, id holds
    // R.id.tv_tempetature. The resource name is resolved from it, and binding stops with a message
    // ending in package:id/tv_tempetature.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
