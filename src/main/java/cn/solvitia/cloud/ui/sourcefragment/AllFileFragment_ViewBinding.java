/*
 * Looks up six views of an AllFileFragment by id at construction time and clears them on unbind.
 * The target is kept only so unbind can reach it, and unbind can succeed once per binding.
 */
package cn.solvitia.cloud.ui.sourcefragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.solvitia.cloud.R;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

public class AllFileFragment_ViewBinding implements Unbinder {
  private AllFileFragment target;

  public AllFileFragment_ViewBinding(AllFileFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or has another type, naming the field
    // in the message, so the layout must contain all six views.
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rlv_all_file, "field 'recyclerView'", RecyclerView.class);
    target.floatingActionMenu = Utils.findRequiredViewAsType(source, R.id.floating_action_menu, "field 'floatingActionMenu'", FloatingActionMenu.class);
    target.fabUpLoadFile = Utils.findRequiredViewAsType(source, R.id.fab_upload_file, "field 'fabUpLoadFile'", FloatingActionButton.class);
    target.fabUpLoadPhoto = Utils.findRequiredViewAsType(source, R.id.fab_upload_photo, "field 'fabUpLoadPhoto'", FloatingActionButton.class);
    target.fabCreateFolder = Utils.findRequiredViewAsType(source, R.id.fab_create_folder, "field 'fabCreateFolder'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    AllFileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target first makes a second unbind throw instead of nulling fields
    // twice. Nulling each field releases the views from the fragment.
    this.target = null;

    target.rlRoot = null;
    target.recyclerView = null;
    target.floatingActionMenu = null;
    target.fabUpLoadFile = null;
    target.fabUpLoadPhoto = null;
    target.fabCreateFolder = null;
  }
}
