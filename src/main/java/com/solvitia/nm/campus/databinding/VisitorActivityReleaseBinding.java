/*
 * Holds typed references to the views of the visitor_activity_release layout, so callers look up
 * each id once. Callers get an instance from inflate, which builds the view tree and hands its
 * root to bind, or they call bind on a tree that already exists. bind finds each required view by
 * id and wraps the title_view subtree in an AttendanceNavBarBinding. Only after all lookups
 * succeed does it call the private constructor, so every public field of an instance refers to a
 * view that was found.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvitia.nm.campus.R;

/**
 * A view binding class for the layout file visitor_activity_release.xml
 */
public final class VisitorActivityReleaseBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and exposed through getRoot; bind casts the supplied view to
   * RelativeLayout before storing it here.
   */
  @NonNull private final RelativeLayout rootView;

  /** aera_layout */
  @NonNull public final RelativeLayout aeraLayout;

  /** aera_tv */
  @NonNull public final TextView aeraTv;

  /** checkbox */
  @NonNull public final CheckBox checkbox;

  /** in_date_layout */
  @NonNull public final RelativeLayout inDateLayout;

  /** in_date_tv */
  @NonNull public final TextView inDateTv;

  /** logo_tv */
  @NonNull public final ImageView logoTv;

  /** out_date_layout */
  @NonNull public final RelativeLayout outDateLayout;

  /** out_date_tv */
  @NonNull public final TextView outDateTv;

  /** person_layout */
  @NonNull public final RelativeLayout personLayout;

  /** person_tv */
  @NonNull public final TextView personTv;

  /** school_name_tv */
  @NonNull public final TextView schoolNameTv;

  /** submit_btn */
  @NonNull public final TextView submitBtn;

  /** title_view */
  @NonNull public final AttendanceNavBarBinding titleView;

  private VisitorActivityReleaseBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout aeraLayout, @NonNull TextView aeraTv, @NonNull CheckBox checkbox,
      @NonNull RelativeLayout inDateLayout, @NonNull TextView inDateTv, @NonNull ImageView logoTv,
      @NonNull RelativeLayout outDateLayout, @NonNull TextView outDateTv,
      @NonNull RelativeLayout personLayout, @NonNull TextView personTv,
      @NonNull TextView schoolNameTv, @NonNull TextView submitBtn,
      @NonNull AttendanceNavBarBinding titleView) {
    this.rootView = rootView;
    this.aeraLayout = aeraLayout;
    this.aeraTv = aeraTv;
    this.checkbox = checkbox;
    this.inDateLayout = inDateLayout;
    this.inDateTv = inDateTv;
    this.logoTv = logoTv;
    this.outDateLayout = outDateLayout;
    this.outDateTv = outDateTv;
    this.personLayout = personLayout;
    this.personTv = personTv;
    this.schoolNameTv = schoolNameTv;
    this.submitBtn = submitBtn;
    this.titleView = titleView;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers can use it without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root's layout_ attributes produce no LayoutParams from a container,
   * and nothing is attached.
   */
  @NonNull
  public static VisitorActivityReleaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToRoot false to LayoutInflater makes it return the inflated root rather than the
   * parent, which bind needs; the parent only supplies LayoutParams. When attachToParent is true,
   * parent must be non-null or addView throws NullPointerException.
   */
  @NonNull
  public static VisitorActivityReleaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.visitor_activity_release, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end in bind, so a freshly inflated tree and an existing one go through
    // the same lookups and the same error.
    return bind(root);
  }

  /**
   * Checks views in a fixed order and stops at the first one that is absent; rootView must be a
   * RelativeLayout, or the cast throws ClassCastException after all lookups pass.
   */
  @NonNull
  public static VisitorActivityReleaseBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is then reported.
    int id;
    // id is set before each lookup, so after a break it still holds the id of the view that was
    // not found.
    missingId: {
      id = R.id.aera_layout;
      RelativeLayout aeraLayout = ViewBindings.findChildViewById(rootView, id);
      if (aeraLayout == null) {
        break missingId;
      }

      id = R.id.aera_tv;
      TextView aeraTv = ViewBindings.findChildViewById(rootView, id);
      if (aeraTv == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.in_date_layout;
      RelativeLayout inDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (inDateLayout == null) {
        break missingId;
      }

      id = R.id.in_date_tv;
      TextView inDateTv = ViewBindings.findChildViewById(rootView, id);
      if (inDateTv == null) {
        break missingId;
      }

      id = R.id.logo_tv;
      ImageView logoTv = ViewBindings.findChildViewById(rootView, id);
      if (logoTv == null) {
        break missingId;
      }

      id = R.id.out_date_layout;
      RelativeLayout outDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (outDateLayout == null) {
        break missingId;
      }

      id = R.id.out_date_tv;
      TextView outDateTv = ViewBindings.findChildViewById(rootView, id);
      if (outDateTv == null) {
        break missingId;
      }

      id = R.id.person_layout;
      RelativeLayout personLayout = ViewBindings.findChildViewById(rootView, id);
      if (personLayout == null) {
        break missingId;
      }

      id = R.id.person_tv;
      TextView personTv = ViewBindings.findChildViewById(rootView, id);
      if (personTv == null) {
        break missingId;
      }

      id = R.id.school_name_tv;
      TextView schoolNameTv = ViewBindings.findChildViewById(rootView, id);
      if (schoolNameTv == null) {
        break missingId;
      }

      id = R.id.submit_btn;
      TextView submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.title_view;
      // title_view is fetched as a plain View because it is the root of an included layout; the
      // included layout's own views are resolved by AttendanceNavBarBinding.bind.
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      AttendanceNavBarBinding binding_titleView = AttendanceNavBarBinding.bind(titleView);

      return new VisitorActivityReleaseBinding((RelativeLayout) rootView, aeraLayout, aeraTv,
          checkbox, inDateLayout, inDateTv, logoTv, outDateLayout, outDateTv, personLayout,
          personTv, schoolNameTv, submitBtn, binding_titleView);
    }
    // getResourceName turns the int id into a name of the form package:id/entry; for example, if
    // every lookup before person_tv succeeds and person_tv fails, the message ends in
    // id/person_tv.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing here catches this exception, so it reaches whoever called bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
