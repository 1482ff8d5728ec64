/*
 * Connects MeetingPublishActivity's view fields to the views of its layout and wires the publish
 * button's click to sendMeeting; unbind reverses both steps. The constructor looks up each view by
 * id under a root view. The button is also kept in its own field so unbind can remove its listener
 * after the target reference is cleared.
 */
package cn.solvitia.school.ui.meeting;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.library.widget.msgsend.MultiMediaInputView;
import cn.solvitia.school.R;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class MeetingPublishActivity_ViewBinding implements Unbinder {
    private MeetingPublishActivity target;

    private View view5302;

    public MeetingPublishActivity_ViewBinding(MeetingPublishActivity target) {
        // With no root given, the window's decor view is searched, so setContentView must already
        // have run.
        this(target, target.getWindow().getDecorView());
    }

    public MeetingPublishActivity_ViewBinding(final MeetingPublishActivity target, View source) {
        this.target = target;


        target.iftvTopLeft = Utils.findRequiredViewAsType(source, R.id.iftv_top_left,
                "field 'iftvTopLeft'", IconFontTextView.class);
        target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title,
                "field 'tvTopTitle'", TextView.class);
        target.clRoot = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'clRoot'",
                ConstraintLayout.class);
        // The button is fetched once as a plain View and then cast, so one lookup serves both the
        // field and the click listener; the description string names both for the error raised
        // when the id is absent.
        View view = Utils.findRequiredView(source, R.id.qmui_btn_publish,
                "field 'qmuiBtnPublish' and method 'sendMeeting'");
        target.qmuiBtnPublish = Utils.castView(view, R.id.qmui_btn_publish, "field 'qmuiBtnPublish'",
                QMUIRoundButton.class);
        view5302 = view;
		// The debouncing listener drops rapid repeat taps, so a double tap does not call
		// sendMeeting twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.sendMeeting();
			}
		});
        target.mmivInput = Utils.findRequiredViewAsType(source, R.id.mmiv_input, "field 'mmivInput'",
                MultiMediaInputView.class);
    }

    @Override
    public void unbind() {
        MeetingPublishActivity target = this.target;
        // A second unbind throws instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iftvTopLeft = null;
        target.tvTopTitle = null;
        target.clRoot = null;
        target.qmuiBtnPublish = null;
        target.mmivInput = null;

        view5302.setOnClickListener(null);
        view5302 = null;
    }
}
