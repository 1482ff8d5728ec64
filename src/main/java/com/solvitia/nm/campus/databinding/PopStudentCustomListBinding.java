/*
 * Binds the pop_student_custom_list layout, a LinearLayoutCompat root with one RecyclerView,
 * exposing the list through rvClassContainer and the root through getRoot. bind requires only the
 * rv_class_container id, and inflate feeds it the freshly inflated root.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvitia.nm.campus.R;

public final class PopStudentCustomListBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView rvClassContainer;

  private PopStudentCustomListBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView rvClassContainer) {
    this.rootView = rootView;
    this.rvClassContainer = rvClassContainer;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static PopStudentCustomListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopStudentCustomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only sets layout params here. It receives the root through addView
    // below and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.pop_student_custom_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopStudentCustomListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup the failure case is simple: if rv_class_container is absent, id still
      // holds it and the exception names it.
      id = R.id.rv_class_container;
      RecyclerView rvClassContainer = ViewBindings.findChildViewById(rootView, id);
      if (rvClassContainer == null) {
        break missingId;
      }

      // rootView must be a LinearLayoutCompat; any other root class makes this cast throw
      // ClassCastException.
      return new PopStudentCustomListBinding((LinearLayoutCompat) rootView, rvClassContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
