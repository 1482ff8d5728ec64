/*
 * Sets NewsTypeView's recycler view field from an id lookup and clears it on unbind; unbinding
 * twice throws.
 */
package cn.solvitia.notice.widget.newstypeview;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.solvitia.base.commons.widget.XXTRecyclerView;
import cn.solvitia.notice.R;

public class NewsTypeView_ViewBinding implements Unbinder {
  private NewsTypeView target;

  public NewsTypeView_ViewBinding(NewsTypeView target) {
    // The view is its own source, so the lookup searches the view's children.
    this(target, target);
  }

  public NewsTypeView_ViewBinding(final NewsTypeView target, View source) {
    this.target = target;

    target.rvNewsType = Utils.findRequiredViewAsType(source, R.id.rv_news_type, "field 'rvNewsType'", XXTRecyclerView.class);
  }

  @Override
  public void unbind() {
    NewsTypeView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvNewsType = null;
  }
}
