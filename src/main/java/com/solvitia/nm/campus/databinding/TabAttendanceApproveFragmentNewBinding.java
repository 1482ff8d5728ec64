/*
 * Gives typed access to the one button, btn_go_uni, in the tab_attendance_approve_fragment_new
 * layout. inflate builds the tree and optionally adds it to a parent. bind checks that the button
 * exists under a ConstraintLayout root and wraps the two together.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.solvitia.nm.campus.R;

public final class TabAttendanceApproveFragmentNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The button is a QMUIRoundButton from the QMUI library, so its QMUI-specific methods are
   * available without a cast.
   */
  @NonNull
  public final QMUIRoundButton btnGoUni;

  private TabAttendanceApproveFragmentNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIRoundButton btnGoUni) {
    this.rootView = rootView;
    this.btnGoUni = btnGoUni;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabAttendanceApproveFragmentNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabAttendanceApproveFragmentNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters here. Adding to it happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.tab_attendance_approve_fragment_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabAttendanceApproveFragmentNewBinding bind(@NonNull View rootView) {
    int id;
    // The only failure path is a missing btn_go_uni, whose ID is still in id when the exception is
    // built.
    missingId: {
      id = R.id.btn_go_uni;
      QMUIRoundButton btnGoUni = ViewBindings.findChildViewById(rootView, id);
      if (btnGoUni == null) {
        break missingId;
      }

      // The cast means the layout root must be a ConstraintLayout.
      return new TabAttendanceApproveFragmentNewBinding((ConstraintLayout) rootView, btnGoUni);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
