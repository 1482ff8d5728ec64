/*
 * Binds the activity_attendance_qingjia_jialu layout, a LinearLayout root holding one XListView,
 * to a typed field; inflate builds the hierarchy and delegates to bind, which either returns the
 * binding or throws.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvitia.nm.campus.R;
import com.solvitia.nm.campus.widget.view.xlistview.XListView;

public final class ActivityAttendanceQingjiaJialuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XListView lvKaoqinQiangjiaJilu;

  private ActivityAttendanceQingjiaJialuBinding(@NonNull LinearLayout rootView,
      @NonNull XListView lvKaoqinQiangjiaJilu) {
    this.rootView = rootView;
    this.lvKaoqinQiangjiaJilu = lvKaoqinQiangjiaJilu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAttendanceQingjiaJialuBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached; the caller must add getRoot() to its container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAttendanceQingjiaJialuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_attendance_qingjia_jialu, parent, false);
    // parent must be non-null when attachToParent is true; the inflater was given false, so it
    // returns the layout root itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAttendanceQingjiaJialuBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the required view if it is missing.
    int id;
    missingId: {
      id = R.id.lv_kaoqin_qiangjia_jilu;
      XListView lvKaoqinQiangjiaJilu = ViewBindings.findChildViewById(rootView, id);
      if (lvKaoqinQiangjiaJilu == null) {
        break missingId;
      }

      // With a single lookup, only one id can ever appear in the exception; the cast requires a
      // LinearLayout root.
      return new ActivityAttendanceQingjiaJialuBinding((LinearLayout) rootView,
          lvKaoqinQiangjiaJilu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, for example
    // "com.solvitia.nm.campus:id/lv_kaoqin_qiangjia_jilu", in an unchecked exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
