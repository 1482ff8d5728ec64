/*
 * Gives typed access to the views of the attend_activity_group_member layout. inflate inflates the
 * layout unattached, optionally adds it to a parent, and passes it to bind; bind also works on an
 * existing view holding this layout. bind resolves each required child ID in declaration order and
 * wraps title_view in an AttendanceNavBarBinding. It calls the private constructor only if no ID
 * is missing, and otherwise throws a NullPointerException naming the first absent one. Two
 * LinearLayouts are kept apart: the outer root behind getRoot, and a nested child with ID
 * root_view in the public rootView field.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvitia.nm.campus.R;

public final class AttendActivityGroupMemberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView bottomAddBtn;

  @NonNull
  public final TextView bottomCancelBtn;

  @NonNull
  public final TextView bottomDelBtn;

  @NonNull
  public final TextView bottomDelBtn2;

  @NonNull
  public final LinearLayout bottomDelLyout;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final LinearLayout bottomNormalLyout;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final LinearLayout emptyLayout;

  /**
   * Typed as plain View, so callers get only View methods here without a cast; memberLine is typed
   * the same way.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final TextView memberCountTv;

  @NonNull
  public final RelativeLayout memberLayout;

  @NonNull
  public final View memberLine;

  @NonNull
  public final RecyclerView memberRv;

  @NonNull
  public final TextView memberTitle;

  @NonNull
  public final TextView memberTitle2;

  @NonNull
  public final TextView memberTypeTv;

  @NonNull
  public final TextView memberTypeTv2;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Despite its name this is the descendant with ID root_view, not the binding's root; use getRoot
   * for the outer layout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout selectTitleLayout;

  @NonNull
  public final TextView titleClassTv;

  @NonNull
  public final TextView titleLabelTv;

  @NonNull
  public final TextView titleNameTv;

  /**
   * A nested binding built by AttendanceNavBarBinding.bind from the title_view child, not a raw
   * view.
   */
  @NonNull
  public final AttendanceNavBarBinding titleView;

  @NonNull
  public final LinearLayout userAddBtn;

  /**
   * Parameters follow field order, and many neighbours share the TextView type, so the argument
   * list in bind must keep this order; a swap would still compile but point fields at the wrong
   * widgets.
   */
  private AttendActivityGroupMemberBinding(@NonNull LinearLayout root,
      @NonNull TextView bottomAddBtn, @NonNull TextView bottomCancelBtn,
      @NonNull TextView bottomDelBtn, @NonNull TextView bottomDelBtn2,
      @NonNull LinearLayout bottomDelLyout, @NonNull RelativeLayout bottomLayout,
      @NonNull LinearLayout bottomNormalLyout, @NonNull TextView descTv,
      @NonNull LinearLayout emptyLayout, @NonNull View line1, @NonNull TextView memberCountTv,
      @NonNull RelativeLayout memberLayout, @NonNull View memberLine, @NonNull RecyclerView memberRv,
      @NonNull TextView memberTitle, @NonNull TextView memberTitle2, @NonNull TextView memberTypeTv,
      @NonNull TextView memberTypeTv2, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout rootView, @NonNull LinearLayout selectTitleLayout,
      @NonNull TextView titleClassTv, @NonNull TextView titleLabelTv, @NonNull TextView titleNameTv,
      @NonNull AttendanceNavBarBinding titleView, @NonNull LinearLayout userAddBtn) {
    this.root = root;
    this.bottomAddBtn = bottomAddBtn;
    this.bottomCancelBtn = bottomCancelBtn;
    this.bottomDelBtn = bottomDelBtn;
    this.bottomDelBtn2 = bottomDelBtn2;
    this.bottomDelLyout = bottomDelLyout;
    this.bottomLayout = bottomLayout;
    this.bottomNormalLyout = bottomNormalLyout;
    this.descTv = descTv;
    this.emptyLayout = emptyLayout;
    this.line1 = line1;
    this.memberCountTv = memberCountTv;
    this.memberLayout = memberLayout;
    this.memberLine = memberLine;
    this.memberRv = memberRv;
    this.memberTitle = memberTitle;
    this.memberTitle2 = memberTitle2;
    this.memberTypeTv = memberTypeTv;
    this.memberTypeTv2 = memberTypeTv2;
    this.recyclerView = recyclerView;
    this.rootView = rootView;
    this.selectTitleLayout = selectTitleLayout;
    this.titleClassTv = titleClassTv;
    this.titleLabelTv = titleLabelTv;
    this.titleNameTv = titleNameTv;
    this.titleView = titleView;
    this.userAddBtn = userAddBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static AttendActivityGroupMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: a null parent and no attach step.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttendActivityGroupMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root itself while still using the
    // parent for layout params; attaching here would make inflate return the parent instead.
    View root = inflater.inflate(R.layout.attend_activity_group_member, parent, false);
    // With attachToParent true the parent must be non-null, since the root is added to it before
    // bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttendActivityGroupMemberBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up, so after a break it identifies the missing view for the error
    // message.
    int id;
    // Any null lookup breaks out of this block, skipping later lookups and the return, and falls
    // through to the throw; lookups run in the listed order, so only the first absent ID is
    // reported.
    missingId: {
      id = R.id.bottom_add_btn;
      TextView bottomAddBtn = ViewBindings.findChildViewById(rootView, id);
      if (bottomAddBtn == null) {
        break missingId;
      }

      id = R.id.bottom_cancel_btn;
      TextView bottomCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (bottomCancelBtn == null) {
        break missingId;
      }

      id = R.id.bottom_del_btn;
      TextView bottomDelBtn = ViewBindings.findChildViewById(rootView, id);
      if (bottomDelBtn == null) {
        break missingId;
      }

      id = R.id.bottom_del_btn2;
      TextView bottomDelBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (bottomDelBtn2 == null) {
        break missingId;
      }

      id = R.id.bottom_del_lyout;
      LinearLayout bottomDelLyout = ViewBindings.findChildViewById(rootView, id);
      if (bottomDelLyout == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.bottom_normal_lyout;
      LinearLayout bottomNormalLyout = ViewBindings.findChildViewById(rootView, id);
      if (bottomNormalLyout == null) {
        break missingId;
      }

      id = R.id.desc_tv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.member_count_tv;
      TextView memberCountTv = ViewBindings.findChildViewById(rootView, id);
      if (memberCountTv == null) {
        break missingId;
      }

      id = R.id.member_layout;
      RelativeLayout memberLayout = ViewBindings.findChildViewById(rootView, id);
      if (memberLayout == null) {
        break missingId;
      }

      id = R.id.member_line;
      View memberLine = ViewBindings.findChildViewById(rootView, id);
      if (memberLine == null) {
        break missingId;
      }

      id = R.id.member_rv;
      RecyclerView memberRv = ViewBindings.findChildViewById(rootView, id);
      if (memberRv == null) {
        break missingId;
      }

      id = R.id.member_title;
      TextView memberTitle = ViewBindings.findChildViewById(rootView, id);
      if (memberTitle == null) {
        break missingId;
      }

      id = R.id.member_title2;
      TextView memberTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (memberTitle2 == null) {
        break missingId;
      }

      id = R.id.member_type_tv;
      TextView memberTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (memberTypeTv == null) {
        break missingId;
      }

      id = R.id.member_type_tv2;
      TextView memberTypeTv2 = ViewBindings.findChildViewById(rootView, id);
      if (memberTypeTv2 == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Named rootView2 because rootView already names the parameter; the parameter is the outer
      // root, and this local is the nested root_view child.
      id = R.id.root_view;
      LinearLayout rootView2 = ViewBindings.findChildViewById(rootView, id);
      if (rootView2 == null) {
        break missingId;
      }

      id = R.id.select_title_layout;
      LinearLayout selectTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectTitleLayout == null) {
        break missingId;
      }

      id = R.id.title_class_tv;
      TextView titleClassTv = ViewBindings.findChildViewById(rootView, id);
      if (titleClassTv == null) {
        break missingId;
      }

      id = R.id.title_label_tv;
      TextView titleLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (titleLabelTv == null) {
        break missingId;
      }

      id = R.id.title_name_tv;
      TextView titleNameTv = ViewBindings.findChildViewById(rootView, id);
      if (titleNameTv == null) {
        break missingId;
      }

      id = R.id.title_view;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // The found title_view is handed to the nav bar's own bind, which resolves that bar's
      // children.
      AttendanceNavBarBinding binding_titleView = AttendanceNavBarBinding.bind(titleView);

      id = R.id.user_add_btn;
      LinearLayout userAddBtn = ViewBindings.findChildViewById(rootView, id);
      if (userAddBtn == null) {
        break missingId;
      }

      // The parameter is cast to LinearLayout and becomes the private root field, while rootView2
      // fills the public rootView field; a root of another type fails this cast.
      return new AttendActivityGroupMemberBinding((LinearLayout) rootView, bottomAddBtn,
          bottomCancelBtn, bottomDelBtn, bottomDelBtn2, bottomDelLyout, bottomLayout,
          bottomNormalLyout, descTv, emptyLayout, line1, memberCountTv, memberLayout, memberLine,
          memberRv, memberTitle, memberTitle2, memberTypeTv, memberTypeTv2, recyclerView, rootView2,
          selectTitleLayout, titleClassTv, titleLabelTv, titleNameTv, binding_titleView,
          userAddBtn);
    }
    // For example, if bottom_del_lyout is absent, the lookups for bottom_add_btn through
    // bottom_del_btn2 pass, id holds R.id.bottom_del_lyout at the break, nothing after it is
    // looked up, and the message ends with id/bottom_del_lyout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
