/*
 * Binds the attend_dialog_leave_approve layout: a LinearLayout holding two state texts, a title, a
 * delete icon, a check box, an edit box, a count text and a button. inflate hands the inflated
 * root to bind. bind finds all eight ids before building the object and throws
 * NullPointerException naming the first absent one, so nothing is constructed on a partial match.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvitia.nm.campus.R;

public final class AttendDialogLeaveApproveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView approveState1;

  @NonNull
  public final TextView approveState2;

  /**
   * button is typed as a TextView, so the lookup only requires the view with this id to be a
   * TextView or a subclass of it.
   */
  @NonNull
  public final TextView button;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final EditText editText;

  @NonNull
  public final TextView textNum;

  @NonNull
  public final ImageView titleDel;

  /**
   * Reached only from bind, after every view has been found.
   */
  private AttendDialogLeaveApproveBinding(@NonNull LinearLayout rootView,
      @NonNull TextView approveState1, @NonNull TextView approveState2, @NonNull TextView button,
      @NonNull CheckBox checkBox, @NonNull TextView dialogTitle, @NonNull EditText editText,
      @NonNull TextView textNum, @NonNull ImageView titleDel) {
    this.rootView = rootView;
    this.approveState1 = approveState1;
    this.approveState2 = approveState2;
    this.button = button;
    this.checkBox = checkBox;
    this.dialogTitle = dialogTitle;
    this.editText = editText;
    this.textNum = textNum;
    this.titleDel = titleDel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttendDialogLeaveApproveBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root has no container; the caller must place getRoot somewhere
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttendDialogLeaveApproveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can make layout params for it. Attaching happens
    // below, so attachToParent true with a null parent fails with NullPointerException.
    View root = inflater.inflate(R.layout.attend_dialog_leave_approve, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttendDialogLeaveApproveBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in alphabetical order of id name, from approve_state1 to title_del, so if
      // edit_text and text_num are both absent the error names edit_text.
      id = R.id.approve_state1;
      TextView approveState1 = ViewBindings.findChildViewById(rootView, id);
      if (approveState1 == null) {
        break missingId;
      }

      id = R.id.approve_state2;
      TextView approveState2 = ViewBindings.findChildViewById(rootView, id);
      if (approveState2 == null) {
        break missingId;
      }

      id = R.id.button;
      TextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.check_box;
      // A view with id check_box of another class raises ClassCastException at this assignment
      // instead of being treated as missing.
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.edit_text;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.text_num;
      TextView textNum = ViewBindings.findChildViewById(rootView, id);
      if (textNum == null) {
        break missingId;
      }

      id = R.id.title_del;
      ImageView titleDel = ViewBindings.findChildViewById(rootView, id);
      if (titleDel == null) {
        break missingId;
      }

      return new AttendDialogLeaveApproveBinding((LinearLayout) rootView, approveState1,
          approveState2, button, checkBox, dialogTitle, editText, textNum, titleDel);
    }
    // Reached only by a break, with id holding the id of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
