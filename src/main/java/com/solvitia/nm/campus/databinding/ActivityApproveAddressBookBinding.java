/*
 * Gives typed access to the views of the address-book approval layout, including a choose-all row,
 * a search row and a RecyclerView. Both inflate overloads create the tree from
 * R.layout.activity_approve_address_book and delegate to bind. bind resolves sixteen child views
 * by id, in the same order as the fields are declared, and constructs the binding only after all
 * of them are found. If any id is absent, bind stops at the first missing one and throws a
 * NullPointerException naming it, so every public field of a constructed binding is non-null.
 * getRoot hands back the top ConstraintLayout.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.solvitia.base.commons.widget.IconFontTextView;

import com.solvitia.nm.campus.R;

/** @noinspection ALL*/
public final class ActivityApproveAddressBookBinding implements ViewBinding {
    /**
     * Top of the inflated tree; bind casts the view it receives to ConstraintLayout before storing
     * it here.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clChooseAll;

    @NonNull
    public final ConstraintLayout clHeadCheckboxContainer;

    /**
     * Typed as IconFontTextView from the base commons widget package, so the view carrying this id
     * in the layout must be of that class or bind fails with a cast error.
     */
    @NonNull
    public final IconFontTextView etLeft;

    @NonNull
    public final ImageView ivChooseAll;

    @NonNull
    public final LinearLayout llFinishActivity;

    /**
     * Declared as RelativeLayout, so the element with this id in the layout must be a
     * RelativeLayout for bind's assignment to succeed.
     */
    @NonNull
    public final RelativeLayout llSearch;

    @NonNull
    public final RelativeLayout rlAttendanceTitleContainer;

    @NonNull
    public final RecyclerView rvSchool;

    @NonNull
    public final ImageButton searchEditDel;

    @NonNull
    public final LinearLayout titleBar;

    @NonNull
    public final TextView tvChooseAll;

    @NonNull
    public final TextView tvMiddleTitle;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvSolution;

    @NonNull
    public final View viewLineInfo;

    /**
     * Typed as a plain TextView, so code using it gets only TextView methods unless it casts
     * further.
     */
    @NonNull
    public final TextView xxtEtSearch;

    /**
     * Private; only bind calls it, after every lookup has returned a view.
     */
    private ActivityApproveAddressBookBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clChooseAll,
            @NonNull ConstraintLayout clHeadCheckboxContainer, @NonNull IconFontTextView etLeft,
            @NonNull ImageView ivChooseAll, @NonNull LinearLayout llFinishActivity,
            @NonNull RelativeLayout llSearch, @NonNull RelativeLayout rlAttendanceTitleContainer,
            @NonNull RecyclerView rvSchool, @NonNull ImageButton searchEditDel,
            @NonNull LinearLayout titleBar, @NonNull TextView tvChooseAll,
            @NonNull TextView tvMiddleTitle, @NonNull TextView tvName, @NonNull TextView tvSolution,
            @NonNull View viewLineInfo, @NonNull TextView xxtEtSearch) {
        this.rootView = rootView;
        this.clChooseAll = clChooseAll;
        this.clHeadCheckboxContainer = clHeadCheckboxContainer;
        this.etLeft = etLeft;
        this.ivChooseAll = ivChooseAll;
        this.llFinishActivity = llFinishActivity;
        this.llSearch = llSearch;
        this.rlAttendanceTitleContainer = rlAttendanceTitleContainer;
        this.rvSchool = rvSchool;
        this.searchEditDel = searchEditDel;
        this.titleBar = titleBar;
        this.tvChooseAll = tvChooseAll;
        this.tvMiddleTitle = tvMiddleTitle;
        this.tvName = tvName;
        this.tvSolution = tvSolution;
        this.viewLineInfo = viewLineInfo;
        this.xxtEtSearch = xxtEtSearch;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityApproveAddressBookBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so nothing is attached and the caller decides where the root
        // goes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityApproveAddressBookBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here; parent only supplies the layout params for the root.
        View root = inflater.inflate(R.layout.activity_approve_address_book, parent, false);
        // With attachToParent true and a null parent, addView throws a NullPointerException, so
        // that combination needs a real parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityApproveAddressBookBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Labeled block: a failed check breaks out with id still set to the lookup that failed,
        // and the code after the block reports it. For example, if search_edit_del is missing,
        // eight lookups succeed and id holds R.id.search_edit_del.
        missingId: {
            id = R.id.cl_choose_all;
            ConstraintLayout clChooseAll = ViewBindings.findChildViewById(rootView, id);
            if (clChooseAll == null) {
                break missingId;
            }

            id = R.id.cl_head_checkbox_container;
            ConstraintLayout clHeadCheckboxContainer = ViewBindings.findChildViewById(rootView, id);
            if (clHeadCheckboxContainer == null) {
                break missingId;
            }

            id = R.id.et_left;
            // The generic lookup's result is cast to IconFontTextView on assignment, so a
            // mismatched view class throws ClassCastException here rather than taking the
            // missing-id path.
            IconFontTextView etLeft = ViewBindings.findChildViewById(rootView, id);
            if (etLeft == null) {
                break missingId;
            }

            id = R.id.iv_choose_all;
            ImageView ivChooseAll = ViewBindings.findChildViewById(rootView, id);
            if (ivChooseAll == null) {
                break missingId;
            }

            id = R.id.ll_finish_activity;
            LinearLayout llFinishActivity = ViewBindings.findChildViewById(rootView, id);
            if (llFinishActivity == null) {
                break missingId;
            }

            id = R.id.ll_search;
            RelativeLayout llSearch = ViewBindings.findChildViewById(rootView, id);
            if (llSearch == null) {
                break missingId;
            }

            id = R.id.rl_attendance_title_container;
            RelativeLayout rlAttendanceTitleContainer = ViewBindings.findChildViewById(rootView, id);
            if (rlAttendanceTitleContainer == null) {
                break missingId;
            }

            id = R.id.rv_school;
            RecyclerView rvSchool = ViewBindings.findChildViewById(rootView, id);
            if (rvSchool == null) {
                break missingId;
            }

            id = R.id.search_edit_del;
            ImageButton searchEditDel = ViewBindings.findChildViewById(rootView, id);
            if (searchEditDel == null) {
                break missingId;
            }

            id = R.id.title_bar;
            LinearLayout titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv_choose_all;
            TextView tvChooseAll = ViewBindings.findChildViewById(rootView, id);
            if (tvChooseAll == null) {
                break missingId;
            }

            id = R.id.tv_middle_title;
            TextView tvMiddleTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvMiddleTitle == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_solution;
            TextView tvSolution = ViewBindings.findChildViewById(rootView, id);
            if (tvSolution == null) {
                break missingId;
            }

            id = R.id.view_line_info;
            View viewLineInfo = ViewBindings.findChildViewById(rootView, id);
            if (viewLineInfo == null) {
                break missingId;
            }

            id = R.id.xxt_et_search;
            TextView xxtEtSearch = ViewBindings.findChildViewById(rootView, id);
            if (xxtEtSearch == null) {
                break missingId;
            }

            // Only reached after all sixteen checks pass; a root that is not a ConstraintLayout
            // throws ClassCastException here.
            return new ActivityApproveAddressBookBinding((ConstraintLayout) rootView, clChooseAll,
                    clHeadCheckboxContainer, etLeft, ivChooseAll, llFinishActivity, llSearch,
                    rlAttendanceTitleContainer, rvSchool, searchEditDel, titleBar, tvChooseAll,
                    tvMiddleTitle, tvName, tvSolution, viewLineInfo, xxtEtSearch);
        }
        // getResourceName yields the full package:type/entry name of the failed id, which is
        // appended to the message below.
        String missingId = rootView.getResources().getResourceName(id);
        // When the layout lacks a required view, callers get this NullPointerException, never a
        // null return.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
