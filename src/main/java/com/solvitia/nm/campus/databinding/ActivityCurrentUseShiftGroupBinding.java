/*
 * Gives non-null typed access to the six bound child views of the activity_current_use_shift_group
 * layout, whose top element is a LinearLayout. The inflate overloads inflate the layout without
 * attaching it, optionally add the root to a parent, then delegate to bind. bind also serves view
 * trees inflated elsewhere. It checks each ID in turn, and either builds the object with every
 * reference or throws a NullPointerException naming the first absent ID.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvitia.nm.campus.R;

public final class ActivityCurrentUseShiftGroupBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the view bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llFinishActivity;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlTitleContainer;

  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final TextView tvMiddleTitle;

  @NonNull
  public final TextView tvSolution;

  /**
   * Private, so only bind can create instances, after confirming that none of its arguments is
   * null.
   */
  private ActivityCurrentUseShiftGroupBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llFinishActivity, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout rlTitleContainer, @NonNull LinearLayout titleBar,
      @NonNull TextView tvMiddleTitle, @NonNull TextView tvSolution) {
    this.rootView = rootView;
    this.llFinishActivity = llFinishActivity;
    this.recyclerView = recyclerView;
    this.rlTitleContainer = rlTitleContainer;
    this.titleBar = titleBar;
    this.tvMiddleTitle = tvMiddleTitle;
    this.tvSolution = tvSolution;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCurrentUseShiftGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCurrentUseShiftGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned view as the layout root. The parent,
    // if given, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_current_use_shift_group, parent, false);
    // Requires a non-null parent whenever attachToParent is true, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCurrentUseShiftGroupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes the ID it is about to look up into id, and the first null result breaks out
    // with id naming that view. For example, a missing recyclerView stops the search before
    // rl_title_container is checked.
    missingId: {
      id = R.id.ll_finish_activity;
      LinearLayout llFinishActivity = ViewBindings.findChildViewById(rootView, id);
      if (llFinishActivity == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_title_container;
      RelativeLayout rlTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleContainer == null) {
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

      id = R.id.tv_solution;
      TextView tvSolution = ViewBindings.findChildViewById(rootView, id);
      if (tvSolution == null) {
        break missingId;
      }

      // Reached only when all six lookups returned views. The cast requires the layout's top
      // element to be a LinearLayout.
      return new ActivityCurrentUseShiftGroupBinding((LinearLayout) rootView, llFinishActivity,
          recyclerView, rlTitleContainer, titleBar, tvMiddleTitle, tvSolution);
    }
    // Converts the recorded numeric ID to its resource name, so the message identifies which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
