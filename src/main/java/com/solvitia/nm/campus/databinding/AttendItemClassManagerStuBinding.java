/*
 * Binds the attend_item_class_manager_stu layout, whose RelativeLayout root holds an image button,
 * an arrow image and three text views. inflate creates the tree from the layout resource and hands
 * it to bind. bind fetches the five children by id and builds the binding from them; otherwise it
 * throws with the resource name of the first absent child. Once a binding exists, every public
 * view field is set and final.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvitia.nm.campus.R;

public final class AttendItemClassManagerStuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton ivAvater;

  @NonNull
  public final ImageView ivRightArrow;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPicStatus;

  @NonNull
  public final TextView tvStatus;

  private AttendItemClassManagerStuBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton ivAvater, @NonNull ImageView ivRightArrow, @NonNull TextView tvName,
      @NonNull TextView tvPicStatus, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.ivAvater = ivAvater;
    this.ivRightArrow = ivRightArrow;
    this.tvName = tvName;
    this.tvPicStatus = tvPicStatus;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttendItemClassManagerStuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttendItemClassManagerStuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent and attachToParent false, the view only takes the parent's layout params;
    // attachToParent true with a null parent fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.attend_item_class_manager_stu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttendItemClassManagerStuBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds that child's id for the error message.
    int id;
    // Lookups run in the order iv_avater, iv_right_arrow, tv_name, tv_pic_status, tv_status. If
    // both tv_name and tv_status are missing, only tv_name is reported, because the first break
    // ends the block.
    missingId: {
      id = R.id.iv_avater;
      // The generic lookup takes its type from this assignment, so a view with this id of an
      // unrelated type throws ClassCastException instead of being treated as missing.
      ImageButton ivAvater = ViewBindings.findChildViewById(rootView, id);
      if (ivAvater == null) {
        break missingId;
      }

      id = R.id.iv_right_arrow;
      ImageView ivRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRightArrow == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_pic_status;
      TextView tvPicStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPicStatus == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The root is cast, not searched, so this binding fits only layouts whose top element is a
      // RelativeLayout.
      return new AttendItemClassManagerStuBinding((RelativeLayout) rootView, ivAvater,
          ivRightArrow, tvName, tvPicStatus, tvStatus);
    }
    // The int id is turned back into its resource name so the exception names the view, for
    // example ending in id/tv_pic_status when that child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
