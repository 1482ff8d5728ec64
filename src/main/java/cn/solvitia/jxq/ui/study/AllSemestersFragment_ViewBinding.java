/*
 * Connects the fragment to its inflated layout. The constructor finds each view by id, casts it to
 * the field's type and stores it in the fragment. It also sets an item-click listener on each of
 * the four grids that forwards only the tapped position to the matching fragment handler. The grid
 * references are kept so that unbind can later clear the fields and remove those listeners.
 */
package cn.solvitia.jxq.ui.study;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.solvitia.base.commons.widget.XXTGridView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solvitia.jxlxandroid.R;

public class AllSemestersFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes a second unbind call throw.
   */
  private AllSemestersFragment target;

  private View gvPreClickView;

  private View gvXiaoClickView;

  private View gvChuClickView;

  private View gvGaoClickView;

  public AllSemestersFragment_ViewBinding(final AllSemestersFragment target, View source) {
    this.target = target;

    // A view that is missing, or is not of the expected type, makes the lookup throw with the
    // quoted field description in its message.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.clPre = Utils.findRequiredViewAsType(source, R.id.cl_pre, "field 'clPre'", ConstraintLayout.class);
    View view;
    // One lookup serves both the gvPre field and the click listener, so the grid kept for unbind
    // is the same one the fragment holds.
    view = Utils.findRequiredView(source, R.id.gv_pre, "field 'gvPre' and method 'gvPreItemOnClick'");
    target.gvPre = Utils.castView(view, R.id.gv_pre, "field 'gvPre'", XXTGridView.class);
    gvPreClickView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the position is passed on; the fragment's handler checks it against the current
        // list size before opening a module.
        target.gvPreItemOnClick(p2);
      }
    });
    target.tvPre = Utils.findRequiredViewAsType(source, R.id.tv_pre, "field 'tvPre'", TextView.class);
    view = Utils.findRequiredView(source, R.id.gv_xiao, "field 'gvXiao' and method 'gvXiaoItemOnClick'");
    target.gvXiao = Utils.castView(view, R.id.gv_xiao, "field 'gvXiao'", XXTGridView.class);
    gvXiaoClickView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.gvXiaoItemOnClick(p2);
      }
    });
    target.tvXiao = Utils.findRequiredViewAsType(source, R.id.tv_xiao, "field 'tvXiao'", TextView.class);
    view = Utils.findRequiredView(source, R.id.gv_chu, "field 'gvChu' and method 'gvChuItemOnClick'");
    target.gvChu = Utils.castView(view, R.id.gv_chu, "field 'gvChu'", XXTGridView.class);
    gvChuClickView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.gvChuItemOnClick(p2);
      }
    });
    target.tvChu = Utils.findRequiredViewAsType(source, R.id.tv_chu, "field 'tvChu'", TextView.class);
    view = Utils.findRequiredView(source, R.id.gv_gao, "field 'gvGao' and method 'gvGaoItemOnClick'");
    target.gvGao = Utils.castView(view, R.id.gv_gao, "field 'gvGao'", XXTGridView.class);
    gvGaoClickView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.gvGaoItemOnClick(p2);
      }
    });
    target.tvGao = Utils.findRequiredViewAsType(source, R.id.tv_gao, "field 'tvGao'", TextView.class);
  }

  @Override
  public void unbind() {
    AllSemestersFragment target = this.target;
    // Guards against a second call: target is cleared on the first unbind, so calling again throws
    // instead of working on null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these fields are cleared, the fragment's null check in stopRefreshAmin skips the
    // refresh layout calls.
    target.refreshLayout = null;
    target.clPre = null;
    target.gvPre = null;
    target.tvPre = null;
    target.gvXiao = null;
    target.tvXiao = null;
    target.gvChu = null;
    target.tvChu = null;
    target.gvGao = null;
    target.tvGao = null;

    ((AdapterView<?>) gvPreClickView).setOnItemClickListener(null);
    // Removing each listener before dropping the reference means the grids no longer call into the
    // fragment after unbinding.
    gvPreClickView = null;
    ((AdapterView<?>) gvXiaoClickView).setOnItemClickListener(null);
    gvXiaoClickView = null;
    ((AdapterView<?>) gvChuClickView).setOnItemClickListener(null);
    gvChuClickView = null;
    ((AdapterView<?>) gvGaoClickView).setOnItemClickListener(null);
    gvGaoClickView = null;
  }
}
