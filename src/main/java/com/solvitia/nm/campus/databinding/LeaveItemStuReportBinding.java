/*
 * Binds the leave_item_stu_report layout to five TextView fields, table1 through table5. inflate
 * builds the view tree, and bind looks each id up under its root in order, then builds the binding
 * only when all five are present. If any id is absent, bind throws before a binding exists, so a
 * returned instance never holds a null field.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvitia.nm.campus.R;

public final class LeaveItemStuReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView table1;

  @NonNull
  public final TextView table2;

  @NonNull
  public final TextView table3;

  @NonNull
  public final TextView table4;

  @NonNull
  public final TextView table5;

  /**
   * Reached only through bind, after every lookup has succeeded.
   */
  private LeaveItemStuReportBinding(@NonNull LinearLayout rootView, @NonNull TextView table1,
      @NonNull TextView table2, @NonNull TextView table3, @NonNull TextView table4,
      @NonNull TextView table5) {
    this.rootView = rootView;
    this.table1 = table1;
    this.table2 = table2;
    this.table3 = table3;
    this.table4 = table4;
    this.table5 = table5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeaveItemStuReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no parent-specific layout parameters are applied and the root
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeaveItemStuReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout's own root, which is what bind needs.
    // Attaching happens below and requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.leave_item_stu_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeaveItemStuReportBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run from table_1 to table_5 and stop at the first miss. If table_3 is absent, id
    // still holds table_3 when the labeled block exits, and table_4 and table_5 are not checked.
    missingId: {
      id = R.id.table_1;
      TextView table1 = ViewBindings.findChildViewById(rootView, id);
      if (table1 == null) {
        break missingId;
      }

      id = R.id.table_2;
      TextView table2 = ViewBindings.findChildViewById(rootView, id);
      if (table2 == null) {
        break missingId;
      }

      id = R.id.table_3;
      TextView table3 = ViewBindings.findChildViewById(rootView, id);
      if (table3 == null) {
        break missingId;
      }

      id = R.id.table_4;
      TextView table4 = ViewBindings.findChildViewById(rootView, id);
      if (table4 == null) {
        break missingId;
      }

      id = R.id.table_5;
      TextView table5 = ViewBindings.findChildViewById(rootView, id);
      if (table5 == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new LeaveItemStuReportBinding((LinearLayout) rootView, table1, table2, table3, table4,
          table5);
    }
    // Converts the failing int id into its resource name, such as one ending in id/table_3, for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
