/*
 * Gives typed access to an ImageView and a ListView in the activity_kaoqin_approve layout, under a
 * LinearLayout root. Instances come only through bind, called directly on an existing root or
 * through inflate. bind checks the image view first and then the list view before it builds the
 * object.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvitia.nm.campus.R;

public final class ActivityKaoqinApproveBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivKaoqinGuanliMeiyouShenpiJilu;

    @NonNull
    public final ListView lvKaoqinGuanli;

    private ActivityKaoqinApproveBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivKaoqinGuanliMeiyouShenpiJilu, @NonNull ListView lvKaoqinGuanli) {
        this.rootView = rootView;
        this.ivKaoqinGuanliMeiyouShenpiJilu = ivKaoqinGuanliMeiyouShenpiJilu;
        this.lvKaoqinGuanli = lvKaoqinGuanli;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityKaoqinApproveBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the inflated root has no layout parameters from a container until the
        // caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityKaoqinApproveBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the return value as the inflated root. The attachToParent flag is
        // honoured by the addView call that follows, and that call needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_kaoqin_approve, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityKaoqinApproveBinding bind(@NonNull View rootView) {
        // Any missing view breaks out of the block so its ID can be reported.
        int id;
        missingId: {
            id = R.id.iv_kaoqin_guanli_meiyou_shenpi_jilu;
            ImageView ivKaoqinGuanliMeiyouShenpiJilu = ViewBindings.findChildViewById(rootView, id);
            // When both views are absent, only this one is reported, because the lookups stop at
            // the first null.
            if (ivKaoqinGuanliMeiyouShenpiJilu == null) {
                break missingId;
            }

            id = R.id.lv_kaoqin_guanli;
            ListView lvKaoqinGuanli = ViewBindings.findChildViewById(rootView, id);
            if (lvKaoqinGuanli == null) {
                break missingId;
            }

            // All fields are final and set once here, so the binding stays tied to this root for
            // its whole lifetime.
            return new ActivityKaoqinApproveBinding((LinearLayout) rootView,
                    ivKaoqinGuanliMeiyouShenpiJilu, lvKaoqinGuanli);
        }
        // getResourceName returns package:type/entry, for example
        // com.solvitia.nm.campus:id/lv_kaoqin_guanli.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
