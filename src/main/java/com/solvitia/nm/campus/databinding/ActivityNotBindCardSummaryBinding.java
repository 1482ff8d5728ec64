/*
 * Connects the views of layout activity_not_bind_card_summary to typed fields under a
 * ConstraintLayout root. Both inflate overloads pass the new view to bind. bind finds every child
 * by id and either builds the instance through the private constructor or throws when a child is
 * absent, so a returned binding never holds a null field.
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

public final class ActivityNotBindCardSummaryBinding implements ViewBinding {
  /**
   * This is the view given to bind, returned unchanged by getRoot. bind casts it only after every
   * lookup succeeds, so a layout whose root is not a ConstraintLayout fails there with a
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llFinishActivity;

  @NonNull
  public final RelativeLayout rlTitleContainer;

  @NonNull
  public final RecyclerView rvContainer;

  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final TextView tvMiddleTitle;

  /**
   * Private, so instances come only from bind, after each argument has been checked for null.
   */
  private ActivityNotBindCardSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llFinishActivity, @NonNull RelativeLayout rlTitleContainer,
      @NonNull RecyclerView rvContainer, @NonNull LinearLayout titleBar,
      @NonNull TextView tvMiddleTitle) {
    this.rootView = rootView;
    this.llFinishActivity = llFinishActivity;
    this.rlTitleContainer = rlTitleContainer;
    this.rvContainer = rvContainer;
    this.titleBar = titleBar;
    this.tvMiddleTitle = tvMiddleTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotBindCardSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build the root's layout params from, so the
    // root's own layout_ attributes are not applied until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotBindCardSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root rather than parent;
    // parent only supplies layout params at this point.
    View root = inflater.inflate(R.layout.activity_not_bind_card_summary, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotBindCardSummaryBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.ll_finish_activity;
      LinearLayout llFinishActivity = ViewBindings.findChildViewById(rootView, id);
      if (llFinishActivity == null) {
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

      id = R.id.tv_middle_title;
      TextView tvMiddleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMiddleTitle == null) {
        break missingId;
      }

      // Every lookup found a view by now; had rv_container been absent, id would still hold
      // R.id.rv_container and this return would be skipped.
      return new ActivityNotBindCardSummaryBinding((ConstraintLayout) rootView, llFinishActivity,
          rlTitleContainer, rvContainer, titleBar, tvMiddleTitle);
    }
    // Reached only through a break, with id still set to the failed lookup, e.g.
    // com.solvitia.nm.campus:id/title_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
