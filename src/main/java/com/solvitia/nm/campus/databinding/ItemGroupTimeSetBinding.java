/*
 * Holds typed references for item_group_time_set, a layout rooted at a LinearLayout. The layout
 * carries seven weekday check boxes, six LinearLayout containers, seven text views and three
 * divider views. inflate builds the view tree from the layout resource and passes it to bind. bind
 * resolves all 23 ids in a fixed order, then either returns a new binding or throws a
 * NullPointerException naming the first id it could not find. The constructor is private, so each
 * field of an existing instance refers to a view found under the root.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvitia.nm.campus.R;

public final class ItemGroupTimeSetBinding implements ViewBinding {
  /**
   * The item root, cast to LinearLayout in bind; getRoot returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The weekday check boxes are declared in alphabetical order of their names, Friday first, not
   * in calendar order.
   */
  @NonNull
  public final CheckBox cbFriday;

  @NonNull
  public final CheckBox cbMonday;

  @NonNull
  public final CheckBox cbSaturday;

  @NonNull
  public final CheckBox cbSunday;

  @NonNull
  public final CheckBox cbThursday;

  @NonNull
  public final CheckBox cbTuesday;

  @NonNull
  public final CheckBox cbWednesday;

  /**
   * The six LinearLayout containers are looked up as LinearLayout, so each id must be on a
   * LinearLayout or a subclass of it.
   */
  @NonNull
  public final LinearLayout llCheckTimeArrowContainer;

  @NonNull
  public final LinearLayout llCheckTimeContainer;

  @NonNull
  public final LinearLayout llFirstArrowContainer;

  @NonNull
  public final LinearLayout llFirstClockedContainer;

  @NonNull
  public final LinearLayout llWeekdayContainer;

  @NonNull
  public final LinearLayout llWorkTimeContainer;

  /**
   * The seven text views follow, again in alphabetical order of their names.
   */
  @NonNull
  public final TextView tvCheckTime;

  @NonNull
  public final TextView tvCheckTimeContent;

  @NonNull
  public final TextView tvChooseDate;

  @NonNull
  public final TextView tvDel;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvWorkDate;

  @NonNull
  public final TextView tvWorkTime;

  /**
   * Field names follow the layout ids: viewLinChooseDate comes from view_lin_choose_date, so
   * renaming either side breaks the lookup.
   */
  @NonNull
  public final View viewLinChooseDate;

  @NonNull
  public final View viewLineAutoChoose;

  @NonNull
  public final View viewLineWeekday;

  /**
   * Stores all 24 references as given. Only bind calls it, and only after all 23 lookups returned
   * non-null.
   */
  private ItemGroupTimeSetBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbFriday,
      @NonNull CheckBox cbMonday, @NonNull CheckBox cbSaturday, @NonNull CheckBox cbSunday,
      @NonNull CheckBox cbThursday, @NonNull CheckBox cbTuesday, @NonNull CheckBox cbWednesday,
      @NonNull LinearLayout llCheckTimeArrowContainer, @NonNull LinearLayout llCheckTimeContainer,
      @NonNull LinearLayout llFirstArrowContainer, @NonNull LinearLayout llFirstClockedContainer,
      @NonNull LinearLayout llWeekdayContainer, @NonNull LinearLayout llWorkTimeContainer,
      @NonNull TextView tvCheckTime, @NonNull TextView tvCheckTimeContent,
      @NonNull TextView tvChooseDate, @NonNull TextView tvDel, @NonNull TextView tvTime,
      @NonNull TextView tvWorkDate, @NonNull TextView tvWorkTime, @NonNull View viewLinChooseDate,
      @NonNull View viewLineAutoChoose, @NonNull View viewLineWeekday) {
    this.rootView = rootView;
    this.cbFriday = cbFriday;
    this.cbMonday = cbMonday;
    this.cbSaturday = cbSaturday;
    this.cbSunday = cbSunday;
    this.cbThursday = cbThursday;
    this.cbTuesday = cbTuesday;
    this.cbWednesday = cbWednesday;
    this.llCheckTimeArrowContainer = llCheckTimeArrowContainer;
    this.llCheckTimeContainer = llCheckTimeContainer;
    this.llFirstArrowContainer = llFirstArrowContainer;
    this.llFirstClockedContainer = llFirstClockedContainer;
    this.llWeekdayContainer = llWeekdayContainer;
    this.llWorkTimeContainer = llWorkTimeContainer;
    this.tvCheckTime = tvCheckTime;
    this.tvCheckTimeContent = tvCheckTimeContent;
    this.tvChooseDate = tvChooseDate;
    this.tvDel = tvDel;
    this.tvTime = tvTime;
    this.tvWorkDate = tvWorkDate;
    this.tvWorkTime = tvWorkTime;
    this.viewLinChooseDate = viewLinChooseDate;
    this.viewLineAutoChoose = viewLineAutoChoose;
    this.viewLineWeekday = viewLineWeekday;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupTimeSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupTimeSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so inflate returns the item's own LinearLayout root, which bind casts;
    // attachment is handled just below.
    View root = inflater.inflate(R.layout.item_group_time_set, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupTimeSetBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Twenty-three lookups follow. The first that yields null breaks out of this block, skipping
    // the return, and id keeps that lookup's value for the message.
    missingId: {
      // Check boxes are looked up first, in field order. Example: if cb_friday and cb_monday are
      // both missing, only cb_friday is named.
      id = R.id.cb_friday;
      CheckBox cbFriday = ViewBindings.findChildViewById(rootView, id);
      if (cbFriday == null) {
        break missingId;
      }

      id = R.id.cb_monday;
      CheckBox cbMonday = ViewBindings.findChildViewById(rootView, id);
      if (cbMonday == null) {
        break missingId;
      }

      id = R.id.cb_saturday;
      CheckBox cbSaturday = ViewBindings.findChildViewById(rootView, id);
      if (cbSaturday == null) {
        break missingId;
      }

      id = R.id.cb_sunday;
      CheckBox cbSunday = ViewBindings.findChildViewById(rootView, id);
      if (cbSunday == null) {
        break missingId;
      }

      id = R.id.cb_thursday;
      CheckBox cbThursday = ViewBindings.findChildViewById(rootView, id);
      if (cbThursday == null) {
        break missingId;
      }

      id = R.id.cb_tuesday;
      CheckBox cbTuesday = ViewBindings.findChildViewById(rootView, id);
      if (cbTuesday == null) {
        break missingId;
      }

      id = R.id.cb_wednesday;
      CheckBox cbWednesday = ViewBindings.findChildViewById(rootView, id);
      if (cbWednesday == null) {
        break missingId;
      }

      // The container lookups run only after all seven check boxes were found.
      id = R.id.ll_check_time_arrow_container;
      LinearLayout llCheckTimeArrowContainer = ViewBindings.findChildViewById(rootView, id);
      if (llCheckTimeArrowContainer == null) {
        break missingId;
      }

      id = R.id.ll_check_time_container;
      LinearLayout llCheckTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (llCheckTimeContainer == null) {
        break missingId;
      }

      id = R.id.ll_first_arrow_container;
      LinearLayout llFirstArrowContainer = ViewBindings.findChildViewById(rootView, id);
      if (llFirstArrowContainer == null) {
        break missingId;
      }

      id = R.id.ll_first_clocked_container;
      LinearLayout llFirstClockedContainer = ViewBindings.findChildViewById(rootView, id);
      if (llFirstClockedContainer == null) {
        break missingId;
      }

      id = R.id.ll_weekday_container;
      LinearLayout llWeekdayContainer = ViewBindings.findChildViewById(rootView, id);
      if (llWeekdayContainer == null) {
        break missingId;
      }

      id = R.id.ll_work_time_container;
      LinearLayout llWorkTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (llWorkTimeContainer == null) {
        break missingId;
      }

      // Text view lookups; a missing tv_del is reported only if every check box and container
      // before it was present.
      id = R.id.tv_check_time;
      TextView tvCheckTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckTime == null) {
        break missingId;
      }

      id = R.id.tv_check_time_content;
      TextView tvCheckTimeContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckTimeContent == null) {
        break missingId;
      }

      id = R.id.tv_choose_date;
      TextView tvChooseDate = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseDate == null) {
        break missingId;
      }

      id = R.id.tv_del;
      TextView tvDel = ViewBindings.findChildViewById(rootView, id);
      if (tvDel == null) {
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

      id = R.id.tv_work_time;
      TextView tvWorkTime = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkTime == null) {
        break missingId;
      }

      // The three divider lookups accept any View subclass, so these can fail only on an absent
      // id.
      id = R.id.view_lin_choose_date;
      View viewLinChooseDate = ViewBindings.findChildViewById(rootView, id);
      if (viewLinChooseDate == null) {
        break missingId;
      }

      id = R.id.view_line_auto_choose;
      View viewLineAutoChoose = ViewBindings.findChildViewById(rootView, id);
      if (viewLineAutoChoose == null) {
        break missingId;
      }

      id = R.id.view_line_weekday;
      View viewLineWeekday = ViewBindings.findChildViewById(rootView, id);
      if (viewLineWeekday == null) {
        break missingId;
      }

      // Arguments follow constructor order. Many neighbours share a type (seven CheckBoxes, six
      // LinearLayouts, seven TextViews), so a swap would still compile but bind the wrong view.
      // The root cast throws ClassCastException if the root is not a LinearLayout.
      return new ItemGroupTimeSetBinding((LinearLayout) rootView, cbFriday, cbMonday, cbSaturday,
          cbSunday, cbThursday, cbTuesday, cbWednesday, llCheckTimeArrowContainer,
          llCheckTimeContainer, llFirstArrowContainer, llFirstClockedContainer, llWeekdayContainer,
          llWorkTimeContainer, tvCheckTime, tvCheckTimeContent, tvChooseDate, tvDel, tvTime,
          tvWorkDate, tvWorkTime, viewLinChooseDate, viewLineAutoChoose, viewLineWeekday);
    }
    // Example: if all check boxes exist but ll_weekday_container is absent, the message ends in
    // id/ll_weekday_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
