/*
 * Binds the attend_item_group_member_list layout, exposing its LinearLayout root, a check-box
 * image, the LinearLayout that holds it and three text views. inflate builds the tree and calls
 * bind. bind looks up the five children by id in a fixed order and returns a binding only when
 * every one is found. The first missing child stops the search, and its resource name goes into a
 * NullPointerException.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvitia.nm.campus.R;

public final class AttendItemGroupMemberListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView checkBox;

  @NonNull
  public final LinearLayout checkboxLayout;

  @NonNull
  public final TextView classTv;

  @NonNull
  public final TextView labelTv;

  @NonNull
  public final TextView nameTv;

  private AttendItemGroupMemberListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView checkBox, @NonNull LinearLayout checkboxLayout,
      @NonNull TextView classTv, @NonNull TextView labelTv, @NonNull TextView nameTv) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.checkboxLayout = checkboxLayout;
    this.classTv = classTv;
    this.labelTv = labelTv;
    this.nameTv = nameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttendItemGroupMemberListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttendItemGroupMemberListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and attaching afterwards keeps the layout params from parent. It
    // also means attachToParent true with no parent fails at addView.
    View root = inflater.inflate(R.layout.attend_item_group_member_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttendItemGroupMemberListBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds that child's id for the error message.
    int id;
    // The order check_box, checkbox_layout, class_tv, label_tv, name_tv decides which id is
    // reported: if checkbox_layout and name_tv are both absent, the message names checkbox_layout.
    missingId: {
      id = R.id.check_box;
      ImageView checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      // checkboxLayout is a LinearLayout child found by id under the root; a view with this id of
      // another type throws ClassCastException rather than breaking out as missing.
      id = R.id.checkbox_layout;
      LinearLayout checkboxLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkboxLayout == null) {
        break missingId;
      }

      id = R.id.class_tv;
      TextView classTv = ViewBindings.findChildViewById(rootView, id);
      if (classTv == null) {
        break missingId;
      }

      id = R.id.label_tv;
      TextView labelTv = ViewBindings.findChildViewById(rootView, id);
      if (labelTv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      // All five lookups have succeeded by this point, so every public field of the new binding is
      // non-null.
      return new AttendItemGroupMemberListBinding((LinearLayout) rootView, checkBox, checkboxLayout,
          classTv, labelTv, nameTv);
    }
    // The int id held at the break is turned back into its resource name so the thrown message
    // identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
