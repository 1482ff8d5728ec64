/*
 * Looks up the root, refresh layout and list of a GeneralFileFragment by id at construction,
 * throwing if any is missing or has another type. unbind clears them so the fragment no longer
 * holds the views.
 */
package cn.solvitia.cloud.ui.sourcefragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.solvitia.cloud.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GeneralFileFragment_ViewBinding implements Unbinder {
  private GeneralFileFragment target;

  public GeneralFileFragment_ViewBinding(GeneralFileFragment target, View source) {
    this.target = target;

    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rlv_general_file, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GeneralFileFragment target = this.target;
    // The target is cleared before the fields, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlRoot = null;
    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
