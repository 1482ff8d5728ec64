/*
 * Builds ClassManagementPresenter instances. get() pulls a RestService from the stored provider on
 * every call and passes it to newInstance, so each get() constructs a separate presenter. create
 * and newInstance let callers build the factory, or a presenter, without calling get().
 */
package cn.solvitia.jxhd.ui.unitmanager.classesmanagement;

import cn.solvitia.jxhd.internal.data.remote.RestService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClassManagementPresenter_Factory implements Factory<ClassManagementPresenter> {
  private final Provider<RestService> restServiceProvider;

  public ClassManagementPresenter_Factory(Provider<RestService> restServiceProvider) {  
    this.restServiceProvider = restServiceProvider;
  }

  @Override
  public ClassManagementPresenter get() {  
    return newInstance(restServiceProvider.get());
  }

  public static ClassManagementPresenter_Factory create(Provider<RestService> restServiceProvider) {  
    return new ClassManagementPresenter_Factory(restServiceProvider);
  }

  public static ClassManagementPresenter newInstance(RestService restService) {  
    return new ClassManagementPresenter(restService);
  }
}
