/*
 * Sets NoticeListParentActivity's view fields by looking up each id and clears them again. Each
 * lookup must find a view of the stated type, or it fails with the field's name in its message.
 * The one-argument constructor searches the whole window through its decor view. unbind sets every
 * bound field to null and may run only once per binding.
 */
package cn.solvitia.notice.ui.news.noticelist;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.solvitia.base.commons.widget.AlwaysMarqueeTextView;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.base.commons.widget.XXTTipView;
import cn.solvitia.notice.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class NoticeListParentActivity_ViewBinding implements Unbinder {
  private NoticeListParentActivity target;

  /**
   * The decor view is the root of the window, so every view of the activity's content can be found
   * from it.
   */
  public NoticeListParentActivity_ViewBinding(NoticeListParentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NoticeListParentActivity_ViewBinding(final NoticeListParentActivity target, View source) {
    this.target = target;

    // All nine fields are required; a missing id fails the binding here, in the constructor.
    target.xtvNotLogin = Utils.findRequiredViewAsType(source, R.id.xtv_not_login, "field 'xtvNotLogin'", XXTTipView.class);
    target.flRoot = Utils.findRequiredViewAsType(source, R.id.fl_root, "field 'flRoot'", FrameLayout.class);
    target.xtvWebAccount = Utils.findRequiredViewAsType(source, R.id.xtv_web_account, "field 'xtvWebAccount'", XXTTipView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", LinearLayout.class);
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", AlwaysMarqueeTextView.class);
    target.tvTopRight = Utils.findRequiredViewAsType(source, R.id.tv_top_right, "field 'tvTopRight'", TextView.class);
    target.iftvTopLeft = Utils.findRequiredViewAsType(source, R.id.iftv_top_left, "field 'iftvTopLeft'", IconFontTextView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    NoticeListParentActivity target = this.target;
    // target is set to null first, so a second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are set to null so the binding no longer keeps the views on the activity.
    target.xtvNotLogin = null;
    target.flRoot = null;
    target.xtvWebAccount = null;
    target.rlTop = null;
    target.tvTopTitle = null;
    target.tvTopRight = null;
    target.iftvTopLeft = null;
    target.magicIndicator = null;
    target.viewPager = null;
  }
}
