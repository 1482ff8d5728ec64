/*
 * Connects GradePublishActivity's annotated fields and click handlers to the views of its layout,
 * and undoes that. The constructor finds each view by id, casts it to the field's type and stores
 * it on the target; four of the views also get a click listener that calls back,
 * clearFrontContent, clearEndContent or publish. Those four views are kept in fields so that
 * unbind can remove their listeners after it clears every bound field.
 */
package cn.solvitia.grade.ui.gradepublish;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.base.commons.widget.XxtItemView;
import cn.solvitia.grade.R;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class GradePublishActivity_ViewBinding implements Unbinder {
  private GradePublishActivity target;

  /**
   * Views holding click listeners, kept only so unbind can detach them.
   */
  private View view2131296575;

  private View view2131296426;

  private View view2131296428;

  private View view2131296911;

  /**
   * Binds against the window's decor view, so setContentView must already have run, as onCreate
   * does before binding.
   */
  public GradePublishActivity_ViewBinding(GradePublishActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GradePublishActivity_ViewBinding(final GradePublishActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the layout; the quoted text names the
    // field and method for that error.
    view = Utils.findRequiredView(source, R.id.iftv_top_left, "field 'iftvTopLeft' and method 'back'");
    target.iftvTopLeft = Utils.castView(view, R.id.iftv_top_left, "field 'iftvTopLeft'", IconFontTextView.class);
    view2131296575 = view;
    // ButterKnife's debouncing listener suppresses rapid repeat clicks before calling the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // Views without click handlers are found and cast in one step.
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
    target.tvDest = Utils.findRequiredViewAsType(source, R.id.tv_dest, "field 'tvDest'", TextView.class);
    target.xivSendDate = Utils.findRequiredViewAsType(source, R.id.xiv_send_time, "field 'xivSendDate'", XxtItemView.class);
    target.etFrontContent = Utils.findRequiredViewAsType(source, R.id.et_front_content, "field 'etFrontContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iftv_front_content_clear, "field 'iftvFrontContentClear' and method 'clearFrontContent'");
    target.iftvFrontContentClear = Utils.castView(view, R.id.iftv_front_content_clear, "field 'iftvFrontContentClear'", IconFontTextView.class);
    view2131296426 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearFrontContent();
      }
    });
    target.etEndContent = Utils.findRequiredViewAsType(source, R.id.et_end_content, "field 'etEndContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iftv_end_content_clear, "field 'iftvEndContentClear' and method 'clearEndContent'");
    target.iftvEndContentClear = Utils.castView(view, R.id.iftv_end_content_clear, "field 'iftvEndContentClear'", IconFontTextView.class);
    view2131296428 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearEndContent();
      }
    });
    target.etSampleContent = Utils.findRequiredViewAsType(source, R.id.et_sample_content, "field 'etSampleContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.qmui_btn_publish, "field 'btnPublish' and method 'publish'");
    target.btnPublish = Utils.castView(view, R.id.qmui_btn_publish, "field 'btnPublish'", QMUIRoundButton.class);
    view2131296911 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.publish();
      }
    });
  }

  @Override
  public void unbind() {
    GradePublishActivity target = this.target;
    // A second call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // Removing the listeners drops their references to the activity.
    view2131296575.setOnClickListener(null);
    view2131296575 = null;
    view2131296426.setOnClickListener(null);
    view2131296426 = null;
    view2131296428.setOnClickListener(null);
    view2131296428 = null;
    view2131296911.setOnClickListener(null);
    view2131296911 = null;
  }
}
