/*
 * Binds the item_must_clocked_in layout, whose ConstraintLayout root holds six containers (five
 * LinearLayout or LinearLayoutCompat groups and one RelativeLayout) and three TextViews. Both
 * inflate overloads produce the view tree and route it through bind, which searches for the nine
 * required IDs in a fixed order, keeping the current one in id. The first lookup that returns null
 * ends the search and becomes a NullPointerException naming that ID; only when all nine are found
 * is the holder built. Its fields are final, so the view references never change after
 * construction.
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

public final class ItemMustClockedInBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llSecondArrowContainer;

  @NonNull
  public final LinearLayout llSecondArrowDurationContainer;

  /**
   * Typed as LinearLayoutCompat, unlike its LinearLayout siblings, so the view bind finds under
   * this ID must be of that class.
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
  public final TextView tvDel;

  @NonNull
  public final TextView tvWeekDay;

  @NonNull
  public final TextView tvWorkDuration;

  /**
   * Private, so instances come only from bind, which passes a found view for every argument.
   */
  private ItemMustClockedInBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llSecondArrowContainer,
      @NonNull LinearLayout llSecondArrowDurationContainer,
      @NonNull LinearLayoutCompat llSecondClockedContainer,
      @NonNull LinearLayout llWorkDurationContainer, @NonNull LinearLayout llWorktimeContainer,
      @NonNull RelativeLayout rlDelContainer, @NonNull TextView tvDel, @NonNull TextView tvWeekDay,
      @NonNull TextView tvWorkDuration) {
    this.rootView = rootView;
    this.llSecondArrowContainer = llSecondArrowContainer;
    this.llSecondArrowDurationContainer = llSecondArrowDurationContainer;
    this.llSecondClockedContainer = llSecondClockedContainer;
    this.llWorkDurationContainer = llWorkDurationContainer;
    this.llWorktimeContainer = llWorktimeContainer;
    this.rlDelContainer = rlDelContainer;
    this.tvDel = tvDel;
    this.tvWeekDay = tvWeekDay;
    this.tvWorkDuration = tvWorkDuration;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMustClockedInBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the root's layout attributes from the XML stay unresolved until a
    // container supplies layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMustClockedInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with false and then added by hand, so bind always receives this item's
    // ConstraintLayout and not the parent. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.item_must_clocked_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMustClockedInBinding bind(@NonNull View rootView) {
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

      // Declared LinearLayoutCompat here, so a view of another class under this ID fails the
      // assignment with a ClassCastException instead of breaking out.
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

      // Last check: reaching it means the eight earlier IDs were found, so a failure here names
      // tv_work_duration.
      id = R.id.tv_work_duration;
      TextView tvWorkDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkDuration == null) {
        break missingId;
      }

      // The root cast assumes the layout's root element is a ConstraintLayout.
      return new ItemMustClockedInBinding((ConstraintLayout) rootView, llSecondArrowContainer,
          llSecondArrowDurationContainer, llSecondClockedContainer, llWorkDurationContainer,
          llWorktimeContainer, rlDelContainer, tvDel, tvWeekDay, tvWorkDuration);
    }
    // Worked case: if ll_second_arrow_container exists but ll_second_arrow_duration_container does
    // not, the second break leaves id at that ID and the message ends with
    // id/ll_second_arrow_duration_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
