/*
 * Dagger members injector that fills the activity's two injected fields. injectMembers takes one
 * context and one presenter from their providers and assigns them straight to the fields, so those
 * fields cannot be private. The static methods set each field on its own.
 */
package cn.solvitia.circle.ui.activity;

import android.content.Context;

import cn.solvitia.base.commons.injection.ActivityContext;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CircleMessageActivity_MembersInjector implements MembersInjector<CircleMessageActivity> {
  private final Provider<Context> contextProvider;

  private final Provider<CircleMessagePresenter> presenterProvider;

  public CircleMessageActivity_MembersInjector(
      Provider<Context> contextProvider,
      Provider<CircleMessagePresenter> presenterProvider) {
    this.contextProvider = contextProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CircleMessageActivity> create(
      Provider<Context> contextProvider,
      Provider<CircleMessagePresenter> presenterProvider) {
      return new CircleMessageActivity_MembersInjector(contextProvider, presenterProvider);
  }

  @Override
  public void injectMembers(CircleMessageActivity instance) {
    injectContext(instance, contextProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Carries the same ActivityContext qualifier as the activity's context field, so the
   * activity-scoped context is the one bound here.
   */
  @ActivityContext
  public static void injectContext(CircleMessageActivity instance, Context context) {
    instance.context = context;
  }

  public static void injectPresenter(CircleMessageActivity instance, CircleMessagePresenter presenter) {
    instance.presenter = presenter;
  }

}
