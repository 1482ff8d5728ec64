/*
 * Binds the welcome screen's title, protocol and privacy texts, checkbox and refuse/agree buttons
 * into the target activity's fields, and releases them in unbind. Each view is looked up by id in
 * a source view. The one-argument constructor uses the window's decor view as that source, so it
 * only works once the layout is in the window. Each lookup throws if the view is missing or has
 * another type. unbind clears the target first, so a second call throws.
 */
package cn.solvitia.jxq.ui.welcome;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.solvitia.ai.R;
import cn.solvitia.base.commons.widget.AlwaysMarqueeTextView;
import cn.solvitia.base.commons.widget.CheckBox;

public class WelcomeActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; it is null after unbind, which is how a repeated unbind is detected.
     */
    private WelcomeActivity target;

    public WelcomeActivity_ViewBinding(WelcomeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WelcomeActivity_ViewBinding(WelcomeActivity target, View source) {
        this.target = target;

        // The title and agree ids come from cn.solvitia.ai.R and the others from
        // com.solvitia.jxlxandroid.R. Each string names the field in the error raised when its
        // view is missing or has the wrong type.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field \'tvTitle\'", AlwaysMarqueeTextView.class);
        target.clProtocol = Utils.findRequiredViewAsType(source, com.solvitia.jxlxandroid.R.id.cl_protocal, "field \'clProtocol\'", ConstraintLayout.class);
        target.cbProtocol = Utils.findRequiredViewAsType(source, com.solvitia.jxlxandroid.R.id.cb_protocal, "field \'cbProtocol\'", CheckBox.class);
        target.tvProtocol = Utils.findRequiredViewAsType(source, com.solvitia.jxlxandroid.R.id.tv_protocol, "field \'tvProtocol\'", TextView.class);
        target.tvPrivacyTip = Utils.findRequiredViewAsType(source, com.solvitia.jxlxandroid.R.id.tv_privacy_tip, "field \'tvPrivacyTip\'", TextView.class);
        target.tvPrivacyConfirmTip = Utils.findRequiredViewAsType(source, com.solvitia.jxlxandroid.R.id.tv_privacy_confirm_tip, "field \'tvPrivacyConfirmTip\'", TextView.class);
        target.tvRefuse = Utils.findRequiredViewAsType(source, com.solvitia.jxlxandroid.R.id.tv_refuse, "field \'tvRefuse\'", TextView.class);
        target.tvAgree = Utils.findRequiredViewAsType(source, R.id.tv_agree, "field \'tvAgree\'", TextView.class);
    }

    @Override
    public void unbind() {
        WelcomeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so a second unbind call fails the check above.
        this.target = null;

        target.tvTitle = null;
        target.clProtocol = null;
        target.cbProtocol = null;
        target.tvProtocol = null;
        target.tvPrivacyTip = null;
        target.tvPrivacyConfirmTip = null;
        target.tvRefuse = null;
        target.tvAgree = null;
    }
}
