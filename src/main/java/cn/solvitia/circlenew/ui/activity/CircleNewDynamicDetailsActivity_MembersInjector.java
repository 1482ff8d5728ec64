/*
 * Fills the context and presenter fields of a CircleNewDynamicDetailsActivity from two providers.
 * injectMembers takes a value from each provider on every call and writes context before
 * presenter. The static injectContext and injectPresenter write the fields directly, so both
 * fields must stay non-private and visible from this package. Renaming either field means changing
 * this class too.
 */
package cn.solvitia.circlenew.ui.activity;

import android.content.Context;

import cn.solvitia.base.commons.injection.ActivityContext;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CircleNewDynamicDetailsActivity_MembersInjector implements MembersInjector<CircleNewDynamicDetailsActivity> {
  private final Provider<Context> contextProvider;

  private final Provider<CircleDynamicDetailsPresenter> presenterProvider;

  public CircleNewDynamicDetailsActivity_MembersInjector(Provider<Context> contextProvider,
      Provider<CircleDynamicDetailsPresenter> presenterProvider) {
    this.contextProvider = contextProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CircleNewDynamicDetailsActivity> create(
      Provider<Context> contextProvider, Provider<CircleDynamicDetailsPresenter> presenterProvider) {
    return new CircleNewDynamicDetailsActivity_MembersInjector(contextProvider, presenterProvider);
  }

  @Override public void injectMembers(CircleNewDynamicDetailsActivity instance) {
    injectContext(instance, contextProvider.get());
    // Each call takes a new value from presenterProvider, so injecting the same activity twice may
    // replace its presenter, depending on how the provider is scoped.
    injectPresenter(instance, presenterProvider.get());
  }

  @ActivityContext
  public static void injectContext(CircleNewDynamicDetailsActivity instance, Context context) {
    instance.context = context;
  }

  public static void injectPresenter(CircleNewDynamicDetailsActivity instance,
      CircleDynamicDetailsPresenter presenter) {
    instance.presenter = presenter;
  }
}
