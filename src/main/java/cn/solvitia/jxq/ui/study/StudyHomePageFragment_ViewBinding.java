/*
 * Finds the fragment's status bar placeholder, navigation bar, user header, action icons, tab
 * indicator and pager in an inflated view, and assigns each one to its field on the fragment.
 * unbind then clears every one of those fields. The constructor and unbind act as a pair: a
 * binding object can be unbound only once, because after that it no longer holds the fragment.
 */
package cn.solvitia.jxq.ui.study;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.solvitia.ai.R;
import cn.solvitia.base.commons.widget.IconFontTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class StudyHomePageFragment_ViewBinding implements Unbinder {
  private StudyHomePageFragment target;

  /**
   * source must be the inflated layout root. Each required lookup throws if the id is missing or
   * the view has another type, and names the field in the message.
   */
  public StudyHomePageFragment_ViewBinding(StudyHomePageFragment target, View source) {
    this.target = target;

    target.vStatusBarPlaceholder = Utils.findRequiredView(source, R.id.v_status_bar_placeholder, "field 'vStatusBarPlaceholder'");
    target.clNavBar = Utils.findRequiredViewAsType(source, R.id.cl_nav_bar, "field 'clNavBar'", ConstraintLayout.class);
    target.civHeadSculpture = Utils.findRequiredViewAsType(source, R.id.civ_head_sculpture, "field 'civHeadSculpture'", CircleImageView.class);
    target.clUserName = Utils.findRequiredViewAsType(source, R.id.cl_user_name, "field 'clUserName'", ConstraintLayout.class);
    // This id, like ivIdentifyChoose's, comes from a different R class than the others, so the
    // layout must contain views declared under those packages.
    target.tvUserName = Utils.findRequiredViewAsType(source, cn.solvitia.pay.R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvSchoolName = Utils.findRequiredViewAsType(source, R.id.tv_school_name, "field 'tvSchoolName'", TextView.class);
    target.ivIdentifyChoose = Utils.findRequiredViewAsType(source, cn.solvitia.jxt.R.id.iv_identify_choose, "field 'ivIdentifyChoose'", ImageView.class);
    target.iftvNews = Utils.findRequiredViewAsType(source, R.id.iftv_news, "field 'iftvNews'", IconFontTextView.class);
    target.iftvScanner = Utils.findRequiredViewAsType(source, R.id.iftv_scanner, "field 'iftvScanner'", IconFontTextView.class);
    target.iftvSearch = Utils.findRequiredViewAsType(source, R.id.iftv_search, "field 'iftvSearch'", IconFontTextView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    StudyHomePageFragment target = this.target;
    // target is nulled before the fields are cleared, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to its views, so the old view tree is not
    // kept alive by the fragment after unbinding.
    target.vStatusBarPlaceholder = null;
    target.clNavBar = null;
    target.civHeadSculpture = null;
    target.clUserName = null;
    target.tvUserName = null;
    target.tvSchoolName = null;
    target.ivIdentifyChoose = null;
    target.iftvNews = null;
    target.iftvScanner = null;
    target.iftvSearch = null;
    target.magicIndicator = null;
    target.viewPager = null;
  }
}
