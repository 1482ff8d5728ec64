/*
 * Wraps the attendance-message top bar layout in an object that holds typed references to its
 * back, logo, right-action and title views. Both inflate overloads end in bind, so every way of
 * getting an instance runs the same lookup. That lookup either returns a binding with every field
 * set or throws, naming the first ID it could not find. The root is a RelativeLayout that also
 * serves as the attendance message container, so rootView and rlAttendanceMsgContainer refer to
 * the same object.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvitia.nm.campus.R;

/**
 * Instances come only from bind, because the constructor is private; that is what makes every
 * annotated field non-null in practice.
 */
public final class IncludeTopbarAttendanceMessageBinding implements ViewBinding {
  /**
   * Top of the view tree; getRoot returns it, and bind also passes it in as
   * rlAttendanceMsgContainer.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBaseActivityRight;

  @NonNull
  public final ImageView ivBaseNewLogo;

  @NonNull
  public final ImageView ivNewBaseBack;

  /**
   * Typed as a plain View, so callers get only View methods here unless they cast.
   */
  @NonNull
  public final View phonebookTitlebarTemp;

  @NonNull
  public final RelativeLayout rlAttendanceMsgContainer;

  @NonNull
  public final RelativeLayout rlNewBaseBack;

  @NonNull
  public final TextView tvBaseNewRight;

  @NonNull
  public final TextView tvNewBaseTitle;

  /**
   * Stores the references without checking them; bind has already rejected every null before
   * calling this.
   */
  private IncludeTopbarAttendanceMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBaseActivityRight, @NonNull ImageView ivBaseNewLogo,
      @NonNull ImageView ivNewBaseBack, @NonNull View phonebookTitlebarTemp,
      @NonNull RelativeLayout rlAttendanceMsgContainer, @NonNull RelativeLayout rlNewBaseBack,
      @NonNull TextView tvBaseNewRight, @NonNull TextView tvNewBaseTitle) {
    this.rootView = rootView;
    this.ivBaseActivityRight = ivBaseActivityRight;
    this.ivBaseNewLogo = ivBaseNewLogo;
    this.ivNewBaseBack = ivNewBaseBack;
    this.phonebookTitlebarTemp = phonebookTitlebarTemp;
    this.rlAttendanceMsgContainer = rlAttendanceMsgContainer;
    this.rlNewBaseBack = rlNewBaseBack;
    this.tvBaseNewRight = tvBaseNewRight;
    this.tvNewBaseTitle = tvNewBaseTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeTopbarAttendanceMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout params are not resolved against any container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeTopbarAttendanceMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches by hand below, so the parent only supplies
    // layout params; with attachToParent true, parent must not be null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.include_topbar_attendance_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeTopbarAttendanceMessageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in the exception below.
    int id;
    // The labelled block lets each failed lookup jump straight to the error path, with id still
    // holding the ID that was being searched for.
    missingId: {
      id = R.id.iv_base_activity_right;
      ImageView ivBaseActivityRight = ViewBindings.findChildViewById(rootView, id);
      if (ivBaseActivityRight == null) {
        break missingId;
      }

      id = R.id.iv_base_new_logo;
      ImageView ivBaseNewLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivBaseNewLogo == null) {
        break missingId;
      }

      id = R.id.iv_new_base_back;
      ImageView ivNewBaseBack = ViewBindings.findChildViewById(rootView, id);
      if (ivNewBaseBack == null) {
        break missingId;
      }

      id = R.id.phonebook_titlebar_temp;
      View phonebookTitlebarTemp = ViewBindings.findChildViewById(rootView, id);
      if (phonebookTitlebarTemp == null) {
        break missingId;
      }

      // No lookup is needed, because the container is the root itself and findChildViewById
      // searches only below rootView; a root that is not a RelativeLayout fails this cast with
      // ClassCastException.
      RelativeLayout rlAttendanceMsgContainer = (RelativeLayout) rootView;

      id = R.id.rl_new_base_back;
      RelativeLayout rlNewBaseBack = ViewBindings.findChildViewById(rootView, id);
      if (rlNewBaseBack == null) {
        break missingId;
      }

      id = R.id.tv_base_new_right;
      TextView tvBaseNewRight = ViewBindings.findChildViewById(rootView, id);
      if (tvBaseNewRight == null) {
        break missingId;
      }

      id = R.id.tv_new_base_title;
      TextView tvNewBaseTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNewBaseTitle == null) {
        break missingId;
      }

      return new IncludeTopbarAttendanceMessageBinding((RelativeLayout) rootView,
          ivBaseActivityRight, ivBaseNewLogo, ivNewBaseBack, phonebookTitlebarTemp,
          rlAttendanceMsgContainer, rlNewBaseBack, tvBaseNewRight, tvNewBaseTitle);
    }
    // Turns the numeric ID into its resource name, of the form package:id/name, so the message
    // says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
