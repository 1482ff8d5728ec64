/*
 * Binds the popup_function_list layout, a LinearLayout root, to its ListView and its
 * tv_popup_quxiao TextView; both inflate overloads end in bind, and bind throws if either child is
 * absent.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvitia.nm.campus.R;

public final class PopupFunctionListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView lvPopupFunctionList;

  @NonNull
  public final TextView tvPopupQuxiao;

  private PopupFunctionListBinding(@NonNull LinearLayout rootView,
      @NonNull ListView lvPopupFunctionList, @NonNull TextView tvPopupQuxiao) {
    this.rootView = rootView;
    this.lvPopupFunctionList = lvPopupFunctionList;
    this.tvPopupQuxiao = tvPopupQuxiao;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupFunctionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupFunctionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching; addView below does it instead and needs parent
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.popup_function_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupFunctionListBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // lv_popup_function_list is checked first, so if both children are absent only it is named in
    // the exception.
    missingId: {
      id = R.id.lv_popup_function_list;
      ListView lvPopupFunctionList = ViewBindings.findChildViewById(rootView, id);
      if (lvPopupFunctionList == null) {
        break missingId;
      }

      id = R.id.tv_popup_quxiao;
      TextView tvPopupQuxiao = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupQuxiao == null) {
        break missingId;
      }

      // The LinearLayout cast follows both lookups, so a wrong root type shows up as
      // ClassCastException rather than a missing-view error.
      return new PopupFunctionListBinding((LinearLayout) rootView, lvPopupFunctionList,
          tvPopupQuxiao);
    }
    // id holds the last ID tried, which after a break is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
