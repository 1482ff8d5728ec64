/*
 * Holds typed references to the views of the activity_student_search layout, whose root is a
 * ConstraintLayout. inflate inflates the layout and hands its root to bind. bind looks up the nine
 * required IDs in order and either builds the binding or throws with the resource name of the
 * first ID it could not find.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public final class ActivityStudentSearchBinding implements ViewBinding {
  /**
   * Returned by getRoot; its type matches the cast applied in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout like the root, but a separate descendant that is found by its own ID.
   */
  @NonNull
  public final ConstraintLayout clSearchContainer;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final LinearLayout llFinishActivity;

  @NonNull
  public final RelativeLayout rlTitleContainer;

  @NonNull
  public final RecyclerView rvContainer;

  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final TextView tvLeftTitle;

  /**
   * Typed as plain View, so the lookup accepts whatever view class the layout uses under this ID.
   */
  @NonNull
  public final View viewLineSearch;

  @NonNull
  public final View viewLineTop;

  private ActivityStudentSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSearchContainer, @NonNull EditText etSearch,
      @NonNull LinearLayout llFinishActivity, @NonNull RelativeLayout rlTitleContainer,
      @NonNull RecyclerView rvContainer, @NonNull LinearLayout titleBar,
      @NonNull TextView tvLeftTitle, @NonNull View viewLineSearch, @NonNull View viewLineTop) {
    this.rootView = rootView;
    this.clSearchContainer = clSearchContainer;
    this.etSearch = etSearch;
    this.llFinishActivity = llFinishActivity;
    this.rlTitleContainer = rlTitleContainer;
    this.rvContainer = rvContainer;
    this.titleBar = titleBar;
    this.tvLeftTitle = tvLeftTitle;
    this.viewLineSearch = viewLineSearch;
    this.viewLineTop = viewLineTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the inflated root and not parent; parent, when
    // given, only supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_student_search, parent, false);
    // A true flag with a null parent fails here, since addView is called on parent directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, because it is cast to one when the binding is
   * constructed.
   */
  @NonNull
  public static ActivityStudentSearchBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view so that its ID can be reported.
    int id;
    // id always holds the ID of the current lookup, so the code after this block can report the
    // one that was missing.
    missingId: {
      id = R.id.cl_search_container;
      ConstraintLayout clSearchContainer = ViewBindings.findChildViewById(rootView, id);
      if (clSearchContainer == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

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

      id = R.id.tv_left_title;
      TextView tvLeftTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftTitle == null) {
        break missingId;
      }

      id = R.id.view_line_search;
      View viewLineSearch = ViewBindings.findChildViewById(rootView, id);
      if (viewLineSearch == null) {
        break missingId;
      }

      id = R.id.view_line_top;
      View viewLineTop = ViewBindings.findChildViewById(rootView, id);
      if (viewLineTop == null) {
        break missingId;
      }

      // Reached only when all nine lookups found their views.
      return new ActivityStudentSearchBinding((ConstraintLayout) rootView, clSearchContainer,
          etSearch, llFinishActivity, rlTitleContainer, rvContainer, titleBar, tvLeftTitle,
          viewLineSearch, viewLineTop);
    }
    // Only the first missing ID is named; for example, if et_search and view_line_top are both
    // absent, the message names et_search alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
