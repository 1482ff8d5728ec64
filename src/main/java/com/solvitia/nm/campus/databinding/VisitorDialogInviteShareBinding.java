/*
 * Gives typed access to the views of the visitor_dialog_invite_share layout: two ImageViews, four
 * TextViews, an inner main_layout and two Buttons. Instances come from inflate, which inflates the
 * layout and calls bind, or from bind on a tree that is already inflated. bind checks the ids one
 * after another and builds the object only when every view is present. A layout missing any of
 * them therefore fails when it is bound, not later when a field is first used.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvitia.nm.campus.R;

/**
 * A view binding class for the layout file visitor_dialog_invite_share.xml
 */
public final class VisitorDialogInviteShareBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the supplied view to LinearLayout before it is stored here.
   */
  @NonNull private final LinearLayout rootView;

  /** er_code_iv */
  @NonNull public final ImageView erCodeIv;

  /** invite_astrict_tv */
  @NonNull public final TextView inviteAstrictTv;

  /** invite_time_tv */
  @NonNull public final TextView inviteTimeTv;

  /** invite_user_tv */
  @NonNull public final TextView inviteUserTv;

  /** main_layout */
  @NonNull public final LinearLayout mainLayout;

  /** save_album */
  @NonNull public final Button saveAlbum;

  /** school_logo */
  @NonNull public final ImageView schoolLogo;

  /** school_name */
  @NonNull public final TextView schoolName;

  /** share_wechat */
  @NonNull public final Button shareWechat;

  /**
   * Private, so the only way to obtain an instance is through bind, which has already checked each
   * argument.
   */
  private VisitorDialogInviteShareBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView erCodeIv, @NonNull TextView inviteAstrictTv,
      @NonNull TextView inviteTimeTv, @NonNull TextView inviteUserTv,
      @NonNull LinearLayout mainLayout, @NonNull Button saveAlbum, @NonNull ImageView schoolLogo,
      @NonNull TextView schoolName, @NonNull Button shareWechat) {
    this.rootView = rootView;
    this.erCodeIv = erCodeIv;
    this.inviteAstrictTv = inviteAstrictTv;
    this.inviteTimeTv = inviteTimeTv;
    this.inviteUserTv = inviteUserTv;
    this.mainLayout = mainLayout;
    this.saveAlbum = saveAlbum;
    this.schoolLogo = schoolLogo;
    this.schoolName = schoolName;
    this.shareWechat = shareWechat;
  }

  /**
   * Returns the root as LinearLayout rather than the plain View declared by ViewBinding.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VisitorDialogInviteShareBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no container LayoutParams and the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VisitorDialogInviteShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the inflated root for bind rather than the
    // parent; attaching is done by addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.visitor_dialog_invite_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VisitorDialogInviteShareBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is then reported.
    int id;
    // id is reassigned before every lookup, so a break leaves it holding the id of the view that
    // failed.
    missingId: {
      id = R.id.er_code_iv;
      ImageView erCodeIv = ViewBindings.findChildViewById(rootView, id);
      if (erCodeIv == null) {
        break missingId;
      }

      id = R.id.invite_astrict_tv;
      TextView inviteAstrictTv = ViewBindings.findChildViewById(rootView, id);
      if (inviteAstrictTv == null) {
        break missingId;
      }

      id = R.id.invite_time_tv;
      TextView inviteTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (inviteTimeTv == null) {
        break missingId;
      }

      id = R.id.invite_user_tv;
      TextView inviteUserTv = ViewBindings.findChildViewById(rootView, id);
      if (inviteUserTv == null) {
        break missingId;
      }

      id = R.id.main_layout;
      // main_layout is a separate LinearLayout inside the root and has its own field, distinct
      // from the root returned by getRoot.
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.save_album;
      Button saveAlbum = ViewBindings.findChildViewById(rootView, id);
      if (saveAlbum == null) {
        break missingId;
      }

      id = R.id.school_logo;
      ImageView schoolLogo = ViewBindings.findChildViewById(rootView, id);
      if (schoolLogo == null) {
        break missingId;
      }

      id = R.id.school_name;
      TextView schoolName = ViewBindings.findChildViewById(rootView, id);
      if (schoolName == null) {
        break missingId;
      }

      id = R.id.share_wechat;
      Button shareWechat = ViewBindings.findChildViewById(rootView, id);
      if (shareWechat == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast requires the root to be a
      // LinearLayout or it throws ClassCastException.
      return new VisitorDialogInviteShareBinding((LinearLayout) rootView, erCodeIv, inviteAstrictTv,
          inviteTimeTv, inviteUserTv, mainLayout, saveAlbum, schoolLogo, schoolName, shareWechat);
    }
    // Example: if er_code_iv through save_album resolve and school_logo does not, id holds
    // R.id.school_logo here, and the message ends in id/school_logo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
