/*
 * Holds typed references to the views of the dialog_dorm_select_time layout, whose root is a
 * LinearLayout: two TextView buttons, a title and four PickerView widgets from the org.jaaksi
 * pickerview library. inflate builds the view tree and hands it to bind, which finds seven child
 * ids one by one and constructs the object only when all are present. A missing id ends in a
 * NullPointerException naming it, so a returned instance never has a null field.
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

import org.jaaksi.pickerview.widget.PickerView;

public final class DialogDormSelectTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  /**
   * pickerviewH, pickerviewH2, pickerviewM and pickerviewM2 are four separate widgets matched by
   * ids pickerview_h, pickerview_h2, pickerview_m and pickerview_m2; bind requires each of them.
   */
  @NonNull
  public final PickerView pickerviewH;

  @NonNull
  public final PickerView pickerviewH2;

  @NonNull
  public final PickerView pickerviewM;

  @NonNull
  public final PickerView pickerviewM2;

  @NonNull
  public final TextView tvTitle;

  private DialogDormSelectTimeBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnConfirm, @NonNull PickerView pickerviewH,
      @NonNull PickerView pickerviewH2, @NonNull PickerView pickerviewM,
      @NonNull PickerView pickerviewM2, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.pickerviewH = pickerviewH;
    this.pickerviewH2 = pickerviewH2;
    this.pickerviewM = pickerviewM;
    this.pickerviewM2 = pickerviewM2;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that bind was given, the top of the inflated tree.
    return rootView;
  }

  @NonNull
  public static DialogDormSelectTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout attributes cannot be turned into layout parameters at
    // inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDormSelectTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root rather than the parent; the
    // parent, when given, is still used to build the root's layout parameters.
    View root = inflater.inflate(R.layout.dialog_dorm_select_time, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here, since addView is called on parent
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDormSelectTimeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      // Lookup order decides which id is reported when several are absent: with both btn_cancel
      // and tv_title missing, the break fires at btn_cancel and tv_title is never checked.
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.pickerview_h;
      // A view found under this id that is not a PickerView makes this assignment throw
      // ClassCastException, since the lookup result is cast to the variable's type.
      PickerView pickerviewH = ViewBindings.findChildViewById(rootView, id);
      if (pickerviewH == null) {
        break missingId;
      }

      id = R.id.pickerview_h2;
      PickerView pickerviewH2 = ViewBindings.findChildViewById(rootView, id);
      if (pickerviewH2 == null) {
        break missingId;
      }

      id = R.id.pickerview_m;
      PickerView pickerviewM = ViewBindings.findChildViewById(rootView, id);
      if (pickerviewM == null) {
        break missingId;
      }

      id = R.id.pickerview_m2;
      PickerView pickerviewM2 = ViewBindings.findChildViewById(rootView, id);
      if (pickerviewM2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the cast needs the root passed to bind to be
      // a LinearLayout.
      return new DialogDormSelectTimeBinding((LinearLayout) rootView, btnCancel, btnConfirm,
          pickerviewH, pickerviewH2, pickerviewM, pickerviewM2, tvTitle);
    }
    // id holds the id whose lookup failed; its resource name, of the form package:id/entry, is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
