/*
 * Holds a typed reference to the one RecyclerView in the activity_kao_qin_zhu_shou layout, whose
 * root is a LinearLayoutCompat. inflate builds the layout and passes its root to bind, and bind
 * either returns a binding with the list set or throws, naming the missing ID.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvitia.nm.campus.R;

public final class ActivityKaoQinZhuShouBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final RecyclerView kaoqinzhushouRecyclerview;

    private ActivityKaoQinZhuShouBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull RecyclerView kaoqinzhushouRecyclerview) {
        this.rootView = rootView;
        this.kaoqinzhushouRecyclerview = kaoqinzhushouRecyclerview;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityKaoQinZhuShouBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityKaoQinZhuShouBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done separately below so that bind gets the inflated root, because with
        // attachToRoot true the inflater would return the parent instead.
        View root = inflater.inflate(R.layout.activity_kao_qin_zhu_shou, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityKaoQinZhuShouBinding bind(@NonNull View rootView) {
        // Any missing view breaks out of the block so its ID can be reported.
        int id;
        missingId: {
            id = R.id.kaoqinzhushou_recyclerview;
            // The search covers only views under rootView. A view with this ID whose class is not
            // RecyclerView fails the implied cast with a ClassCastException before it reaches the
            // null check.
            RecyclerView kaoqinzhushouRecyclerview = ViewBindings.findChildViewById(rootView, id);
            if (kaoqinzhushouRecyclerview == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayoutCompat, and any other root
            // type throws ClassCastException here.
            return new ActivityKaoQinZhuShouBinding((LinearLayoutCompat) rootView,
                    kaoqinzhushouRecyclerview);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
