/*
 * Supplies TaskCommitPresenter instances for dependency injection. Each get call reads a
 * RestService from the provider and builds a new presenter through newInstance, so presenters are
 * not shared between calls.
 */
package cn.solvitia.clocktasknew.ui.commit;

import cn.solvitia.clocktasknew.internal.data.remote.RestService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TaskCommitPresenter_Factory implements Factory<TaskCommitPresenter> {
  private final Provider<RestService> restServiceProvider;

  public TaskCommitPresenter_Factory(Provider<RestService> restServiceProvider) {
    this.restServiceProvider = restServiceProvider;
  }

  @Override
  public TaskCommitPresenter get() {
    return newInstance(restServiceProvider.get());
  }

  /**
   * Static entry point that wraps the provider without resolving it yet.
   */
  public static TaskCommitPresenter_Factory create(Provider<RestService> restServiceProvider) {
    return new TaskCommitPresenter_Factory(restServiceProvider);
  }

  public static TaskCommitPresenter newInstance(RestService restService) {
    return new TaskCommitPresenter(restService);
  }
}
