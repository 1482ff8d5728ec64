/*
 * Adapts NoticeApplicationModule.provideRestService to a Factory; each get() builds a new
 * RestService through the module, so reuse of one instance depends on the DoubleCheck wrapper that
 * DaggerNoticeApplicationComponent places around create(...).
 */
package cn.solvitia.notice.injection.module;

import cn.solvitia.notice.internal.data.remote.RestService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NoticeApplicationModule_ProvideRestServiceFactory implements Factory<RestService> {
  private final NoticeApplicationModule module;

  public NoticeApplicationModule_ProvideRestServiceFactory(NoticeApplicationModule module) {
    this.module = module;
  }

  @Override
  public RestService get() {
    return provideRestService(module);
  }

  public static NoticeApplicationModule_ProvideRestServiceFactory create(NoticeApplicationModule module) {
    return new NoticeApplicationModule_ProvideRestServiceFactory(module);
  }

  public static RestService provideRestService(NoticeApplicationModule module) {
    // A null result from the module is turned into a NullPointerException here, before it reaches
    // the DoubleCheck cache.
    return Preconditions.checkNotNullFromProvides(module.provideRestService());
  }
}
