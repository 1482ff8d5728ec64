/*
 * Builds ReportPresenter instances from providers of a Context, a CService and a RestService.
 * get() asks the providers for values in that order and passes them to newInstance, which calls
 * the constructor directly. create is the static way to obtain the factory.
 */
package cn.solvitia.homeworknew.ui.report;

import android.content.Context;

import cn.solvitia.homeworknew.internal.data.remote.CService;
import cn.solvitia.homeworknew.internal.data.remote.RestService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReportPresenter_Factory implements Factory<ReportPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<CService> cServiceProvider;

  private final Provider<RestService> restServiceProvider;

  public ReportPresenter_Factory(Provider<Context> contextProvider,
      Provider<CService> cServiceProvider, Provider<RestService> restServiceProvider) {
    this.contextProvider = contextProvider;
    this.cServiceProvider = cServiceProvider;
    this.restServiceProvider = restServiceProvider;
  }

  @Override
  public ReportPresenter get() {
    // Nothing is cached here, so every get() yields a new presenter. Its three dependencies are
    // shared only if their providers share them.
    return newInstance(contextProvider.get(), cServiceProvider.get(), restServiceProvider.get());
  }

  public static ReportPresenter_Factory create(Provider<Context> contextProvider,
      Provider<CService> cServiceProvider, Provider<RestService> restServiceProvider) {
    return new ReportPresenter_Factory(contextProvider, cServiceProvider, restServiceProvider);
  }

  public static ReportPresenter newInstance(Context context, CService cService,
      RestService restService) {
    return new ReportPresenter(context, cService, restService);
  }
}
