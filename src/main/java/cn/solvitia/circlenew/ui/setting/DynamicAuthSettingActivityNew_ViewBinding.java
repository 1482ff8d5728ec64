/*
 * Binds DynamicAuthSettingActivityNew's views and click handlers with ButterKnife. The constructor
 * looks up each view by id under the given root, using the window's decor view when only the
 * activity is passed. A required view that is missing or of the wrong type makes it throw. It
 * wires the back icon to goBack and the top-right text to rightClicked through debouncing
 * listeners. unbind clears the fields and listeners, and a second call throws.
 */
package cn.solvitia.circlenew.ui.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.solvitia.base.commons.widget.AlwaysMarqueeTextView;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.circlenew.R;

public class DynamicAuthSettingActivityNew_ViewBinding implements Unbinder {
  private DynamicAuthSettingActivityNew target;

  private View iftvBackView;

  private View tvTopRightView;

  @UiThread
  public DynamicAuthSettingActivityNew_ViewBinding(DynamicAuthSettingActivityNew target) {
    // The decor view holds the whole window, so ids from the activity's content layout are found
    // under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DynamicAuthSettingActivityNew_ViewBinding(final DynamicAuthSettingActivityNew target,
      View source) {
    this.target = target;

    View view;
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.nav_bar, "field 'rlTop'", LinearLayout.class);
    // The description string is used only in the exception message when the view is missing.
    view = Utils.findRequiredView(source, R.id.iftv_top_left, "field 'iftvBack' and method 'goBack'");
    target.iftvBack = Utils.castView(view, R.id.iftv_top_left, "field 'iftvBack'", IconFontTextView.class);
    // Kept so unbind can remove its click listener.
    iftvBackView = view;
    // The debouncing listener ignores repeated clicks that come in quick succession, so a double
    // tap does not call goBack twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    target.amtvTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'amtvTitle'", AlwaysMarqueeTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_top_right, "field 'tvTopRight' and method 'rightClicked'");
    target.tvTopRight = Utils.castView(view, R.id.tv_top_right, "field 'tvTopRight'", TextView.class);
    tvTopRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rightClicked();
      }
    });
    target.rvUser = Utils.findRequiredViewAsType(source, R.id.rv_user, "field 'rvUser'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicAuthSettingActivityNew target = this.target;
    // target doubles as the bound/unbound marker, which is why a second unbind fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTop = null;
    target.iftvBack = null;
    target.amtvTitle = null;
    target.tvTopRight = null;
    target.rvUser = null;

    // Removing the listeners stops these views from holding references back to the activity.
    iftvBackView.setOnClickListener(null);
    iftvBackView = null;
    tvTopRightView.setOnClickListener(null);
    tvTopRightView = null;
  }
}
