/*
 * Binds views from a ReportActivity layout to the activity's fields and sends clicks on three of
 * them to its methods. The constructor looks up each view by id under a source view and fails at
 * once if one is missing or has the wrong type. It keeps the three clickable views in fields so
 * that unbind can remove their listeners. unbind may run only once; it clears the activity's view
 * fields and detaches the listeners.
 */
package cn.solvitia.homework.ui.report;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.solvitia.commons.widget.MultiMediaMessageView;
import cn.solvitia.commons.widget.personsort.PersonSortView;
import cn.solvitia.homework.R;

public class ReportActivity_ViewBinding implements Unbinder {
  private ReportActivity target;

  /**
   * Kept only so unbind can remove the click listener set on it; the same view is also stored in
   * target.rlPersonSort.
   */
  private View view7f0a012d;

  private View view7f0a027a;

  private View view7f0a029a;

  /**
   * Looks views up under the window's decor view, so the activity's content view must already be
   * set before this runs, or every required lookup fails.
   */
  public ReportActivity_ViewBinding(ReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReportActivity_ViewBinding(final ReportActivity target, View source) {
    this.target = target;

    target.multiMediaMessageView = Utils.findRequiredViewAsType(source, R.id.multi_media_message_view, "field 'multiMediaMessageView'", MultiMediaMessageView.class);
    target.personSortView = Utils.findRequiredViewAsType(source, R.id.person_sort_view, "field 'personSortView'", PersonSortView.class);
    target.tvUnitFinishDetailTip = Utils.findRequiredViewAsType(source, R.id.tv_unit_finish_detail_tip, "field 'tvUnitFinishDetailTip'", TextView.class);
    View view;
    // Looked up once as a plain View so the same instance gets both the typed field and the click
    // listener; the description string names both the field and the method for the error message.
    view = Utils.findRequiredView(source, R.id.rl_person_sort, "field 'rlPersonSort' and method 'changeClass'");
    target.rlPersonSort = Utils.castView(view, R.id.rl_person_sort, "field 'rlPersonSort'", RelativeLayout.class);
    view7f0a012d = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself, so a
    // quick double tap calls changeClass only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeClass();
      }
    });
    target.tvChangeClass = Utils.findRequiredViewAsType(source, R.id.tv_change_class, "field 'tvChangeClass'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_correct, "field 'tvCorrect' and method 'gotoHomeworkListDetailActivity'");
    target.tvCorrect = Utils.castView(view, R.id.tv_correct, "field 'tvCorrect'", TextView.class);
    view7f0a027a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoHomeworkListDetailActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_notice, "field 'tvNotice' and method 'gotoNotice'");
    target.tvNotice = Utils.castView(view, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    view7f0a029a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoNotice();
      }
    });
  }

  @Override
  public void unbind() {
    ReportActivity target = this.target;
    // A second call throws instead of doing nothing, because target is set to null below on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multiMediaMessageView = null;
    target.personSortView = null;
    target.tvUnitFinishDetailTip = null;
    target.rlPersonSort = null;
    target.tvChangeClass = null;
    target.tvCorrect = null;
    target.tvNotice = null;

    // Listeners are removed as well as fields cleared, since each anonymous listener holds target
    // and would keep the activity reachable through its view.
    view7f0a012d.setOnClickListener(null);
    view7f0a012d = null;
    view7f0a027a.setOnClickListener(null);
    view7f0a027a = null;
    view7f0a029a.setOnClickListener(null);
    view7f0a029a = null;
  }
}
