/*
 * Looks up the activity's five views by id, stores them in its fields, and clears them again on
 * unbind. The one-argument constructor searches the window's decor view, while the two-argument
 * one accepts any root view. unbind can run only once per binding.
 */
package cn.solvitia.clocktask.ui.clockresultlist;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.solvitia.base.commons.widget.AlwaysMarqueeTextView;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.clocktask.R;
import cn.solvitia.commons.widget.personsort.PersonSortView;

public class ClockResultPersonnelListActivity_ViewBinding implements Unbinder {
  private ClockResultPersonnelListActivity target;

  public ClockResultPersonnelListActivity_ViewBinding(ClockResultPersonnelListActivity target) {
    // The decor view is the root of the whole window, so setContentView must already have run or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public ClockResultPersonnelListActivity_ViewBinding(ClockResultPersonnelListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has a different type, and the
    // quoted field description names the field in that message.
    target.iftvBack = Utils.findRequiredViewAsType(source, R.id.iftv_top_left, "field 'iftvBack'", IconFontTextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTitle'", AlwaysMarqueeTextView.class);
    target.tvClockTitle = Utils.findRequiredViewAsType(source, R.id.tv_clock_title, "field 'tvClockTitle'", TextView.class);
    target.tvTheme = Utils.findRequiredViewAsType(source, R.id.tv_theme, "field 'tvTheme'", TextView.class);
    target.personSortView = Utils.findRequiredViewAsType(source, R.id.person_sort_view, "field 'personSortView'", PersonSortView.class);
  }

  @Override
  public void unbind() {
    ClockResultPersonnelListActivity target = this.target;
    // The first unbind nulls target, so a second call throws here instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iftvBack = null;
    target.tvTitle = null;
    target.tvClockTitle = null;
    target.tvTheme = null;
    target.personSortView = null;
  }
}
