/*
 * Binds the manager screen layout: inflate builds the tree from the activity_manager resource, and
 * bind looks up seven child views by ID and stores them in final public fields. Lookups run in a
 * fixed order, and the first missing one aborts with an exception naming it, so a constructed
 * instance never holds a null view. The root is a ConstraintLayout, and getRoot returns it with
 * that type.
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

public final class ActivityManagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llFinishActivity;

  @NonNull
  public final RelativeLayout rlTitleContainer;

  @NonNull
  public final RecyclerView rvManageContainer;

  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final TextView tvAddMembers;

  @NonNull
  public final TextView tvAlert;

  @NonNull
  public final TextView tvLeftTitle;

  /**
   * Reachable only from bind, after every argument has passed its null check; arguments are
   * positional and must follow the field order.
   */
  private ActivityManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llFinishActivity, @NonNull RelativeLayout rlTitleContainer,
      @NonNull RecyclerView rvManageContainer, @NonNull LinearLayout titleBar,
      @NonNull TextView tvAddMembers, @NonNull TextView tvAlert, @NonNull TextView tvLeftTitle) {
    this.rootView = rootView;
    this.llFinishActivity = llFinishActivity;
    this.rlTitleContainer = rlTitleContainer;
    this.rvManageContainer = rvManageContainer;
    this.titleBar = titleBar;
    this.tvAddMembers = tvAddMembers;
    this.tvAlert = tvAlert;
    this.tvLeftTitle = tvLeftTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces an unattached tree; the caller is responsible for placing getRoot into a window or
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching makes the returned view the layout root
    // itself, which is what bind expects to search and cast.
    View root = inflater.inflate(R.layout.activity_manager, parent, false);
    // When the flag is true, parent must be non-null despite its annotation, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityManagerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The order of checks decides which ID is reported when several are absent: if both tv_alert
    // and tv_left_title are missing, only tv_alert is named because its check runs first and
    // breaks out.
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

      id = R.id.rv_manage_container;
      RecyclerView rvManageContainer = ViewBindings.findChildViewById(rootView, id);
      if (rvManageContainer == null) {
        break missingId;
      }

      id = R.id.title_bar;
      LinearLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_add_members;
      TextView tvAddMembers = ViewBindings.findChildViewById(rootView, id);
      if (tvAddMembers == null) {
        break missingId;
      }

      id = R.id.tv_alert;
      TextView tvAlert = ViewBindings.findChildViewById(rootView, id);
      if (tvAlert == null) {
        break missingId;
      }

      id = R.id.tv_left_title;
      TextView tvLeftTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftTitle == null) {
        break missingId;
      }

      // Casting to ConstraintLayout fails with ClassCastException if the supplied view is not this
      // layout's root.
      return new ActivityManagerBinding((ConstraintLayout) rootView, llFinishActivity,
          rlTitleContainer, rvManageContainer, titleBar, tvAddMembers, tvAlert, tvLeftTitle);
    }
    // Reached only through a break, so id holds the first missing view, and the exception message
    // carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
