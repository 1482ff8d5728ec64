/*
 * Dagger members injector that fills OpenCircleNewFragment's injected fields. injectMembers takes
 * a value from each provider and assigns the context first, then the presenter, through the static
 * helpers, which write the package-private fields directly. The fragment reaches this through its
 * activity component's inject call in onCreateView.
 */
package cn.solvitia.circlenew.ui.sourcefragment;

import android.content.Context;

import cn.solvitia.base.commons.injection.ActivityContext;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OpenCircleNewFragment_MembersInjector implements MembersInjector<OpenCircleNewFragment> {
  private final Provider<Context> contextProvider;

  private final Provider<OpenCircleFragmentPresenter> openCircleFragmentPresenterProvider;

  public OpenCircleNewFragment_MembersInjector(Provider<Context> contextProvider, Provider<OpenCircleFragmentPresenter> openCircleFragmentPresenterProvider) {
    this.contextProvider = contextProvider;
    this.openCircleFragmentPresenterProvider = openCircleFragmentPresenterProvider;
  }

  public static MembersInjector<OpenCircleNewFragment> create(Provider<Context> contextProvider, Provider<OpenCircleFragmentPresenter> openCircleFragmentPresenterProvider) {
    return new OpenCircleNewFragment_MembersInjector(contextProvider, openCircleFragmentPresenterProvider);
  }

  @Override
  public void injectMembers(OpenCircleNewFragment instance) {
    // Each injection takes values from the providers again, so a presenter is shared only if the
    // presenter provider returns the same instance.
    injectContext(instance, contextProvider.get());
    injectOpenCircleFragmentPresenter(instance, openCircleFragmentPresenterProvider.get());
  }

  @ActivityContext
  public static void injectContext(OpenCircleNewFragment instance, Context context) {
    instance.context = context;
  }

  public static void injectOpenCircleFragmentPresenter(OpenCircleNewFragment instance, OpenCircleFragmentPresenter openCircleFragmentPresenter) {
    instance.openCircleFragmentPresenter = openCircleFragmentPresenter;
  }
}
