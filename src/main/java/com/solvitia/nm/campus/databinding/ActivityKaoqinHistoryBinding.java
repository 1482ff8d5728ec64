/*
 * Binds the activity_kaoqin_history layout, a LinearLayout root holding one RecyclerView, and
 * exposes that list as a public final field. inflate creates the view tree and bind finds the
 * list, throwing if it is absent, so callers never see a binding with a null list.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvitia.nm.campus.R;

public final class ActivityKaoqinHistoryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView lvKaoqinGuanliHistory;

    /**
     * Private, so that only bind can construct the binding, and only after its null check.
     */
    private ActivityKaoqinHistoryBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView lvKaoqinGuanliHistory) {
        this.rootView = rootView;
        this.lvKaoqinGuanliHistory = lvKaoqinGuanliHistory;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityKaoqinHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityKaoqinHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the call returns the new root itself, which bind needs. Adding
        // it to the parent follows only when the caller asks for it.
        View root = inflater.inflate(R.layout.activity_kaoqin_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityKaoqinHistoryBinding bind(@NonNull View rootView) {
        // Any missing view breaks out of the block so its ID can be reported.
        int id;
        missingId: {
            id = R.id.lv_kaoqin_guanli_history;
            RecyclerView lvKaoqinGuanliHistory = ViewBindings.findChildViewById(rootView, id);
            if (lvKaoqinGuanliHistory == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if the layout's root is not a LinearLayout.
            return new ActivityKaoqinHistoryBinding((LinearLayout) rootView, lvKaoqinGuanliHistory);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
