/*
 * Binds ten typed child views of R.layout.activity_teacher_attendance_data_export and its
 * ConstraintLayout root into one immutable holder. The no-parent inflate overload delegates to the
 * three-argument one, which inflates without attaching, optionally adds the root to the parent,
 * and then calls bind. bind finds each child by id once, in a fixed order, and builds the binding
 * only when all ten exist, so no public field is ever null. Any missing id ends in a
 * NullPointerException that names the resource entry rather than its numeric value.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvitia.nm.campus.R;

public final class ActivityTeacherAttendanceDataExportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * One of three LinearLayout fields here besides titleBar; like the others it is assigned only
   * after its lookup in bind returned non-null.
   */
  @NonNull
  public final LinearLayout llExportContainer;

  @NonNull
  public final LinearLayout llFinishActivity;

  @NonNull
  public final LinearLayout llHowExportContainer;

  @NonNull
  public final RelativeLayout rlAttendanceTitleContainer;

  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final TextView tvExport;

  @NonNull
  public final TextView tvHowExport;

  @NonNull
  public final TextView tvMiddleTitle;

  @NonNull
  public final TextView tvSolution;

  @NonNull
  public final TextView tvWhatExport;

  /**
   * Private, so instances come only from bind, after all ten lookups have passed.
   */
  private ActivityTeacherAttendanceDataExportBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llExportContainer, @NonNull LinearLayout llFinishActivity,
      @NonNull LinearLayout llHowExportContainer,
      @NonNull RelativeLayout rlAttendanceTitleContainer, @NonNull LinearLayout titleBar,
      @NonNull TextView tvExport, @NonNull TextView tvHowExport, @NonNull TextView tvMiddleTitle,
      @NonNull TextView tvSolution, @NonNull TextView tvWhatExport) {
    this.rootView = rootView;
    this.llExportContainer = llExportContainer;
    this.llFinishActivity = llFinishActivity;
    this.llHowExportContainer = llHowExportContainer;
    this.rlAttendanceTitleContainer = rlAttendanceTitleContainer;
    this.titleBar = titleBar;
    this.tvExport = tvExport;
    this.tvHowExport = tvHowExport;
    this.tvMiddleTitle = tvMiddleTitle;
    this.tvSolution = tvSolution;
    this.tvWhatExport = tvWhatExport;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeacherAttendanceDataExportBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root has no layout params from its XML until some parent gives
    // it default ones when it is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeacherAttendanceDataExportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's root instead of the parent; attaching
    // is done explicitly on the next lines.
    View root = inflater.inflate(R.layout.activity_teacher_attendance_data_export, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    // bind runs after the root was added, so a missing child throws with the root already
    // attached.
    return bind(root);
  }

  @NonNull
  public static ActivityTeacherAttendanceDataExportBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks here with id still holding the entry just tried; for example, if the
    // first nine views are found and tv_what_export is not, id ends as R.id.tv_what_export.
    missingId: {
      // The order of these lookups decides which id is reported when more than one view is
      // missing: only the first miss is.
      id = R.id.ll_export_container;
      LinearLayout llExportContainer = ViewBindings.findChildViewById(rootView, id);
      if (llExportContainer == null) {
        break missingId;
      }

      id = R.id.ll_finish_activity;
      LinearLayout llFinishActivity = ViewBindings.findChildViewById(rootView, id);
      if (llFinishActivity == null) {
        break missingId;
      }

      id = R.id.ll_how_export_container;
      LinearLayout llHowExportContainer = ViewBindings.findChildViewById(rootView, id);
      if (llHowExportContainer == null) {
        break missingId;
      }

      id = R.id.rl_attendance_title_container;
      RelativeLayout rlAttendanceTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlAttendanceTitleContainer == null) {
        break missingId;
      }

      id = R.id.title_bar;
      LinearLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_export;
      TextView tvExport = ViewBindings.findChildViewById(rootView, id);
      if (tvExport == null) {
        break missingId;
      }

      id = R.id.tv_how_export;
      TextView tvHowExport = ViewBindings.findChildViewById(rootView, id);
      if (tvHowExport == null) {
        break missingId;
      }

      id = R.id.tv_middle_title;
      TextView tvMiddleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMiddleTitle == null) {
        break missingId;
      }

      id = R.id.tv_solution;
      TextView tvSolution = ViewBindings.findChildViewById(rootView, id);
      if (tvSolution == null) {
        break missingId;
      }

      id = R.id.tv_what_export;
      TextView tvWhatExport = ViewBindings.findChildViewById(rootView, id);
      if (tvWhatExport == null) {
        break missingId;
      }

      // Runs only when all ten children were found; the cast then fails with ClassCastException if
      // the root is not a ConstraintLayout.
      return new ActivityTeacherAttendanceDataExportBinding((ConstraintLayout) rootView,
          llExportContainer, llFinishActivity, llHowExportContainer, rlAttendanceTitleContainer,
          titleBar, tvExport, tvHowExport, tvMiddleTitle, tvSolution, tvWhatExport);
    }
    // The error names the view by resource name, for example "com.solvitia.nm.campus:id/tv_export".
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so no throws clause is needed, and a layout that lacks a view fails at bind time
    // instead of when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
