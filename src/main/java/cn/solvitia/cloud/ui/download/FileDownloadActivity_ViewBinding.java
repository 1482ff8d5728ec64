/*
 * Binds FileDownloadActivity's view fields to views found by id and clears them again on unbind.
 * The one-argument constructor searches the window's decor view, so setContentView must have run
 * first; each lookup throws an exception naming the field if the id is missing or the view has
 * another type.
 */
package cn.solvitia.cloud.ui.download;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.solvitia.base.commons.widget.AlwaysMarqueeTextView;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.cloud.R;

import com.daimajia.numberprogressbar.NumberProgressBar;

public class FileDownloadActivity_ViewBinding implements Unbinder {
  private FileDownloadActivity target;

  public FileDownloadActivity_ViewBinding(FileDownloadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id; all fields are assigned here, at construction.
   */
  public FileDownloadActivity_ViewBinding(FileDownloadActivity target, View source) {
    this.target = target;

    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    target.iftvBack = Utils.findRequiredViewAsType(source, R.id.iftv_top_left, "field 'iftvBack'", IconFontTextView.class);
    target.iftvRight = Utils.findRequiredViewAsType(source, R.id.iftv_top_right, "field 'iftvRight'", IconFontTextView.class);
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", AlwaysMarqueeTextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvFileName = Utils.findRequiredViewAsType(source, R.id.tv_file_name, "field 'tvFileName'", TextView.class);
    target.tvFileSize = Utils.findRequiredViewAsType(source, R.id.tv_file_size, "field 'tvFileSize'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvDownload = Utils.findRequiredViewAsType(source, R.id.tv_download, "field 'tvDownload'", TextView.class);
    target.npbProgress = Utils.findRequiredViewAsType(source, R.id.npb_progress, "field 'npbProgress'", NumberProgressBar.class);
    target.iftvFinishDownload = Utils.findRequiredViewAsType(source, R.id.iftv_finish_download, "field 'iftvFinishDownload'", IconFontTextView.class);
    target.tvDownloadTip = Utils.findRequiredViewAsType(source, R.id.tv_downloading_tip, "field 'tvDownloadTip'", TextView.class);
  }

  @Override
  public void unbind() {
    FileDownloadActivity target = this.target;
    // A second unbind throws, because the first call nulls target before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields leaves the activity holding no views; code that uses them afterwards
    // gets a NullPointerException.
    target.rlRoot = null;
    target.iftvBack = null;
    target.iftvRight = null;
    target.tvTopTitle = null;
    target.ivIcon = null;
    target.tvFileName = null;
    target.tvFileSize = null;
    target.tvTip = null;
    target.tvDownload = null;
    target.npbProgress = null;
    target.iftvFinishDownload = null;
    target.tvDownloadTip = null;
  }
}
