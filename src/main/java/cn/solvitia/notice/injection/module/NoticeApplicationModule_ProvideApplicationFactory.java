/*
 * Adapts NoticeApplicationModule.provideApplication to a Factory;
 * DaggerNoticeApplicationComponent.application() calls the static provideApplication directly,
 * while get() lets the binding serve as a Provider.
 */
package cn.solvitia.notice.injection.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NoticeApplicationModule_ProvideApplicationFactory implements Factory<Application> {
  private final NoticeApplicationModule module;

  public NoticeApplicationModule_ProvideApplicationFactory(NoticeApplicationModule module) {
    this.module = module;
  }

  @Override
  public Application get() {
    return provideApplication(module);
  }

  public static NoticeApplicationModule_ProvideApplicationFactory create(NoticeApplicationModule module) {
    return new NoticeApplicationModule_ProvideApplicationFactory(module);
  }

  public static Application provideApplication(NoticeApplicationModule module) {
    // A null Application given to the module surfaces here as a NullPointerException instead of an
    // injected null.
    return Preconditions.checkNotNullFromProvides(module.provideApplication());
  }
}
