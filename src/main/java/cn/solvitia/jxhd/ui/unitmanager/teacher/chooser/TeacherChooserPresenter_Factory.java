/*
 * Dagger factory that builds a TeacherChooserPresenter from a RestService provider. get resolves
 * the provider and constructs a new presenter on every call; create wraps a provider, and
 * newInstance constructs directly from a given service.
 */
package cn.solvitia.jxhd.ui.unitmanager.teacher.chooser;

import cn.solvitia.jxhd.internal.data.remote.RestService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TeacherChooserPresenter_Factory implements Factory<TeacherChooserPresenter> {
  private final Provider<RestService> restServiceProvider;

  public TeacherChooserPresenter_Factory(Provider<RestService> restServiceProvider) {
    this.restServiceProvider = restServiceProvider;
  }

  @Override
  public TeacherChooserPresenter get() {
    return newInstance(restServiceProvider.get());
  }

  public static TeacherChooserPresenter_Factory create(Provider<RestService> restServiceProvider) {
    return new TeacherChooserPresenter_Factory(restServiceProvider);
  }

  public static TeacherChooserPresenter newInstance(RestService restService) {
    return new TeacherChooserPresenter(restService);
  }
}
