/*
 * Gives typed access to the attend_activity_tch_member_select layout: a RelativeLayout root with a
 * RecyclerView, a TextView named submitBtn and an included nav bar. inflate builds the tree, and
 * bind checks the three children in order and wraps title_view. The private constructor then
 * stores them in final fields. This class sets no listeners or adapters; it only hands out
 * references.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvitia.nm.campus.R;

public final class AttendActivityTchMemberSelectBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Bound as a TextView, so callers get TextView methods on it, not Button ones.
     */
    @NonNull
    public final TextView submitBtn;

    @NonNull
    public final AttendanceNavBarBinding titleView;

    /**
     * Only bind calls this, and only after all three lookups have returned non-null views.
     */
    private AttendActivityTchMemberSelectBinding(@NonNull RelativeLayout rootView,
            @NonNull RecyclerView recyclerView, @NonNull TextView submitBtn,
            @NonNull AttendanceNavBarBinding titleView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.submitBtn = submitBtn;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AttendActivityTchMemberSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AttendActivityTchMemberSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the result is always the layout root; the flag below decides
        // whether it is added to the parent.
        View root = inflater.inflate(R.layout.attend_activity_tch_member_select, parent, false);
        // attachToParent true requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AttendActivityTchMemberSelectBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with its id set for the error below.
        int id;
        // recycler_view, submit_btn and title_view are checked in that order; the first one absent
        // decides which id is reported.
        missingId: {
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.submit_btn;
            TextView submitBtn = ViewBindings.findChildViewById(rootView, id);
            if (submitBtn == null) {
                break missingId;
            }

            id = R.id.title_view;
            View titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }
            AttendanceNavBarBinding binding_titleView = AttendanceNavBarBinding.bind(titleView);

            // The cast requires a RelativeLayout root; any other type throws ClassCastException.
            return new AttendActivityTchMemberSelectBinding((RelativeLayout) rootView, recyclerView, submitBtn,
                    binding_titleView);
        }
        // Example: a layout without submit_btn passes the recycler_view lookup, leaves id at
        // submit_btn, and the message ends in id/submit_btn.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
