/*
 * Wraps the fragment_locker_base layout, whose root FrameLayout is the only view it exposes.
 * inflate builds the tree, and bind checks and casts the root without looking up any children.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solvitia.nm.campus.R;

public final class FragmentLockerBaseBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentLockerBaseBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLockerBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLockerBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_locker_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLockerBaseBinding bind(@NonNull View rootView) {
    // This explicit check is the only validation here. A null root throws NullPointerException
    // with the message rootView, and a root that is not a FrameLayout fails the cast below with
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentLockerBaseBinding((FrameLayout) rootView);
  }
}
