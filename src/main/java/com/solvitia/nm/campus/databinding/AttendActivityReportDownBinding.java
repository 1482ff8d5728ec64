/*
 * Binds the attend_activity_report_down layout, a LinearLayout root holding a RecyclerView, a
 * SwipeRefreshLayout and an included nav bar. Either inflate variant builds the tree and hands it
 * to bind. bind looks up the three children, wraps title_view in AttendanceNavBarBinding and then
 * builds the instance, which does not change afterwards. A missing child ends in an exception that
 * names its id.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvitia.nm.campus.R;

public final class AttendActivityReportDownBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final AttendanceNavBarBinding titleView;

    private AttendActivityReportDownBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView,
            @NonNull SwipeRefreshLayout refreshLayout, @NonNull AttendanceNavBarBinding titleView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut with no parent: the root gets no layout params from a parent and is left detached.
     */
    @NonNull
    public static AttendActivityReportDownBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AttendActivityReportDownBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so the manual addView below is the only attach step and bind
        // always receives the layout's own root.
        View root = inflater.inflate(R.layout.attend_activity_report_down, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AttendActivityReportDownBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with its id set for the error below.
        int id;
        // Three lookups, in the order recycler_view, refresh_layout, title_view; the first null
        // skips the return and goes to the error path.
        missingId: {
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.title_view;
            View titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }
            // Any exception from the nested nav bar bind propagates out of this method before the
            // instance is created.
            AttendanceNavBarBinding binding_titleView = AttendanceNavBarBinding.bind(titleView);

            // Unchecked cast: a root that is not a LinearLayout throws ClassCastException rather
            // than the missing-view error.
            return new AttendActivityReportDownBinding((LinearLayout) rootView, recyclerView, refreshLayout,
                    binding_titleView);
        }
        // Example: if only refresh_layout is absent, id still holds its value and the message ends
        // in id/refresh_layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
