/*
 * Builds the application-level object graph from one NoticeApplicationModule. The builder checks
 * that the module is set, and the constructor keeps it and wraps the RestService and CService
 * factories in DoubleCheck providers. The accessors then hand objects to callers and to dependent
 * components. RestService and CService are created on first request, and this component returns
 * that same instance afterwards. Context and Application are fetched from the module again on
 * every call.
 */
package cn.solvitia.notice.injection.component;

import android.app.Application;
import android.content.Context;

import cn.solvitia.notice.injection.module.NoticeApplicationModule;
import cn.solvitia.notice.injection.module.NoticeApplicationModule_ProvideApplicationFactory;
import cn.solvitia.notice.injection.module.NoticeApplicationModule_ProvideContextFactory;
import cn.solvitia.notice.injection.module.NoticeApplicationModule_ProvideRestServiceFactory;
import cn.solvitia.notice.injection.module.NoticeApplicationModule_ProvideCServiceFactory;
import cn.solvitia.notice.internal.data.remote.RestService;
import cn.solvitia.notice.internal.data.remote.CService;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerNoticeApplicationComponent implements NoticeApplicationComponent {
  /**
   * Set once by initialize during construction and read by restService(); after the first get() it
   * keeps returning the same RestService.
   */
  private Provider<RestService> provideRestServiceProvider;

  private Provider<CService> provideCServiceProvider;

  private final NoticeApplicationModule noticeApplicationModule;

  private DaggerNoticeApplicationComponent(NoticeApplicationModule noticeApplicationModuleParam) {
    this.noticeApplicationModule = noticeApplicationModuleParam;
    initialize(noticeApplicationModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final NoticeApplicationModule noticeApplicationModuleParam) {
    // DoubleCheck caches the first value and locks, so concurrent first callers still receive one
    // instance; this is what gives provideRestService its @Singleton behaviour within this
    // component.
    this.provideRestServiceProvider = DoubleCheck.provider(NoticeApplicationModule_ProvideRestServiceFactory.create(noticeApplicationModuleParam));
    this.provideCServiceProvider = DoubleCheck.provider(NoticeApplicationModule_ProvideCServiceFactory.create(noticeApplicationModuleParam));
  }

  @Override
  public Context context() {
    // Unscoped binding: each call asks the module again, which returns the Application it stored
    // at construction.
    return NoticeApplicationModule_ProvideContextFactory.provideContext(noticeApplicationModule);
  }

  @Override
  public Application application() {
    return NoticeApplicationModule_ProvideApplicationFactory.provideApplication(noticeApplicationModule);
  }

  @Override
  public RestService restService() {
    return provideRestServiceProvider.get();
  }

  @Override
  public CService cService() {
    return provideCServiceProvider.get();
  }

  public static final class Builder {
    private NoticeApplicationModule noticeApplicationModule;

    private Builder() {
    }

    public Builder noticeApplicationModule(NoticeApplicationModule noticeApplicationModule) {
      // A null module is rejected here with a NullPointerException rather than failing later
      // inside a provider.
      this.noticeApplicationModule = Preconditions.checkNotNull(noticeApplicationModule);
      return this;
    }

    public NoticeApplicationComponent build() {
      // Throws IllegalStateException when noticeApplicationModule(...) was never called, because
      // the module has no no-argument constructor to create it from.
      Preconditions.checkBuilderRequirement(noticeApplicationModule, NoticeApplicationModule.class);
      return new DaggerNoticeApplicationComponent(noticeApplicationModule);
    }
  }
}
