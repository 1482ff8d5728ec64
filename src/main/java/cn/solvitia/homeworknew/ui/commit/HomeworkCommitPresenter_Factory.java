/*
 * Supplies HomeworkCommitPresenter instances for injection from a Context provider. get() resolves
 * the provider on every call, so each call returns a new presenter. The static create and
 * newInstance methods build the factory or a presenter without going through an instance.
 */
package cn.solvitia.homeworknew.ui.commit;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeworkCommitPresenter_Factory implements Factory<HomeworkCommitPresenter> {
  private final Provider<Context> contextProvider;

  public HomeworkCommitPresenter_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public HomeworkCommitPresenter get() {
    return newInstance(contextProvider.get());
  }

  public static HomeworkCommitPresenter_Factory create(Provider<Context> contextProvider) {
    return new HomeworkCommitPresenter_Factory(contextProvider);
  }

  /**
   * Builds a presenter directly from a context the caller already holds, skipping the provider.
   */
  public static HomeworkCommitPresenter newInstance(Context context) {
    return new HomeworkCommitPresenter(context);
  }
}
