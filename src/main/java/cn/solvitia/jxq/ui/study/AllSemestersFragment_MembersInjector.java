/*
 * Fills the fragment's context and presenter fields from two providers; the activity component's
 * inject call in onCreate reaches injectMembers, which takes one value from each provider and
 * writes it straight into the fragment's non-private fields.
 */
package cn.solvitia.jxq.ui.study;

import android.content.Context;

import cn.solvitia.base.commons.injection.ActivityContext;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AllSemestersFragment_MembersInjector implements MembersInjector<AllSemestersFragment> {
  private final Provider<Context> contextProvider;

  private final Provider<AllSemestersPresenter> presenterProvider;

  public AllSemestersFragment_MembersInjector(Provider<Context> contextProvider,
      Provider<AllSemestersPresenter> presenterProvider) {
    this.contextProvider = contextProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AllSemestersFragment> create(Provider<Context> contextProvider,
      Provider<AllSemestersPresenter> presenterProvider) {
    return new AllSemestersFragment_MembersInjector(contextProvider, presenterProvider);
  }

  @Override
  public void injectMembers(AllSemestersFragment instance) {
    // Context is set before presenter, and each call takes a new value from its provider.
    injectContext(instance, contextProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  @ActivityContext
  public static void injectContext(AllSemestersFragment instance, Context context) {
    instance.context = context;
  }

  public static void injectPresenter(AllSemestersFragment instance,
      AllSemestersPresenter presenter) {
    instance.presenter = presenter;
  }
}
