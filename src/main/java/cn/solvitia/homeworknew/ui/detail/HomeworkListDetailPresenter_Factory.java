/*
 * Dagger factory for HomeworkListDetailPresenter. get() takes a CService and a RestService from
 * the two providers on every call and passes them to the constructor through newInstance, so this
 * factory keeps no instance and builds a new presenter each time. create is the static entry point
 * for building the factory from its providers.
 */
package cn.solvitia.homeworknew.ui.detail;

import cn.solvitia.homeworknew.internal.data.remote.CService;
import cn.solvitia.homeworknew.internal.data.remote.RestService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeworkListDetailPresenter_Factory implements Factory<HomeworkListDetailPresenter> {
  private final Provider<CService> cServiceProvider;

  private final Provider<RestService> restServiceProvider;

  public HomeworkListDetailPresenter_Factory(
      Provider<CService> cServiceProvider, Provider<RestService> restServiceProvider) {
    this.cServiceProvider = cServiceProvider;
    this.restServiceProvider = restServiceProvider;
  }

  @Override
  public HomeworkListDetailPresenter get() {
    return newInstance(cServiceProvider.get(), restServiceProvider.get());
  }

  public static HomeworkListDetailPresenter_Factory create(
      Provider<CService> cServiceProvider, Provider<RestService> restServiceProvider) {
    return new HomeworkListDetailPresenter_Factory(cServiceProvider, restServiceProvider);
  }

  /**
   * Builds the presenter straight from dependencies already in hand, without any providers.
   */
  public static HomeworkListDetailPresenter newInstance(CService cService, RestService restService) {
    return new HomeworkListDetailPresenter(cService, restService);
  }
}
