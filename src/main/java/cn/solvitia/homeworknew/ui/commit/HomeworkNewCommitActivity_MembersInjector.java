/*
 * Fills the presenter and context fields of HomeworkNewCommitActivity from two providers. Each
 * injectMembers call asks each provider for one value and writes it straight into the
 * package-private fields, presenter first.
 */
package cn.solvitia.homeworknew.ui.commit;

import android.content.Context;

import cn.solvitia.base.commons.injection.ActivityContext;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeworkNewCommitActivity_MembersInjector implements MembersInjector<HomeworkNewCommitActivity> {
  private final Provider<HomeworkCommitPresenter> presenterProvider;

  private final Provider<Context> contextProvider;

  /**
   * The providers are stored, not called, so every injectMembers call asks them again for a value.
   */
  public HomeworkNewCommitActivity_MembersInjector(Provider<HomeworkCommitPresenter> presenterProvider, Provider<Context> contextProvider) {
    this.presenterProvider = presenterProvider;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<HomeworkNewCommitActivity> create(Provider<HomeworkCommitPresenter> presenterProvider, Provider<Context> contextProvider) {
    return new HomeworkNewCommitActivity_MembersInjector(presenterProvider, contextProvider);
  }

  @Override
  public void injectMembers(HomeworkNewCommitActivity instance) {
    injectPresenter(instance, presenterProvider.get());
    injectContext(instance, contextProvider.get());
  }

  public static void injectPresenter(HomeworkNewCommitActivity instance, HomeworkCommitPresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * The qualifier marks which Context binding is expected: the activity-scoped one.
   */
  @ActivityContext
  public static void injectContext(HomeworkNewCommitActivity instance, Context context) {
    instance.context = context;
  }
}
