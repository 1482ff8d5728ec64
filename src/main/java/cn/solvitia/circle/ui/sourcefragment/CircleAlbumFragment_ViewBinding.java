/*
 * ButterKnife binding for CircleAlbumFragment: the constructor looks up the fragment's refresh
 * layouts, photo list and add button in the inflated view and stores them in its fields, and
 * unbind sets them back to null.
 */
package cn.solvitia.circle.ui.sourcefragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.solvitia.circle.R;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CircleAlbumFragment_ViewBinding implements Unbinder {
  private CircleAlbumFragment target;

  public CircleAlbumFragment_ViewBinding(CircleAlbumFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws at bind time if an id is absent or the view has another type;
    // the quoted field name appears in that error.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.ptrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptrclssicframelayout, "field 'ptrClassicFrameLayout'", PtrClassicFrameLayout.class);
    target.rvPhotoList = Utils.findRequiredViewAsType(source, R.id.rv_photo_list, "field 'rvPhotoList'", RecyclerView.class);
    target.fabAddAlbum = Utils.findRequiredViewAsType(source, R.id.fab_add_album, "field 'fabAddAlbum'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    CircleAlbumFragment target = this.target;
    // A binding can be released once: clearing target first makes a second unbind fail here
    // instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.ptrClassicFrameLayout = null;
    target.rvPhotoList = null;
    target.fabAddAlbum = null;
  }
}
