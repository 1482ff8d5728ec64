/*
 * Binds the upload fragment's list to the RecyclerView with id recycler_view and clears it again
 * in unbind.
 */
package cn.solvitia.cloud.ui.download;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.solvitia.cloud.R;

public class CloudUploadFragment_ViewBinding implements Unbinder {
  private CloudUploadFragment target;

  public CloudUploadFragment_ViewBinding(final CloudUploadFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks recycler_view or that view is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CloudUploadFragment target = this.target;
    // Only the first unbind succeeds; later calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
