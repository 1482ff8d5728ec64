/*
 * Exposes the seven bound child views of the activity_dorm_manager layout, under a
 * ConstraintLayout root, as typed non-null fields. Instances are created only through bind. bind
 * is reached either directly on an already inflated tree, or via the inflate overloads, which
 * inflate the layout unattached and optionally add it to a parent first. bind resolves IDs in
 * field order and stops at the first one it cannot find, naming it by resource name in a
 * NullPointerException, so a partly bound object never exists.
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

public final class ActivityDormManagerBinding implements ViewBinding {
  /**
   * Private root returned by getRoot. bind casts the incoming view to ConstraintLayout, so the
   * layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * These public fields are final and set only in the constructor. The checks in bind guarantee
   * that each one is non-null.
   */
  @NonNull
  public final LinearLayout llFinishActivity;

  @NonNull
  public final RelativeLayout rlTitleContainer;

  @NonNull
  public final RecyclerView rvContainer;

  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final TextView tvAddMembers;

  @NonNull
  public final TextView tvAlert;

  @NonNull
  public final TextView tvLeftTitle;

  private ActivityDormManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llFinishActivity, @NonNull RelativeLayout rlTitleContainer,
      @NonNull RecyclerView rvContainer, @NonNull LinearLayout titleBar,
      @NonNull TextView tvAddMembers, @NonNull TextView tvAlert, @NonNull TextView tvLeftTitle) {
    this.rootView = rootView;
    this.llFinishActivity = llFinishActivity;
    this.rlTitleContainer = rlTitleContainer;
    this.rvContainer = rvContainer;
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

  /**
   * Same as the three-argument form with no parent and no attaching, so the root gets no layout
   * params from a parent.
   */
  @NonNull
  public static ActivityDormManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDormManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, inflate returns the layout's root itself, which is the view bind
    // must receive. The parent only helps build its layout params.
    View root = inflater.inflate(R.layout.activity_dorm_manager, parent, false);
    // A true attachToParent with a null parent fails at addView, so callers must pair attaching
    // with a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDormManagerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still
    // holding the ID that was not found. For instance, if tv_alert is absent, id equals
    // R.id.tv_alert and tv_left_title is never searched.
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

      // All seven references are known to be non-null here. The cast assumes the layout's top
      // element is a ConstraintLayout.
      return new ActivityDormManagerBinding((ConstraintLayout) rootView, llFinishActivity,
          rlTitleContainer, rvContainer, titleBar, tvAddMembers, tvAlert, tvLeftTitle);
    }
    // Resolves the failing ID to its resource name, so the exception message states which required
    // view the inflated tree lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
