/*
 * Fills SearchLocationView's annotated view fields. The constructor looks up each view by id in
 * the inflated layout and checks its type, and unbind clears the fields again. unbind works once;
 * a second call throws.
 */
package cn.solvitia.school.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.school.R;

import com.chanven.lib.cptr.PtrClassicFrameLayout;

public class SearchLocationView_ViewBinding implements Unbinder {
  private SearchLocationView target;

  @UiThread
  public SearchLocationView_ViewBinding(SearchLocationView target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is absent or the view is of
    // another class.
    target.iftvTopLeft = Utils.findRequiredViewAsType(source, R.id.iftv_top_left, "field 'iftvTopLeft'", IconFontTextView.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.ptrSearchLocation = Utils.findRequiredViewAsType(source, R.id.ptr_search_location, "field 'ptrSearchLocation'", PtrClassicFrameLayout.class);
    target.rlvLocationList = Utils.findRequiredViewAsType(source, R.id.rlv_location_list, "field 'rlvLocationList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchLocationView target = this.target;
    // target doubles as the bound flag. It is nulled before the fields are cleared, so a repeated
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to the views.
    target.iftvTopLeft = null;
    target.tvSearch = null;
    target.etSearch = null;
    target.ptrSearchLocation = null;
    target.rlvLocationList = null;
  }
}
