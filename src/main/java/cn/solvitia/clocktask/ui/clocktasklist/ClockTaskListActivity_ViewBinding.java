/*
 * Binds the views of ClockTaskListActivity's layout to its fields and releases them again. The
 * two-argument constructor looks up each id in the source view and stores the view, cast to the
 * field's type, on the activity, and unbind sets the same fields back to null. The one-argument
 * constructor uses the activity window's decor view as the source, so the activity's layout must
 * already be set when it runs. unbind works once per instance: a second call throws
 * IllegalStateException.
 */
package cn.solvitia.clocktask.ui.clocktasklist;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.base.commons.widget.XXTTipView;
import cn.solvitia.clocktask.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ClockTaskListActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind runs and null afterwards, which is how a repeated unbind is detected.
     */
    private ClockTaskListActivity target;

    public ClockTaskListActivity_ViewBinding(ClockTaskListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ClockTaskListActivity_ViewBinding(ClockTaskListActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails, naming the quoted field, when an id is missing from source
        // or its view has another type, so the layout ids and these field types must stay in step.
        target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
        target.rlTop = Utils.findRequiredViewAsType(source, R.id.task_list_nav_bar, "field 'rlTop'", RelativeLayout.class);
        target.iftvBack = Utils.findRequiredViewAsType(source, R.id.iftv_top_left, "field 'iftvBack'", IconFontTextView.class);
        target.rlChangeIdentity = Utils.findRequiredViewAsType(source, R.id.rl_change_identity, "field 'rlChangeIdentity'", RelativeLayout.class);
        target.tvCurrentUserName = Utils.findRequiredViewAsType(source, R.id.tv_current_user_name, "field 'tvCurrentUserName'", TextView.class);
        target.iftvChangeIdentity = Utils.findRequiredViewAsType(source, R.id.iftv_change_identity, "field 'iftvChangeIdentity'", IconFontTextView.class);
        target.iftvRight = Utils.findRequiredViewAsType(source, R.id.iftv_top_right, "field 'iftvRight'", IconFontTextView.class);
        target.xtvNotLogin = Utils.findRequiredViewAsType(source, R.id.xtv_not_login, "field 'xtvNotLogin'", XXTTipView.class);
        target.xtvWebAccount = Utils.findRequiredViewAsType(source, R.id.xtv_web_account, "field 'xtvWebAccount'", XXTTipView.class);
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        ClockTaskListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so a second unbind call fails at the check above.
        this.target = null;

        // Every field assigned in the constructor is nulled here, so the activity keeps no view
        // references once unbind has run.
        target.rlRoot = null;
        target.rlTop = null;
        target.iftvBack = null;
        target.rlChangeIdentity = null;
        target.tvCurrentUserName = null;
        target.iftvChangeIdentity = null;
        target.iftvRight = null;
        target.xtvNotLogin = null;
        target.xtvWebAccount = null;
        target.magicIndicator = null;
        target.viewPager = null;
    }
}
