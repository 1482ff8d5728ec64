/*
 * Builds TaskCommitPresenter instances for Dagger. create only wraps the provider. Each get reads
 * a RestService from the provider and constructs a fresh presenter through newInstance, so two
 * calls never return the same presenter.
 */
package cn.solvitia.clocktask.ui.commit;

import cn.solvitia.clocktask.internal.data.remote.RestService;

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

  public static TaskCommitPresenter_Factory create(Provider<RestService> restServiceProvider) {
    return new TaskCommitPresenter_Factory(restServiceProvider);
  }

  public static TaskCommitPresenter newInstance(RestService restService) {
    return new TaskCommitPresenter(restService);
  }
}
