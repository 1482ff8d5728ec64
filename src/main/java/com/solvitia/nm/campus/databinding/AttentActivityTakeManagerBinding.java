/*
 * Binds the attent_activity_take_manager layout. inflate turns the layout resource into a view
 * tree, may add it to a parent, and hands the root to bind. bind looks up twelve required children
 * in a fixed order and stops at the first one that is absent, throwing with that view's resource
 * name. If all twelve are found, it builds an instance that holds every one of them. The
 * title_view child is not kept as a plain view but wrapped in its own AttendanceNavBarBinding, so
 * its inner views are reached through titleView.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvitia.nm.campus.R;

public final class AttentActivityTakeManagerBinding implements ViewBinding {
  /**
   * Kept private; getRoot returns it typed as LinearLayout, so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton lastBtn;

  @NonNull
  public final ImageButton nextBtn;

  @NonNull
  public final TextView picTextDesc;

  @NonNull
  public final TextView selectAlbum;

  @NonNull
  public final TextView selectCamera;

  @NonNull
  public final TextView showFaceDesc;

  @NonNull
  public final TextView stuClass;

  @NonNull
  public final ImageView stuFacePic;

  @NonNull
  public final TextView stuName;

  @NonNull
  public final TextView stuNameLast;

  @NonNull
  public final TextView stuNameNext;

  /**
   * Nested binding for the title_view child, built by bind from the found view rather than stored
   * as a raw View.
   */
  @NonNull
  public final AttendanceNavBarBinding titleView;

  /**
   * Only bind calls this private constructor, after each lookup has returned non-null, so every
   * public field is set once and none is null.
   */
  private AttentActivityTakeManagerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton lastBtn, @NonNull ImageButton nextBtn,
      @NonNull TextView picTextDesc, @NonNull TextView selectAlbum,
      @NonNull TextView selectCamera, @NonNull TextView showFaceDesc,
      @NonNull TextView stuClass, @NonNull ImageView stuFacePic, @NonNull TextView stuName,
      @NonNull TextView stuNameLast, @NonNull TextView stuNameNext,
      @NonNull AttendanceNavBarBinding titleView) {
    this.rootView = rootView;
    this.lastBtn = lastBtn;
    this.nextBtn = nextBtn;
    this.picTextDesc = picTextDesc;
    this.selectAlbum = selectAlbum;
    this.selectCamera = selectCamera;
    this.showFaceDesc = showFaceDesc;
    this.stuClass = stuClass;
    this.stuFacePic = stuFacePic;
    this.stuName = stuName;
    this.stuNameLast = stuNameLast;
    this.stuNameNext = stuNameNext;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttentActivityTakeManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching; the caller must add getRoot
    // to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttentActivityTakeManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent but is told not to attach, so the root gets layout params for
    // that parent and the next step attaches it. If attachToParent is true with a null parent,
    // addView throws.
    View root = inflater.inflate(R.layout.attent_activity_take_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttentActivityTakeManagerBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error below.
    int id;
    // Example: if stu_face_pic is absent, id already holds R.id.stu_face_pic when the break runs.
    // The seven views found before it are dropped, and the message names stu_face_pic.
    missingId: {
      id = R.id.last_btn;
      ImageButton lastBtn = ViewBindings.findChildViewById(rootView, id);
      if (lastBtn == null) {
        break missingId;
      }

      id = R.id.next_btn;
      ImageButton nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.pic_text_desc;
      TextView picTextDesc = ViewBindings.findChildViewById(rootView, id);
      if (picTextDesc == null) {
        break missingId;
      }

      id = R.id.select_album;
      TextView selectAlbum = ViewBindings.findChildViewById(rootView, id);
      if (selectAlbum == null) {
        break missingId;
      }

      id = R.id.select_camera;
      TextView selectCamera = ViewBindings.findChildViewById(rootView, id);
      if (selectCamera == null) {
        break missingId;
      }

      id = R.id.show_face_desc;
      TextView showFaceDesc = ViewBindings.findChildViewById(rootView, id);
      if (showFaceDesc == null) {
        break missingId;
      }

      id = R.id.stu_class;
      TextView stuClass = ViewBindings.findChildViewById(rootView, id);
      if (stuClass == null) {
        break missingId;
      }

      id = R.id.stu_face_pic;
      ImageView stuFacePic = ViewBindings.findChildViewById(rootView, id);
      if (stuFacePic == null) {
        break missingId;
      }

      id = R.id.stu_name;
      TextView stuName = ViewBindings.findChildViewById(rootView, id);
      if (stuName == null) {
        break missingId;
      }

      id = R.id.stu_name_last;
      TextView stuNameLast = ViewBindings.findChildViewById(rootView, id);
      if (stuNameLast == null) {
        break missingId;
      }

      id = R.id.stu_name_next;
      TextView stuNameNext = ViewBindings.findChildViewById(rootView, id);
      if (stuNameNext == null) {
        break missingId;
      }

      id = R.id.title_view;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // Runs only once title_view is found; any exception from this nested bind propagates out of
      // this method, since nothing here catches it.
      AttendanceNavBarBinding titleView__ = AttendanceNavBarBinding.bind(titleView);

      // The cast to LinearLayout throws ClassCastException if the layout root is another type. It
      // runs after all lookups, so a missing child is reported first.
      return new AttentActivityTakeManagerBinding((LinearLayout) rootView, lastBtn, nextBtn,
          picTextDesc, selectAlbum, selectCamera, showFaceDesc, stuClass, stuFacePic, stuName,
          stuNameLast, stuNameNext, titleView__);
    }
    // Reached only through a break, so id still holds the view that was not found. getResourceName
    // turns it into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
