/*
 * Holds typed references to the GridView and TextView of the activity_shenpiren_setting layout,
 * whose root is a LinearLayout. inflate builds the tree and delegates to bind. bind returns a
 * holder only when both children are found, and otherwise throws NullPointerException naming the
 * missing id.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvitia.nm.campus.R;

public final class ActivityShenpirenSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridView gvKaoqinShenpirenSetting;

  @NonNull
  public final TextView tvTitle;

  private ActivityShenpirenSettingBinding(@NonNull LinearLayout rootView,
      @NonNull GridView gvKaoqinShenpirenSetting, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.gvKaoqinShenpirenSetting = gvKaoqinShenpirenSetting;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShenpirenSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShenpirenSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, not parent. Attaching is done
    // by hand below and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_shenpiren_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShenpirenSettingBinding bind(@NonNull View rootView) {
    int id;
    // If the GridView is missing, the break leaves id at R.id.gv_kaoqin_shenpiren_setting and
    // tv_title is never looked up, so the message reports only that first gap.
    missingId: {
      id = R.id.gv_kaoqin_shenpiren_setting;
      GridView gvKaoqinShenpirenSetting = ViewBindings.findChildViewById(rootView, id);
      if (gvKaoqinShenpirenSetting == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityShenpirenSettingBinding((LinearLayout) rootView, gvKaoqinShenpirenSetting,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
