/*
 * Holds typed references to the views of the attend_item_member_select_three layout: a
 * LinearLayout root with an ImageView, an ImageButton and a TextView inside. Both inflate
 * overloads end in bind, which is also the entry point for a view inflated elsewhere. bind finds
 * the three children by id before the private constructor runs, so a finished instance never holds
 * a null view.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvitia.nm.campus.R;

public final class AttendItemMemberSelectThreeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowIv;

  @NonNull
  public final ImageButton checkBox;

  @NonNull
  public final TextView nameTv;

  private AttendItemMemberSelectThreeBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrowIv,
      @NonNull ImageButton checkBox, @NonNull TextView nameTv) {
    this.rootView = rootView;
    this.arrowIv = arrowIv;
    this.checkBox = checkBox;
    this.nameTv = nameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttendItemMemberSelectThreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttendItemMemberSelectThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attachment
    // is left to addView below, because inflating with attachment on would return the parent
    // instead of the item root that bind needs.
    View root = inflater.inflate(R.layout.attend_item_member_select_three, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttendItemMemberSelectThreeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out of this block with id still naming that child, so the lines after
    // the block report it. If arrow_iv is found but check_box is not, the message ends in
    // id/check_box.
    missingId: {
      id = R.id.arrow_iv;
      ImageView arrowIv = ViewBindings.findChildViewById(rootView, id);
      if (arrowIv == null) {
        break missingId;
      }

      id = R.id.check_box;
      ImageButton checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new AttendItemMemberSelectThreeBinding((LinearLayout) rootView, arrowIv, checkBox,
          nameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
