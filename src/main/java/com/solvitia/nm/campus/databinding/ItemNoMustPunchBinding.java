/*
 * Binds the item_no_must_punch layout, whose ConstraintLayout root carries four containers and two
 * TextViews, tvDate and tvDel. The inflate overloads produce the views and delegate to bind, which
 * looks up the six IDs in order and returns a holder only if each one is found. The first absent
 * ID becomes the message of a NullPointerException. The references are final and stay fixed for
 * the binding's life.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvitia.nm.campus.R;

public final class ItemNoMustPunchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llSecondArrowContainer;

  /**
   * Typed LinearLayoutCompat, so the view found under ll_second_clocked_container must be of that
   * class or bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayoutCompat llSecondClockedContainer;

  @NonNull
  public final LinearLayout llWorktimeContainer;

  @NonNull
  public final RelativeLayout rlDelContainer;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDel;

  /**
   * Private, so every instance comes from bind with all six child views already found.
   */
  private ItemNoMustPunchBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llSecondArrowContainer,
      @NonNull LinearLayoutCompat llSecondClockedContainer,
      @NonNull LinearLayout llWorktimeContainer, @NonNull RelativeLayout rlDelContainer,
      @NonNull TextView tvDate, @NonNull TextView tvDel) {
    this.rootView = rootView;
    this.llSecondArrowContainer = llSecondArrowContainer;
    this.llSecondClockedContainer = llSecondClockedContainer;
    this.llWorktimeContainer = llWorktimeContainer;
    this.rlDelContainer = rlDelContainer;
    this.tvDate = tvDate;
    this.tvDel = tvDel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNoMustPunchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root's layout attributes stay unresolved against any
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoMustPunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with false and then added by hand, so bind receives this item's root rather than
    // the parent. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_no_must_punch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoMustPunchBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.ll_second_arrow_container;
      LinearLayout llSecondArrowContainer = ViewBindings.findChildViewById(rootView, id);
      if (llSecondArrowContainer == null) {
        break missingId;
      }

      id = R.id.ll_second_clocked_container;
      LinearLayoutCompat llSecondClockedContainer = ViewBindings.findChildViewById(rootView, id);
      if (llSecondClockedContainer == null) {
        break missingId;
      }

      id = R.id.ll_worktime_container;
      LinearLayout llWorktimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (llWorktimeContainer == null) {
        break missingId;
      }

      id = R.id.rl_del_container;
      RelativeLayout rlDelContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlDelContainer == null) {
        break missingId;
      }

      // By this point the four containers were found; if tv_date is missing, id stays R.id.tv_date
      // and tv_del is never checked.
      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_del;
      TextView tvDel = ViewBindings.findChildViewById(rootView, id);
      if (tvDel == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout.
      return new ItemNoMustPunchBinding((ConstraintLayout) rootView, llSecondArrowContainer,
          llSecondClockedContainer, llWorktimeContainer, rlDelContainer, tvDate, tvDel);
    }
    // Reached only through a break, so id holds the first ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
