/*
 * Builds GroupMemberPresenter instances for Dagger injection. get asks the stored Provider for a
 * RestService on every call and passes it to a new presenter, so each get returns a fresh
 * instance. create wraps a provider, and newInstance calls the constructor directly.
 */
package cn.solvitia.jxhd.ui.msglist;

import cn.solvitia.jxhd.internal.data.remote.RestService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupMemberPresenter_Factory implements Factory<GroupMemberPresenter> {
  private final Provider<RestService> restServiceProvider;

  public GroupMemberPresenter_Factory(Provider<RestService> restServiceProvider) {
      this.restServiceProvider = restServiceProvider;  
  }

  @Override
  public GroupMemberPresenter get() {
    return newInstance(restServiceProvider.get());  
  }

  public static GroupMemberPresenter_Factory create(Provider<RestService> restServiceProvider) {
    return new GroupMemberPresenter_Factory(restServiceProvider);  
  }

  public static GroupMemberPresenter newInstance(RestService restService) {
    return new GroupMemberPresenter(restService);  
  }
}
