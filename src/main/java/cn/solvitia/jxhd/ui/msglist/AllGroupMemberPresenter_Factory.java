/*
 * Builds AllGroupMemberPresenter instances for Dagger injection, taking the RestService from a
 * Provider. Each get() call asks the provider for a RestService and returns a new presenter, while
 * newInstance constructs one directly from a given RestService.
 */
package cn.solvitia.jxhd.ui.msglist;

import cn.solvitia.jxhd.internal.data.remote.RestService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AllGroupMemberPresenter_Factory implements Factory<AllGroupMemberPresenter> {
  private final Provider<RestService> restServiceProvider;

  public AllGroupMemberPresenter_Factory(Provider<RestService> restServiceProvider) {
    this.restServiceProvider = restServiceProvider;
  }

  @Override
  public AllGroupMemberPresenter get() {
    return newInstance(restServiceProvider.get());
  }

  public static AllGroupMemberPresenter_Factory create(Provider<RestService> restServiceProvider) {
    return new AllGroupMemberPresenter_Factory(restServiceProvider);
  }

  public static AllGroupMemberPresenter newInstance(RestService restService) {
    return new AllGroupMemberPresenter(restService);
  }
}
