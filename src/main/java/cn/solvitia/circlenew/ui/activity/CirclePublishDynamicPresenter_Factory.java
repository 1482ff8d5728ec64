/*
 * Dagger factory for CirclePublishDynamicPresenter, built from a context provider and a
 * CircleService provider. Each get() takes one value from each provider and builds a new
 * presenter, passing the context first as the constructor expects. create wraps the two providers,
 * and newInstance builds a presenter from plain values.
 */
package cn.solvitia.circlenew.ui.activity;

import android.content.Context;

import cn.solvitia.circlenew.internal.data.remote.CircleService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CirclePublishDynamicPresenter_Factory
    implements Factory<CirclePublishDynamicPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<CircleService> circleServiceProvider;

  public CirclePublishDynamicPresenter_Factory(
      Provider<Context> contextProvider, Provider<CircleService> circleServiceProvider) {
    this.contextProvider = contextProvider;
    this.circleServiceProvider = circleServiceProvider;
  }

  @Override
  public CirclePublishDynamicPresenter get() {
    return newInstance(contextProvider.get(), circleServiceProvider.get());
  }

  public static CirclePublishDynamicPresenter_Factory create(
      Provider<Context> contextProvider, Provider<CircleService> circleServiceProvider) {
    return new CirclePublishDynamicPresenter_Factory(contextProvider, circleServiceProvider);
  }

  public static CirclePublishDynamicPresenter newInstance(
      Context context, CircleService circleService) {
    return new CirclePublishDynamicPresenter(context, circleService);
  }
}
