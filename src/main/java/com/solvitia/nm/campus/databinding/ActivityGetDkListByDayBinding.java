/*
 * Turns the activity_get_dk_list_by_day layout into a holder of typed, non-null references to its
 * eight identified views, among them a SmartRefreshLayout and a RecyclerView, plus the root
 * ConstraintLayout. The inflate overloads inflate the layout and hand its root to bind. bind
 * checks the ids in order and either builds the holder or throws naming the first id it could not
 * find.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.solvitia.nm.campus.R;

/**
 * Fields are final and filled only through bind, so none of them is null on a returned instance.
 */
public final class ActivityGetDkListByDayBinding implements ViewBinding {
  /**
   * The linear layout widget that contains view
   */
  public final LinearLayout llFinishActivity;

  /**
   * The linear layout widget that contains view
   */
  public final LinearLayout llTitleContainer;

  /**
   * The relative layout widget that contains view
   */
  public final RelativeLayout rlTitleContainer;

  /**
   * The recycler view widget that contains view
   */
  public final RecyclerView rvContainer;

  /**
   * The smart refresh layout widget that contains view
   */
  public final SmartRefreshLayout srlContainer;

  /**
   * The linear layout widget
   */
  public final LinearLayout titleBar;

  /**
   * The text view widget
   */
  public final TextView tvMiddleTitle;

  /**
   * The text view widget
   */
  public final TextView tvSolution;

  /**
   * The view bind received, typed as ConstraintLayout because bind casts it before constructing.
   */
  private final ConstraintLayout rootView;

  /**
   * Copies the arguments into the fields unchecked; bind performs all null checks first.
   */
  private ActivityGetDkListByDayBinding(ConstraintLayout rootView, LinearLayout llFinishActivity,
      LinearLayout llTitleContainer, RelativeLayout rlTitleContainer, RecyclerView rvContainer,
      SmartRefreshLayout srlContainer, LinearLayout titleBar, TextView tvMiddleTitle,
      TextView tvSolution) {
    this.rootView = rootView;
    this.llFinishActivity = llFinishActivity;
    this.llTitleContainer = llTitleContainer;
    this.rlTitleContainer = rlTitleContainer;
    this.rvContainer = rvContainer;
    this.srlContainer = srlContainer;
    this.titleBar = titleBar;
    this.tvMiddleTitle = tvMiddleTitle;
    this.tvSolution = tvSolution;
  }

  /**
   * Returns the bound root itself, never the parent given to inflate.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGetDkListByDayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent from which to build the root's layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGetDkListByDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so that LayoutInflater returns the layout root rather than parent, while
    // parent still shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.activity_get_dk_list_by_day, parent, false);
    // Attaching requires a non-null parent; the view is added before bind runs, so a failed lookup
    // leaves it attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first absent id among the eight required ones, so no partly filled holder is
   * returned.
   */
  @NonNull
  public static ActivityGetDkListByDayBinding bind(@NonNull View rootView) {
    // Lives outside the labeled block so that after a break it names the lookup that failed.
    int id;
    // A break skips the return and falls through to the throw below; finishing all eight checks
    // reaches the constructor.
    missingId: {
      id = R.id.ll_finish_activity;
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

      id = R.id.srl_container;
      // A view with this id that is not a SmartRefreshLayout throws ClassCastException on
      // assignment rather than taking the break.
      SmartRefreshLayout srlContainer = ViewBindings.findChildViewById(rootView, id);
      if (srlContainer == null) {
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

      // The root cast happens only after every child is found, so a non-ConstraintLayout root
      // fails here.
      return new ActivityGetDkListByDayBinding((ConstraintLayout) rootView, llFinishActivity,
          llTitleContainer, rlTitleContainer, rvContainer, srlContainer, titleBar, tvMiddleTitle,
          tvSolution);
    }
    // For example, with rv_container absent, id is left as R.id.rv_container after the three
    // earlier lookups succeed, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
