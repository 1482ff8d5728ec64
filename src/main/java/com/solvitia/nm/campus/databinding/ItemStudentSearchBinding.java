/*
 * Binds the views of the item_student_search layout to typed fields. Either inflate overload
 * builds the tree and passes its root to bind. bind reuses the root itself as clStudentContainer
 * and looks up four children by id. The instance is built only when every lookup succeeds;
 * otherwise a NullPointerException names the first id that was absent.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvitia.nm.campus.R;

public final class ItemStudentSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clStudentContainer;

  @NonNull
  public final LinearLayout llNextContainer;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final View viewLine;

  private ItemStudentSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clStudentContainer, @NonNull LinearLayout llNextContainer,
      @NonNull TextView tvDetail, @NonNull TextView tvName, @NonNull View viewLine) {
    this.rootView = rootView;
    this.clStudentContainer = clStudentContainer;
    this.llNextContainer = llNextContainer;
    this.tvDetail = tvDetail;
    this.tvName = tvName;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStudentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStudentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The root is added to it below just when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_student_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStudentSearchBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id set for the error message.
    int id;
    missingId: {
      // The root is the container view itself, so it needs no lookup, and getRoot and
      // clStudentContainer return the same view. This cast runs first, so a root of the wrong type
      // throws ClassCastException before any child is checked.
      ConstraintLayout clStudentContainer = (ConstraintLayout) rootView;

      id = R.id.ll_next_container;
      LinearLayout llNextContainer = ViewBindings.findChildViewById(rootView, id);
      if (llNextContainer == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new ItemStudentSearchBinding((ConstraintLayout) rootView, clStudentContainer,
          llNextContainer, tvDetail, tvName, viewLine);
    }
    // Reached only through a break, with id holding the lookup that failed, for example the id of
    // tv_detail when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
