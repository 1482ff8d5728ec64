/*
 * Binds the visitor_activity_invite_info layout: a LinearLayout root with an approve TextView,
 * several title/value TextView pairs, a TabLayout, a RecyclerView and an included title bar.
 * inflate creates the tree and hands its root to bind. bind resolves fifteen children by id in
 * alphabetical order of their id names and returns a holder of final references, or throws a
 * NullPointerException naming the first id it could not find. Callers read the public fields, and
 * nothing is looked up again afterwards.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.solvitia.nm.campus.R;

public final class VisitorActivityInviteInfoBinding implements ViewBinding {
  /**
   * Same object that bind received, cast to LinearLayout and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView approveBtn;

  @NonNull
  public final TextView inTimeTitle;

  @NonNull
  public final TextView inTimeTv;

  @NonNull
  public final TextView inviteUserTitle;

  @NonNull
  public final TextView inviteUserTv;

  @NonNull
  public final TextView makPersonTitle;

  @NonNull
  public final TextView makPersonTv;

  @NonNull
  public final TextView outTimeTitle;

  @NonNull
  public final TextView outTimeTv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView titleDesc;

  @NonNull
  public final TextView titleTv;

  /**
   * Holds the binding built over the included title_view, not the View itself.
   */
  @NonNull
  public final AttendanceNavBarBinding titleView;

  /**
   * Private, so instances come only from bind after every child has been verified non-null; each
   * field is assigned once.
   */
  private VisitorActivityInviteInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView approveBtn, @NonNull TextView inTimeTitle, @NonNull TextView inTimeTv,
      @NonNull TextView inviteUserTitle, @NonNull TextView inviteUserTv,
      @NonNull TextView makPersonTitle, @NonNull TextView makPersonTv,
      @NonNull TextView outTimeTitle, @NonNull TextView outTimeTv,
      @NonNull RecyclerView recyclerView, @NonNull TabLayout tabLayout, @NonNull TextView timeTv,
      @NonNull TextView titleDesc, @NonNull TextView titleTv,
      @NonNull AttendanceNavBarBinding titleView) {
    this.rootView = rootView;
    this.approveBtn = approveBtn;
    this.inTimeTitle = inTimeTitle;
    this.inTimeTv = inTimeTv;
    this.inviteUserTitle = inviteUserTitle;
    this.inviteUserTv = inviteUserTv;
    this.makPersonTitle = makPersonTitle;
    this.makPersonTv = makPersonTv;
    this.outTimeTitle = outTimeTitle;
    this.outTimeTv = outTimeTv;
    this.recyclerView = recyclerView;
    this.tabLayout = tabLayout;
    this.timeTv = timeTv;
    this.titleDesc = titleDesc;
    this.titleTv = titleTv;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VisitorActivityInviteInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VisitorActivityInviteInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets inflation use its layout params, and attachToRoot false makes inflate
    // return the new root instead of parent; attaching is a separate addView, so attachToParent
    // true with a null parent throws.
    View root = inflater.inflate(R.layout.visitor_activity_invite_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VisitorActivityInviteInfoBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its id and is reported after the block.
    int id;
    // Each lookup overwrites id before searching, so a break leaves id naming exactly the view
    // that failed. For example, if only tab_layout is absent, the ten earlier lookups succeed, id
    // equals R.id.tab_layout at the break, and the message names it.
    missingId: {
      id = R.id.approve_btn;
      // findChildViewById returns a generic type, so the assignment casts; a view of another class
      // under this id throws ClassCastException rather than taking the missing-view path.
      TextView approveBtn = ViewBindings.findChildViewById(rootView, id);
      if (approveBtn == null) {
        break missingId;
      }

      id = R.id.in_time_title;
      TextView inTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (inTimeTitle == null) {
        break missingId;
      }

      id = R.id.in_time_tv;
      TextView inTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (inTimeTv == null) {
        break missingId;
      }

      id = R.id.invite_user_title;
      TextView inviteUserTitle = ViewBindings.findChildViewById(rootView, id);
      if (inviteUserTitle == null) {
        break missingId;
      }

      id = R.id.invite_user_tv;
      TextView inviteUserTv = ViewBindings.findChildViewById(rootView, id);
      if (inviteUserTv == null) {
        break missingId;
      }

      id = R.id.mak_person_title;
      TextView makPersonTitle = ViewBindings.findChildViewById(rootView, id);
      if (makPersonTitle == null) {
        break missingId;
      }

      id = R.id.mak_person_tv;
      TextView makPersonTv = ViewBindings.findChildViewById(rootView, id);
      if (makPersonTv == null) {
        break missingId;
      }

      id = R.id.out_time_title;
      TextView outTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (outTimeTitle == null) {
        break missingId;
      }

      id = R.id.out_time_tv;
      TextView outTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (outTimeTv == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.title_desc;
      TextView titleDesc = ViewBindings.findChildViewById(rootView, id);
      if (titleDesc == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.title_view;
      // Fetched as a plain View and wrapped with AttendanceNavBarBinding.bind; as the last check,
      // the nested binding is built only once all other children exist.
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      AttendanceNavBarBinding binding_titleView = AttendanceNavBarBinding.bind(titleView);

      // The root cast happens here, after all lookups, so a root that is not a LinearLayout throws
      // ClassCastException instead of the missing-view error.
      return new VisitorActivityInviteInfoBinding((LinearLayout) rootView, approveBtn, inTimeTitle,
          inTimeTv, inviteUserTitle, inviteUserTv, makPersonTitle, makPersonTv, outTimeTitle,
          outTimeTv, recyclerView, tabLayout, timeTv, titleDesc, titleTv, binding_titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException, in keeping with the @NonNull contract on
    // every field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
