/*
 * Holds typed references to the views of the activity_get_dk_list_by_week_or_month layout, whose
 * root is a ConstraintLayout. Both inflate overloads build the view tree and pass it to bind. bind
 * can also be given a tree inflated elsewhere. bind looks up all fourteen required children by id
 * and builds an instance only when every one is found, so each public field of a returned binding
 * is non-null. The first id it cannot find ends binding with a NullPointerException that names
 * that id. Instances hold no other state, and their fields never change after construction.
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

public final class ActivityGetDkListByWeekOrMonthBinding implements ViewBinding {
  /**
   * The root is private and reached through getRoot. bind casts the root to ConstraintLayout, so a
   * layout whose top element is another class fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llFinishActivity;

  @NonNull
  public final LinearLayout llTitleContainer;

  @NonNull
  public final RelativeLayout rlTitleContainer;

  @NonNull
  public final RecyclerView rvContainer;

  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final TextView tvAskForLeave;

  @NonNull
  public final TextView tvDk;

  @NonNull
  public final TextView tvGetFever;

  @NonNull
  public final TextView tvLate;

  @NonNull
  public final TextView tvLeaveEarly;

  @NonNull
  public final TextView tvMiddleTitle;

  @NonNull
  public final TextView tvSolution;

  @NonNull
  public final TextView tvUndk;

  @NonNull
  public final TextView tvWeek;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityGetDkListByWeekOrMonthBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llFinishActivity, @NonNull LinearLayout llTitleContainer,
      @NonNull RelativeLayout rlTitleContainer, @NonNull RecyclerView rvContainer,
      @NonNull LinearLayout titleBar, @NonNull TextView tvAskForLeave, @NonNull TextView tvDk,
      @NonNull TextView tvGetFever, @NonNull TextView tvLate, @NonNull TextView tvLeaveEarly,
      @NonNull TextView tvMiddleTitle, @NonNull TextView tvSolution, @NonNull TextView tvUndk,
      @NonNull TextView tvWeek) {
    this.rootView = rootView;
    this.llFinishActivity = llFinishActivity;
    this.llTitleContainer = llTitleContainer;
    this.rlTitleContainer = rlTitleContainer;
    this.rvContainer = rvContainer;
    this.titleBar = titleBar;
    this.tvAskForLeave = tvAskForLeave;
    this.tvDk = tvDk;
    this.tvGetFever = tvGetFever;
    this.tvLate = tvLate;
    this.tvLeaveEarly = tvLeaveEarly;
    this.tvMiddleTitle = tvMiddleTitle;
    this.tvSolution = tvSolution;
    this.tvUndk = tvUndk;
    this.tvWeek = tvWeek;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root element's layout parameters are not resolved against any
   * container, and the view comes back unattached.
   */
  @NonNull
  public static ActivityGetDkListByWeekOrMonthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGetDkListByWeekOrMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false makes the returned View the new root rather than the parent. A non-null
    // parent still supplies layout parameters, and attaching is then done by hand below.
    View root = inflater.inflate(R.layout.activity_get_dk_list_by_week_or_month, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGetDkListByWeekOrMonthBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id in id before searching. A break out of this labeled block therefore
    // leaves id holding the absent view's id, and only the return at the end leaves the block on
    // success.
    missingId: {
      id = R.id.ll_finish_activity;
      // The lookup searches rootView's descendants. The result is cast to the declared type at
      // assignment, so a view with this id but of an unrelated class throws ClassCastException
      // instead of yielding null.
      LinearLayout llFinishActivity = ViewBindings.findChildViewById(rootView, id);
      if (llFinishActivity == null) {
        break missingId;
      }

      id = R.id.ll_title_container;
      LinearLayout llTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTitleContainer == null) {
        break missingId;
      }

      id = R.id.rl_title_container;
      RelativeLayout rlTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleContainer == null) {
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

      id = R.id.tv_ask_for_leave;
      TextView tvAskForLeave = ViewBindings.findChildViewById(rootView, id);
      if (tvAskForLeave == null) {
        break missingId;
      }

      id = R.id.tv_dk;
      TextView tvDk = ViewBindings.findChildViewById(rootView, id);
      if (tvDk == null) {
        break missingId;
      }

      id = R.id.tv_get_fever;
      TextView tvGetFever = ViewBindings.findChildViewById(rootView, id);
      if (tvGetFever == null) {
        break missingId;
      }

      id = R.id.tv_late;
      TextView tvLate = ViewBindings.findChildViewById(rootView, id);
      if (tvLate == null) {
        break missingId;
      }

      id = R.id.tv_leave_early;
      TextView tvLeaveEarly = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaveEarly == null) {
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

      id = R.id.tv_undk;
      TextView tvUndk = ViewBindings.findChildViewById(rootView, id);
      if (tvUndk == null) {
        break missingId;
      }

      id = R.id.tv_week;
      TextView tvWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvWeek == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed. Casting rootView here is the one check
      // made on the root's own class.
      return new ActivityGetDkListByWeekOrMonthBinding((ConstraintLayout) rootView,
          llFinishActivity, llTitleContainer, rlTitleContainer, rvContainer, titleBar,
          tvAskForLeave, tvDk, tvGetFever, tvLate, tvLeaveEarly, tvMiddleTitle, tvSolution, tvUndk,
          tvWeek);
    }
    // Example: if every view exists except tv_late, id still holds R.id.tv_late, and the message
    // ends with that id's full name in package:id/tv_late form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
