/*
 * Dagger member injector for CircleDynamicFragment: injectMembers takes a Context and a
 * CircleDynamicPresenter from their providers, in that order, and assigns them directly to the
 * fragment's context and circleDynamicPresenter fields. The static inject methods perform the same
 * single assignments on their own, for callers that already hold the values.
 */
package cn.solvitia.circle.ui.sourcefragment;

import android.content.Context;

import cn.solvitia.base.commons.injection.ActivityContext;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CircleDynamicFragment_MembersInjector implements MembersInjector<CircleDynamicFragment> {
  private final Provider<Context> contextProvider;

  private final Provider<CircleDynamicPresenter> circleDynamicPresenterProvider;

  public CircleDynamicFragment_MembersInjector(Provider<Context> contextProvider, Provider<CircleDynamicPresenter> circleDynamicPresenterProvider) {
    this.contextProvider = contextProvider;
    this.circleDynamicPresenterProvider = circleDynamicPresenterProvider;
  }

  public static MembersInjector<CircleDynamicFragment> create(Provider<Context> contextProvider, Provider<CircleDynamicPresenter> circleDynamicPresenterProvider) {
    return new CircleDynamicFragment_MembersInjector(contextProvider, circleDynamicPresenterProvider);
  }

  @Override
  public void injectMembers(CircleDynamicFragment instance) {
    // Each call asks the providers again, so what is injected depends on how they are provided.
    injectContext(instance, contextProvider.get());
    injectCircleDynamicPresenter(instance, circleDynamicPresenterProvider.get());
  }

  /**
   * The ActivityContext qualifier marks which Context binding this method injects.
   */
  @ActivityContext
  public static void injectContext(CircleDynamicFragment instance, Context context) {
    instance.context = context;
  }

  public static void injectCircleDynamicPresenter(CircleDynamicFragment instance, CircleDynamicPresenter circleDynamicPresenter) {
    instance.circleDynamicPresenter = circleDynamicPresenter;
  }
}
