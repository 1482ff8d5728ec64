/*
 * Connects GradeNewPublishActivity's layout to its fields and click handlers. The constructor
 * looks up each view by id in the given root view and assigns it to the matching field. It also
 * wires the four clickable views to back, clearFrontContent, clearEndContent and publish. unbind
 * undoes all of this. The one-argument constructor uses the window's decor view, so it only works
 * after setContentView.
 */
package cn.solvitia.gradenew.ui.gradepublish;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.base.commons.widget.XxtItemView;
import cn.solvitia.gradenew.R;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class GradeNewPublishActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private GradeNewPublishActivity target;

  /**
   * Kept only so that unbind can later remove this view's click listener; the other three view
   * fields serve the same purpose.
   */
  private View iftvTopLeftView;

  private View iftvFrontContentClearView;

  private View iftvEndContentClearView;

  private View btnPublishView;

  public GradeNewPublishActivity_ViewBinding(GradeNewPublishActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GradeNewPublishActivity_ViewBinding(final GradeNewPublishActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, with the field and method description in the
    // error. A layout missing any of these views therefore fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.iftv_top_left, "field 'iftvTopLeft' and method 'back'");
    target.iftvTopLeft = Utils.castView(view, R.id.iftv_top_left, "field 'iftvTopLeft'", IconFontTextView.class);
    iftvTopLeftView = view;
    // DebouncingOnClickListener drops rapid repeat clicks. A fast double tap on publish therefore
    // opens one confirm dialog, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // Views without click handlers are found and cast in a single step.
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    target.tvDest = Utils.findRequiredViewAsType(source, R.id.tv_dest, "field 'tvDest'", TextView.class);
    target.xivSendDate = Utils.findRequiredViewAsType(source, R.id.xiv_send_time, "field 'xivSendDate'", XxtItemView.class);
    target.etFrontContent = Utils.findRequiredViewAsType(source, R.id.et_front_content, "field 'etFrontContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iftv_front_content_clear, "field 'iftvFrontContentClear' and method 'clearFrontContent'");
    target.iftvFrontContentClear = Utils.castView(view, R.id.iftv_front_content_clear, "field 'iftvFrontContentClear'", IconFontTextView.class);
    iftvFrontContentClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearFrontContent();
      }
    });
    target.etEndContent = Utils.findRequiredViewAsType(source, R.id.et_end_content, "field 'etEndContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iftv_end_content_clear, "field 'iftvEndContentClear' and method 'clearEndContent'");
    target.iftvEndContentClear = Utils.castView(view, R.id.iftv_end_content_clear, "field 'iftvEndContentClear'", IconFontTextView.class);
    iftvEndContentClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearEndContent();
      }
    });
    target.etSampleContent = Utils.findRequiredViewAsType(source, R.id.et_sample_content, "field 'etSampleContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.qmui_btn_publish, "field 'btnPublish' and method 'publish'");
    target.btnPublish = Utils.castView(view, R.id.qmui_btn_publish, "field 'btnPublish'", QMUIRoundButton.class);
    btnPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.publish();
      }
    });
  }

  @Override
  public void unbind() {
    GradeNewPublishActivity target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity no longer holds on to views after unbinding.
    target.iftvTopLeft = null;
    target.tvTopTitle = null;
    target.tvDest = null;
    target.xivSendDate = null;
    target.etFrontContent = null;
    target.iftvFrontContentClear = null;
    target.etEndContent = null;
    target.iftvEndContentClear = null;
    target.etSampleContent = null;
    target.btnPublish = null;

    // The listeners are removed as well, because they capture the target and would otherwise keep
    // calling into it.
    iftvTopLeftView.setOnClickListener(null);
    iftvTopLeftView = null;
    iftvFrontContentClearView.setOnClickListener(null);
    iftvFrontContentClearView = null;
    iftvEndContentClearView.setOnClickListener(null);
    iftvEndContentClearView = null;
    btnPublishView.setOnClickListener(null);
    btnPublishView = null;
  }
}
