/*
 * Binds the pop_dormitory_management layout, whose root must be a ConstraintLayout, to typed
 * fields: five NiceSpinner pickers, five RelativeLayout containers, seven TextViews and one plain
 * View. The two inflate overloads differ only in whether a parent is given, and both hand the
 * inflated root to bind. bind searches for the eighteen children in field order and calls the
 * private constructor only when every one is found. The fields are final, so the binding keeps the
 * same view references for its whole life and getRoot returns the root bind received.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvitia.nm.campus.R;

import org.angmarch.views.NiceSpinner;

public final class PopDormitoryManagementBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root view to that class; reached only through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every NiceSpinner field is resolved by id, so each id in the layout must be declared as a
   * NiceSpinner or a subclass; otherwise the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final NiceSpinner nsDate;

  @NonNull
  public final NiceSpinner nsDormitory;

  @NonNull
  public final NiceSpinner nsDormitoryNum;

  @NonNull
  public final NiceSpinner nsFloor;

  @NonNull
  public final NiceSpinner nsSchoolArea;

  @NonNull
  public final RelativeLayout rlDateContainer;

  @NonNull
  public final RelativeLayout rlDormitoryContainer;

  @NonNull
  public final RelativeLayout rlFloorContainer;

  @NonNull
  public final RelativeLayout rlFloorNumContainer;

  @NonNull
  public final RelativeLayout rlSchoolAreaContainer;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDormitory;

  @NonNull
  public final TextView tvFloor;

  @NonNull
  public final TextView tvFloorNum;

  @NonNull
  public final TextView tvReset;

  @NonNull
  public final TextView tvSchoolArea;

  @NonNull
  public final View viewLineDate;

  /**
   * Private so that bind is the only way to get an instance, and it calls this only after all
   * eighteen lookups return a view.
   */
  private PopDormitoryManagementBinding(@NonNull ConstraintLayout rootView,
      @NonNull NiceSpinner nsDate, @NonNull NiceSpinner nsDormitory,
      @NonNull NiceSpinner nsDormitoryNum, @NonNull NiceSpinner nsFloor,
      @NonNull NiceSpinner nsSchoolArea, @NonNull RelativeLayout rlDateContainer,
      @NonNull RelativeLayout rlDormitoryContainer, @NonNull RelativeLayout rlFloorContainer,
      @NonNull RelativeLayout rlFloorNumContainer,
      @NonNull RelativeLayout rlSchoolAreaContainer, @NonNull TextView tvConfirm,
      @NonNull TextView tvDate, @NonNull TextView tvDormitory, @NonNull TextView tvFloor,
      @NonNull TextView tvFloorNum, @NonNull TextView tvReset, @NonNull TextView tvSchoolArea,
      @NonNull View viewLineDate) {
    this.rootView = rootView;
    this.nsDate = nsDate;
    this.nsDormitory = nsDormitory;
    this.nsDormitoryNum = nsDormitoryNum;
    this.nsFloor = nsFloor;
    this.nsSchoolArea = nsSchoolArea;
    this.rlDateContainer = rlDateContainer;
    this.rlDormitoryContainer = rlDormitoryContainer;
    this.rlFloorContainer = rlFloorContainer;
    this.rlFloorNumContainer = rlFloorNumContainer;
    this.rlSchoolAreaContainer = rlSchoolAreaContainer;
    this.tvConfirm = tvConfirm;
    this.tvDate = tvDate;
    this.tvDormitory = tvDormitory;
    this.tvFloor = tvFloor;
    this.tvFloorNum = tvFloorNum;
    this.tvReset = tvReset;
    this.tvSchoolArea = tvSchoolArea;
    this.viewLineDate = viewLineDate;
  }

  /**
   * Returns the ConstraintLayout passed to bind, narrowed from View so no cast is needed at the
   * call site.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root is attached nowhere and its layout_ attributes have no
   * container to resolve against; the caller adds getRoot() to a hierarchy.
   */
  @NonNull
  public static PopDormitoryManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopDormitoryManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that LayoutInflater returns the layout's own root rather than
    // parent; bind needs that root, and parent is used only for layout params until addView
    // attaches it.
    View root = inflater.inflate(R.layout.pop_dormitory_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the eighteen children in the order the fields are declared; the first one missing
   * ends the search and is reported in a NullPointerException, and later views are not looked up.
   */
  @NonNull
  public static PopDormitoryManagementBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // A break leaves this labeled block and skips the return below; if ns_floor is absent, for
    // example, id still holds R.id.ns_floor when control reaches the error path, so the message
    // names ns_floor even if views after it are also missing.
    missingId: {
      id = R.id.ns_date;
      NiceSpinner nsDate = ViewBindings.findChildViewById(rootView, id);
      if (nsDate == null) {
        break missingId;
      }

      id = R.id.ns_dormitory;
      NiceSpinner nsDormitory = ViewBindings.findChildViewById(rootView, id);
      if (nsDormitory == null) {
        break missingId;
      }

      id = R.id.ns_dormitory_num;
      NiceSpinner nsDormitoryNum = ViewBindings.findChildViewById(rootView, id);
      if (nsDormitoryNum == null) {
        break missingId;
      }

      id = R.id.ns_floor;
      NiceSpinner nsFloor = ViewBindings.findChildViewById(rootView, id);
      if (nsFloor == null) {
        break missingId;
      }

      id = R.id.ns_school_area;
      NiceSpinner nsSchoolArea = ViewBindings.findChildViewById(rootView, id);
      if (nsSchoolArea == null) {
        break missingId;
      }

      id = R.id.rl_date_container;
      RelativeLayout rlDateContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlDateContainer == null) {
        break missingId;
      }

      id = R.id.rl_dormitory_container;
      RelativeLayout rlDormitoryContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlDormitoryContainer == null) {
        break missingId;
      }

      id = R.id.rl_floor_container;
      RelativeLayout rlFloorContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlFloorContainer == null) {
        break missingId;
      }

      id = R.id.rl_floor_num_container;
      RelativeLayout rlFloorNumContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlFloorNumContainer == null) {
        break missingId;
      }

      id = R.id.rl_school_area_container;
      RelativeLayout rlSchoolAreaContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlSchoolAreaContainer == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_dormitory;
      TextView tvDormitory = ViewBindings.findChildViewById(rootView, id);
      if (tvDormitory == null) {
        break missingId;
      }

      id = R.id.tv_floor;
      TextView tvFloor = ViewBindings.findChildViewById(rootView, id);
      if (tvFloor == null) {
        break missingId;
      }

      id = R.id.tv_floor_num;
      TextView tvFloorNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFloorNum == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      TextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.tv_school_area;
      TextView tvSchoolArea = ViewBindings.findChildViewById(rootView, id);
      if (tvSchoolArea == null) {
        break missingId;
      }

      id = R.id.view_line_date;
      View viewLineDate = ViewBindings.findChildViewById(rootView, id);
      if (viewLineDate == null) {
        break missingId;
      }

      // Reached only when all eighteen views are present; the cast requires the layout's root
      // element to be a ConstraintLayout and throws a ClassCastException for any other root.
      return new PopDormitoryManagementBinding((ConstraintLayout) rootView, nsDate, nsDormitory,
          nsDormitoryNum, nsFloor, nsSchoolArea, rlDateContainer, rlDormitoryContainer,
          rlFloorContainer, rlFloorNumContainer, rlSchoolAreaContainer, tvConfirm, tvDate,
          tvDormitory, tvFloor, tvFloorNum, tvReset, tvSchoolArea, viewLineDate);
    }
    // Converts id back to its full resource name, of the form package:id/entry, so the exception
    // says which view of the layout is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
