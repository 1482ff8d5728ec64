/*
 * Attaches the report screen's views to a ReportActivityNew and wires three click handlers, then
 * undoes both on unbind. The constructor finds each view by resource id under the source view and
 * assigns it to the target field. For rl_person_sort, btn_correct and btn_notice it also keeps the
 * View privately and sets a debouncing listener that calls changeClass,
 * gotoHomeworkListDetailActivity or gotoNotice. unbind may run only once.
 */
package cn.solvitia.homeworknew.ui.report;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.commons.widget.MultiMediaMessageViewNew;
import cn.solvitia.commons.widget.personsortnew.PersonSortNewView;
import cn.solvitia.homeworknew.R;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class ReportActivityNew_ViewBinding implements Unbinder {
  private ReportActivityNew target;

  /**
   * These three fields hold the clickable views so unbind can detach their listeners. They stay
   * set until then.
   */
  private View view2131624080;

  private View view2131624087;

  private View view2131624095;

  public ReportActivityNew_ViewBinding(ReportActivityNew target) {
    // With no explicit source, lookups run against the window's decor view, so the layout must
    // already be in the window or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public ReportActivityNew_ViewBinding(final ReportActivityNew target, View source) {
    this.target = target;

    View view;
    target.iftvRight = Utils.findRequiredViewAsType(source, R.id.iftv_top_right, "field 'iftvRight'", IconFontTextView.class);
    target.multiMediaMessageView = Utils.findRequiredViewAsType(source, R.id.multi_media_message_view, "field 'multiMediaMessageView'", MultiMediaMessageViewNew.class);
    target.personSortView = Utils.findRequiredViewAsType(source, R.id.person_sort_view, "field 'personSortView'", PersonSortNewView.class);
    target.tvUnitFinishDetailTip = Utils.findRequiredViewAsType(source, R.id.tv_unit_finish_detail_tip, "field 'tvUnitFinishDetailTip'", TextView.class);
    // One lookup serves both the field and the click handler, so the view is cast in a separate
    // step instead of being found by type.
    view = Utils.findRequiredView(source, R.id.rl_person_sort, "field 'rlPersonSort' and method 'changeClass'");
    target.rlPersonSort = Utils.castView(view, R.id.rl_person_sort, "field 'rlPersonSort'", RelativeLayout.class);
    view2131624080 = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a double tap calls changeClass once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeClass();
      }
    });
    target.tvChangeClass = Utils.findRequiredViewAsType(source, R.id.tv_change_class, "field 'tvChangeClass'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_correct, "field 'btnCorrect' and method 'gotoHomeworkListDetailActivity'");
    target.btnCorrect = Utils.castView(view, R.id.btn_correct, "field 'btnCorrect'", QMUIRoundButton.class);
    view2131624087 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoHomeworkListDetailActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_notice, "field 'btnNotice' and method 'gotoNotice'");
    target.btnNotice = Utils.castView(view, R.id.btn_notice, "field 'btnNotice'", QMUIRoundButton.class);
    view2131624095 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoNotice();
      }
    });
  }

  @Override
  public void unbind() {
    ReportActivityNew target = this.target;
    // A second unbind throws here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iftvRight = null;
    target.multiMediaMessageView = null;
    target.personSortView = null;
    target.tvUnitFinishDetailTip = null;
    target.rlPersonSort = null;
    target.tvChangeClass = null;
    target.btnCorrect = null;
    target.btnNotice = null;

    // Listeners are removed so the views no longer reach the activity through the anonymous
    // handlers.
    view2131624080.setOnClickListener(null);
    view2131624080 = null;
    view2131624087.setOnClickListener(null);
    view2131624087 = null;
    view2131624095.setOnClickListener(null);
    view2131624095 = null;
  }
}
