/*
 * Gives typed access to the attend_activity_stu_home layout. Its RelativeLayout root holds a
 * MagicIndicator, a ViewPager, two LinearLayouts and an included nav bar. inflate builds the tree,
 * and bind resolves the five children, turning title_view into an AttendanceNavBarBinding partway
 * through the checks. That nested binding is built before view_pager is checked, so a missing
 * view_pager throws away a nav bar binding that was already created. The instance only holds
 * references and does not link the indicator to the pager itself.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.solvitia.nm.campus.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class AttendActivityStuHomeBinding implements ViewBinding {
    /**
     * Typed as RelativeLayout, so getRoot returns that type without a cast at the call site.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Stored next to viewPager, but this class never links the two; any pairing is left to the
     * code that uses the binding.
     */
    @NonNull
    public final MagicIndicator magicIndicator;

    @NonNull
    public final LinearLayout mainLayout;

    /**
     * A LinearLayout separate from mainLayout; both are required, so the layout must contain each
     * of them even if only one is shown at a time.
     */
    @NonNull
    public final LinearLayout notBisLayout;

    @NonNull
    public final AttendanceNavBarBinding titleView;

    @NonNull
    public final ViewPager viewPager;

    private AttendActivityStuHomeBinding(@NonNull RelativeLayout rootView, @NonNull MagicIndicator magicIndicator,
            @NonNull LinearLayout mainLayout, @NonNull LinearLayout notBisLayout,
            @NonNull AttendanceNavBarBinding titleView, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.magicIndicator = magicIndicator;
        this.mainLayout = mainLayout;
        this.notBisLayout = notBisLayout;
        this.titleView = titleView;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AttendActivityStuHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AttendActivityStuHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only informs layout params; attachToRoot false makes inflate return this
        // layout's root, which is what bind expects.
        View root = inflater.inflate(R.layout.attend_activity_stu_home, parent, false);
        // A null parent with attachToParent true throws at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AttendActivityStuHomeBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with its id set for the error below.
        int id;
        // Lookups run in id-name order: magic_indicator, main_layout, not_bis_layout, title_view,
        // view_pager.
        missingId: {
            id = R.id.magic_indicator;
            MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
            if (magicIndicator == null) {
                break missingId;
            }

            id = R.id.main_layout;
            LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
            if (mainLayout == null) {
                break missingId;
            }

            id = R.id.not_bis_layout;
            LinearLayout notBisLayout = ViewBindings.findChildViewById(rootView, id);
            if (notBisLayout == null) {
                break missingId;
            }

            id = R.id.title_view;
            View titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }
            // Runs before view_pager is checked, so any exception from the nested bind wins over a
            // missing view_pager.
            AttendanceNavBarBinding binding_titleView = AttendanceNavBarBinding.bind(titleView);

            id = R.id.view_pager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // A root that is not a RelativeLayout throws ClassCastException here.
            return new AttendActivityStuHomeBinding((RelativeLayout) rootView, magicIndicator, mainLayout,
                    notBisLayout, binding_titleView, viewPager);
        }
        // If only view_pager is missing, the four earlier lookups and the nav bar binding all
        // succeed first; id then still holds view_pager's id and the message ends in
        // id/view_pager.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
