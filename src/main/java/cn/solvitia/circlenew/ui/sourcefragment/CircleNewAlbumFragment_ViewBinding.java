/*
 * Binds four views of the album fragment's layout to the fragment's fields when constructed, and
 * sets those fields back to null on unbind. Each view is looked up by resource id inside the given
 * root view and cast to the field's type. Unbind can run only once.
 */
package cn.solvitia.circlenew.ui.sourcefragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.solvitia.circlenew.R;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CircleNewAlbumFragment_ViewBinding implements Unbinder {
    /**
     * Set from construction until unbind. Null means the bindings are already cleared.
     */
    private CircleNewAlbumFragment target;

    public CircleNewAlbumFragment_ViewBinding(CircleNewAlbumFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has a
        // different type, so a layout change shows up here at bind time.
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.ptrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptrclssicframelayout, "field 'ptrClassicFrameLayout'", PtrClassicFrameLayout.class);
        target.rvPhotoList = Utils.findRequiredViewAsType(source, R.id.rv_photo_list, "field 'rvPhotoList'", RecyclerView.class);
        target.fabAddAlbum = Utils.findRequiredViewAsType(source, R.id.fab_add_album, "field 'fabAddAlbum'", FloatingActionButton.class);
    }

    @Override
    public void unbind() {
        CircleNewAlbumFragment target = this.target;
        // A second unbind call fails loudly here instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.smartRefreshLayout = null;
        target.ptrClassicFrameLayout = null;
        target.rvPhotoList = null;
        target.fabAddAlbum = null;
    }
}
