/*
 * Maps the pop_student_add layout onto sixteen view fields under a LinearLayout root. These are
 * four NiceSpinner fields (nsSchool, nsDormBuilding, nsStorey, nsDorm), four tv_choose_*
 * TextViews, six further TextViews and two divider Views. inflate produces the root and hands it
 * to bind, which looks up every id in a fixed order. The binding is constructed only when all
 * sixteen are found; a single absent id aborts the whole bind with an exception that names it.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvitia.nm.campus.R;

import org.angmarch.views.NiceSpinner;

public final class PopStudentAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as the org.angmarch NiceSpinner, so the view found under ns_dorm must be that class
   * or a subclass. Otherwise the assignment in bind casts it and throws ClassCastException.
   */
  @NonNull
  public final NiceSpinner nsDorm;

  @NonNull
  public final NiceSpinner nsDormBuilding;

  @NonNull
  public final NiceSpinner nsSchool;

  @NonNull
  public final NiceSpinner nsStorey;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvChooseDorm;

  @NonNull
  public final TextView tvChooseDormBuilding;

  @NonNull
  public final TextView tvChooseSchool;

  @NonNull
  public final TextView tvChooseStorey;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvStudent;

  @NonNull
  public final TextView tvStudentName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View xpopupDivider1;

  @NonNull
  public final View xpopupDivider2;

  private PopStudentAddBinding(@NonNull LinearLayout rootView, @NonNull NiceSpinner nsDorm,
      @NonNull NiceSpinner nsDormBuilding, @NonNull NiceSpinner nsSchool,
      @NonNull NiceSpinner nsStorey, @NonNull TextView tvCancel, @NonNull TextView tvChooseDorm,
      @NonNull TextView tvChooseDormBuilding, @NonNull TextView tvChooseSchool,
      @NonNull TextView tvChooseStorey, @NonNull TextView tvConfirm, @NonNull TextView tvContent,
      @NonNull TextView tvStudent, @NonNull TextView tvStudentName, @NonNull TextView tvTitle,
      @NonNull View xpopupDivider1, @NonNull View xpopupDivider2) {
    this.rootView = rootView;
    this.nsDorm = nsDorm;
    this.nsDormBuilding = nsDormBuilding;
    this.nsSchool = nsSchool;
    this.nsStorey = nsStorey;
    this.tvCancel = tvCancel;
    this.tvChooseDorm = tvChooseDorm;
    this.tvChooseDormBuilding = tvChooseDormBuilding;
    this.tvChooseSchool = tvChooseSchool;
    this.tvChooseStorey = tvChooseStorey;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvStudent = tvStudent;
    this.tvStudentName = tvStudentName;
    this.tvTitle = tvTitle;
    this.xpopupDivider1 = xpopupDivider1;
    this.xpopupDivider2 = xpopupDivider2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopStudentAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopStudentAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind casts to
    // LinearLayout; an attaching inflate would return the parent instead.
    View root = inflater.inflate(R.layout.pop_student_add, parent, false);
    // A true attachToParent with a null parent fails at addView, before any binding is created.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopStudentAddBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The four spinners are looked up first. If ns_school is absent, nsDorm and nsDormBuilding
      // have already been found, but the block exits there and the message names ns_school,
      // leaving the twelve later ids unchecked.
      id = R.id.ns_dorm;
      NiceSpinner nsDorm = ViewBindings.findChildViewById(rootView, id);
      if (nsDorm == null) {
        break missingId;
      }

      id = R.id.ns_dorm_building;
      NiceSpinner nsDormBuilding = ViewBindings.findChildViewById(rootView, id);
      if (nsDormBuilding == null) {
        break missingId;
      }

      id = R.id.ns_school;
      NiceSpinner nsSchool = ViewBindings.findChildViewById(rootView, id);
      if (nsSchool == null) {
        break missingId;
      }

      id = R.id.ns_storey;
      NiceSpinner nsStorey = ViewBindings.findChildViewById(rootView, id);
      if (nsStorey == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_choose_dorm;
      TextView tvChooseDorm = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseDorm == null) {
        break missingId;
      }

      id = R.id.tv_choose_dorm_building;
      TextView tvChooseDormBuilding = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseDormBuilding == null) {
        break missingId;
      }

      id = R.id.tv_choose_school;
      TextView tvChooseSchool = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseSchool == null) {
        break missingId;
      }

      id = R.id.tv_choose_storey;
      TextView tvChooseStorey = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseStorey == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_student;
      TextView tvStudent = ViewBindings.findChildViewById(rootView, id);
      if (tvStudent == null) {
        break missingId;
      }

      id = R.id.tv_student_name;
      TextView tvStudentName = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.xpopup_divider1;
      View xpopupDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (xpopupDivider1 == null) {
        break missingId;
      }

      id = R.id.xpopup_divider2;
      View xpopupDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (xpopupDivider2 == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout, matching the type getRoot returns.
      return new PopStudentAddBinding((LinearLayout) rootView, nsDorm, nsDormBuilding, nsSchool,
          nsStorey, tvCancel, tvChooseDorm, tvChooseDormBuilding, tvChooseSchool, tvChooseStorey,
          tvConfirm, tvContent, tvStudent, tvStudentName, tvTitle, xpopupDivider1, xpopupDivider2);
    }
    // Only a break gets here. getResourceName expands id into the resource's full name, which is
    // appended to the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
