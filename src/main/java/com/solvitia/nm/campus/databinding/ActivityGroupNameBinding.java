/*
 * Holds typed references to the views of the activity_group_name layout, whose root is a
 * ConstraintLayout. The views include a Button, an EditText and the title bar containers. inflate
 * creates the tree and calls bind, which checks eight required children in order. bind returns a
 * fully populated binding, or throws a NullPointerException naming the first id it did not find.
 * No state exists beyond the final view references.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvitia.nm.campus.R;

public final class ActivityGroupNameBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to ConstraintLayout, so a layout with a different top
   * element fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final EditText etGroupName;

  @NonNull
  public final RelativeLayout etGroupRl;

  @NonNull
  public final LinearLayout llFinishActivity;

  @NonNull
  public final RelativeLayout rlGroupNameTitleContainer;

  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final TextView tvMiddleTitle;

  @NonNull
  public final TextView tvSolution;

  /**
   * Private, so each instance is built by bind after every argument was found.
   */
  private ActivityGroupNameBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSave,
      @NonNull EditText etGroupName, @NonNull RelativeLayout etGroupRl,
      @NonNull LinearLayout llFinishActivity,
      @NonNull RelativeLayout rlGroupNameTitleContainer, @NonNull LinearLayout titleBar,
      @NonNull TextView tvMiddleTitle, @NonNull TextView tvSolution) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.etGroupName = etGroupName;
    this.etGroupRl = etGroupRl;
    this.llFinishActivity = llFinishActivity;
    this.rlGroupNameTitleContainer = rlGroupNameTitleContainer;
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
  public static ActivityGroupNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller must place the returned root into a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new root instead of the parent, while a non-null
    // parent still provides layout parameters.
    View root = inflater.inflate(R.layout.activity_group_name, parent, false);
    // attachToParent true requires a non-null parent, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupNameBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup writes its id before searching. Breaking out of this labeled block leaves id on
    // the view that was missing, and the code after the block reports it.
    missingId: {
      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.et_group_name;
      // The element must be an EditText or a subclass. A plain TextView with this id fails here
      // with ClassCastException instead of taking the missing-id path.
      EditText etGroupName = ViewBindings.findChildViewById(rootView, id);
      if (etGroupName == null) {
        break missingId;
      }

      id = R.id.et_group_rl;
      RelativeLayout etGroupRl = ViewBindings.findChildViewById(rootView, id);
      if (etGroupRl == null) {
        break missingId;
      }

      id = R.id.ll_finish_activity;
      LinearLayout llFinishActivity = ViewBindings.findChildViewById(rootView, id);
      if (llFinishActivity == null) {
        break missingId;
      }

      id = R.id.rl_group_name_title_container;
      RelativeLayout rlGroupNameTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlGroupNameTitleContainer == null) {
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

      // Reached only after all eight lookups succeed.
      return new ActivityGroupNameBinding((ConstraintLayout) rootView, btnSave, etGroupName,
          etGroupRl, llFinishActivity, rlGroupNameTitleContainer, titleBar, tvMiddleTitle,
          tvSolution);
    }
    // Example: if et_group_rl is absent, id holds R.id.et_group_rl, and the exception message ends
    // with package:id/et_group_rl.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
