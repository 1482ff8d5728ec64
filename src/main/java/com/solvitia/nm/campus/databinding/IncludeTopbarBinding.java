/*
 * Wraps the basic top bar layout, a RelativeLayout holding a back button, its surrounding area, a
 * title and one further plain view. The inflate overloads create the view tree and pass it to
 * bind. bind resolves the four children below the root and returns a binding with all of them, or
 * throws a NullPointerException naming the first ID it could not find.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvitia.nm.campus.R;

public final class IncludeTopbarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Here btn_back is an ImageButton; the parents variant binds the same ID as an ImageView, so
   * each layout must use the class its binding expects.
   */
  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final View phonebookTitlebarTemp;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final TextView tvTitle;

  private IncludeTopbarBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton btnBack,
      @NonNull View phonebookTitlebarTemp, @NonNull RelativeLayout rlBack,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.phonebookTitlebarTemp = phonebookTitlebarTemp;
    this.rlBack = rlBack;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeTopbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeTopbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, since attaching is done below, and only when
    // attachToParent is true, which also needs a non-null parent.
    View root = inflater.inflate(R.layout.include_topbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeTopbarBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in the exception below.
    int id;
    // Each null lookup breaks to the error path, leaving the failing ID in id.
    missingId: {
      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.phonebook_titlebar_temp;
      View phonebookTitlebarTemp = ViewBindings.findChildViewById(rootView, id);
      if (phonebookTitlebarTemp == null) {
        break missingId;
      }

      id = R.id.rl_back;
      RelativeLayout rlBack = ViewBindings.findChildViewById(rootView, id);
      if (rlBack == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException, even though
      // every child was found.
      return new IncludeTopbarBinding((RelativeLayout) rootView, btnBack, phonebookTitlebarTemp,
          rlBack, tvTitle);
    }
    // Reports the ID by its resource name, such as package:id/rl_back, rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
