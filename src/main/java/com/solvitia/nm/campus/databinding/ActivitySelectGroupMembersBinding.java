/*
 * Gives typed, final access to ten views of the activity_select_group_members layout. The inflate
 * overloads inflate the layout and hand its root to bind, which looks up each view by id in a
 * fixed order. The private constructor runs only after all ten lookups succeed, so a built holder
 * has every field set; otherwise the first missing id is reported in a NullPointerException.
 * getRoot returns the ConstraintLayout that bind received.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.solvitia.base.commons.widget.IconFontTextView;

import com.solvitia.nm.campus.R;

public final class ActivitySelectGroupMembersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as IconFontTextView, not EditText; the editable search field in this holder is
   * xxtEtSearch.
   */
  @NonNull
  public final IconFontTextView etLeft;

  @NonNull
  public final LinearLayout llFinishSelectGroupMembers;

  /**
   * A RelativeLayout, so the view with id ll_search must be a RelativeLayout or a subclass,
   * whatever the ll prefix suggests.
   */
  @NonNull
  public final RelativeLayout llSearch;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlAttendanceTitleContainer;

  @NonNull
  public final ImageButton searchEditDel;

  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final TextView tvMiddleTitle;

  @NonNull
  public final TextView tvSure;

  /**
   * The only EditText in this holder; searchEditDel and etLeft are separate views found by their
   * own ids.
   */
  @NonNull
  public final EditText xxtEtSearch;

  /**
   * Private; bind is the only caller and passes each view only after its lookup returned non-null.
   */
  private ActivitySelectGroupMembersBinding(@NonNull ConstraintLayout rootView,
      @NonNull IconFontTextView etLeft, @NonNull LinearLayout llFinishSelectGroupMembers,
      @NonNull RelativeLayout llSearch, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout rlAttendanceTitleContainer, @NonNull ImageButton searchEditDel,
      @NonNull LinearLayout titleBar, @NonNull TextView tvMiddleTitle, @NonNull TextView tvSure,
      @NonNull EditText xxtEtSearch) {
    this.rootView = rootView;
    this.etLeft = etLeft;
    this.llFinishSelectGroupMembers = llFinishSelectGroupMembers;
    this.llSearch = llSearch;
    this.recyclerView = recyclerView;
    this.rlAttendanceTitleContainer = rlAttendanceTitleContainer;
    this.searchEditDel = searchEditDel;
    this.titleBar = titleBar;
    this.tvMiddleTitle = tvMiddleTitle;
    this.tvSure = tvSure;
    this.xxtEtSearch = xxtEtSearch;
  }

  /**
   * Returns the view given to bind, already cast to ConstraintLayout there.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectGroupMembersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectGroupMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so the inflater returns the layout root and not the parent; attaching
    // happens only through the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_select_group_members, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectGroupMembersBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // On any failed lookup the break leaves this block with id set to that view's resource,
    // skipping the return; the code after the block runs only then.
    missingId: {
      // Lookups go in this order, so if et_left and tv_sure are both absent, the block is left at
      // et_left and only that id is reported.
      id = R.id.et_left;
      IconFontTextView etLeft = ViewBindings.findChildViewById(rootView, id);
      if (etLeft == null) {
        break missingId;
      }

      id = R.id.ll_finish_select_group_members;
      LinearLayout llFinishSelectGroupMembers = ViewBindings.findChildViewById(rootView, id);
      if (llFinishSelectGroupMembers == null) {
        break missingId;
      }

      id = R.id.ll_search;
      RelativeLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      // This id is written recyclerView in camel case, unlike the underscore ids around it, and
      // the lookup finds only that exact spelling.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_attendance_title_container;
      RelativeLayout rlAttendanceTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlAttendanceTitleContainer == null) {
        break missingId;
      }

      id = R.id.search_edit_del;
      ImageButton searchEditDel = ViewBindings.findChildViewById(rootView, id);
      if (searchEditDel == null) {
        break missingId;
      }

      id = R.id.title_bar;
      LinearLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_middle_title;
      TextView tvMiddleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMiddleTitle == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.xxt_et_search;
      EditText xxtEtSearch = ViewBindings.findChildViewById(rootView, id);
      if (xxtEtSearch == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type fails here with a
      // ClassCastException.
      return new ActivitySelectGroupMembersBinding((ConstraintLayout) rootView, etLeft,
          llFinishSelectGroupMembers, llSearch, recyclerView, rlAttendanceTitleContainer,
          searchEditDel, titleBar, tvMiddleTitle, tvSure, xxtEtSearch);
    }
    // The message carries the full resource name of the id the break left behind, in
    // package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
