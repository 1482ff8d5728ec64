/*
 * Butter Knife binding for the all-documents fragment. The constructor finds the refresh layout
 * and the recycler view under the given root and stores them in the fragment. Unbind nulls both
 * fields and forgets the fragment.
 */
package cn.solvitia.school.ui.offdoc;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.solvitia.school.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AllOffDocFragment_ViewBinding implements Unbinder {
  private AllOffDocFragment target;

  public AllOffDocFragment_ViewBinding(AllOffDocFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rlv_all_offdoc, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AllOffDocFragment target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
