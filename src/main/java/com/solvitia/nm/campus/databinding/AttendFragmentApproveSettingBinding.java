/*
 * Binds the attend_fragment_approve_setting layout: a LinearLayout root holding an add row
 * (divider, layout, mark, text) and rows one, two and three with their layouts and texts. inflate
 * inflates the layout and passes the root to bind. bind must find all twelve ids before building
 * the object; the first absent id ends bind with a NullPointerException naming it. The fields then
 * stay fixed to these views for the binding's life.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvitia.nm.campus.R;

public final class AttendFragmentApproveSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so a view of any type with id approve_add_divider is accepted.
   */
  @NonNull
  public final View approveAddDivider;

  @NonNull
  public final RelativeLayout approveAddLayout;

  @NonNull
  public final ImageView approveAddMark;

  @NonNull
  public final TextView approveAddText;

  @NonNull
  public final LinearLayout approveOneLayout;

  @NonNull
  public final TextView approveOneText;

  /**
   * Only rows two and three have a content text; row one has just its layout and text.
   */
  @NonNull
  public final TextView approveThreeContent;

  @NonNull
  public final LinearLayout approveThreeLayout;

  @NonNull
  public final TextView approveThreeText;

  @NonNull
  public final TextView approveTwoContent;

  @NonNull
  public final LinearLayout approveTwoLayout;

  @NonNull
  public final TextView approveTwoText;

  /**
   * Private; bind is its only caller and passes views already checked for null, in the same order
   * as the fields.
   */
  private AttendFragmentApproveSettingBinding(@NonNull LinearLayout rootView,
      @NonNull View approveAddDivider, @NonNull RelativeLayout approveAddLayout,
      @NonNull ImageView approveAddMark, @NonNull TextView approveAddText,
      @NonNull LinearLayout approveOneLayout, @NonNull TextView approveOneText,
      @NonNull TextView approveThreeContent, @NonNull LinearLayout approveThreeLayout,
      @NonNull TextView approveThreeText, @NonNull TextView approveTwoContent,
      @NonNull LinearLayout approveTwoLayout, @NonNull TextView approveTwoText) {
    this.rootView = rootView;
    this.approveAddDivider = approveAddDivider;
    this.approveAddLayout = approveAddLayout;
    this.approveAddMark = approveAddMark;
    this.approveAddText = approveAddText;
    this.approveOneLayout = approveOneLayout;
    this.approveOneText = approveOneText;
    this.approveThreeContent = approveThreeContent;
    this.approveThreeLayout = approveThreeLayout;
    this.approveThreeText = approveThreeText;
    this.approveTwoContent = approveTwoContent;
    this.approveTwoLayout = approveTwoLayout;
    this.approveTwoText = approveTwoText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttendFragmentApproveSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the caller places getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttendFragmentApproveSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for building layout params. The add is done below, so attachToParent
    // true with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.attend_fragment_approve_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttendFragmentApproveSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Order is alphabetical by id name, so the three ids are tried before the two ids. With
      // approve_three_text and approve_two_text both absent, the message names approve_three_text.
      id = R.id.approve_add_divider;
      // No cast happens for this one since the target type is View. The typed lookups below throw
      // ClassCastException if the id belongs to a view of another class.
      View approveAddDivider = ViewBindings.findChildViewById(rootView, id);
      if (approveAddDivider == null) {
        break missingId;
      }

      id = R.id.approve_add_layout;
      RelativeLayout approveAddLayout = ViewBindings.findChildViewById(rootView, id);
      if (approveAddLayout == null) {
        break missingId;
      }

      id = R.id.approve_add_mark;
      ImageView approveAddMark = ViewBindings.findChildViewById(rootView, id);
      if (approveAddMark == null) {
        break missingId;
      }

      id = R.id.approve_add_text;
      TextView approveAddText = ViewBindings.findChildViewById(rootView, id);
      if (approveAddText == null) {
        break missingId;
      }

      id = R.id.approve_one_layout;
      LinearLayout approveOneLayout = ViewBindings.findChildViewById(rootView, id);
      if (approveOneLayout == null) {
        break missingId;
      }

      id = R.id.approve_one_text;
      TextView approveOneText = ViewBindings.findChildViewById(rootView, id);
      if (approveOneText == null) {
        break missingId;
      }

      id = R.id.approve_three_content;
      TextView approveThreeContent = ViewBindings.findChildViewById(rootView, id);
      if (approveThreeContent == null) {
        break missingId;
      }

      id = R.id.approve_three_layout;
      LinearLayout approveThreeLayout = ViewBindings.findChildViewById(rootView, id);
      if (approveThreeLayout == null) {
        break missingId;
      }

      id = R.id.approve_three_text;
      TextView approveThreeText = ViewBindings.findChildViewById(rootView, id);
      if (approveThreeText == null) {
        break missingId;
      }

      id = R.id.approve_two_content;
      TextView approveTwoContent = ViewBindings.findChildViewById(rootView, id);
      if (approveTwoContent == null) {
        break missingId;
      }

      id = R.id.approve_two_layout;
      LinearLayout approveTwoLayout = ViewBindings.findChildViewById(rootView, id);
      if (approveTwoLayout == null) {
        break missingId;
      }

      id = R.id.approve_two_text;
      TextView approveTwoText = ViewBindings.findChildViewById(rootView, id);
      if (approveTwoText == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException when bind gets a view of a
      // different type, even after all twelve lookups pass.
      return new AttendFragmentApproveSettingBinding((LinearLayout) rootView, approveAddDivider,
          approveAddLayout, approveAddMark, approveAddText, approveOneLayout, approveOneText,
          approveThreeContent, approveThreeLayout, approveThreeText, approveTwoContent,
          approveTwoLayout, approveTwoText);
    }
    // id still holds the lookup that failed, and getResourceName turns it into a
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
