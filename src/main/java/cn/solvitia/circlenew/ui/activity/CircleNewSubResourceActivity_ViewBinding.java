/*
 * Binds nine views from the activity's layout to its fields when constructed, by looking up each
 * id under a source view, and clears those fields on unbind. The one-argument constructor uses the
 * window's decor view as the source, so it must run after the content view has been set. Every
 * lookup is required, so a missing id or a view of the wrong type throws during construction.
 * unbind works only once: it nulls the stored target, and a second call throws.
 */
package cn.solvitia.circlenew.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.circlenew.R;

public class CircleNewSubResourceActivity_ViewBinding implements Unbinder {

    /**
     * The bound activity. It is set by the constructor and nulled by unbind, and the null is how a
     * repeated unbind is detected.
     */
    private CircleNewSubResourceActivity target;

    public CircleNewSubResourceActivity_ViewBinding(CircleNewSubResourceActivity target) {
        // The decor view holds the whole window hierarchy, so every id from the activity's content
        // layout can be found under it.
        this(target, target.getWindow().getDecorView());
    }

    public CircleNewSubResourceActivity_ViewBinding(CircleNewSubResourceActivity target, View source) {
        this.target = target;

        // The quoted string names the field in the exception thrown when the id is absent or the
        // view is not an IconFontTextView.
        target.iftvTopLeft = (IconFontTextView) Utils.findRequiredViewAsType(source, R.id.iftv_top_left, "field 'iftvTopLeft'", IconFontTextView.class);
        target.llNav = (LinearLayout) Utils.findRequiredViewAsType(source, R.id.ll_top_title, "field 'llNav'", LinearLayout.class);
        target.tvTitle = (TextView) Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.iftvNavArrowDown = (IconFontTextView) Utils.findRequiredViewAsType(source, R.id.iftv_arrow_down, "field 'iftvNavArrowDown'", IconFontTextView.class);
        target.flContentContainer = (FrameLayout) Utils.findRequiredViewAsType(source, R.id.fl_content_container, "field 'flContentContainer'", FrameLayout.class);
        target.flMainContainer = (FrameLayout) Utils.findRequiredViewAsType(source, R.id.fl_main_container, "field 'flMainContainer'", FrameLayout.class);
        target.llCircleEmptyLoadFailed = (LinearLayout) Utils.findRequiredViewAsType(source, R.id.ll_circle_empty_load_failed, "field 'llCircleEmptyLoadFailed'", LinearLayout.class);
        target.llCircleEmptyLoading = (LinearLayout) Utils.findRequiredViewAsType(source, R.id.ll_circle_empty_loading, "field 'llCircleEmptyLoading'", LinearLayout.class);
        target.llCircleNoAuthUnit = (LinearLayout) Utils.findRequiredViewAsType(source, R.id.ll_circle_no_auth_unit, "field 'llCircleNoAuthUnit'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CircleNewSubResourceActivity target = this.target;
        // Copying the field to a local before nulling it lets the lines below still clear the
        // activity's fields after this binding has released it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iftvTopLeft = null;
        target.llNav = null;
        target.tvTitle = null;
        target.iftvNavArrowDown = null;
        target.flContentContainer = null;
        target.flMainContainer = null;
        target.llCircleEmptyLoadFailed = null;
        target.llCircleEmptyLoading = null;
        target.llCircleNoAuthUnit = null;
    }
}
