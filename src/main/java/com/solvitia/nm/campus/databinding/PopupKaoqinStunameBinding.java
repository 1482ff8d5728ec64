/*
 * Binds the popup_kaoqin_stuname layout, a LinearLayout root, to an ImageView and a ListView found
 * by ID; bind is the only path to the private constructor and throws if either is missing.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvitia.nm.campus.R;

public final class PopupKaoqinStunameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ListView popupClasszoneClasslv;

  private PopupKaoqinStunameBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView1,
      @NonNull ListView popupClasszoneClasslv) {
    this.rootView = rootView;
    this.imageView1 = imageView1;
    this.popupClasszoneClasslv = popupClasszoneClasslv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupKaoqinStunameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupKaoqinStunameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView on the next line does, so attachToParent true requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.popup_kaoqin_stuname, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupKaoqinStunameBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // imageView1 is looked up first, so when both views are absent the message names imageView1.
    missingId: {
      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      // The list is searched by the popup_classzone_classlv ID; a layout that gives the list
      // another ID makes bind fail here.
      id = R.id.popup_classzone_classlv;
      ListView popupClasszoneClasslv = ViewBindings.findChildViewById(rootView, id);
      if (popupClasszoneClasslv == null) {
        break missingId;
      }

      // Cast last: a root that is not a LinearLayout passes both lookups, then throws
      // ClassCastException.
      return new PopupKaoqinStunameBinding((LinearLayout) rootView, imageView1, popupClasszoneClasslv);
    }
    // The resource name, not the number, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
