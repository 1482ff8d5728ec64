/*
 * Wraps the LinearLayout root of the attend_header_group_member_top layout so callers can reach it
 * through the ViewBinding interface. Both inflate overloads lead into bind, which only rejects
 * null and casts, because this binding holds no child views.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solvitia.nm.campus.R;

public final class AttendHeaderGroupMemberTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private AttendHeaderGroupMemberTopBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttendHeaderGroupMemberTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttendHeaderGroupMemberTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater take the parent's layout params
    // without adding the view. Attaching happens in the next step, so attachToParent true needs a
    // non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.attend_header_group_member_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttendHeaderGroupMemberTopBinding bind(@NonNull View rootView) {
    // @NonNull is not checked at run time, so a null root is stopped here with a named exception
    // before the cast can run.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new AttendHeaderGroupMemberTopBinding((LinearLayout) rootView);
  }
}
