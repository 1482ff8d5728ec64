/*
 * Butter Knife binding that looks up the five views by id, assigns them to the activity's fields,
 * and sets those fields back to null on unbind.
 */
package cn.solvitia.clocktasknew.ui.clockresultlist;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.solvitia.base.commons.widget.AlwaysMarqueeTextView;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.clocktasknew.R;
import cn.solvitia.commons.widget.personsortnew.PersonSortNewView;

public class ClockResultPersonnelListActivityNew_ViewBinding implements Unbinder {
  private ClockResultPersonnelListActivityNew target;

  public ClockResultPersonnelListActivityNew_ViewBinding(ClockResultPersonnelListActivityNew target) {
    // With no root view given, the window's decor view is searched, so setContentView must have
    // run before binding.
    this(target, target.getWindow().getDecorView());
  }

  public ClockResultPersonnelListActivityNew_ViewBinding(ClockResultPersonnelListActivityNew target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message.
    target.iftvBack = Utils.findRequiredViewAsType(source, R.id.iftv_top_left, "field 'iftvBack'", IconFontTextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTitle'", AlwaysMarqueeTextView.class);
    target.tvClockTitle = Utils.findRequiredViewAsType(source, R.id.tv_clock_title, "field 'tvClockTitle'", TextView.class);
    target.tvTheme = Utils.findRequiredViewAsType(source, R.id.tv_theme, "field 'tvTheme'", TextView.class);
    target.personSortView = Utils.findRequiredViewAsType(source, R.id.person_sort_view, "field 'personSortView'", PersonSortNewView.class);
  }

  @Override
  public void unbind() {
    ClockResultPersonnelListActivityNew target = this.target;
    // A second unbind throws, since target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iftvBack = null;
    target.tvTitle = null;
    target.tvClockTitle = null;
    target.tvTheme = null;
    target.personSortView = null;
  }
}
