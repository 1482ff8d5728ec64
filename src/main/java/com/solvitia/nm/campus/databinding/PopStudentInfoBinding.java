/*
 * Gives typed access to the views of the pop_student_info layout, whose root is a LinearLayout.
 * The inflate overloads inflate that layout and hand its root to bind. bind fetches eighteen child
 * views by id: four NiceSpinner, eleven TextView and three plain View. It returns a binding only
 * when every lookup succeeds. Otherwise it stops at the first missing view and throws a
 * NullPointerException carrying that view's resource name, so no instance ever has a null field.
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

public final class PopStudentInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The four NiceSpinner fields are looked up first in bind, so if one of them is absent its id is
   * the one reported, even when later views are missing too.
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
  public final TextView tvDel;

  @NonNull
  public final TextView tvStudent;

  @NonNull
  public final TextView tvStudentName;

  @NonNull
  public final TextView tvTitle;

  /**
   * The three divider fields are typed as plain View, so bind accepts any view class under those
   * ids and checks only that they are present.
   */
  @NonNull
  public final View xpopupDivider;

  @NonNull
  public final View xpopupDivider1;

  @NonNull
  public final View xpopupDivider2;

  private PopStudentInfoBinding(@NonNull LinearLayout rootView, @NonNull NiceSpinner nsDorm,
      @NonNull NiceSpinner nsDormBuilding, @NonNull NiceSpinner nsSchool,
      @NonNull NiceSpinner nsStorey, @NonNull TextView tvCancel, @NonNull TextView tvChooseDorm,
      @NonNull TextView tvChooseDormBuilding, @NonNull TextView tvChooseSchool,
      @NonNull TextView tvChooseStorey, @NonNull TextView tvConfirm, @NonNull TextView tvContent,
      @NonNull TextView tvDel, @NonNull TextView tvStudent, @NonNull TextView tvStudentName,
      @NonNull TextView tvTitle, @NonNull View xpopupDivider, @NonNull View xpopupDivider1,
      @NonNull View xpopupDivider2) {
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
    this.tvDel = tvDel;
    this.tvStudent = tvStudent;
    this.tvStudentName = tvStudentName;
    this.tvTitle = tvTitle;
    this.xpopupDivider = xpopupDivider;
    this.xpopupDivider1 = xpopupDivider1;
    this.xpopupDivider2 = xpopupDivider2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopStudentInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopStudentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the inflated root rather than the parent,
    // while the parent still supplies layout params when one is given.
    View root = inflater.inflate(R.layout.pop_student_info, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopStudentInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is reassigned before every lookup so that a break leaves it on the missing view. If
      // ns_dorm and ns_dorm_building exist but ns_school does not, id stays R.id.ns_school and the
      // remaining fifteen lookups are skipped.
      id = R.id.ns_dorm;
      // findChildViewById is generic, so if the view under this id is not a NiceSpinner, the
      // assignment throws ClassCastException rather than reaching the missing-view exception.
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

      id = R.id.tv_del;
      TextView tvDel = ViewBindings.findChildViewById(rootView, id);
      if (tvDel == null) {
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

      id = R.id.xpopup_divider;
      View xpopupDivider = ViewBindings.findChildViewById(rootView, id);
      if (xpopupDivider == null) {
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

      // The root must be a LinearLayout for this cast to succeed; any other root class throws
      // ClassCastException after all lookups have passed.
      return new PopStudentInfoBinding((LinearLayout) rootView, nsDorm, nsDormBuilding, nsSchool,
          nsStorey, tvCancel, tvChooseDorm, tvChooseDormBuilding, tvChooseSchool, tvChooseStorey,
          tvConfirm, tvContent, tvDel, tvStudent, tvStudentName, tvTitle, xpopupDivider,
          xpopupDivider1, xpopupDivider2);
    }
    // Only reached by a break, so id is always the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
