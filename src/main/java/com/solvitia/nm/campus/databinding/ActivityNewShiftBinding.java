/*
 * Binds the new-shift layout: inflate builds the tree from activity_new_shift, and bind resolves
 * twenty-eight child views by ID into final public fields covering buttons, a CheckBox, plain and
 * compat linear containers, relative containers, a RecyclerView and text views. Control runs from
 * inflate to bind to the private constructor, and bind can also be called directly on a root that
 * is already inflated. Every lookup is required, so one missing view makes bind throw and no
 * partially filled instance is ever built. Instances hold only these references plus the
 * LinearLayout root.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvitia.nm.campus.R;

public final class ActivityNewShiftBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout; it is the view given to bind, so that view must be this
   * layout's top-level LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final Button btnSave;

  /**
   * Typed as CheckBox, so it carries a checked state that callers can read and set, unlike the two
   * Button fields above it.
   */
  @NonNull
  public final CheckBox btnToggle;

  /**
   * One of two fields typed as the AndroidX LinearLayoutCompat rather than the framework
   * LinearLayout; the generic lookup in bind casts to this type on assignment, so a different view
   * class under this ID would throw ClassCastException there.
   */
  @NonNull
  public final LinearLayoutCompat llBottomContainer;

  @NonNull
  public final LinearLayout llFinishActivity;

  @NonNull
  public final LinearLayout llInOutNumContainer;

  @NonNull
  public final LinearLayout llInSchoolLate;

  @NonNull
  public final LinearLayout llNoRecordException;

  @NonNull
  public final LinearLayout llOutSchoolEarly;

  @NonNull
  public final LinearLayout llSetInOutNumContainer;

  @NonNull
  public final LinearLayout llSetInSchoolLateContainer;

  @NonNull
  public final LinearLayout llSetNameContainer;

  @NonNull
  public final LinearLayout llSetOutSchoolEarlyContainer;

  @NonNull
  public final LinearLayout llShiftNameContainer;

  @NonNull
  public final LinearLayoutCompat llToggleContainer;

  /**
   * Looked up under R.id.recyclerView with that exact spelling, so the ID in the layout must keep
   * the same case.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlAttendanceTitleContainer;

  @NonNull
  public final RelativeLayout rlSetInOutNum;

  @NonNull
  public final RelativeLayout rlSetName;

  @NonNull
  public final RelativeLayout rlToogleContainer;

  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final TextView tvMiddleTitle;

  @NonNull
  public final TextView tvSetInOutNum;

  @NonNull
  public final TextView tvSetInSchoolLate;

  @NonNull
  public final TextView tvSetName;

  @NonNull
  public final TextView tvSetOutSchoolEarly;

  @NonNull
  public final TextView tvSolution;

  @NonNull
  public final TextView tvTips;

  /**
   * Parameters follow the same order as the field declarations and as bind's lookups; adding a
   * view means extending the fields, this list, the assignments and bind together, keeping
   * positions aligned.
   */
  private ActivityNewShiftBinding(@NonNull LinearLayout rootView, @NonNull Button btnDelete,
      @NonNull Button btnSave, @NonNull CheckBox btnToggle,
      @NonNull LinearLayoutCompat llBottomContainer, @NonNull LinearLayout llFinishActivity,
      @NonNull LinearLayout llInOutNumContainer, @NonNull LinearLayout llInSchoolLate,
      @NonNull LinearLayout llNoRecordException, @NonNull LinearLayout llOutSchoolEarly,
      @NonNull LinearLayout llSetInOutNumContainer, @NonNull LinearLayout llSetInSchoolLateContainer,
      @NonNull LinearLayout llSetNameContainer, @NonNull LinearLayout llSetOutSchoolEarlyContainer,
      @NonNull LinearLayout llShiftNameContainer, @NonNull LinearLayoutCompat llToggleContainer,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlAttendanceTitleContainer,
      @NonNull RelativeLayout rlSetInOutNum, @NonNull RelativeLayout rlSetName,
      @NonNull RelativeLayout rlToogleContainer, @NonNull LinearLayout titleBar,
      @NonNull TextView tvMiddleTitle, @NonNull TextView tvSetInOutNum,
      @NonNull TextView tvSetInSchoolLate, @NonNull TextView tvSetName,
      @NonNull TextView tvSetOutSchoolEarly, @NonNull TextView tvSolution, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnSave = btnSave;
    this.btnToggle = btnToggle;
    this.llBottomContainer = llBottomContainer;
    this.llFinishActivity = llFinishActivity;
    this.llInOutNumContainer = llInOutNumContainer;
    this.llInSchoolLate = llInSchoolLate;
    this.llNoRecordException = llNoRecordException;
    this.llOutSchoolEarly = llOutSchoolEarly;
    this.llSetInOutNumContainer = llSetInOutNumContainer;
    this.llSetInSchoolLateContainer = llSetInSchoolLateContainer;
    this.llSetNameContainer = llSetNameContainer;
    this.llSetOutSchoolEarlyContainer = llSetOutSchoolEarlyContainer;
    this.llShiftNameContainer = llShiftNameContainer;
    this.llToggleContainer = llToggleContainer;
    this.recyclerView = recyclerView;
    this.rlAttendanceTitleContainer = rlAttendanceTitleContainer;
    this.rlSetInOutNum = rlSetInOutNum;
    this.rlSetName = rlSetName;
    this.rlToogleContainer = rlToogleContainer;
    this.titleBar = titleBar;
    this.tvMiddleTitle = tvMiddleTitle;
    this.tvSetInOutNum = tvSetInOutNum;
    this.tvSetInSchoolLate = tvSetInSchoolLate;
    this.tvSetName = tvSetName;
    this.tvSetOutSchoolEarly = tvSetOutSchoolEarly;
    this.tvSolution = tvSolution;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewShiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the result is a free-standing tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewShiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent here only supplies layout params; false keeps the return value the
    // inflated root, because attaching through the inflater would return the parent, which is not
    // the LinearLayout bind casts to.
    View root = inflater.inflate(R.layout.activity_new_shift, parent, false);
    // No null check guards parent, so a true flag with a null parent fails at addView with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewShiftBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Twenty-eight checks run in sequence, each assigning id before its lookup; if btn_delete
    // exists but btn_save does not, the break leaves id equal to R.id.btn_save, and none of the
    // later twenty-six views are searched.
    missingId: {
      id = R.id.btn_delete;
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btn_toggle;
      CheckBox btnToggle = ViewBindings.findChildViewById(rootView, id);
      if (btnToggle == null) {
        break missingId;
      }

      id = R.id.ll_bottom_container;
      LinearLayoutCompat llBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (llBottomContainer == null) {
        break missingId;
      }

      id = R.id.ll_finish_activity;
      LinearLayout llFinishActivity = ViewBindings.findChildViewById(rootView, id);
      if (llFinishActivity == null) {
        break missingId;
      }

      id = R.id.ll_in_out_num_container;
      LinearLayout llInOutNumContainer = ViewBindings.findChildViewById(rootView, id);
      if (llInOutNumContainer == null) {
        break missingId;
      }

      id = R.id.ll_in_school_late;
      LinearLayout llInSchoolLate = ViewBindings.findChildViewById(rootView, id);
      if (llInSchoolLate == null) {
        break missingId;
      }

      id = R.id.ll_no_record_exception;
      LinearLayout llNoRecordException = ViewBindings.findChildViewById(rootView, id);
      if (llNoRecordException == null) {
        break missingId;
      }

      id = R.id.ll_out_school_early;
      LinearLayout llOutSchoolEarly = ViewBindings.findChildViewById(rootView, id);
      if (llOutSchoolEarly == null) {
        break missingId;
      }

      id = R.id.ll_set_in_out_num_container;
      LinearLayout llSetInOutNumContainer = ViewBindings.findChildViewById(rootView, id);
      if (llSetInOutNumContainer == null) {
        break missingId;
      }

      id = R.id.ll_set_in_school_late_container;
      LinearLayout llSetInSchoolLateContainer = ViewBindings.findChildViewById(rootView, id);
      if (llSetInSchoolLateContainer == null) {
        break missingId;
      }

      id = R.id.ll_set_name_container;
      LinearLayout llSetNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (llSetNameContainer == null) {
        break missingId;
      }

      id = R.id.ll_set_out_school_early_container;
      LinearLayout llSetOutSchoolEarlyContainer = ViewBindings.findChildViewById(rootView, id);
      if (llSetOutSchoolEarlyContainer == null) {
        break missingId;
      }

      id = R.id.ll_shift_name_container;
      LinearLayout llShiftNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (llShiftNameContainer == null) {
        break missingId;
      }

      id = R.id.ll_toggle_container;
      LinearLayoutCompat llToggleContainer = ViewBindings.findChildViewById(rootView, id);
      if (llToggleContainer == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_attendance_title_container;
      RelativeLayout rlAttendanceTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlAttendanceTitleContainer == null) {
        break missingId;
      }

      id = R.id.rl_set_in_out_num;
      RelativeLayout rlSetInOutNum = ViewBindings.findChildViewById(rootView, id);
      if (rlSetInOutNum == null) {
        break missingId;
      }

      id = R.id.rl_set_name;
      RelativeLayout rlSetName = ViewBindings.findChildViewById(rootView, id);
      if (rlSetName == null) {
        break missingId;
      }

      id = R.id.rl_toogle_container;
      RelativeLayout rlToogleContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlToogleContainer == null) {
        break missingId;
      }

      id = R.id.title_bar;
      LinearLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_middle_title;
      TextView tvMiddleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMiddleTitle == null) {
        break missingId;
      }

      id = R.id.tv_set_in_out_num;
      TextView tvSetInOutNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSetInOutNum == null) {
        break missingId;
      }

      id = R.id.tv_set_in_school_late;
      TextView tvSetInSchoolLate = ViewBindings.findChildViewById(rootView, id);
      if (tvSetInSchoolLate == null) {
        break missingId;
      }

      id = R.id.tv_set_name;
      TextView tvSetName = ViewBindings.findChildViewById(rootView, id);
      if (tvSetName == null) {
        break missingId;
      }

      id = R.id.tv_set_out_school_early;
      TextView tvSetOutSchoolEarly = ViewBindings.findChildViewById(rootView, id);
      if (tvSetOutSchoolEarly == null) {
        break missingId;
      }

      id = R.id.tv_solution;
      TextView tvSolution = ViewBindings.findChildViewById(rootView, id);
      if (tvSolution == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // Many neighbouring arguments share a type, such as the run of LinearLayout and TextView
      // values, so an order mismatch still compiles; swapping tvSetName and tvSetOutSchoolEarly
      // here would bind each field to the other's view. The cast also throws ClassCastException if
      // the root is not a LinearLayout.
      return new ActivityNewShiftBinding((LinearLayout) rootView, btnDelete, btnSave, btnToggle,
          llBottomContainer, llFinishActivity, llInOutNumContainer, llInSchoolLate,
          llNoRecordException, llOutSchoolEarly, llSetInOutNumContainer, llSetInSchoolLateContainer,
          llSetNameContainer, llSetOutSchoolEarlyContainer, llShiftNameContainer,
          llToggleContainer, recyclerView, rlAttendanceTitleContainer, rlSetInOutNum, rlSetName,
          rlToogleContainer, titleBar, tvMiddleTitle, tvSetInOutNum, tvSetInSchoolLate, tvSetName,
          tvSetOutSchoolEarly, tvSolution, tvTips);
    }
    // Runs only after a break, and resolves the stored id to its package:type/entry name so the
    // exception identifies the exact view missing from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
