/*
 * Writes the presenter and context into HomeworkListFragment's injected fields, implementing
 * Dagger's MembersInjector. Both providers are kept from construction. Each injectMembers call
 * takes one value from each provider and writes it through the static setters.
 */
package cn.solvitia.homeworknew.ui.mainlist;

import android.content.Context;

import cn.solvitia.base.commons.injection.ActivityContext;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeworkListFragment_MembersInjector implements MembersInjector<HomeworkListFragment> {
  private final Provider<HomeworkListPresenter> homeworkListPresenterProvider;

  private final Provider<Context> contextProvider;

  public HomeworkListFragment_MembersInjector(Provider<HomeworkListPresenter> homeworkListPresenterProvider, Provider<Context> contextProvider) {
    this.homeworkListPresenterProvider = homeworkListPresenterProvider;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<HomeworkListFragment> create(Provider<HomeworkListPresenter> homeworkListPresenterProvider, Provider<Context> contextProvider) {
    return new HomeworkListFragment_MembersInjector(homeworkListPresenterProvider, contextProvider);
  }

  @Override
  public void injectMembers(HomeworkListFragment instance) {
    injectHomeworkListPresenter(instance, homeworkListPresenterProvider.get());
    injectContext(instance, contextProvider.get());
  }

  public static void injectHomeworkListPresenter(HomeworkListFragment instance, HomeworkListPresenter homeworkListPresenter) {
    // Assigns the field directly, so the field must stay non-private and in this package.
    instance.homeworkListPresenter = homeworkListPresenter;
  }

  @ActivityContext
  public static void injectContext(HomeworkListFragment instance, Context context) {
    // Same direct assignment; the fragment later hands this context to its layout manager and
    // toasts.
    instance.context = context;
  }
}
