/*
 * Binds the item_add_clocked_in_group layout, rooted at a ConstraintLayout, to eleven typed child
 * fields: five containers and six TextViews. The one-argument inflate delegates to the
 * three-argument form with no parent; that form inflates and hands the root to bind, and bind
 * alone also works on a tree inflated elsewhere. Every field is final and non-null once a binding
 * exists, because bind throws before construction if any child is missing.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvitia.nm.campus.R;

public final class ItemAddClockedInGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llFirstArrowContainer;

  @NonNull
  public final LinearLayout llFirstArrowDurationContainer;

  /**
   * Unlike the other containers this one is a LinearLayoutCompat, so the layout must declare that
   * class or the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayoutCompat llFirstClockedContainer;

  @NonNull
  public final LinearLayout llWorkDurationContainer;

  @NonNull
  public final LinearLayout llWorkTimeContainer;

  @NonNull
  public final TextView tvDel;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvWorkDate;

  @NonNull
  public final TextView tvWorkDuration;

  @NonNull
  public final TextView tvWorkTime;

  /**
   * Private, so instances come only from bind after all eleven children have been found.
   */
  private ItemAddClockedInGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llFirstArrowContainer,
      @NonNull LinearLayout llFirstArrowDurationContainer,
      @NonNull LinearLayoutCompat llFirstClockedContainer,
      @NonNull LinearLayout llWorkDurationContainer, @NonNull LinearLayout llWorkTimeContainer,
      @NonNull TextView tvDel, @NonNull TextView tvDuration, @NonNull TextView tvTime,
      @NonNull TextView tvWorkDate, @NonNull TextView tvWorkDuration,
      @NonNull TextView tvWorkTime) {
    this.rootView = rootView;
    this.llFirstArrowContainer = llFirstArrowContainer;
    this.llFirstArrowDurationContainer = llFirstArrowDurationContainer;
    this.llFirstClockedContainer = llFirstClockedContainer;
    this.llWorkDurationContainer = llWorkDurationContainer;
    this.llWorkTimeContainer = llWorkTimeContainer;
    this.tvDel = tvDel;
    this.tvDuration = tvDuration;
    this.tvTime = tvTime;
    this.tvWorkDate = tvWorkDate;
    this.tvWorkDuration = tvWorkDuration;
    this.tvWorkTime = tvWorkTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddClockedInGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to build layout params from, so the root's own
    // layout attributes are not applied; use the three-argument form when the row goes into a
    // known container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddClockedInGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can supply layout params; attaching is left to the explicit
    // addView below, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_add_clocked_in_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddClockedInGroupBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names the view in the error.
    int id;
    // The checks run in field order and the first null wins: if tv_time and tv_work_date are both
    // absent, id still holds R.id.tv_time when the block is left, so the error names tv_time and
    // later children are never searched.
    missingId: {
      id = R.id.ll_first_arrow_container;
      LinearLayout llFirstArrowContainer = ViewBindings.findChildViewById(rootView, id);
      if (llFirstArrowContainer == null) {
        break missingId;
      }

      id = R.id.ll_first_arrow_duration_container;
      LinearLayout llFirstArrowDurationContainer = ViewBindings.findChildViewById(rootView, id);
      if (llFirstArrowDurationContainer == null) {
        break missingId;
      }

      id = R.id.ll_first_clocked_container;
      LinearLayoutCompat llFirstClockedContainer = ViewBindings.findChildViewById(rootView, id);
      if (llFirstClockedContainer == null) {
        break missingId;
      }

      id = R.id.ll_work_duration_container;
      LinearLayout llWorkDurationContainer = ViewBindings.findChildViewById(rootView, id);
      if (llWorkDurationContainer == null) {
        break missingId;
      }

      id = R.id.ll_work_time_container;
      LinearLayout llWorkTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (llWorkTimeContainer == null) {
        break missingId;
      }

      id = R.id.tv_del;
      TextView tvDel = ViewBindings.findChildViewById(rootView, id);
      if (tvDel == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_work_date;
      TextView tvWorkDate = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkDate == null) {
        break missingId;
      }

      id = R.id.tv_work_duration;
      TextView tvWorkDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkDuration == null) {
        break missingId;
      }

      id = R.id.tv_work_time;
      TextView tvWorkTime = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkTime == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; another root type throws
      // ClassCastException rather than the missing-view error.
      return new ItemAddClockedInGroupBinding((ConstraintLayout) rootView, llFirstArrowContainer,
          llFirstArrowDurationContainer, llFirstClockedContainer, llWorkDurationContainer,
          llWorkTimeContainer, tvDel, tvDuration, tvTime, tvWorkDate, tvWorkDuration, tvWorkTime);
    }
    // getResourceName gives the full package:id/entry form, for example
    // com.solvitia.nm.campus:id/tv_work_time, so the message shows the layout id rather than a
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
