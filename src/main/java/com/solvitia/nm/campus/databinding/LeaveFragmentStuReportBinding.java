/*
 * Binds the leave_fragment_stu_report layout: a LinearLayout root with a RecyclerView and five
 * TextViews, table1 to table5. The inflate overloads create the tree and pass its root to bind.
 * bind resolves the six views in order and builds the binding only when all exist. Otherwise it
 * throws a NullPointerException naming the first missing id.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvitia.nm.campus.R;

public final class LeaveFragmentStuReportBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a LinearLayout; bind casts the given root to this type, so a root
   * of another class fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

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

  private LeaveFragmentStuReportBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TextView table1, @NonNull TextView table2,
      @NonNull TextView table3, @NonNull TextView table4, @NonNull TextView table5) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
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
  public static LeaveFragmentStuReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeaveFragmentStuReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; parent, when given, only shapes the root's layout params, and
    // attachToParent true needs it non-null for the addView below.
    View root = inflater.inflate(R.layout.leave_fragment_stu_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeaveFragmentStuReportBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // Trace: if table_3 is missing, recycler_view, table_1 and table_2 are found first. id is
    // R.id.table_3 at the break, and the throw after the block reports table_3 without checking
    // table_4 or table_5.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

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

      return new LeaveFragmentStuReportBinding((LinearLayout) rootView, recyclerView, table1,
          table2, table3, table4, table5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
