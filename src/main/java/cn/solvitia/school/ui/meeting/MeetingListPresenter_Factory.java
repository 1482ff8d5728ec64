/*
 * Dagger factory for MeetingListPresenter. Each get call pulls a RestService from the provider and
 * builds a new presenter around it. newInstance allows direct construction with an already
 * available RestService.
 */
package cn.solvitia.school.ui.meeting;

import cn.solvitia.school.internal.data.remote.RestService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MeetingListPresenter_Factory implements Factory<MeetingListPresenter> {
  private final Provider<RestService> restServiceProvider;

  public MeetingListPresenter_Factory(Provider<RestService> restServiceProvider) {
    this.restServiceProvider = restServiceProvider;
  }

  @Override
  public MeetingListPresenter get() {
    // No instance is cached here, so every get returns a separate presenter.
    return newInstance(restServiceProvider.get());
  }

  public static MeetingListPresenter_Factory create(Provider<RestService> restServiceProvider) {
    return new MeetingListPresenter_Factory(restServiceProvider);
  }

  public static MeetingListPresenter newInstance(RestService restService) {
    return new MeetingListPresenter(restService);
  }
}
