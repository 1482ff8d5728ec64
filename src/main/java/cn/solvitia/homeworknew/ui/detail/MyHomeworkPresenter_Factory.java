/*
 * Creates MyHomeworkPresenter instances for dependency injection. get takes one CService and one
 * RestService from their providers on each call and passes them to newInstance, which calls the
 * presenter's injected constructor. create only wraps the two providers, and newInstance lets
 * callers build a presenter from values they already hold.
 */
package cn.solvitia.homeworknew.ui.detail;

import cn.solvitia.homeworknew.internal.data.remote.CService;
import cn.solvitia.homeworknew.internal.data.remote.RestService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyHomeworkPresenter_Factory implements Factory<MyHomeworkPresenter> {
  private final Provider<CService> cServiceProvider;

  private final Provider<RestService> restServiceProvider;

  public MyHomeworkPresenter_Factory(Provider<CService> cServiceProvider,
      Provider<RestService> restServiceProvider) {
    this.cServiceProvider = cServiceProvider;
    this.restServiceProvider = restServiceProvider;
  }

  @Override
  public MyHomeworkPresenter get() {
    // The CService provider is asked before the RestService provider, matching the constructor's
    // parameter order.
    return newInstance(cServiceProvider.get(), restServiceProvider.get());
  }

  public static MyHomeworkPresenter_Factory create(Provider<CService> cServiceProvider,
      Provider<RestService> restServiceProvider) {
    return new MyHomeworkPresenter_Factory(cServiceProvider, restServiceProvider);
  }

  public static MyHomeworkPresenter newInstance(CService cService, RestService restService) {
    return new MyHomeworkPresenter(cService, restService);
  }
}
