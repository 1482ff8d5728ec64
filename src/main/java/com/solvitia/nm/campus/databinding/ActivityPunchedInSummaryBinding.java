/*
 * Gives typed, final access to eleven views of the activity_punched_in_summary layout, so callers
 * need no id lookups of their own. Both inflate overloads inflate that layout and pass its root to
 * bind. bind looks up each view by id in a fixed order and builds the holder through the private
 * constructor only when every lookup succeeds. A missing view ends the lookups and becomes a
 * NullPointerException naming that id, so any holder that exists has all its fields set. getRoot
 * hands back the ConstraintLayout that bind received.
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

public final class ActivityPunchedInSummaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llFinishActivity;

  @NonNull
  public final LinearLayoutCompat llTitleContainer;

  @NonNull
  public final LinearLayoutCompat llTopContainer;

  @NonNull
  public final RelativeLayout rlTitleContainer;

  @NonNull
  public final RecyclerView rvContainer;

  @NonNull
  public final SmartRefreshLayout srlContainer;

  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvMiddleTitle;

  @NonNull
  public final View viewLineTitle;

  private ActivityPunchedInSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llFinishActivity, @NonNull LinearLayoutCompat llTitleContainer,
      @NonNull LinearLayoutCompat llTopContainer, @NonNull RelativeLayout rlTitleContainer,
      @NonNull RecyclerView rvContainer, @NonNull SmartRefreshLayout srlContainer,
      @NonNull LinearLayout titleBar, @NonNull TextView tvDate, @NonNull TextView tvDetail,
      @NonNull TextView tvMiddleTitle, @NonNull View viewLineTitle) {
    this.rootView = rootView;
    this.llFinishActivity = llFinishActivity;
    this.llTitleContainer = llTitleContainer;
    this.llTopContainer = llTopContainer;
    this.rlTitleContainer = rlTitleContainer;
    this.rvContainer = rvContainer;
    this.srlContainer = srlContainer;
    this.titleBar = titleBar;
    this.tvDate = tvDate;
    this.tvDetail = tvDetail;
    this.tvMiddleTitle = tvMiddleTitle;
    this.viewLineTitle = viewLineTitle;
  }

  /**
   * Returns the very view passed to bind, typed as ConstraintLayout because bind cast it to that.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPunchedInSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // own layout params from the XML are dropped and the caller must place the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPunchedInSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params suited to it, but attach is always false
    // so that the inflater returns the layout root, not the parent; bind needs that root.
    View root = inflater.inflate(R.layout.activity_punched_in_summary, parent, false);
    // A true attachToParent needs a non-null parent, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPunchedInSummaryBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the failing
    // resource, skipping the return; the statements after the block therefore run only on failure.
    missingId: {
      // The order of lookups decides what is reported: with both tv_date and tv_detail absent, the
      // block is left at tv_date and only that id appears in the message.
      id = R.id.ll_finish_activity;
      LinearLayout llFinishActivity = ViewBindings.findChildViewById(rootView, id);
      if (llFinishActivity == null) {
        break missingId;
      }

      id = R.id.ll_title_container;
      LinearLayoutCompat llTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTitleContainer == null) {
        break missingId;
      }

      id = R.id.ll_top_container;
      LinearLayoutCompat llTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTopContainer == null) {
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
      SmartRefreshLayout srlContainer = ViewBindings.findChildViewById(rootView, id);
      if (srlContainer == null) {
        break missingId;
      }

      id = R.id.title_bar;
      LinearLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_middle_title;
      TextView tvMiddleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMiddleTitle == null) {
        break missingId;
      }

      id = R.id.view_line_title;
      View viewLineTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewLineTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; another root type fails here with
      // a ClassCastException instead of the missing-view message.
      return new ActivityPunchedInSummaryBinding((ConstraintLayout) rootView, llFinishActivity,
          llTitleContainer, llTopContainer, rlTitleContainer, rvContainer, srlContainer, titleBar,
          tvDate, tvDetail, tvMiddleTitle, viewLineTitle);
    }
    // getResourceName returns the full name in package:id/entry form, so a missing tv_date is
    // reported as that package followed by :id/tv_date.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
