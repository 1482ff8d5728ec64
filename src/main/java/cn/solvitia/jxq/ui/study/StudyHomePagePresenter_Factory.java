/*
 * Builds StudyHomePagePresenter instances for injection. create wraps the two service providers,
 * and each get call takes one WService and one Service from them and passes them to the
 * constructor through newInstance.
 */
package cn.solvitia.jxq.ui.study;

import cn.solvitia.base.commons.data.remote.WService;
import cn.solvitia.login.internal.data.remote.Service;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StudyHomePagePresenter_Factory implements Factory<StudyHomePagePresenter> {
  private final Provider<WService> wServiceProvider;

  private final Provider<Service> serviceProvider;

  public StudyHomePagePresenter_Factory(
      Provider<WService> wServiceProvider, Provider<Service> serviceProvider) {
    this.wServiceProvider = wServiceProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public StudyHomePagePresenter get() {
    // Every call builds a new presenter and queries both providers again, so this factory caches
    // nothing.
    return newInstance(wServiceProvider.get(), serviceProvider.get());
  }

  public static StudyHomePagePresenter_Factory create(
      Provider<WService> wServiceProvider, Provider<Service> serviceProvider) {
    return new StudyHomePagePresenter_Factory(wServiceProvider, serviceProvider);
  }

  /**
   * Static, so code that already holds both services can build a presenter without providers.
   */
  public static StudyHomePagePresenter newInstance(WService service, Service service1) {
    return new StudyHomePagePresenter(service, service1);
  }
}
