/*
 * Fills the context and sub-resource presenter fields of the sub-resource activity from two
 * providers. The constructor or create stores the providers; injectMembers takes one value from
 * each and assigns it through the static setters, which can also be called on their own.
 * Subclasses such as the schedule screen inherit these fields, so they are set when the component
 * injects the base type.
 */
package cn.solvitia.circlenew.ui.activity;

import android.content.Context;

import cn.solvitia.base.commons.injection.ActivityContext;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CircleNewSubResourceActivity_MembersInjector implements MembersInjector<CircleNewSubResourceActivity> {
  private final Provider<Context> contextProvider;

  private final Provider<CircleSubResourcePresenter> circleSubResourcePresenterProvider;

  public CircleNewSubResourceActivity_MembersInjector(Provider<Context> contextProvider,
      Provider<CircleSubResourcePresenter> circleSubResourcePresenterProvider) {
    this.contextProvider = contextProvider;
    this.circleSubResourcePresenterProvider = circleSubResourcePresenterProvider;
  }

  public static MembersInjector<CircleNewSubResourceActivity> create(Provider<Context> contextProvider,
      Provider<CircleSubResourcePresenter> circleSubResourcePresenterProvider) {
    return new CircleNewSubResourceActivity_MembersInjector(contextProvider, circleSubResourcePresenterProvider);
  }

  @Override
  public void injectMembers(CircleNewSubResourceActivity instance) {
    // The context is assigned before the presenter; each call asks the providers again for
    // whatever instance they supply.
    injectContext(instance, contextProvider.get());
    injectCircleSubResourcePresenter(instance, circleSubResourcePresenterProvider.get());
  }

  @ActivityContext
  public static void injectContext(CircleNewSubResourceActivity instance, Context context) {
    instance.context = context;
  }

  public static void injectCircleSubResourcePresenter(CircleNewSubResourceActivity instance,
      CircleSubResourcePresenter circleSubResourcePresenter) {
    instance.circleSubResourcePresenter = circleSubResourcePresenter;
  }
}
