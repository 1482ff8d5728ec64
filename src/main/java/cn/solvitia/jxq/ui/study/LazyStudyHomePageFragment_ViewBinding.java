/*
 * Connects LazyStudyHomePageFragment to its layout. The constructor looks up
 * v_status_bar_placeholder in the given root view and stores it in the fragment's field. unbind
 * clears that field once and throws IllegalStateException on any later call.
 */
package cn.solvitia.jxq.ui.study;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.solvitia.ai.R;

public class LazyStudyHomePageFragment_ViewBinding implements Unbinder {
  private LazyStudyHomePageFragment target;

  @UiThread
  public LazyStudyHomePageFragment_ViewBinding(LazyStudyHomePageFragment target, View source) {
    this.target = target;

    target.vStatusBarPlaceholder = Utils.findRequiredView(source, R.id.v_status_bar_placeholder, "field 'vStatusBarPlaceholder'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LazyStudyHomePageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vStatusBarPlaceholder = null;
  }
}
