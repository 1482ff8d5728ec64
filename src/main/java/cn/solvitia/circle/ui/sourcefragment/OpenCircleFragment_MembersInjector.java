/*
 * Fills the two injected fields of an OpenCircleFragment: the activity-scoped Context and its
 * presenter. injectMembers asks each provider for a fresh value on every call and assigns it
 * directly to the fragment's package-visible fields, which that direct assignment requires to be
 * non-private. The static inject methods let a component set one field on its own.
 */
package cn.solvitia.circle.ui.sourcefragment;

import android.content.Context;

import cn.solvitia.base.commons.injection.ActivityContext;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OpenCircleFragment_MembersInjector
    implements MembersInjector<OpenCircleFragment> {
  private final Provider<Context> contextProvider;

  private final Provider<OpenCircleFragmentPresenter> openCircleFragmentPresenterProvider;

  public OpenCircleFragment_MembersInjector(
      Provider<Context> contextProvider,
      Provider<OpenCircleFragmentPresenter> openCircleFragmentPresenterProvider) {
    this.contextProvider = contextProvider;
    this.openCircleFragmentPresenterProvider = openCircleFragmentPresenterProvider;
  }

  public static MembersInjector<OpenCircleFragment> create(
      Provider<Context> contextProvider,
      Provider<OpenCircleFragmentPresenter> openCircleFragmentPresenterProvider) {
    return new OpenCircleFragment_MembersInjector(
        contextProvider, openCircleFragmentPresenterProvider);
  }

  @Override
  public void injectMembers(OpenCircleFragment instance) {
    // Context is set before the presenter. The fragment's onCreateView calls attachView only after
    // this whole method returns.
    injectContext(instance, contextProvider.get());
    injectOpenCircleFragmentPresenter(instance, openCircleFragmentPresenterProvider.get());
  }

  @ActivityContext
  public static void injectContext(OpenCircleFragment instance, Context context) {
    instance.context = context;
  }

  public static void injectOpenCircleFragmentPresenter(
      OpenCircleFragment instance,
      OpenCircleFragmentPresenter openCircleFragmentPresenter) {
    instance.openCircleFragmentPresenter = openCircleFragmentPresenter;
  }
}
