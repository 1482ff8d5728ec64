/*
 * Turns the activity_dormitory_setting layout into a holder of typed, non-null references to its
 * fifteen identified views, including a NiceSpinner, an EditText and a RecyclerView, plus the root
 * ConstraintLayout. The inflate overloads inflate the layout and pass its root to bind. bind
 * resolves each required id in turn and either constructs the holder or throws for the first id it
 * cannot find.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvitia.nm.campus.R;

import org.angmarch.views.NiceSpinner;

/**
 * Instances come only from bind, so each public final field refers to a view that was present
 * under the bound root when bind ran.
 */
public final class ActivityDormitorySettingBinding implements ViewBinding {
  /**
   * The constraint layout widget that contains view
   */
  public final ConstraintLayout clDormitorySettingContainer;

  /**
   * The edit text widget
   */
  public final EditText etBuildingName;

  /**
   * The linear layout widget that contains view
   */
  public final LinearLayout llFinishActivity;

  /**
   * The nice spinner widget
   */
  public final NiceSpinner nsDormitorySize;

  /**
   * The relative layout widget that contains view
   */
  public final RelativeLayout rlTitleContainer;

  /**
   * The recycler view widget that contains view
   */
  public final RecyclerView rvDeviceBound;

  /**
   * The linear layout widget
   */
  public final LinearLayout titleBar;

  /**
   * The text view widget
   */
  public final TextView tvAddDevice;

  /**
   * The text view widget
   */
  public final TextView tvBuildingName;

  /**
   * The text view widget
   */
  public final TextView tvConfrim;

  /**
   * The text view widget
   */
  public final TextView tvDelete;

  /**
   * The text view widget
   */
  public final TextView tvDeviceBound;

  /**
   * The text view widget
   */
  public final TextView tvDormitorySize;

  /**
   * The text view widget
   */
  public final TextView tvLeftTitle;

  /**
   * The view widget
   */
  public final View viewLineTop;

  /**
   * The root given to bind, kept as a ConstraintLayout and returned by getRoot.
   */
  private final ConstraintLayout rootView;

  /**
   * Assigns each argument to its field with no checks of its own; bind has already rejected nulls
   * before calling it.
   */
  private ActivityDormitorySettingBinding(ConstraintLayout rootView,
      ConstraintLayout clDormitorySettingContainer, EditText etBuildingName,
      LinearLayout llFinishActivity, NiceSpinner nsDormitorySize,
      RelativeLayout rlTitleContainer, RecyclerView rvDeviceBound, LinearLayout titleBar,
      TextView tvAddDevice, TextView tvBuildingName, TextView tvConfrim, TextView tvDelete,
      TextView tvDeviceBound, TextView tvDormitorySize, TextView tvLeftTitle, View viewLineTop) {
    this.rootView = rootView;
    this.clDormitorySettingContainer = clDormitorySettingContainer;
    this.etBuildingName = etBuildingName;
    this.llFinishActivity = llFinishActivity;
    this.nsDormitorySize = nsDormitorySize;
    this.rlTitleContainer = rlTitleContainer;
    this.rvDeviceBound = rvDeviceBound;
    this.titleBar = titleBar;
    this.tvAddDevice = tvAddDevice;
    this.tvBuildingName = tvBuildingName;
    this.tvConfrim = tvConfrim;
    this.tvDelete = tvDelete;
    this.tvDeviceBound = tvDeviceBound;
    this.tvDormitorySize = tvDormitorySize;
    this.tvLeftTitle = tvLeftTitle;
    this.viewLineTop = viewLineTop;
  }

  /**
   * Always the same object that bind received, not a parent container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching.
   */
  @NonNull
  public static ActivityDormitorySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDormitorySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // LayoutInflater is told not to attach even when attaching is wanted, since it would otherwise
    // return parent; parent is still passed so that the root's layout parameters suit it.
    View root = inflater.inflate(R.layout.activity_dormitory_setting, parent, false);
    // With attachToParent true, parent must be non-null here; the root is added before any lookup
    // happens.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind then throws, the root stays attached to parent.
    return bind(root);
  }

  /**
   * Resolves the fifteen required ids in a fixed order; the first absent one stops the search.
   */
  @NonNull
  public static ActivityDormitorySettingBinding bind(@NonNull View rootView) {
    // Kept outside the block so that its last value identifies the failed lookup after a break.
    int id;
    // Breaking out skips the return below and reaches the throw; completing every check reaches
    // the constructor.
    missingId: {
      id = R.id.cl_dormitory_setting_container;
      // Null means no view below rootView carries this id; a view with the id but a class other
      // than ConstraintLayout would throw ClassCastException here instead.
      ConstraintLayout clDormitorySettingContainer = ViewBindings.findChildViewById(rootView, id);
      if (clDormitorySettingContainer == null) {
        break missingId;
      }

      id = R.id.et_building_name;
      EditText etBuildingName = ViewBindings.findChildViewById(rootView, id);
      if (etBuildingName == null) {
        break missingId;
      }

      id = R.id.ll_finish_activity;
      LinearLayout llFinishActivity = ViewBindings.findChildViewById(rootView, id);
      if (llFinishActivity == null) {
        break missingId;
      }

      id = R.id.ns_dormitory_size;
      NiceSpinner nsDormitorySize = ViewBindings.findChildViewById(rootView, id);
      if (nsDormitorySize == null) {
        break missingId;
      }

      id = R.id.rl_title_container;
      RelativeLayout rlTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleContainer == null) {
        break missingId;
      }

      id = R.id.rv_device_bound;
      RecyclerView rvDeviceBound = ViewBindings.findChildViewById(rootView, id);
      if (rvDeviceBound == null) {
        break missingId;
      }

      id = R.id.title_bar;
      LinearLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_add_device;
      TextView tvAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvAddDevice == null) {
        break missingId;
      }

      id = R.id.tv_building_name;
      TextView tvBuildingName = ViewBindings.findChildViewById(rootView, id);
      if (tvBuildingName == null) {
        break missingId;
      }

      id = R.id.tv_confrim;
      TextView tvConfrim = ViewBindings.findChildViewById(rootView, id);
      if (tvConfrim == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_device_bound;
      TextView tvDeviceBound = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceBound == null) {
        break missingId;
      }

      id = R.id.tv_dormitory_size;
      TextView tvDormitorySize = ViewBindings.findChildViewById(rootView, id);
      if (tvDormitorySize == null) {
        break missingId;
      }

      id = R.id.tv_left_title;
      TextView tvLeftTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftTitle == null) {
        break missingId;
      }

      id = R.id.view_line_top;
      View viewLineTop = ViewBindings.findChildViewById(rootView, id);
      if (viewLineTop == null) {
        break missingId;
      }

      // The root is cast only after every child lookup has passed, so a root of another type fails
      // with ClassCastException at this point.
      return new ActivityDormitorySettingBinding((ConstraintLayout) rootView,
          clDormitorySettingContainer, etBuildingName, llFinishActivity, nsDormitorySize,
          rlTitleContainer, rvDeviceBound, titleBar, tvAddDevice, tvBuildingName, tvConfrim,
          tvDelete, tvDeviceBound, tvDormitorySize, tvLeftTitle, viewLineTop);
    }
    // For example, if et_building_name were missing, id stops at R.id.et_building_name after the
    // container lookup succeeds, and getResourceName turns it into its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // The message names only the first absent id, even if later ones are missing too.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
