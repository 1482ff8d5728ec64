/*
 * Binds the activity_kaoqin_leave_detail layout, whose root is a RelativeLayout, to two
 * LinearLayouts and one TextView. inflate builds the tree and defers to bind, which looks up the
 * three children in field order and builds the binding only when each one is found. Otherwise bind
 * throws a NullPointerException naming the first missing ID. The constructor is private, so every
 * instance has passed through those checks.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvitia.nm.campus.R;

public final class ActivityKaoqinLeaveDetailBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout llKaoqinGuanliXiaoyuanQingjiaMingdanTime;

    @NonNull
    public final LinearLayout llKaoqinGuanliXuanzeRiqi;

    @NonNull
    public final TextView tvKaoqinGuanliRiqi;

    private ActivityKaoqinLeaveDetailBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout llKaoqinGuanliXiaoyuanQingjiaMingdanTime,
            @NonNull LinearLayout llKaoqinGuanliXuanzeRiqi, @NonNull TextView tvKaoqinGuanliRiqi) {
        this.rootView = rootView;
        this.llKaoqinGuanliXiaoyuanQingjiaMingdanTime = llKaoqinGuanliXiaoyuanQingjiaMingdanTime;
        this.llKaoqinGuanliXuanzeRiqi = llKaoqinGuanliXuanzeRiqi;
        this.tvKaoqinGuanliRiqi = tvKaoqinGuanliRiqi;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityKaoqinLeaveDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the caller gets a detached root
        // without layout parameters from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityKaoqinLeaveDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only to derive layout parameters. Attaching is left to the step
        // below so that bind receives this root and not the parent.
        View root = inflater.inflate(R.layout.activity_kaoqin_leave_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityKaoqinLeaveDetailBinding bind(@NonNull View rootView) {
        // Any missing view breaks out of the block so its ID can be reported.
        int id;
        missingId: {
            // Example: if this container is missing, id already holds its value when the break
            // runs, so the message names it even though the other two IDs were never tried.
            id = R.id.ll_kaoqin_guanli_xiaoyuan_qingjia_mingdan_time;
            LinearLayout llKaoqinGuanliXiaoyuanQingjiaMingdanTime = ViewBindings.findChildViewById(rootView, id);
            if (llKaoqinGuanliXiaoyuanQingjiaMingdanTime == null) {
                break missingId;
            }

            id = R.id.ll_kaoqin_guanli_xuanze_riqi;
            LinearLayout llKaoqinGuanliXuanzeRiqi = ViewBindings.findChildViewById(rootView, id);
            if (llKaoqinGuanliXuanzeRiqi == null) {
                break missingId;
            }

            id = R.id.tv_kaoqin_guanli_riqi;
            TextView tvKaoqinGuanliRiqi = ViewBindings.findChildViewById(rootView, id);
            if (tvKaoqinGuanliRiqi == null) {
                break missingId;
            }

            // Requires a RelativeLayout root, and the cast throws ClassCastException otherwise.
            return new ActivityKaoqinLeaveDetailBinding((RelativeLayout) rootView,
                    llKaoqinGuanliXiaoyuanQingjiaMingdanTime, llKaoqinGuanliXuanzeRiqi, tvKaoqinGuanliRiqi);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
