/*
 * Binds the attent_activity_take_user_manager layout. inflate turns the layout resource into a
 * view tree, may attach it to a parent, and passes its root to bind. bind resolves thirteen
 * required children in a fixed order and builds an instance only if all of them are present. The
 * first missing child stops the lookup and is named in a NullPointerException. The title_view
 * child is wrapped in a nested AttendanceNavBarBinding as soon as it is found, before the
 * remaining children are looked up.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvitia.nm.campus.R;

public final class AttentActivityTakeUserManagerBinding implements ViewBinding {
  /**
   * Private; getRoot exposes it with its concrete LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout classLayout;

  @NonNull
  public final RelativeLayout filterLayout;

  @NonNull
  public final RelativeLayout gradeLayout;

  @NonNull
  public final ImageView ivClassArrow;

  @NonNull
  public final ImageView ivFilterArrow;

  @NonNull
  public final ImageView ivGradeArrow;

  /**
   * recyclerView and refreshLayout are each searched from the root, so a view nested inside
   * another is still found. The binding records no parent–child relation between them.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * Nested binding built from the title_view child; its own views are reached through this object.
   */
  @NonNull
  public final AttendanceNavBarBinding titleView;

  /**
   * Looked up only after the title bar binding succeeds, so a failure there prevents this and the
   * three text views from being resolved.
   */
  @NonNull
  public final LinearLayout topMenuLayout;

  @NonNull
  public final TextView tvClassName;

  @NonNull
  public final TextView tvFilterName;

  @NonNull
  public final TextView tvGradeName;

  /**
   * Called only from bind once every lookup is non-null, which keeps every public field non-null
   * for the binding's lifetime.
   */
  private AttentActivityTakeUserManagerBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout classLayout, @NonNull RelativeLayout filterLayout,
      @NonNull RelativeLayout gradeLayout, @NonNull ImageView ivClassArrow,
      @NonNull ImageView ivFilterArrow, @NonNull ImageView ivGradeArrow,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull AttendanceNavBarBinding titleView, @NonNull LinearLayout topMenuLayout,
      @NonNull TextView tvClassName, @NonNull TextView tvFilterName,
      @NonNull TextView tvGradeName) {
    this.rootView = rootView;
    this.classLayout = classLayout;
    this.filterLayout = filterLayout;
    this.gradeLayout = gradeLayout;
    this.ivClassArrow = ivClassArrow;
    this.ivFilterArrow = ivFilterArrow;
    this.ivGradeArrow = ivGradeArrow;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.titleView = titleView;
    this.topMenuLayout = topMenuLayout;
    this.tvClassName = tvClassName;
    this.tvFilterName = tvFilterName;
    this.tvGradeName = tvGradeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttentActivityTakeUserManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller places getRoot into a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttentActivityTakeUserManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, and the addView below does the attaching. Passing
    // attachToParent true with a null parent makes that call throw.
    View root = inflater.inflate(R.layout.attent_activity_take_user_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttentActivityTakeUserManagerBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error below.
    int id;
    // Example: if tv_filter_name is missing, eleven views have been found and the title bar bound,
    // and all of them are discarded. id holds R.id.tv_filter_name, and the message names it.
    missingId: {
      id = R.id.class_layout;
      RelativeLayout classLayout = ViewBindings.findChildViewById(rootView, id);
      if (classLayout == null) {
        break missingId;
      }

      id = R.id.filter_layout;
      RelativeLayout filterLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterLayout == null) {
        break missingId;
      }

      id = R.id.grade_layout;
      RelativeLayout gradeLayout = ViewBindings.findChildViewById(rootView, id);
      if (gradeLayout == null) {
        break missingId;
      }

      id = R.id.iv_class_arrow;
      ImageView ivClassArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivClassArrow == null) {
        break missingId;
      }

      id = R.id.iv_filter_arrow;
      ImageView ivFilterArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivFilterArrow == null) {
        break missingId;
      }

      id = R.id.iv_grade_arrow;
      ImageView ivGradeArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivGradeArrow == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.title_view;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // Binding happens immediately, so an exception from the nested bind surfaces ahead of any
      // missing view later in the sequence.
      AttendanceNavBarBinding binding_titleView = AttendanceNavBarBinding.bind(titleView);

      id = R.id.top_menu_layout;
      LinearLayout topMenuLayout = ViewBindings.findChildViewById(rootView, id);
      if (topMenuLayout == null) {
        break missingId;
      }

      id = R.id.tv_class_name;
      TextView tvClassName = ViewBindings.findChildViewById(rootView, id);
      if (tvClassName == null) {
        break missingId;
      }

      id = R.id.tv_filter_name;
      TextView tvFilterName = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterName == null) {
        break missingId;
      }

      id = R.id.tv_grade_name;
      TextView tvGradeName = ViewBindings.findChildViewById(rootView, id);
      if (tvGradeName == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the layout root is a different type;
      // it runs only after every child was found.
      return new AttentActivityTakeUserManagerBinding((LinearLayout) rootView, classLayout,
          filterLayout, gradeLayout, ivClassArrow, ivFilterArrow, ivGradeArrow, recyclerView,
          refreshLayout, binding_titleView, topMenuLayout, tvClassName, tvFilterName, tvGradeName);
    }
    // Only a break reaches here, leaving id set to the first view not found, which getResourceName
    // converts to its package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
