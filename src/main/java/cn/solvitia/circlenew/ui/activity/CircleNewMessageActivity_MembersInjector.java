/*
 * Fills the activity's context and presenter fields from two providers. injectMembers asks each
 * provider for one value per call and assigns it straight to the activity's fields, context first
 * and then presenter, while the static inject methods can set either field on its own.
 */
package cn.solvitia.circlenew.ui.activity;

import android.content.Context;

import cn.solvitia.base.commons.injection.ActivityContext;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CircleNewMessageActivity_MembersInjector implements MembersInjector<CircleNewMessageActivity>{
  private final Provider<Context> contextProvider;
  private final Provider<CircleMessagePresenter> presenterProvider;

  public CircleNewMessageActivity_MembersInjector(
      Provider<Context> contextProvider, Provider<CircleMessagePresenter> presenterProvider) {
    this.contextProvider = contextProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CircleNewMessageActivity> create(
      Provider<Context> contextProvider, Provider<CircleMessagePresenter> presenterProvider) {
    return new CircleNewMessageActivity_MembersInjector(contextProvider, presenterProvider);
  }

  @Override
  public void injectMembers(CircleNewMessageActivity instance) {
    injectContext(instance, contextProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  @ActivityContext
  public static void injectContext(CircleNewMessageActivity instance, Context context) {
    // Direct assignment works only because the field is not private and both classes are in the
    // same package.
    instance.context = context;
  }

  public static void injectPresenter(
      CircleNewMessageActivity instance, CircleMessagePresenter presenter) {
    instance.presenter = presenter;
  }
}
