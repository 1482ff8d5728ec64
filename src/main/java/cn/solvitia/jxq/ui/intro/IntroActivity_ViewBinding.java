/*
 * Binds IntroActivity's pvpIntro and clears it again. The constructor finds pvp_intro in the given
 * root view, which defaults to the decor view, and fails if it is missing or of the wrong type.
 * unbind clears the field and throws if it is called a second time.
 */
package cn.solvitia.jxq.ui.intro;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.yangbingqiang.android.parallaxviewpager.ParallaxViewPager;

import com.solvitia.jxlxandroid.R;

public class IntroActivity_ViewBinding implements Unbinder {
  private IntroActivity target;

  public IntroActivity_ViewBinding(IntroActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IntroActivity_ViewBinding(IntroActivity target, View source) {
    this.target = target;

    target.pvpIntro = Utils.findRequiredViewAsType(source, R.id.pvp_intro, "field 'pvpIntro'", ParallaxViewPager.class);
  }

  @Override
  public void unbind() {
    IntroActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pvpIntro = null;
  }
}
