/*
 * Binds the popup_window_qingjia_more layout, rooted in a RelativeLayout, to four looked-up
 * children plus a field that is the root itself. bind is the single entry to the private
 * constructor. It casts the root for that field partway through the lookups and throws, naming the
 * ID, if any child is absent.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvitia.nm.campus.R;

public final class PopupWindowQingjiaMoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivPopupWindowXueshengQingjia;

  /**
   * Not a separate child: bind fills it with the root, so this field and getRoot return the same
   * object.
   */
  @NonNull
  public final RelativeLayout llPopupWindowQingjiaMore;

  @NonNull
  public final TextView tvPopupClose;

  @NonNull
  public final TextView tvPopupWindowJiaoshiQingjia;

  /**
   * Declared as LinearLayout despite its tv prefix, so it offers no TextView methods.
   */
  @NonNull
  public final LinearLayout tvPopupWindowXueshengQingjia;

  private PopupWindowQingjiaMoreBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivPopupWindowXueshengQingjia,
      @NonNull RelativeLayout llPopupWindowQingjiaMore, @NonNull TextView tvPopupClose,
      @NonNull TextView tvPopupWindowJiaoshiQingjia,
      @NonNull LinearLayout tvPopupWindowXueshengQingjia) {
    this.rootView = rootView;
    this.ivPopupWindowXueshengQingjia = ivPopupWindowXueshengQingjia;
    this.llPopupWindowQingjiaMore = llPopupWindowQingjiaMore;
    this.tvPopupClose = tvPopupClose;
    this.tvPopupWindowJiaoshiQingjia = tvPopupWindowJiaoshiQingjia;
    this.tvPopupWindowXueshengQingjia = tvPopupWindowXueshengQingjia;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupWindowQingjiaMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupWindowQingjiaMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView on the next line does, and it requires a non-null
    // parent when the flag is true.
    View root = inflater.inflate(R.layout.popup_window_qingjia_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupWindowQingjiaMoreBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_popup_window_xuesheng_qingjia;
      ImageView ivPopupWindowXueshengQingjia = ViewBindings.findChildViewById(rootView, id);
      if (ivPopupWindowXueshengQingjia == null) {
        break missingId;
      }

      // Taken by casting the root rather than by ID lookup, so this step has no null check. A root
      // that is not a RelativeLayout throws ClassCastException here, before tv_popup_close is
      // searched.
      RelativeLayout llPopupWindowQingjiaMore = (RelativeLayout) rootView;

      id = R.id.tv_popup_close;
      TextView tvPopupClose = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupClose == null) {
        break missingId;
      }

      id = R.id.tv_popup_window_jiaoshi_qingjia;
      TextView tvPopupWindowJiaoshiQingjia = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupWindowJiaoshiQingjia == null) {
        break missingId;
      }

      id = R.id.tv_popup_window_xuesheng_qingjia;
      LinearLayout tvPopupWindowXueshengQingjia = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupWindowXueshengQingjia == null) {
        break missingId;
      }

      // The same rootView is cast again for the private root field, so both root references point
      // at one object.
      return new PopupWindowQingjiaMoreBinding((RelativeLayout) rootView,
          ivPopupWindowXueshengQingjia, llPopupWindowQingjiaMore, tvPopupClose,
          tvPopupWindowJiaoshiQingjia, tvPopupWindowXueshengQingjia);
    }
    // id still names the last lookup tried; the cast on the root above never changes it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
