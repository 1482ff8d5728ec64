/*
 * Binds the item_must_punch layout: a ConstraintLayout root with five linear containers, one
 * RelativeLayout and three TextViews (tvDate, tvDel, tvWorkDuration). The inflate overloads turn
 * the layout into views and pass the root to bind, which resolves the nine IDs one after another,
 * with id holding the one being tried. A null result breaks out of the labelled block and raises a
 * NullPointerException carrying that resource's name, so a binding that is returned has all nine
 * references. Each call yields a new holder, and no instances share state.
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

public final class ItemMustPunchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llSecondArrowContainer;

  @NonNull
  public final LinearLayout llSecondArrowDurationContainer;

  /**
   * The only field typed LinearLayoutCompat; the view behind ll_second_clocked_container must be
   * of that class for bind to succeed.
   */
  @NonNull
  public final LinearLayoutCompat llSecondClockedContainer;

  @NonNull
  public final LinearLayout llWorkDurationContainer;

  @NonNull
  public final LinearLayout llWorktimeContainer;

  @NonNull
  public final RelativeLayout rlDelContainer;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDel;

  @NonNull
  public final TextView tvWorkDuration;

  /**
   * Private, so bind is the only way to build one, and it passes a found view for every argument.
   */
  private ItemMustPunchBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llSecondArrowContainer,
      @NonNull LinearLayout llSecondArrowDurationContainer,
      @NonNull LinearLayoutCompat llSecondClockedContainer,
      @NonNull LinearLayout llWorkDurationContainer, @NonNull LinearLayout llWorktimeContainer,
      @NonNull RelativeLayout rlDelContainer, @NonNull TextView tvDate, @NonNull TextView tvDel,
      @NonNull TextView tvWorkDuration) {
    this.rootView = rootView;
    this.llSecondArrowContainer = llSecondArrowContainer;
    this.llSecondArrowDurationContainer = llSecondArrowDurationContainer;
    this.llSecondClockedContainer = llSecondClockedContainer;
    this.llWorkDurationContainer = llWorkDurationContainer;
    this.llWorktimeContainer = llWorktimeContainer;
    this.rlDelContainer = rlDelContainer;
    this.tvDate = tvDate;
    this.tvDel = tvDel;
    this.tvWorkDuration = tvWorkDuration;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMustPunchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root's layout attributes are not resolved against a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMustPunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and then added with addView, so bind always gets the item root and not the
    // parent. A true attachToParent with a null parent fails here.
    View root = inflater.inflate(R.layout.item_must_punch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMustPunchBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.ll_second_arrow_container;
      LinearLayout llSecondArrowContainer = ViewBindings.findChildViewById(rootView, id);
      if (llSecondArrowContainer == null) {
        break missingId;
      }

      id = R.id.ll_second_arrow_duration_container;
      LinearLayout llSecondArrowDurationContainer = ViewBindings.findChildViewById(rootView, id);
      if (llSecondArrowDurationContainer == null) {
        break missingId;
      }

      // A view of a different class under this ID makes the assignment throw ClassCastException
      // instead of taking the break.
      id = R.id.ll_second_clocked_container;
      LinearLayoutCompat llSecondClockedContainer = ViewBindings.findChildViewById(rootView, id);
      if (llSecondClockedContainer == null) {
        break missingId;
      }

      id = R.id.ll_work_duration_container;
      LinearLayout llWorkDurationContainer = ViewBindings.findChildViewById(rootView, id);
      if (llWorkDurationContainer == null) {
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

      // tv_date is looked up after the six containers, so a layout missing both rl_del_container
      // and tv_date reports rl_del_container.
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

      id = R.id.tv_work_duration;
      TextView tvWorkDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkDuration == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout.
      return new ItemMustPunchBinding((ConstraintLayout) rootView, llSecondArrowContainer,
          llSecondArrowDurationContainer, llSecondClockedContainer, llWorkDurationContainer,
          llWorktimeContainer, rlDelContainer, tvDate, tvDel, tvWorkDuration);
    }
    // id is only read here after a break, so it names the lookup that returned null;
    // getResourceName yields the package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
