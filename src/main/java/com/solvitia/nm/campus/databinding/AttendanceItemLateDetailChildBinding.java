/*
 * Gives typed access to the title row, the two text views and the arrow icon of the
 * attendance_item_late_detail_child layout. The inflate overloads only create the view tree and
 * defer to bind. bind checks for the four IDs one after another and either returns a fully
 * populated instance or throws for the first ID it cannot find. getRoot returns the same
 * LinearLayout that bind received.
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

public final class AttendanceItemLateDetailChildBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout detailTitle;

  @NonNull
  public final TextView itemNameTv;

  @NonNull
  public final TextView itemTextTv;

  @NonNull
  public final ImageView titleArrow1;

  private AttendanceItemLateDetailChildBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout detailTitle, @NonNull TextView itemNameTv,
      @NonNull TextView itemTextTv, @NonNull ImageView titleArrow1) {
    this.rootView = rootView;
    this.detailTitle = detailTitle;
    this.itemNameTv = itemNameTv;
    this.itemTextTv = itemTextTv;
    this.titleArrow1 = titleArrow1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttendanceItemLateDetailChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttendanceItemLateDetailChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here and is never attached by the inflater. The
    // manual addView below makes attachToParent true valid only with a non-null parent.
    View root = inflater.inflate(R.layout.attendance_item_late_detail_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttendanceItemLateDetailChildBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves the block with id still set to the failed lookup. For example, with
    // item_text_tv absent, the first two lookups succeed, title_arrow1 is never searched, and the
    // error names item_text_tv.
    missingId: {
      id = R.id.detail_title;
      LinearLayout detailTitle = ViewBindings.findChildViewById(rootView, id);
      if (detailTitle == null) {
        break missingId;
      }

      id = R.id.item_name_tv;
      TextView itemNameTv = ViewBindings.findChildViewById(rootView, id);
      if (itemNameTv == null) {
        break missingId;
      }

      id = R.id.item_text_tv;
      TextView itemTextTv = ViewBindings.findChildViewById(rootView, id);
      if (itemTextTv == null) {
        break missingId;
      }

      id = R.id.title_arrow1;
      ImageView titleArrow1 = ViewBindings.findChildViewById(rootView, id);
      if (titleArrow1 == null) {
        break missingId;
      }

      return new AttendanceItemLateDetailChildBinding((LinearLayout) rootView, detailTitle,
          itemNameTv, itemTextTv, titleArrow1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives a name of the form package:id/entry, which is appended to the fixed
    // prefix. This NullPointerException is the error raised for any absent child.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
