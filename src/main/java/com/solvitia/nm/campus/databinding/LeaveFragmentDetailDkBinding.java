/*
 * Binds the leave_fragment_detail_dk layout, a LinearLayout root holding one required
 * RecyclerView. inflate builds the tree, and bind finds rv_dk before the private constructor
 * stores both views.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvitia.nm.campus.R;

public final class LeaveFragmentDetailDkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvDk;

  private LeaveFragmentDetailDkBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvDk) {
    this.rootView = rootView;
    this.rvDk = rvDk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeaveFragmentDetailDkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeaveFragmentDetailDkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here because attaching is done by hand below;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.leave_fragment_detail_dk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeaveFragmentDetailDkBinding bind(@NonNull View rootView) {
    // With a single view no labeled block is used: a missing rv_dk throws at once, naming its full
    // resource name. A root that is not a LinearLayout fails at the cast below.
    int id = R.id.rv_dk;
    RecyclerView rvDk = ViewBindings.findChildViewById(rootView, id);
    if (rvDk == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    return new LeaveFragmentDetailDkBinding((LinearLayout) rootView, rvDk);
  }
}
