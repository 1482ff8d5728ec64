package cn.solvitia.school.ui.offdoc;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.solvitia.school.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Butter Knife Unbinder for MyOffDocFragment that binds its refresh layout and RecyclerView. The
 * constructor finds both views in the given root by id as required views of the stated types.
 * unbind nulls those fields, and a second unbind throws IllegalStateException because target is
 * cleared on the first.
 */
public class MyOffDocFragment_ViewBinding implements Unbinder {
  private MyOffDocFragment target;

  public MyOffDocFragment_ViewBinding(MyOffDocFragment target, View source) {
    this.target = target;

    // A required lookup throws if the layout lacks this id, so fragment_my_offdoc must contain
    // both views.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rlv_my_offdoc, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyOffDocFragment target = this.target;
    // Guards against double unbinding: target is set to null first, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
