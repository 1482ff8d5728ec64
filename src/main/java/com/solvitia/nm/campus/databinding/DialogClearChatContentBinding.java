/*
 * Holds typed references to the views of the dialog_clear_chat_content layout, whose root is a
 * RelativeLayout. Both inflate overloads end in bind, which looks up six child ids and only then
 * calls the private constructor, so every public field of an instance is non-null. If any id is
 * absent, bind throws a NullPointerException naming that id instead of returning a partial object.
 * An instance holds nothing but these final view references.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvitia.nm.campus.R;

public final class DialogClearChatContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView no;

  @NonNull
  public final TextView tvClearChatDialogTitle;

  @NonNull
  public final TextView tvDialogClearChatContentMessage;

  @NonNull
  public final TextView tvDialogDuanxinTixing;

  /**
   * Typed as plain View, so any view class under this id is accepted; the TextView fields instead
   * need a TextView under their ids, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final View viewClearChatDialogBelowTitle;

  @NonNull
  public final TextView yes;

  private DialogClearChatContentBinding(@NonNull RelativeLayout rootView, @NonNull TextView no,
      @NonNull TextView tvClearChatDialogTitle,
      @NonNull TextView tvDialogClearChatContentMessage, @NonNull TextView tvDialogDuanxinTixing,
      @NonNull View viewClearChatDialogBelowTitle, @NonNull TextView yes) {
    this.rootView = rootView;
    this.no = no;
    this.tvClearChatDialogTitle = tvClearChatDialogTitle;
    this.tvDialogClearChatContentMessage = tvDialogClearChatContentMessage;
    this.tvDialogDuanxinTixing = tvDialogDuanxinTixing;
    this.viewClearChatDialogBelowTitle = viewClearChatDialogBelowTitle;
    this.yes = yes;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout that bind received, which is the whole inflated layout and the
    // view to place into a window or container.
    return rootView;
  }

  @NonNull
  public static DialogClearChatContentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout parameters from, so layout
    // attributes on the root element are not applied until the root is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogClearChatContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when a parent is given: the parent still supplies
    // layout parameters for the root, while inflate returns the layout root itself rather than the
    // parent, which is what bind needs.
    View root = inflater.inflate(R.layout.dialog_clear_chat_content, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, because addView is called on it with
      // no check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogClearChatContentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      // Example: if the view with id no is found but tv_clear_chat_dialog_title is not, the break
      // fires with id still set to R.id.tv_clear_chat_dialog_title, and that name ends the
      // exception message.
      id = R.id.no;
      TextView no = ViewBindings.findChildViewById(rootView, id);
      if (no == null) {
        break missingId;
      }

      id = R.id.tv_clear_chat_dialog_title;
      TextView tvClearChatDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvClearChatDialogTitle == null) {
        break missingId;
      }

      id = R.id.tv_dialog_clear_chat_content_message;
      TextView tvDialogClearChatContentMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogClearChatContentMessage == null) {
        break missingId;
      }

      id = R.id.tv_dialog_duanxin_tixing;
      TextView tvDialogDuanxinTixing = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogDuanxinTixing == null) {
        break missingId;
      }

      id = R.id.view_clear_chat_dialog_below_title;
      View viewClearChatDialogBelowTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewClearChatDialogBelowTitle == null) {
        break missingId;
      }

      id = R.id.yes;
      TextView yes = ViewBindings.findChildViewById(rootView, id);
      if (yes == null) {
        break missingId;
      }

      // The cast needs the view passed to bind to be a RelativeLayout; any other root class throws
      // ClassCastException here, after all six children were found.
      return new DialogClearChatContentBinding((RelativeLayout) rootView, no,
          tvClearChatDialogTitle, tvDialogClearChatContentMessage, tvDialogDuanxinTixing,
          viewClearChatDialogBelowTitle, yes);
    }
    // id still holds the last value assigned before the break, which is the id whose lookup
    // returned null; getResourceName turns it into a package:id/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
