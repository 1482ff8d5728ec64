/*
 * Holds direct references to the title-bar views and web view of the activity_help_alert_web_view
 * layout, whose root is a ConstraintLayout. Callers get an instance from inflate, which builds the
 * layout and passes its root on, or by calling bind on a root they already have. bind finds each
 * required child in a fixed order and either returns a complete binding or throws, so a returned
 * binding has no null field.
 */
package com.solvitia.nm.campus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvitia.nm.campus.R;

public final class ActivityHelpAlertWebViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout llFinishActivity;

    @NonNull
    public final RelativeLayout rlTitleContainer;

    @NonNull
    public final LinearLayout titleBar;

    @NonNull
    public final TextView tvMiddleTitle;

    @NonNull
    public final WebView webView;

    /**
     * Private, so bind is the only path that creates an instance, and every argument has passed
     * its null check first.
     */
    private ActivityHelpAlertWebViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout llFinishActivity, @NonNull RelativeLayout rlTitleContainer,
            @NonNull LinearLayout titleBar, @NonNull TextView tvMiddleTitle,
            @NonNull WebView webView) {
        this.rootView = rootView;
        this.llFinishActivity = llFinishActivity;
        this.rlTitleContainer = rlTitleContainer;
        this.titleBar = titleBar;
        this.tvMiddleTitle = tvMiddleTitle;
        this.webView = webView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityHelpAlertWebViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout parameters from a container and is
        // left detached for the caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHelpAlertWebViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only to derive layout parameters, and attaching is always false
        // here. With attachToRoot true the inflater would return the parent, but bind needs the
        // inflated root, so attaching is done separately below.
        View root = inflater.inflate(R.layout.activity_help_alert_web_view, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHelpAlertWebViewBinding bind(@NonNull View rootView) {
        // Any missing view breaks out of the block so its ID can be reported.
        int id;
        missingId: {
            id = R.id.ll_finish_activity;
            LinearLayout llFinishActivity = ViewBindings.findChildViewById(rootView, id);
            if (llFinishActivity == null) {
                break missingId;
            }

            id = R.id.rl_title_container;
            RelativeLayout rlTitleContainer = ViewBindings.findChildViewById(rootView, id);
            if (rlTitleContainer == null) {
                break missingId;
            }

            id = R.id.title_bar;
            LinearLayout titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv_middle_title;
            TextView tvMiddleTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvMiddleTitle == null) {
                // Example: if the first three views exist but tv_middle_title does not, id now
                // holds R.id.tv_middle_title, the web view is never looked up, and that name
                // appears in the exception.
                break missingId;
            }

            id = R.id.webView;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            return new ActivityHelpAlertWebViewBinding((ConstraintLayout) rootView, llFinishActivity,
                    rlTitleContainer, titleBar, tvMiddleTitle, webView);
        }
        // Gives the full name, such as com.solvitia.nm.campus:id/webView, which is readable where the
        // raw integer ID is not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
