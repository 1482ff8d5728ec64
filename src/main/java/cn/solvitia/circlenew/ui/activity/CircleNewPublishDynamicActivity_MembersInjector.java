/*
 * Sets the activity's context and presenter fields from two providers. The constructor or create
 * stores the providers; injectMembers takes one value from each and assigns it through the static
 * setters, which can also be called on their own. The activity depends on this having run, through
 * its component's inject call, before it attaches the presenter in onCreate.
 */
package cn.solvitia.circlenew.ui.activity;

import android.content.Context;

import cn.solvitia.base.commons.injection.ActivityContext;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CircleNewPublishDynamicActivity_MembersInjector implements MembersInjector<CircleNewPublishDynamicActivity> {
  private final Provider<Context> contextProvider;

  private final Provider<CirclePublishDynamicPresenter> presenterProvider;

  public CircleNewPublishDynamicActivity_MembersInjector(Provider<Context> contextProvider,
      Provider<CirclePublishDynamicPresenter> presenterProvider) {
    this.contextProvider = contextProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CircleNewPublishDynamicActivity> create(
      Provider<Context> contextProvider, Provider<CirclePublishDynamicPresenter> presenterProvider) {
    return new CircleNewPublishDynamicActivity_MembersInjector(contextProvider, presenterProvider);
  }

  @Override
  public void injectMembers(CircleNewPublishDynamicActivity instance) {
    // Each call asks the providers again, so the activity gets whatever instance they supply at
    // that moment.
    injectContext(instance, contextProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  @ActivityContext
  public static void injectContext(CircleNewPublishDynamicActivity instance, Context context) {
    instance.context = context;
  }

  public static void injectPresenter(CircleNewPublishDynamicActivity instance,
      CirclePublishDynamicPresenter presenter) {
    instance.presenter = presenter;
  }
}
