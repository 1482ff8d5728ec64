/*
 * Dagger factory that builds a GradeHomePresenter by taking a Context and a RestService from its
 * two providers and passing them to the presenter's constructor. No caching happens here: each
 * get() constructs a new presenter. newInstance performs the same construction from values already
 * in hand, and create wraps the two providers in a factory.
 */
package cn.solvitia.grade.ui.gradehome;

import android.content.Context;

import cn.solvitia.grade.internal.data.remote.RestService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GradeHomePresenter_Factory implements Factory<GradeHomePresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<RestService> restServiceProvider;

  public GradeHomePresenter_Factory(
      Provider<Context> contextProvider, Provider<RestService> restServiceProvider) {
    this.contextProvider = contextProvider;
    this.restServiceProvider = restServiceProvider;
  }

  @Override
  public GradeHomePresenter get() {
    // Each call asks both providers again, so the dependencies' lifetimes depend on how those
    // providers are scoped.
    return newInstance(contextProvider.get(), restServiceProvider.get());
  }

  public static GradeHomePresenter_Factory create(
      Provider<Context> contextProvider, Provider<RestService> restServiceProvider) {
    return new GradeHomePresenter_Factory(contextProvider, restServiceProvider);
  }

  public static GradeHomePresenter newInstance(Context context, RestService restService) {
    return new GradeHomePresenter(context, restService);
  }
}
