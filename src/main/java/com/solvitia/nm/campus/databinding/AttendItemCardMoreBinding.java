/*
 * Binds the attend_item_card_more layout and gives callers its LinearLayout root plus the addBtn
 * and itemName text views. inflate builds the view tree, attaches it only when asked, and then
 * calls bind. bind looks up each required child by id in a fixed order. It either returns a
 * binding that holds all of them or throws, naming the first id it could not find.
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

public final class AttendItemCardMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addBtn;

  @NonNull
  public final TextView itemName;

  private AttendItemCardMoreBinding(@NonNull LinearLayout rootView, @NonNull TextView addBtn,
      @NonNull TextView itemName) {
    this.rootView = rootView;
    this.addBtn = addBtn;
    this.itemName = itemName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttendItemCardMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttendItemCardMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only consulted for layout params here; with attachToParent true and a null
    // parent, addView below throws NullPointerException.
    View root = inflater.inflate(R.layout.attend_item_card_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttendItemCardMoreBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds that child's id for the error message.
    int id;
    // Each lookup that returns null breaks out of this block, skipping the constructor and falling
    // through to the throw; the return runs only when both children are found.
    missingId: {
      id = R.id.add_btn;
      TextView addBtn = ViewBindings.findChildViewById(rootView, id);
      if (addBtn == null) {
        break missingId;
      }

      id = R.id.item_name;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so any layout whose top element is not a
      // LinearLayout throws ClassCastException here.
      return new AttendItemCardMoreBinding((LinearLayout) rootView, addBtn, itemName);
    }
    // getResourceName turns the int id into its full resource name, so a layout lacking item_name
    // yields a message ending in id/item_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
