/*
 * Binds the views of the activity_attendance_login layout to public final fields: fourteen Buttons
 * and one TextView under a ConstraintLayout root. inflate builds the hierarchy and passes its root
 * to bind. bind looks each child up by id in a fixed sequence, then either constructs the binding
 * or throws an exception naming the first missing id. The constructor is private and receives only
 * checked views, so a binding never holds a null field. The class keeps no other state, and each
 * call to bind builds a new instance.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvitia.nm.campus.R;

public final class ActivityAttendanceLoginBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root view to ConstraintLayout, so the layout root must be
   * of that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnDormFourth;

  @NonNull
  public final Button btnDormSecond;

  @NonNull
  public final Button btnDormThird;

  @NonNull
  public final Button btnDormitoryManagement;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final Button btnLoginFourth;

  @NonNull
  public final Button btnLoginSecond;

  @NonNull
  public final Button btnLoginThird;

  @NonNull
  public final Button btnStudentLogin;

  @NonNull
  public final Button btnStudentLoginFifth;

  @NonNull
  public final Button btnStudentLoginFourth;

  @NonNull
  public final Button btnStudentLoginSecond;

  @NonNull
  public final Button btnStudentLoginSixth;

  @NonNull
  public final Button btnStudentLoginThird;

  @NonNull
  public final TextView tvDormManage;

  /**
   * Only bind calls this, after all fifteen lookups succeed; the arguments map one-to-one onto the
   * fields in declaration order.
   */
  private ActivityAttendanceLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnDormFourth, @NonNull Button btnDormSecond, @NonNull Button btnDormThird,
      @NonNull Button btnDormitoryManagement, @NonNull Button btnLogin,
      @NonNull Button btnLoginFourth, @NonNull Button btnLoginSecond, @NonNull Button btnLoginThird,
      @NonNull Button btnStudentLogin, @NonNull Button btnStudentLoginFifth,
      @NonNull Button btnStudentLoginFourth, @NonNull Button btnStudentLoginSecond,
      @NonNull Button btnStudentLoginSixth, @NonNull Button btnStudentLoginThird,
      @NonNull TextView tvDormManage) {
    this.rootView = rootView;
    this.btnDormFourth = btnDormFourth;
    this.btnDormSecond = btnDormSecond;
    this.btnDormThird = btnDormThird;
    this.btnDormitoryManagement = btnDormitoryManagement;
    this.btnLogin = btnLogin;
    this.btnLoginFourth = btnLoginFourth;
    this.btnLoginSecond = btnLoginSecond;
    this.btnLoginThird = btnLoginThird;
    this.btnStudentLogin = btnStudentLogin;
    this.btnStudentLoginFifth = btnStudentLoginFifth;
    this.btnStudentLoginFourth = btnStudentLoginFourth;
    this.btnStudentLoginSecond = btnStudentLoginSecond;
    this.btnStudentLoginSixth = btnStudentLoginSixth;
    this.btnStudentLoginThird = btnStudentLoginThird;
    this.tvDormManage = tvDormManage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAttendanceLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach; the root stays detached and has no
    // container layout params until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAttendanceLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded here: passing false keeps the return value as the layout
    // root, which bind needs, while the parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_attendance_login, parent, false);
    // Attaching by hand after inflation requires parent to be non-null whenever attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    // Because bind runs after addView, a failed lookup throws while the root is still attached to
    // the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityAttendanceLoginBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The ids are checked in this order, not in field order; if btn_login and tv_dorm_manage are
      // both absent, for example, the message names btn_login because it is reached first.
      id = R.id.btn_dorm_fourth;
      Button btnDormFourth = ViewBindings.findChildViewById(rootView, id);
      if (btnDormFourth == null) {
        break missingId;
      }

      id = R.id.btn_dorm_second;
      Button btnDormSecond = ViewBindings.findChildViewById(rootView, id);
      if (btnDormSecond == null) {
        break missingId;
      }

      id = R.id.btn_dorm_third;
      Button btnDormThird = ViewBindings.findChildViewById(rootView, id);
      if (btnDormThird == null) {
        break missingId;
      }

      id = R.id.btn_dormitory_management;
      Button btnDormitoryManagement = ViewBindings.findChildViewById(rootView, id);
      if (btnDormitoryManagement == null) {
        break missingId;
      }

      id = R.id.btn_login;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_login_fourth;
      Button btnLoginFourth = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginFourth == null) {
        break missingId;
      }

      id = R.id.btn_login_second;
      Button btnLoginSecond = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginSecond == null) {
        break missingId;
      }

      id = R.id.btn_login_third;
      Button btnLoginThird = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginThird == null) {
        break missingId;
      }

      id = R.id.btn_student_login;
      Button btnStudentLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnStudentLogin == null) {
        break missingId;
      }

      // The student-login buttons are checked in the order fifth, fourth, second, sixth, third; a
      // layout missing several of them has the fifth reported first.
      id = R.id.btn_student_login_fifth;
      Button btnStudentLoginFifth = ViewBindings.findChildViewById(rootView, id);
      if (btnStudentLoginFifth == null) {
        break missingId;
      }

      id = R.id.btn_student_login_fourth;
      Button btnStudentLoginFourth = ViewBindings.findChildViewById(rootView, id);
      if (btnStudentLoginFourth == null) {
        break missingId;
      }

      id = R.id.btn_student_login_second;
      Button btnStudentLoginSecond = ViewBindings.findChildViewById(rootView, id);
      if (btnStudentLoginSecond == null) {
        break missingId;
      }

      id = R.id.btn_student_login_sixth;
      Button btnStudentLoginSixth = ViewBindings.findChildViewById(rootView, id);
      if (btnStudentLoginSixth == null) {
        break missingId;
      }

      id = R.id.btn_student_login_third;
      Button btnStudentLoginThird = ViewBindings.findChildViewById(rootView, id);
      if (btnStudentLoginThird == null) {
        break missingId;
      }

      id = R.id.tv_dorm_manage;
      TextView tvDormManage = ViewBindings.findChildViewById(rootView, id);
      if (tvDormManage == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivityAttendanceLoginBinding((ConstraintLayout) rootView, btnDormFourth,
          btnDormSecond, btnDormThird, btnDormitoryManagement, btnLogin, btnLoginFourth,
          btnLoginSecond, btnLoginThird, btnStudentLogin, btnStudentLoginFifth,
          btnStudentLoginFourth, btnStudentLoginSecond, btnStudentLoginSixth, btnStudentLoginThird,
          tvDormManage);
    }
    // id still holds the id whose lookup failed, so the message names that view, e.g.
    // "com.solvitia.nm.campus:id/btn_login".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so a layout mismatch surfaces at runtime from inflate or bind
    // without any declared exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
