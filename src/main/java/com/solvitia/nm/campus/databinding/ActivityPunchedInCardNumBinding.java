/*
 * Binds layout activity_punched_in_card_num, whose ConstraintLayout root holds an EditText, a
 * delete ImageView, a title bar with its container, a finishing row and two text views. Either
 * inflate overload creates the view and passes it to bind. bind finds seven children by id in
 * order and throws a NullPointerException naming the first one absent. Only a complete set reaches
 * the private constructor, and getRoot returns the same root view bind was given.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvitia.nm.campus.R;

public final class ActivityPunchedInCardNumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The lookup assignment casts to EditText, so the view with this id must be an EditText or a
   * subclass, or a ClassCastException is thrown.
   */
  @NonNull
  public final EditText etPunchedInNum;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final LinearLayout llFinishActivity;

  @NonNull
  public final RelativeLayout rlTitleContainer;

  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final TextView tvMiddleTitle;

  @NonNull
  public final TextView tvSolution;

  /**
   * Private, so each instance comes from bind after all seven views were found.
   */
  private ActivityPunchedInCardNumBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etPunchedInNum, @NonNull ImageView ivDelete,
      @NonNull LinearLayout llFinishActivity, @NonNull RelativeLayout rlTitleContainer,
      @NonNull LinearLayout titleBar, @NonNull TextView tvMiddleTitle,
      @NonNull TextView tvSolution) {
    this.rootView = rootView;
    this.etPunchedInNum = etPunchedInNum;
    this.ivDelete = ivDelete;
    this.llFinishActivity = llFinishActivity;
    this.rlTitleContainer = rlTitleContainer;
    this.titleBar = titleBar;
    this.tvMiddleTitle = tvMiddleTitle;
    this.tvSolution = tvSolution;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPunchedInCardNumBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached root: no parent is used, so the root's own layout_ attributes are
    // not applied yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPunchedInCardNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout root, not parent; parent
    // only shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_punched_in_card_num, parent, false);
    if (attachToParent) {
      // Assumes parent is non-null whenever attachToParent is true; otherwise this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPunchedInCardNumBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.et_punched_in_num;
      EditText etPunchedInNum = ViewBindings.findChildViewById(rootView, id);
      if (etPunchedInNum == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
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

      // Reached only when every lookup succeeded; if tv_middle_title alone were absent, id would
      // hold R.id.tv_middle_title and control would skip to the throw.
      return new ActivityPunchedInCardNumBinding((ConstraintLayout) rootView, etPunchedInNum,
          ivDelete, llFinishActivity, rlTitleContainer, titleBar, tvMiddleTitle, tvSolution);
    }
    // id names the first lookup that returned null, e.g. com.solvitia.nm.campus:id/iv_delete.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
