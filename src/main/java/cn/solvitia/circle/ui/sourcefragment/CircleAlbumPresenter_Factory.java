/*
 * Dagger factory for CircleAlbumPresenter: get asks the provider for a CircleService and builds a
 * new presenter with it, while newInstance builds one from a service already at hand.
 */
package cn.solvitia.circle.ui.sourcefragment;

import cn.solvitia.circle.internal.data.remote.CircleService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CircleAlbumPresenter_Factory implements Factory<CircleAlbumPresenter> {
  private final Provider<CircleService> circleServiceProvider;

  public CircleAlbumPresenter_Factory(Provider<CircleService> circleServiceProvider) {  
    this.circleServiceProvider = circleServiceProvider;
  }

  @Override
  public CircleAlbumPresenter get() {  
    // Nothing is cached here, so every get call yields a separate presenter.
    return newInstance(circleServiceProvider.get());
  }

  public static CircleAlbumPresenter_Factory create(Provider<CircleService> circleServiceProvider) {  
    return new CircleAlbumPresenter_Factory(circleServiceProvider);
  }

  /** Proxies {@link CircleAlbumPresenter#CircleAlbumPresenter(CircleService)}. */
  public static CircleAlbumPresenter newInstance(CircleService circleService) {  
    return new CircleAlbumPresenter(circleService);
  }
}
