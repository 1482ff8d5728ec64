/*
 * Builds CirclePublishDynamicPresenter instances for Dagger from a Context provider and a
 * CircleService provider. Each get call asks both providers again and passes the results to
 * newInstance, which creates a new presenter, so any reuse depends on those providers and not on
 * this class. create and newInstance are static entry points for building the factory or a
 * presenter directly.
 */
package cn.solvitia.circle.ui.activity;

import android.content.Context;

import cn.solvitia.circle.internal.data.remote.CircleService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CirclePublishDynamicPresenter_Factory implements Factory<CirclePublishDynamicPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<CircleService> circleServiceProvider;

  public CirclePublishDynamicPresenter_Factory(Provider<Context> contextProvider,
      Provider<CircleService> circleServiceProvider) {
    this.contextProvider = contextProvider;
    this.circleServiceProvider = circleServiceProvider;
  }

  @Override
  public CirclePublishDynamicPresenter get() {
    return newInstance(contextProvider.get(), circleServiceProvider.get());
  }

  public static CirclePublishDynamicPresenter_Factory create(Provider<Context> contextProvider,
      Provider<CircleService> circleServiceProvider) {
    return new CirclePublishDynamicPresenter_Factory(contextProvider, circleServiceProvider);
  }

  public static CirclePublishDynamicPresenter newInstance(Context context,
      CircleService circleService) {
    return new CirclePublishDynamicPresenter(context, circleService);
  }
}
