/*
 * Gives typed access to the six named children of the item_no_need_clocked_in layout. Both inflate
 * methods create the view tree and pass its root to bind, which looks up each child by id in a
 * fixed order and builds the instance only when all are found. A missing child ends the lookup and
 * raises a NullPointerException naming that id, so a returned binding never holds a null field.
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

public final class ItemNoNeedClockedInBinding implements ViewBinding {
  /**
   * Root of the inflated tree; it is private, so callers reach it through getRoot, which returns
   * it as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llSecondArrowContainer;

  @NonNull
  public final LinearLayoutCompat llSecondClockedContainer;

  @NonNull
  public final LinearLayout llWorktimeContainer;

  @NonNull
  public final RelativeLayout rlDelContainer;

  @NonNull
  public final TextView tvDel;

  @NonNull
  public final TextView tvWeekDay;

  private ItemNoNeedClockedInBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llSecondArrowContainer,
      @NonNull LinearLayoutCompat llSecondClockedContainer,
      @NonNull LinearLayout llWorktimeContainer, @NonNull RelativeLayout rlDelContainer,
      @NonNull TextView tvDel, @NonNull TextView tvWeekDay) {
    this.rootView = rootView;
    this.llSecondArrowContainer = llSecondArrowContainer;
    this.llSecondClockedContainer = llSecondClockedContainer;
    this.llWorktimeContainer = llWorktimeContainer;
    this.rlDelContainer = rlDelContainer;
    this.tvDel = tvDel;
    this.tvWeekDay = tvWeekDay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNoNeedClockedInBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to build layout params from, so the root's own
    // layout size attributes are not applied here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoNeedClockedInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. A given parent only supplies layout params, and the
    // root is added by hand below, so bind always receives the inflated root itself rather than
    // the parent.
    View root = inflater.inflate(R.layout.item_no_need_clocked_in, parent, false);
    if (attachToParent) {
      // A non-null parent is required when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoNeedClockedInBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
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

      id = R.id.tv_del;
      TextView tvDel = ViewBindings.findChildViewById(rootView, id);
      if (tvDel == null) {
        break missingId;
      }

      id = R.id.tv_week_day;
      TextView tvWeekDay = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekDay == null) {
        break missingId;
      }

      return new ItemNoNeedClockedInBinding((ConstraintLayout) rootView, llSecondArrowContainer,
          llSecondClockedContainer, llWorktimeContainer, rlDelContainer, tvDel, tvWeekDay);
    }
    // id still holds the first lookup that failed, so only that one is named; if tv_del and
    // tv_week_day are both absent, the message names tv_del.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
