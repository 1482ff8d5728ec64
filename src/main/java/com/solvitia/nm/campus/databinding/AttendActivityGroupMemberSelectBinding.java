/*
 * Binds the attend_activity_group_member_select layout, whose root is a RelativeLayout, to typed
 * fields for a checkbox, a count text, a RecyclerView, a submit view and a nested nav bar binding.
 * inflate inflates the layout unattached, may add it to a parent, and passes it to bind. bind
 * checks each required ID in order and throws a NullPointerException naming the first one it
 * cannot find.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvitia.nm.campus.R;

public final class AttendActivityGroupMemberSelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox allCh;

  @NonNull
  public final TextView allNumText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView submitBtn;

  /**
   * Nested binding created from the title_view child, not a View.
   */
  @NonNull
  public final AttendanceNavBarBinding titleView;

  private AttendActivityGroupMemberSelectBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox allCh, @NonNull TextView allNumText, @NonNull RecyclerView recyclerView,
      @NonNull TextView submitBtn, @NonNull AttendanceNavBarBinding titleView) {
    this.rootView = rootView;
    this.allCh = allCh;
    this.allNumText = allNumText;
    this.recyclerView = recyclerView;
    this.submitBtn = submitBtn;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttendActivityGroupMemberSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttendActivityGroupMemberSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root; if attachToParent
    // is true, the parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.attend_activity_group_member_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttendActivityGroupMemberSelectBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks here and skips to the throw, with id still set to that view's ID.
    missingId: {
      id = R.id.all_ch;
      CheckBox allCh = ViewBindings.findChildViewById(rootView, id);
      if (allCh == null) {
        break missingId;
      }

      id = R.id.all_num_text;
      TextView allNumText = ViewBindings.findChildViewById(rootView, id);
      if (allNumText == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.submit_btn;
      TextView submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.title_view;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      AttendanceNavBarBinding binding_titleView = AttendanceNavBarBinding.bind(titleView);

      // bind expects the given view to be a RelativeLayout, since it is cast to one here after all
      // lookups pass.
      return new AttendActivityGroupMemberSelectBinding((RelativeLayout) rootView, allCh,
          allNumText, recyclerView, submitBtn, binding_titleView);
    }
    // For example, if submit_btn is absent, all_ch, all_num_text and recycler_view are found
    // first, and the message then ends with id/submit_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
