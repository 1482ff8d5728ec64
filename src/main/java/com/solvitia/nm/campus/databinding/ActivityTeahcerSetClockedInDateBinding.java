/*
 * Binds the views of the activity_teahcer_set_clocked_in_date layout to typed fields so callers
 * can reach them without their own findViewById calls. Callers either inflate the layout through
 * one of the inflate overloads or hand an existing root view to bind, and both routes end in bind.
 * bind looks up every required child by its ID, in a fixed order, and builds the binding only when
 * all of them are present. Otherwise it throws NullPointerException naming the first missing ID.
 * The finished binding is immutable, and getRoot returns the ConstraintLayout the views were found
 * under.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvitia.nm.campus.R;

/**
 * Holds one final reference per required view, so a binding is never partly filled. The only way
 * to get an instance is through bind, because the constructor is private.
 */
public final class ActivityTeahcerSetClockedInDateBinding implements ViewBinding {
    /**
     * The public view fields are all non-null once bind returns, because bind refuses to construct
     * the binding if any lookup fails.
     */
    public final Button btnSave;
    public final Button btnToggle;
    public final LinearLayout llFinishActivity;
    public final LinearLayoutCompat llToggleContainer;
    public final LinearLayoutCompat llWeekdayContainer;
    /**
     * Kept private and exposed through getRoot, which is typed as ConstraintLayout because bind
     * casts the root view to that class.
     */
    private final ConstraintLayout rootView;
    public final RelativeLayout rlAttendanceTitleContainer;
    public final RelativeLayout rlToogleContainer;
    public final LinearLayout titleBar;
    public final TextView tvChooseDate;
    /**
     * The seven day-of-week text views, tvMonday through tvSunday, are scattered among the other
     * fields because fields are listed alphabetically rather than by weekday.
     */
    public final TextView tvFriday;
    public final TextView tvMiddleTitle;
    public final TextView tvMonday;
    public final TextView tvSaturday;
    public final TextView tvSolution;
    public final TextView tvSunday;
    public final TextView tvThursday;
    public final TextView tvTuesday;
    public final TextView tvWednesday;
    /**
     * Plain View fields need no cast, since bind stores the found view as is.
     */
    public final View viewLinChooseDate;
    public final View viewLineAutoChoose;
    public final View viewLineTop;
    public final View viewLineWeekday;

    /**
     * Takes every view as an argument and only copies the references. Argument order must match
     * the call at the end of bind, and several arguments share a type, so a swap would still
     * compile but would wire the wrong views.
     */
    private ActivityTeahcerSetClockedInDateBinding(ConstraintLayout rootView, Button btnSave, Button btnToggle, LinearLayout llFinishActivity, LinearLayoutCompat llToggleContainer, LinearLayoutCompat llWeekdayContainer, RelativeLayout rlAttendanceTitleContainer, RelativeLayout rlToogleContainer, LinearLayout titleBar, TextView tvChooseDate, TextView tvFriday, TextView tvMiddleTitle, TextView tvMonday, TextView tvSaturday, TextView tvSolution, TextView tvSunday, TextView tvThursday, TextView tvTuesday, TextView tvWednesday, View viewLinChooseDate, View viewLineAutoChoose, View viewLineTop, View viewLineWeekday) {
        this.rootView = rootView;
        this.btnSave = btnSave;
        this.btnToggle = btnToggle;
        this.llFinishActivity = llFinishActivity;
        this.llToggleContainer = llToggleContainer;
        this.llWeekdayContainer = llWeekdayContainer;
        this.rlAttendanceTitleContainer = rlAttendanceTitleContainer;
        this.rlToogleContainer = rlToogleContainer;
        this.titleBar = titleBar;
        this.tvChooseDate = tvChooseDate;
        this.tvFriday = tvFriday;
        this.tvMiddleTitle = tvMiddleTitle;
        this.tvMonday = tvMonday;
        this.tvSaturday = tvSaturday;
        this.tvSolution = tvSolution;
        this.tvSunday = tvSunday;
        this.tvThursday = tvThursday;
        this.tvTuesday = tvTuesday;
        this.tvWednesday = tvWednesday;
        this.viewLinChooseDate = viewLinChooseDate;
        this.viewLineAutoChoose = viewLineAutoChoose;
        this.viewLineTop = viewLineTop;
        this.viewLineWeekday = viewLineWeekday;
    }

    /**
     * Satisfies ViewBinding with a covariant ConstraintLayout return type, so callers can use
     * layout-specific methods without casting.
     */
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Convenience overload for a standalone root, for example an activity content view. It passes
     * a null parent and false, so the inflated view is attached to nothing.
     */
    public static ActivityTeahcerSetClockedInDateBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because parent.addView is called on it
     * directly.
     */
    public static ActivityTeahcerSetClockedInDateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passes false for attachment even when a parent is given. The parent is still used to
        // build the root's layout params, and attaching happens separately below so that root
        // stays the inflated layout view, not the parent.
        View root = inflater.inflate(R.layout.activity_teahcer_set_clocked_in_date, parent, false);
        // Adding the view here, rather than through the inflater's attach flag, keeps the return
        // value pointing at the layout's own root.
        if (attachToParent) {
            parent.addView(root);
        }
        // Inflation and binding share one path, so an inflated layout that lacks a required ID
        // fails in the same way as a bad view passed to bind directly.
        return bind(root);
    }

    /**
     * The nested null checks run in alphabetical order of the field names. Each level is reached
     * only when every earlier lookup found a view. The first null skips every remaining lookup and
     * falls through to the throw at the end.
     */
    public static ActivityTeahcerSetClockedInDateBinding bind(View rootView) {
        // id always holds the resource ID of the lookup currently being tried, so at the throw it
        // names the view that was not found.
        int id = R.id.btn_save;
        // ViewBindings.findChildViewById searches the children of rootView, not rootView itself. A
        // view whose type does not match its field would fail here with ClassCastException rather
        // than the missing-view exception.
        Button btnSave = (Button) ViewBindings.findChildViewById(rootView, R.id.btn_save);
        // When several views are missing, only the earliest in this order is reported. For
        // example, if both btn_toggle and tv_friday are absent, id is R.id.btn_toggle at the
        // throw, because the tv_friday lookup is never reached.
        if (btnSave != null) {
            id = R.id.btn_toggle;
            Button btnToggle = (Button) ViewBindings.findChildViewById(rootView, R.id.btn_toggle);
            if (btnToggle != null) {
                id = R.id.ll_finish_activity;
                LinearLayout llFinishActivity = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ll_finish_activity);
                if (llFinishActivity != null) {
                    id = R.id.ll_toggle_container;
                    LinearLayoutCompat llToggleContainer = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, R.id.ll_toggle_container);
                    if (llToggleContainer != null) {
                        id = R.id.ll_weekday_container;
                        LinearLayoutCompat llWeekdayContainer = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, R.id.ll_weekday_container);
                        if (llWeekdayContainer != null) {
                            id = R.id.rl_attendance_title_container;
                            RelativeLayout rlAttendanceTitleContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.rl_attendance_title_container);
                            if (rlAttendanceTitleContainer != null) {
                                id = R.id.rl_toogle_container;
                                RelativeLayout rlToogleContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.rl_toogle_container);
                                if (rlToogleContainer != null) {
                                    id = R.id.title_bar;
                                    LinearLayout titleBar = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.title_bar);
                                    if (titleBar != null) {
                                        id = R.id.tv_choose_date;
                                        TextView tvChooseDate = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_choose_date);
                                        if (tvChooseDate != null) {
                                            id = R.id.tv_friday;
                                            TextView tvFriday = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_friday);
                                            if (tvFriday != null) {
                                                id = R.id.tv_middle_title;
                                                TextView tvMiddleTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_middle_title);
                                                if (tvMiddleTitle != null) {
                                                    id = R.id.tv_monday;
                                                    TextView tvMonday = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_monday);
                                                    if (tvMonday != null) {
                                                        id = R.id.tv_saturday;
                                                        TextView tvSaturday = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_saturday);
                                                        if (tvSaturday != null) {
                                                            id = R.id.tv_solution;
                                                            TextView tvSolution = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_solution);
                                                            if (tvSolution != null) {
                                                                id = R.id.tv_sunday;
                                                                TextView tvSunday = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_sunday);
                                                                if (tvSunday != null) {
                                                                    id = R.id.tv_thursday;
                                                                    TextView tvThursday = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_thursday);
                                                                    if (tvThursday != null) {
                                                                        id = R.id.tv_tuesday;
                                                                        TextView tvTuesday = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_tuesday);
                                                                        if (tvTuesday != null) {
                                                                            id = R.id.tv_wednesday;
                                                                            TextView tvWednesday = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_wednesday);
                                                                            if (tvWednesday != null) {
                                                                                id = R.id.view_lin_choose_date;
                                                                                // Lookups from here on keep the plain View type, so
                                                                                // no cast can fail at these levels.
                                                                                View viewLinChooseDate = ViewBindings.findChildViewById(rootView, R.id.view_lin_choose_date);
                                                                                if (viewLinChooseDate != null) {
                                                                                    id = R.id.view_line_auto_choose;
                                                                                    View viewLineAutoChoose = ViewBindings.findChildViewById(rootView, R.id.view_line_auto_choose);
                                                                                    if (viewLineAutoChoose != null) {
                                                                                        // The resource name uses a capital L, and
                                                                                        // R.id.view_Line_top must match the layout exactly.
                                                                                        // The field is still named viewLineTop.
                                                                                        id = R.id.view_Line_top;
                                                                                        View viewLineTop = ViewBindings.findChildViewById(rootView, R.id.view_Line_top);
                                                                                        if (viewLineTop != null) {
                                                                                            id = R.id.view_line_weekday;
                                                                                            View viewLineWeekday = ViewBindings.findChildViewById(rootView, R.id.view_line_weekday);
                                                                                            if (viewLineWeekday != null) {
                                                                                                // Reached only after all 22 lookups succeed. The
                                                                                                // root is cast to ConstraintLayout here, so a root
                                                                                                // of any other class throws ClassCastException even
                                                                                                // when every child was found.
                                                                                                return new ActivityTeahcerSetClockedInDateBinding((ConstraintLayout) rootView, btnSave, btnToggle, llFinishActivity, llToggleContainer, llWeekdayContainer, rlAttendanceTitleContainer, rlToogleContainer, titleBar, tvChooseDate, tvFriday, tvMiddleTitle, tvMonday, tvSaturday, tvSolution, tvSunday, tvThursday, tvTuesday, tvWednesday, viewLinChooseDate, viewLineAutoChoose, viewLineTop, viewLineWeekday);
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed null check falls through to this single line. getResourceName turns the
        // last attempted id into its full resource name, so the message says which view is
        // missing. For example, a layout without tv_solution yields the message for
        // R.id.tv_solution, since every check before it passed.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
