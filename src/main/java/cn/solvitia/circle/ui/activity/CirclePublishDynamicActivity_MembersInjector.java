/*
 * Sets the activity's two injected fields, the activity Context and the
 * CirclePublishDynamicPresenter, from Dagger providers. injectMembers reads each provider once per
 * call and assigns the context before the presenter. The static inject methods each write one
 * field directly and can be used on their own, while create just wraps the two providers in a new
 * injector.
 */
package cn.solvitia.circle.ui.activity;

import android.content.Context;

import cn.solvitia.base.commons.injection.ActivityContext;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CirclePublishDynamicActivity_MembersInjector implements
    MembersInjector<CirclePublishDynamicActivity> {
  private final Provider<Context> contextProvider;

  private final Provider<CirclePublishDynamicPresenter> presenterProvider;

  public CirclePublishDynamicActivity_MembersInjector(
      Provider<Context> contextProvider,
      Provider<CirclePublishDynamicPresenter> presenterProvider) {
    this.contextProvider = contextProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CirclePublishDynamicActivity> create(
      Provider<Context> contextProvider,
      Provider<CirclePublishDynamicPresenter> presenterProvider) {
    return new CirclePublishDynamicActivity_MembersInjector(contextProvider, presenterProvider);
  }

  @Override
  public void injectMembers(CirclePublishDynamicActivity instance) {
    injectContext(instance, contextProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  @ActivityContext
  public static void injectContext(CirclePublishDynamicActivity instance, Context context) {
    instance.context = context;
  }

  public static void injectPresenter(
      CirclePublishDynamicActivity instance, CirclePublishDynamicPresenter presenter) {
    instance.presenter = presenter;
  }
}
