/*
 * Dagger factory that builds OpenCircleFragmentPresenter from a CircleService provider; get() asks
 * the provider for a service and constructs a presenter through newInstance, which callers can
 * also use directly.
 */
package cn.solvitia.circlenew.ui.sourcefragment;

import cn.solvitia.circlenew.internal.data.remote.CircleService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OpenCircleFragmentPresenter_Factory implements Factory<OpenCircleFragmentPresenter> {
  private final Provider<CircleService> circleServiceProvider;

  public OpenCircleFragmentPresenter_Factory(Provider<CircleService> circleServiceProvider) {
    this.circleServiceProvider = circleServiceProvider;
  }

  @Override
  public OpenCircleFragmentPresenter get() {
    // Nothing is cached here, so each get() call yields a separate presenter instance.
    return newInstance(circleServiceProvider.get());
  }

  public static OpenCircleFragmentPresenter_Factory create(Provider<CircleService> circleServiceProvider) {
    return new OpenCircleFragmentPresenter_Factory(circleServiceProvider);
  }

  /** Proxies {@link OpenCircleFragmentPresenter#OpenCircleFragmentPresenter(CircleService)}. */
  public static OpenCircleFragmentPresenter newInstance(CircleService circleService) {
    return new OpenCircleFragmentPresenter(circleService);
  }
}
