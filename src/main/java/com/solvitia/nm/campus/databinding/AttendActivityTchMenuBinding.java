/*
 * Gives typed access to the attend_activity_tch_menu layout, a RelativeLayout root with twelve
 * required children: nine TextViews, one ImageView, one LinearLayout and an included nav bar.
 * inflate builds the tree, and bind resolves each child by id, stopping at the first missing one
 * and throwing with that id's name. title_view is wrapped in AttendanceNavBarBinding before the
 * last check, tv_approve_mark, runs. The instance does not change after it is built and only
 * exposes the resolved views; this class sets no text, visibility or click behaviour on them.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvitia.nm.campus.R;

public final class AttendActivityTchMenuBinding implements ViewBinding {
    /**
     * Root typed as RelativeLayout; getRoot returns it without a cast at the call site.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView approveRecodeText;

    @NonNull
    public final TextView approveText;

    @NonNull
    public final TextView attendSettingText;

    @NonNull
    public final TextView attendTchSettingText;

    /**
     * The only ImageView among the bound children, so it is the only field here without TextView
     * methods.
     */
    @NonNull
    public final ImageView ivKaoqinGuanliFaqi;

    @NonNull
    public final TextView leaveDataStatisticsReport;

    @NonNull
    public final TextView leaveMySubmitText;

    @NonNull
    public final TextView leaveQueryText;

    @NonNull
    public final TextView leaveTongjiText;

    /**
     * Bound as a container separate from the TextViews; this class keeps no link between it and
     * any of them.
     */
    @NonNull
    public final LinearLayout llLeaveApproveLayout;

    /**
     * Nested binding for the included nav bar; its children are reached through its own fields.
     */
    @NonNull
    public final AttendanceNavBarBinding titleView;

    /**
     * Last id checked, after the nav bar binding has already been built.
     */
    @NonNull
    public final TextView tvApproveMark;

    /**
     * Thirteen parameters, nine of them TextViews. bind passes them by position, so reordering
     * them here without changing that call would store views under the wrong fields with no
     * compile error.
     */
    private AttendActivityTchMenuBinding(@NonNull RelativeLayout rootView, @NonNull TextView approveRecodeText,
            @NonNull TextView approveText, @NonNull TextView attendSettingText,
            @NonNull TextView attendTchSettingText, @NonNull ImageView ivKaoqinGuanliFaqi,
            @NonNull TextView leaveDataStatisticsReport, @NonNull TextView leaveMySubmitText,
            @NonNull TextView leaveQueryText, @NonNull TextView leaveTongjiText,
            @NonNull LinearLayout llLeaveApproveLayout, @NonNull AttendanceNavBarBinding titleView,
            @NonNull TextView tvApproveMark) {
        this.rootView = rootView;
        this.approveRecodeText = approveRecodeText;
        this.approveText = approveText;
        this.attendSettingText = attendSettingText;
        this.attendTchSettingText = attendTchSettingText;
        this.ivKaoqinGuanliFaqi = ivKaoqinGuanliFaqi;
        this.leaveDataStatisticsReport = leaveDataStatisticsReport;
        this.leaveMySubmitText = leaveMySubmitText;
        this.leaveQueryText = leaveQueryText;
        this.leaveTongjiText = leaveTongjiText;
        this.llLeaveApproveLayout = llLeaveApproveLayout;
        this.titleView = titleView;
        this.tvApproveMark = tvApproveMark;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AttendActivityTchMenuBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false): a detached root with no layout params from
        // a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AttendActivityTchMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return this layout's own root, so bind always gets the
        // view it expects.
        View root = inflater.inflate(R.layout.attend_activity_tch_menu, parent, false);
        // Manual attach; a null parent with this flag set throws at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AttendActivityTchMenuBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with its id set for the error below.
        int id;
        // Twelve lookups in alphabetical order of id; a break leaves id at the first one that
        // failed.
        missingId: {
            id = R.id.approve_recode_text;
            TextView approveRecodeText = ViewBindings.findChildViewById(rootView, id);
            if (approveRecodeText == null) {
                break missingId;
            }

            id = R.id.approve_text;
            TextView approveText = ViewBindings.findChildViewById(rootView, id);
            if (approveText == null) {
                break missingId;
            }

            id = R.id.attend_setting_text;
            TextView attendSettingText = ViewBindings.findChildViewById(rootView, id);
            if (attendSettingText == null) {
                break missingId;
            }

            id = R.id.attend_tch_setting_text;
            TextView attendTchSettingText = ViewBindings.findChildViewById(rootView, id);
            if (attendTchSettingText == null) {
                break missingId;
            }

            id = R.id.iv_kaoqin_guanli_faqi;
            ImageView ivKaoqinGuanliFaqi = ViewBindings.findChildViewById(rootView, id);
            if (ivKaoqinGuanliFaqi == null) {
                break missingId;
            }

            id = R.id.leave_data_statistics_report;
            TextView leaveDataStatisticsReport = ViewBindings.findChildViewById(rootView, id);
            if (leaveDataStatisticsReport == null) {
                break missingId;
            }

            id = R.id.leave_my_submit_text;
            TextView leaveMySubmitText = ViewBindings.findChildViewById(rootView, id);
            if (leaveMySubmitText == null) {
                break missingId;
            }

            id = R.id.leave_query_text;
            TextView leaveQueryText = ViewBindings.findChildViewById(rootView, id);
            if (leaveQueryText == null) {
                break missingId;
            }

            id = R.id.leave_tongji_text;
            TextView leaveTongjiText = ViewBindings.findChildViewById(rootView, id);
            if (leaveTongjiText == null) {
                break missingId;
            }

            id = R.id.ll_leave_approve_layout;
            LinearLayout llLeaveApproveLayout = ViewBindings.findChildViewById(rootView, id);
            if (llLeaveApproveLayout == null) {
                break missingId;
            }

            id = R.id.title_view;
            View titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }
            // Runs before tv_approve_mark is checked, so any exception from the nested bind
            // propagates before that lookup happens.
            AttendanceNavBarBinding binding_titleView = AttendanceNavBarBinding.bind(titleView);

            id = R.id.tv_approve_mark;
            TextView tvApproveMark = ViewBindings.findChildViewById(rootView, id);
            if (tvApproveMark == null) {
                break missingId;
            }

            // The cast requires a RelativeLayout root, and the arguments follow the constructor's
            // order exactly.
            return new AttendActivityTchMenuBinding((RelativeLayout) rootView, approveRecodeText, approveText,
                    attendSettingText, attendTchSettingText, ivKaoqinGuanliFaqi, leaveDataStatisticsReport,
                    leaveMySubmitText, leaveQueryText, leaveTongjiText, llLeaveApproveLayout, binding_titleView,
                    tvApproveMark);
        }
        // Example: if ll_leave_approve_layout is missing, the nine lookups before it pass, id
        // keeps its value, and neither title_view nor tv_approve_mark is looked at.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view surfaces as NullPointerException, so code that wants to handle it must
        // catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
