/*
 * Builds StudentInfoAddAndEditPresenter instances. get() takes a RestService from the stored
 * provider each time and passes it to newInstance, so every get() returns a separately constructed
 * presenter. create wraps a provider in a new factory, and newInstance builds a presenter from a
 * service the caller already holds.
 */
package cn.solvitia.jxhd.ui.unitmanager.classmember.student;

import cn.solvitia.jxhd.internal.data.remote.RestService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StudentInfoAddAndEditPresenter_Factory implements Factory<StudentInfoAddAndEditPresenter> {
  private final Provider<RestService> restServiceProvider;

  public StudentInfoAddAndEditPresenter_Factory(Provider<RestService> restServiceProvider) {  
    this.restServiceProvider = restServiceProvider;
  }

  @Override
  public StudentInfoAddAndEditPresenter get() {  
    return newInstance(restServiceProvider.get());
  }

  public static StudentInfoAddAndEditPresenter_Factory create(Provider<RestService> restServiceProvider) {  
    return new StudentInfoAddAndEditPresenter_Factory(restServiceProvider);
  }

  public static StudentInfoAddAndEditPresenter newInstance(RestService restService) {  
    return new StudentInfoAddAndEditPresenter(restService);
  }
}
