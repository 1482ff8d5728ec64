/*
 * Adapts NoticeApplicationModule.provideContext to a Factory;
 * DaggerNoticeApplicationComponent.context() calls the static provideContext directly, and get()
 * lets it act as a Provider.
 */
package cn.solvitia.notice.injection.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NoticeApplicationModule_ProvideContextFactory implements Factory<Context> {
  private final NoticeApplicationModule module;

  public NoticeApplicationModule_ProvideContextFactory(NoticeApplicationModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static NoticeApplicationModule_ProvideContextFactory create(NoticeApplicationModule module) {
    return new NoticeApplicationModule_ProvideContextFactory(module);
  }

  public static Context provideContext(NoticeApplicationModule module) {
    // A null Application given to the module surfaces here as a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideContext());
  }
}
