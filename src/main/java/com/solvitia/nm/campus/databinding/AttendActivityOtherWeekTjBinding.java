/*
 * Wraps the attend_activity_other_week_tj layout so callers get typed references to its views
 * instead of calling findViewById. Both inflate methods build the view tree and pass it to bind.
 * bind finds nine required children under the root, wraps title_view in its own
 * AttendanceNavBarBinding, and only then calls the private constructor. The root must be a
 * LinearLayout and every listed id must exist beneath it; otherwise bind throws and no instance is
 * created. After construction the instance never changes and holds no other state.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvitia.nm.campus.R;

public final class AttendActivityOtherWeekTjBinding implements ViewBinding {
    /**
     * Root of the inflated tree, kept private and returned by getRoot with its concrete
     * LinearLayout type.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView dateTv;

    @NonNull
    public final LinearLayout detailTitle;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final ImageView titleArrow1;

    @NonNull
    public final RelativeLayout titleLayout;

    @NonNull
    public final TextView titleText1;

    @NonNull
    public final TextView titleText2;

    /**
     * Holds a binding for the included nav bar rather than the raw view, so that bar's own
     * children are reached through titleView's fields.
     */
    @NonNull
    public final AttendanceNavBarBinding titleView;

    /**
     * Private, so bind is the only way to get an instance; bind calls it only after every lookup
     * has succeeded, which is why each field can be marked non-null.
     */
    private AttendActivityOtherWeekTjBinding(@NonNull LinearLayout rootView, @NonNull TextView dateTv,
            @NonNull LinearLayout detailTitle, @NonNull RecyclerView recyclerView,
            @NonNull SwipeRefreshLayout refreshLayout, @NonNull ImageView titleArrow1,
            @NonNull RelativeLayout titleLayout, @NonNull TextView titleText1, @NonNull TextView titleText2,
            @NonNull AttendanceNavBarBinding titleView) {
        this.rootView = rootView;
        this.dateTv = dateTv;
        this.detailTitle = detailTitle;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.titleArrow1 = titleArrow1;
        this.titleLayout = titleLayout;
        this.titleText1 = titleText1;
        this.titleText2 = titleText2;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AttendActivityOtherWeekTjBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AttendActivityOtherWeekTjBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can give the root layout params suited to it;
        // attachToRoot stays false, so the call returns the layout's own root and not the parent.
        View root = inflater.inflate(R.layout.attend_activity_other_week_tj, parent, false);
        // Attaching is done by hand after inflation; attachToParent true with a null parent fails
        // at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the children in alphabetical order of their ids and stops at the first missing one,
     * so only that id is reported even if several are absent.
     */
    @NonNull
    public static AttendActivityOtherWeekTjBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with its id set for the error below.
        int id;
        missingId: {
            id = R.id.date_tv;
            // findChildViewById searches the views below rootView, so a root that itself carried
            // date_tv would not satisfy this lookup.
            TextView dateTv = ViewBindings.findChildViewById(rootView, id);
            if (dateTv == null) {
                break missingId;
            }

            id = R.id.detail_title;
            LinearLayout detailTitle = ViewBindings.findChildViewById(rootView, id);
            if (detailTitle == null) {
                break missingId;
            }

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

            id = R.id.title_arrow1;
            ImageView titleArrow1 = ViewBindings.findChildViewById(rootView, id);
            if (titleArrow1 == null) {
                break missingId;
            }

            id = R.id.title_layout;
            RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }

            id = R.id.title_text1;
            TextView titleText1 = ViewBindings.findChildViewById(rootView, id);
            if (titleText1 == null) {
                break missingId;
            }

            id = R.id.title_text2;
            TextView titleText2 = ViewBindings.findChildViewById(rootView, id);
            if (titleText2 == null) {
                break missingId;
            }

            id = R.id.title_view;
            View titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }
            // title_view has already been found at this point; any exception from the nested bind
            // propagates out of this method unchanged.
            AttendanceNavBarBinding binding_titleView = AttendanceNavBarBinding.bind(titleView);

            // The cast requires the root to be a LinearLayout; any other root type throws
            // ClassCastException here, after all lookups have passed.
            return new AttendActivityOtherWeekTjBinding((LinearLayout) rootView, dateTv, detailTitle, recyclerView,
                    refreshLayout, titleArrow1, titleLayout, titleText1, titleText2, binding_titleView);
        }
        // Reached only through a break, with id holding the first absent view. For example, if
        // date_tv is present but detail_title is missing, the message ends in
        // <package>:id/detail_title, the form getResourceName returns.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
