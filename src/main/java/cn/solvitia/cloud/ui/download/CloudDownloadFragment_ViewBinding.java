/*
 * Binds the download fragment's list view: construction assigns the RecyclerView from the given
 * root, and unbind clears that reference.
 */
package cn.solvitia.cloud.ui.download;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.solvitia.cloud.R;

public class CloudDownloadFragment_ViewBinding implements Unbinder {
  private CloudDownloadFragment target;

  public CloudDownloadFragment_ViewBinding(final CloudDownloadFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if cloud_trans_rcv is absent or is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.cloud_trans_rcv, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CloudDownloadFragment target = this.target;
    // A second unbind throws, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
