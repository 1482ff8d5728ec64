/*
 * Gives typed access to the views of the pop_class_management layout, including two NiceSpinner
 * widgets from the org.angmarch views library, with a ConstraintLayout as the required root. The
 * one-argument inflate forwards to the three-argument one, which inflates the layout, optionally
 * adds it to a parent and passes the root to bind. bind resolves nine required children by id and
 * returns a binding only when all are found; otherwise it throws, naming the first id that failed.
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

public final class PopClassManagementBinding implements ViewBinding {
  /**
   * Only reachable through getRoot; the public fields give the children.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NiceSpinner nsClass;

  @NonNull
  public final NiceSpinner nsTime;

  @NonNull
  public final RelativeLayout rlClassContainer;

  @NonNull
  public final RelativeLayout rlTimeContainer;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvDormChooseTime;

  @NonNull
  public final TextView tvReset;

  @NonNull
  public final TextView tvSchoolArea;

  @NonNull
  public final View viewLineDate;

  /**
   * Private; bind is the only caller and calls it once all nine views are non-null.
   */
  private PopClassManagementBinding(@NonNull ConstraintLayout rootView,
      @NonNull NiceSpinner nsClass, @NonNull NiceSpinner nsTime,
      @NonNull RelativeLayout rlClassContainer, @NonNull RelativeLayout rlTimeContainer,
      @NonNull TextView tvConfirm, @NonNull TextView tvDormChooseTime, @NonNull TextView tvReset,
      @NonNull TextView tvSchoolArea, @NonNull View viewLineDate) {
    this.rootView = rootView;
    this.nsClass = nsClass;
    this.nsTime = nsTime;
    this.rlClassContainer = rlClassContainer;
    this.rlTimeContainer = rlTimeContainer;
    this.tvConfirm = tvConfirm;
    this.tvDormChooseTime = tvDormChooseTime;
    this.tvReset = tvReset;
    this.tvSchoolArea = tvSchoolArea;
    this.viewLineDate = viewLineDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopClassManagementBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params are generated for the root from its XML layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopClassManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; attaching, when requested, happens by the explicit addView
    // below.
    View root = inflater.inflate(R.layout.pop_class_management, parent, false);
    // A true flag with a null parent fails with NullPointerException at parent.addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopClassManagementBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks to the code after this block with id left at the failing value.
    // For example, if rl_time_container is missing, ns_class, ns_time and rl_class_container
    // resolve, the fourth check breaks, and the message names rl_time_container.
    missingId: {
      id = R.id.ns_class;
      // The lookup starts from the root's children, so a view whose id sits on the root itself is
      // not found.
      NiceSpinner nsClass = ViewBindings.findChildViewById(rootView, id);
      if (nsClass == null) {
        break missingId;
      }

      id = R.id.ns_time;
      NiceSpinner nsTime = ViewBindings.findChildViewById(rootView, id);
      if (nsTime == null) {
        break missingId;
      }

      id = R.id.rl_class_container;
      RelativeLayout rlClassContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlClassContainer == null) {
        break missingId;
      }

      id = R.id.rl_time_container;
      RelativeLayout rlTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlTimeContainer == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_dorm_choose_time;
      TextView tvDormChooseTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDormChooseTime == null) {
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

      // Throws ClassCastException when the given root is not a ConstraintLayout.
      return new PopClassManagementBinding((ConstraintLayout) rootView, nsClass, nsTime,
          rlClassContainer, rlTimeContainer, tvConfirm, tvDormChooseTime, tvReset, tvSchoolArea,
          viewLineDate);
    }
    // The name is package-qualified, for example "com.solvitia.nm.campus:id/ns_class".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
