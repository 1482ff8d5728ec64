/*
 * Fills the context and home presenter fields of a HomeMainActivity from two providers. create or
 * the constructor keeps the providers, and injectMembers asks each provider for a value and passes
 * it to a static setter that assigns the field.
 */
package cn.solvitia.jxq.ui.main;

import android.content.Context;

import cn.solvitia.base.commons.injection.ActivityContext;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for HomeMainActivity. It writes the fields directly, so those fields
 * must stay non-private.
 */
public final class HomeMainActivity_MembersInjector implements MembersInjector<HomeMainActivity> {
  private final Provider<Context> contextProvider;

  private final Provider<HomeMainPresenter> homePresenterProvider;

  public HomeMainActivity_MembersInjector(
      Provider<Context> contextProvider,
      Provider<HomeMainPresenter> homePresenterProvider) {
    this.contextProvider = contextProvider;
    this.homePresenterProvider = homePresenterProvider;
  }

  public static MembersInjector<HomeMainActivity> create(
      Provider<Context> contextProvider,
      Provider<HomeMainPresenter> homePresenterProvider) {
    return new HomeMainActivity_MembersInjector(contextProvider, homePresenterProvider);
  }

  @Override
  public void injectMembers(HomeMainActivity instance) {
    // The context is assigned before the presenter. Each call to injectMembers asks both providers
    // again, so whether the activity gets new objects depends on how those providers are scoped.
    injectContext(instance, contextProvider.get());
    injectHomePresenter(instance, homePresenterProvider.get());
  }

  @ActivityContext
  public static void injectContext(HomeMainActivity instance, Context context) {
    instance.context = context;
  }

  public static void injectHomePresenter(HomeMainActivity instance,
      HomeMainPresenter homePresenter) {
    instance.homePresenter = homePresenter;
  }
}
