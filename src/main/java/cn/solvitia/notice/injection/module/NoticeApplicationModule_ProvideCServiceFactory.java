/*
 * Adapts NoticeApplicationModule.provideCService to a Factory; each get() builds a new CService
 * through the module, so the single instance comes only from the DoubleCheck wrapper that
 * DaggerNoticeApplicationComponent puts around create(...).
 */
package cn.solvitia.notice.injection.module;

import cn.solvitia.notice.internal.data.remote.CService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NoticeApplicationModule_ProvideCServiceFactory implements Factory<CService> {
  private final NoticeApplicationModule module;

  public NoticeApplicationModule_ProvideCServiceFactory(NoticeApplicationModule module) {
    this.module = module;
  }

  @Override
  public CService get() {
    return provideCService(module);
  }

  public static NoticeApplicationModule_ProvideCServiceFactory create(NoticeApplicationModule module) {
    return new NoticeApplicationModule_ProvideCServiceFactory(module);
  }

  public static CService provideCService(NoticeApplicationModule module) {
    // A null result from the module is turned into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(module.provideCService());
  }
}
