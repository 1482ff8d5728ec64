/*
 * Gives typed access to five children of the item_not_bind_card_summary layout, whose root is a
 * LinearLayout. The inflate overloads only create the view tree. bind does the id lookups in the
 * order clContainer, detailTitle, titleArrow1, tvBindStatus, tvClass and constructs the binding
 * once all five are present. Fields are final and set once in the private constructor.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvitia.nm.campus.R;

public final class ItemNotBindCardSummaryBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot; it is typed LinearLayout because bind casts the given
   * root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout clContainer;

  @NonNull
  public final LinearLayout detailTitle;

  @NonNull
  public final ImageView titleArrow1;

  @NonNull
  public final TextView tvBindStatus;

  @NonNull
  public final TextView tvClass;

  private ItemNotBindCardSummaryBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout clContainer, @NonNull LinearLayout detailTitle,
      @NonNull ImageView titleArrow1, @NonNull TextView tvBindStatus, @NonNull TextView tvClass) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.detailTitle = detailTitle;
    this.titleArrow1 = titleArrow1;
    this.tvBindStatus = tvBindStatus;
    this.tvClass = tvClass;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotBindCardSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the caller to add getRoot() to a
    // container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotBindCardSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach fixed at false lets the parent shape the root's layout params,
    // while the returned view is still the inflated root, not the parent.
    View root = inflater.inflate(R.layout.item_not_bind_card_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotBindCardSummaryBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.cl_container;
      RelativeLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.detail_title;
      LinearLayout detailTitle = ViewBindings.findChildViewById(rootView, id);
      if (detailTitle == null) {
        break missingId;
      }

      id = R.id.title_arrow1;
      ImageView titleArrow1 = ViewBindings.findChildViewById(rootView, id);
      if (titleArrow1 == null) {
        break missingId;
      }

      id = R.id.tv_bind_status;
      TextView tvBindStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvBindStatus == null) {
        break missingId;
      }

      id = R.id.tv_class;
      TextView tvClass = ViewBindings.findChildViewById(rootView, id);
      if (tvClass == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if the view
      // given to bind is not a LinearLayout.
      return new ItemNotBindCardSummaryBinding((LinearLayout) rootView, clContainer, detailTitle,
          titleArrow1, tvBindStatus, tvClass);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name of the first id that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
