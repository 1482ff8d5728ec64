/*
 * Fills the injected fields of a CircleSubResourceActivity. injectMembers takes a value from each
 * provider, the context first and then the presenter, and hands each to a static setter. The
 * setter assigns the activity field directly, so those fields cannot be private. The static
 * setters also let other code inject one field at a time.
 */
package cn.solvitia.circle.ui.activity;

import android.content.Context;

import cn.solvitia.base.commons.injection.ActivityContext;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CircleSubResourceActivity_MembersInjector implements MembersInjector<CircleSubResourceActivity> {
  private final Provider<Context> contextProvider;
  private final Provider<CircleSubResourcePresenter> circleSubResourcePresenterProvider;

  public CircleSubResourceActivity_MembersInjector(Provider<Context> contextProvider, Provider<CircleSubResourcePresenter> circleSubResourcePresenterProvider) {
    this.contextProvider = contextProvider;
    this.circleSubResourcePresenterProvider = circleSubResourcePresenterProvider;
  }

  public static MembersInjector<CircleSubResourceActivity> create(Provider<Context> contextProvider, Provider<CircleSubResourcePresenter> circleSubResourcePresenterProvider) {
    return new CircleSubResourceActivity_MembersInjector(contextProvider, circleSubResourcePresenterProvider);
  }

  @Override
  public void injectMembers(CircleSubResourceActivity instance) {
    injectContext(instance, contextProvider.get());
    injectCircleSubResourcePresenter(instance, circleSubResourcePresenterProvider.get());
  }

  /**
   * The qualifier marks this context as the one bound under ActivityContext, rather than any other
   * Context binding.
   */
  @ActivityContext
  public static void injectContext(CircleSubResourceActivity instance, Context context) {
    instance.context = context;
  }

  public static void injectCircleSubResourcePresenter(CircleSubResourceActivity instance, CircleSubResourcePresenter circleSubResourcePresenter) {
    instance.circleSubResourcePresenter = circleSubResourcePresenter;
  }
}
