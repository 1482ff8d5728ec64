/*
 * Binds the views of a GllHomeFragment layout into the fragment's fields, using ButterKnife's
 * Utils to look up each id under the source view and cast it to the field's type. A view that is
 * absent or of the wrong type makes the lookup throw an exception that names the field. Three of
 * the views (the search box, the top-right icon and the floating action button) also get debounced
 * click listeners that call the matching fragment method. The constructor runs once against the
 * inflated layout. unbind then nulls every bound field, detaches the three listeners and may be
 * called only once.
 */
package cn.solvitia.jxq.ui.study;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.solvitia.ai.R;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.base.commons.widget.SlideShowView;
import cn.solvitia.base.commons.widget.slideshowview.SlideShowView2;
import cn.solvitia.homemodule.widget.xxtgridmoduleview.view.XXTGridModuleLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class GllHomeFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind call is detected.
   */
  private GllHomeFragment target;

  /**
   * The three views that carry click listeners are kept here so unbind can remove those listeners
   * after the fragment fields are already null.
   */
  private View etSearchView;

  private View iftvRightView;

  private View fabView;

  public GllHomeFragment_ViewBinding(final GllHomeFragment target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception message when the id is missing, and castView
    // repeats the check for the expected EditText type.
    view = Utils.findRequiredView(source, R.id.xxt_et_search, "field 'etSearch' and method 'clickTopSearch'");
    target.etSearch = Utils.castView(view, R.id.xxt_et_search, "field 'etSearch'", EditText.class);
    etSearchView = view;
    // The listener captures target, so it keeps the fragment reachable for as long as it stays on
    // the view; debouncing drops rapid repeat clicks so clickTopSearch fires once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTopSearch();
      }
    });
    // iftvNews is bound without a click handler, unlike its neighbours iftvRight and etSearch.
    target.iftvNews = Utils.findRequiredViewAsType(source, R.id.iftv_news, "field 'iftvNews'", IconFontTextView.class);
    view = Utils.findRequiredView(source, R.id.iftv_top_right, "field 'iftvRight' and method 'clickTopRight'");
    target.iftvRight = Utils.castView(view, R.id.iftv_top_right, "field 'iftvRight'", IconFontTextView.class);
    iftvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTopRight();
      }
    });
    // These ids resolve through com.solvitia.jxlxandroid.R while others use cn.solvitia.ai.R, and every one
    // must be present in source or construction fails.
    target.adsSlideShowView = Utils.findRequiredViewAsType(source, com.solvitia.jxlxandroid.R.id.ssv_ads_slideshow, "field 'adsSlideShowView'", SlideShowView.class);
    target.xxtGridModuleLayout = Utils.findRequiredViewAsType(source, com.solvitia.jxlxandroid.R.id.grid_module, "field 'xxtGridModuleLayout'", XXTGridModuleLayout.class);
    target.clAccu = Utils.findRequiredViewAsType(source, com.solvitia.jxlxandroid.R.id.cl_accu, "field 'clAccu'", ConstraintLayout.class);
    target.accuSlideShowView = Utils.findRequiredViewAsType(source, com.solvitia.jxlxandroid.R.id.ssv_accu_slideshow, "field 'accuSlideShowView'", SlideShowView2.class);
    target.iftvAccuMore = Utils.findRequiredViewAsType(source, com.solvitia.jxlxandroid.R.id.iftv_accu_more, "field 'iftvAccuMore'", IconFontTextView.class);
    target.clTeachingResource = Utils.findRequiredViewAsType(source, com.solvitia.jxlxandroid.R.id.cl_teaching_resource, "field 'clTeachingResource'", ConstraintLayout.class);
    target.iftvTeachResMore = Utils.findRequiredViewAsType(source, com.solvitia.jxlxandroid.R.id.iftv_teach_res_more, "field 'iftvTeachResMore'", IconFontTextView.class);
    target.gridTeachingResLayout = Utils.findRequiredViewAsType(source, com.solvitia.jxlxandroid.R.id.grid_teaching_resource, "field 'gridTeachingResLayout'", XXTGridModuleLayout.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.vpRecom = Utils.findRequiredViewAsType(source, com.solvitia.jxlxandroid.R.id.vp_recom, "field 'vpRecom'", ViewPager.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, com.solvitia.jxlxandroid.R.id.nsv_all, "field 'nestedScrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, com.solvitia.jxlxandroid.R.id.float_action_btn, "field 'fab' and method 'clickFloatingActionButton'");
    target.fab = Utils.castView(view, com.solvitia.jxlxandroid.R.id.float_action_btn, "field 'fab'", FloatingActionButton.class);
    fabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFloatingActionButton();
      }
    });
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    GllHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later call fails at the check above.
    this.target = null;

    target.etSearch = null;
    target.iftvNews = null;
    target.iftvRight = null;
    target.adsSlideShowView = null;
    target.xxtGridModuleLayout = null;
    target.clAccu = null;
    target.accuSlideShowView = null;
    target.iftvAccuMore = null;
    target.clTeachingResource = null;
    target.iftvTeachResMore = null;
    target.gridTeachingResLayout = null;
    target.magicIndicator = null;
    target.vpRecom = null;
    target.nestedScrollView = null;
    target.fab = null;
    target.rlRoot = null;

    // Removing the listeners also releases the reference to the fragment that each anonymous
    // listener captured.
    etSearchView.setOnClickListener(null);
    etSearchView = null;
    iftvRightView.setOnClickListener(null);
    iftvRightView = null;
    fabView.setOnClickListener(null);
    fabView = null;
  }
}
