/*
 * Holds typed references to the views of the add-dormitory layout, so an activity can reach them
 * without doing its own id lookups. Both inflate methods build the view tree from
 * R.layout.activity_add_dormitory and hand it to bind. bind looks up fourteen required children by
 * id in a fixed order and passes them to the private constructor only when every one is found. A
 * binding therefore never exists with a null field; a layout missing any of the ids makes bind
 * throw instead. getRoot returns the top ConstraintLayout of the tree.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvitia.nm.campus.R;

import org.angmarch.views.NiceSpinner;

/** @noinspection ALL*/
public final class ActivityAddDormitoryBinding implements ViewBinding {
    /**
     * The inflated layout's top view. It is kept private and exposed through getRoot, and bind
     * requires it to be a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clDormitorySettingContainer;

    @NonNull
    public final EditText etBuildingName;

    @NonNull
    public final LinearLayout llFinishActivity;

    /**
     * Spinner type from the org.angmarch library. Like the other fields, it is assigned once in
     * the constructor and never reassigned.
     */
    @NonNull
    public final NiceSpinner nsDormitorySize;

    @NonNull
    public final RelativeLayout rlTitleContainer;

    @NonNull
    public final RecyclerView rvDeviceBound;

    @NonNull
    public final LinearLayout titleBar;

    @NonNull
    public final TextView tvAddDevice;

    @NonNull
    public final TextView tvBuildingName;

    @NonNull
    public final TextView tvDeviceBound;

    @NonNull
    public final TextView tvDormitorySize;

    @NonNull
    public final TextView tvLeftTitle;

    @NonNull
    public final TextView tvSave;

    @NonNull
    public final View viewLineTop;

    /**
     * Private, so instances come only from bind, which supplies each argument only after checking
     * that it is non-null.
     */
    private ActivityAddDormitoryBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clDormitorySettingContainer,
            @NonNull EditText etBuildingName, @NonNull LinearLayout llFinishActivity,
            @NonNull NiceSpinner nsDormitorySize, @NonNull RelativeLayout rlTitleContainer,
            @NonNull RecyclerView rvDeviceBound, @NonNull LinearLayout titleBar,
            @NonNull TextView tvAddDevice, @NonNull TextView tvBuildingName,
            @NonNull TextView tvDeviceBound, @NonNull TextView tvDormitorySize,
            @NonNull TextView tvLeftTitle, @NonNull TextView tvSave, @NonNull View viewLineTop) {
        this.rootView = rootView;
        this.clDormitorySettingContainer = clDormitorySettingContainer;
        this.etBuildingName = etBuildingName;
        this.llFinishActivity = llFinishActivity;
        this.nsDormitorySize = nsDormitorySize;
        this.rlTitleContainer = rlTitleContainer;
        this.rvDeviceBound = rvDeviceBound;
        this.titleBar = titleBar;
        this.tvAddDevice = tvAddDevice;
        this.tvBuildingName = tvBuildingName;
        this.tvDeviceBound = tvDeviceBound;
        this.tvDormitorySize = tvDormitorySize;
        this.tvLeftTitle = tvLeftTitle;
        this.tvSave = tvSave;
        this.viewLineTop = viewLineTop;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Overload with no parent and no attaching. Because no parent is given, the inflater cannot
     * build layout params for the root, and the caller places the root itself.
     */
    @NonNull
    public static ActivityAddDormitoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAddDormitoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater create layout params for the
        // root from the parent, while the attaching is left to the step below.
        View root = inflater.inflate(R.layout.activity_add_dormitory, parent, false);
        // When attachToParent is true, parent must be non-null despite @Nullable; otherwise
        // addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Can also be called directly on an already inflated view, as long as its tree contains all
     * fourteen ids.
     */
    @NonNull
    public static ActivityAddDormitoryBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each lookup stores its id first, so when a check fails and breaks out of this block, id
        // still names the missing view. For example, if tv_save is absent, the twelve earlier
        // lookups succeed and id is left at R.id.tv_save.
        missingId: {
            id = R.id.cl_dormitory_setting_container;
            ConstraintLayout clDormitorySettingContainer = ViewBindings.findChildViewById(rootView, id);
            if (clDormitorySettingContainer == null) {
                break missingId;
            }

            id = R.id.et_building_name;
            // findChildViewById is generic, so its result is cast to the declared type on
            // assignment. A view with this id but of another class makes bind throw
            // ClassCastException instead of breaking out.
            EditText etBuildingName = ViewBindings.findChildViewById(rootView, id);
            if (etBuildingName == null) {
                break missingId;
            }

            id = R.id.ll_finish_activity;
            LinearLayout llFinishActivity = ViewBindings.findChildViewById(rootView, id);
            if (llFinishActivity == null) {
                break missingId;
            }

            id = R.id.ns_dormitory_size;
            NiceSpinner nsDormitorySize = ViewBindings.findChildViewById(rootView, id);
            if (nsDormitorySize == null) {
                break missingId;
            }

            id = R.id.rl_title_container;
            RelativeLayout rlTitleContainer = ViewBindings.findChildViewById(rootView, id);
            if (rlTitleContainer == null) {
                break missingId;
            }

            id = R.id.rv_device_bound;
            RecyclerView rvDeviceBound = ViewBindings.findChildViewById(rootView, id);
            if (rvDeviceBound == null) {
                break missingId;
            }

            id = R.id.title_bar;
            LinearLayout titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv_add_device;
            TextView tvAddDevice = ViewBindings.findChildViewById(rootView, id);
            if (tvAddDevice == null) {
                break missingId;
            }

            id = R.id.tv_building_name;
            TextView tvBuildingName = ViewBindings.findChildViewById(rootView, id);
            if (tvBuildingName == null) {
                break missingId;
            }

            id = R.id.tv_device_bound;
            TextView tvDeviceBound = ViewBindings.findChildViewById(rootView, id);
            if (tvDeviceBound == null) {
                break missingId;
            }

            id = R.id.tv_dormitory_size;
            TextView tvDormitorySize = ViewBindings.findChildViewById(rootView, id);
            if (tvDormitorySize == null) {
                break missingId;
            }

            id = R.id.tv_left_title;
            TextView tvLeftTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvLeftTitle == null) {
                break missingId;
            }

            id = R.id.tv_save;
            TextView tvSave = ViewBindings.findChildViewById(rootView, id);
            if (tvSave == null) {
                break missingId;
            }

            id = R.id.view_line_top;
            View viewLineTop = ViewBindings.findChildViewById(rootView, id);
            if (viewLineTop == null) {
                break missingId;
            }

            // Reached only when all fourteen lookups returned non-null. The cast requires the view
            // passed to bind to be a ConstraintLayout; otherwise a ClassCastException is thrown
            // here.
            return new ActivityAddDormitoryBinding((ConstraintLayout) rootView,
                    clDormitorySettingContainer, etBuildingName, llFinishActivity, nsDormitorySize,
                    rlTitleContainer, rvDeviceBound, titleBar, tvAddDevice, tvBuildingName,
                    tvDeviceBound, tvDormitorySize, tvLeftTitle, tvSave, viewLineTop);
        }
        // Turns the numeric id into its full resource name, in the form package:id/entry, so the
        // exception message names the view, such as one ending in "id/tv_save".
        String missingId = rootView.getResources().getResourceName(id);
        // An incomplete layout surfaces as this NullPointerException; nothing here catches it, so
        // it reaches whoever called bind or inflate.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
