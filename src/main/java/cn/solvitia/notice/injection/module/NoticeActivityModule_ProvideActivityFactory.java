/*
 * Adapts NoticeActivityModule.provideActivity to a Factory: get() and the static provideActivity
 * both call the module on every request without caching, and create wraps a module for use as a
 * Provider.
 */
package cn.solvitia.notice.injection.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NoticeActivityModule_ProvideActivityFactory implements Factory<Activity> {
  private final NoticeActivityModule module;

  public NoticeActivityModule_ProvideActivityFactory(NoticeActivityModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    return provideActivity(module);
  }

  public static NoticeActivityModule_ProvideActivityFactory create(NoticeActivityModule module) {
    return new NoticeActivityModule_ProvideActivityFactory(module);
  }

  public static Activity provideActivity(NoticeActivityModule module) {
    // Throws NullPointerException when the module was built with a null Activity, instead of
    // injecting null.
    return Preconditions.checkNotNullFromProvides(module.provideActivity());
  }
}
