/*
 * Builds GllHomePresenter instances for Dagger by taking a WService and a RestService from its two
 * providers and passing them to the presenter's constructor.
 */
package cn.solvitia.jxq.ui.study;

import cn.solvitia.base.commons.data.remote.WService;
import cn.solvitia.jxq.internal.data.remote.RestService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GllHomePresenter_Factory implements Factory<GllHomePresenter> {
  private final Provider<WService> wServiceProvider;

  private final Provider<RestService> restServiceProvider;

  public GllHomePresenter_Factory(
      Provider<WService> wServiceProvider, Provider<RestService> restServiceProvider) {
    this.wServiceProvider = wServiceProvider;
    this.restServiceProvider = restServiceProvider;
  }

  @Override
  public GllHomePresenter get() {
    // Each call reads both providers and constructs a new presenter.
    return newInstance(wServiceProvider.get(), restServiceProvider.get());
  }

  public static GllHomePresenter_Factory create(
      Provider<WService> wServiceProvider, Provider<RestService> restServiceProvider) {
    return new GllHomePresenter_Factory(wServiceProvider, restServiceProvider);
  }

  /**
   * Builds a presenter directly from services already in hand, without going through providers.
   */
  public static GllHomePresenter newInstance(WService wService, RestService restService) {
    return new GllHomePresenter(wService, restService);
  }
}
