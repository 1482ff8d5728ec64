/*
 * Gives typed access to the attend_activity_sms_notice layout. Its LinearLayout root holds two
 * matching groups, am and pm, each made of a RelativeLayout, a TextView and an ImageButton, plus
 * an included nav bar. inflate builds the tree and calls bind. bind checks the seven children in
 * order, wraps title_view in its own binding and passes everything to the private constructor. The
 * public final fields stay fixed after that.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvitia.nm.campus.R;

public final class AttendActivitySmsNoticeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The am fields and the pm fields match one to one by type; adding a view to one side does not
     * add one to the other.
     */
    @NonNull
    public final RelativeLayout amDateLayout;

    @NonNull
    public final TextView amDateTv;

    @NonNull
    public final ImageButton amDel;

    @NonNull
    public final RelativeLayout pmDateLayout;

    @NonNull
    public final TextView pmDateTv;

    @NonNull
    public final ImageButton pmDel;

    @NonNull
    public final AttendanceNavBarBinding titleView;

    /**
     * Argument order must match the call in bind: several parameters share a type, so a swap would
     * still compile but would store views under the wrong names.
     */
    private AttendActivitySmsNoticeBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout amDateLayout,
            @NonNull TextView amDateTv, @NonNull ImageButton amDel, @NonNull RelativeLayout pmDateLayout,
            @NonNull TextView pmDateTv, @NonNull ImageButton pmDel, @NonNull AttendanceNavBarBinding titleView) {
        this.rootView = rootView;
        this.amDateLayout = amDateLayout;
        this.amDateTv = amDateTv;
        this.amDel = amDel;
        this.pmDateLayout = pmDateLayout;
        this.pmDateTv = pmDateTv;
        this.pmDel = pmDel;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AttendActivitySmsNoticeBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): the result is detached and its root has no
        // layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AttendActivitySmsNoticeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so that attachment depends only on the flag checked next.
        View root = inflater.inflate(R.layout.attend_activity_sms_notice, parent, false);
        // attachToParent true needs a non-null parent, because parent.addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AttendActivitySmsNoticeBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with its id set for the error below.
        int id;
        // Each step stores the id before the lookup, so when a break happens id always names the
        // view being checked.
        missingId: {
            id = R.id.am_date_layout;
            RelativeLayout amDateLayout = ViewBindings.findChildViewById(rootView, id);
            if (amDateLayout == null) {
                break missingId;
            }

            id = R.id.am_date_tv;
            TextView amDateTv = ViewBindings.findChildViewById(rootView, id);
            if (amDateTv == null) {
                break missingId;
            }

            id = R.id.am_del;
            ImageButton amDel = ViewBindings.findChildViewById(rootView, id);
            if (amDel == null) {
                break missingId;
            }

            id = R.id.pm_date_layout;
            RelativeLayout pmDateLayout = ViewBindings.findChildViewById(rootView, id);
            if (pmDateLayout == null) {
                break missingId;
            }

            id = R.id.pm_date_tv;
            TextView pmDateTv = ViewBindings.findChildViewById(rootView, id);
            if (pmDateTv == null) {
                break missingId;
            }

            id = R.id.pm_del;
            ImageButton pmDel = ViewBindings.findChildViewById(rootView, id);
            if (pmDel == null) {
                break missingId;
            }

            id = R.id.title_view;
            View titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }
            // title_view is found as a plain View and converted here; the nav bar's own children
            // are resolved inside the nested bind.
            AttendanceNavBarBinding binding_titleView = AttendanceNavBarBinding.bind(titleView);

            // Casting the root to LinearLayout ties this binding to that root type.
            return new AttendActivitySmsNoticeBinding((LinearLayout) rootView, amDateLayout, amDateTv, amDel,
                    pmDateLayout, pmDateTv, pmDel, binding_titleView);
        }
        // Example: with am_del absent, the am_date_layout and am_date_tv lookups succeed, id is
        // left at am_del, and the message ends in id/am_del.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
