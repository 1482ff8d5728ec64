/*
 * Binds the pop_identity layout, whose root must be a ConstraintLayout, to typed fields for an
 * ImageView, two TextViews and one plain View. Both inflate overloads end in bind, which looks up
 * each of the four children by id and passes them to the private constructor. A binding is
 * returned only when every child is present; otherwise bind throws a NullPointerException naming
 * the first one not found.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvitia.nm.campus.R;

public final class PopIdentityBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root view to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView tvStu;

  @NonNull
  public final TextView tvTea;

  @NonNull
  public final View viewLineGroup;

  private PopIdentityBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivArrow,
      @NonNull TextView tvStu, @NonNull TextView tvTea, @NonNull View viewLineGroup) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.tvStu = tvStu;
    this.tvTea = tvTea;
    this.viewLineGroup = viewLineGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopIdentityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopIdentityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's own root, the view bind expects; parent supplies layout
    // params until addView attaches it.
    View root = inflater.inflate(R.layout.pop_identity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up iv_arrow, tv_stu, tv_tea and view_line_group in that order; if tv_tea is missing, id
   * still holds R.id.tv_tea after the break and view_line_group is never searched.
   */
  @NonNull
  public static PopIdentityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tv_stu;
      TextView tvStu = ViewBindings.findChildViewById(rootView, id);
      if (tvStu == null) {
        break missingId;
      }

      id = R.id.tv_tea;
      TextView tvTea = ViewBindings.findChildViewById(rootView, id);
      if (tvTea == null) {
        break missingId;
      }

      id = R.id.view_line_group;
      View viewLineGroup = ViewBindings.findChildViewById(rootView, id);
      if (viewLineGroup == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the cast throws a ClassCastException if the
      // root element is not a ConstraintLayout.
      return new PopIdentityBinding((ConstraintLayout) rootView, ivArrow, tvStu, tvTea,
          viewLineGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
