/*
 * Dagger factory that builds the school cloud presenter from a CloudService supplied by a
 * provider. get asks the provider for the service on every call and constructs a fresh presenter.
 * The static create and newInstance methods build the factory or the presenter directly.
 */
package cn.solvitia.cloud.ui.homepage;

import cn.solvitia.cloud.internal.data.remote.CloudService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SchoolCloudHomepagePresenter_Factory implements Factory<SchoolCloudHomepagePresenter> {
  private final Provider<CloudService> cloudServiceProvider;

  public SchoolCloudHomepagePresenter_Factory(Provider<CloudService> cloudServiceProvider) {
    this.cloudServiceProvider = cloudServiceProvider;
  }

  @Override
  public SchoolCloudHomepagePresenter get() {
    return newInstance(cloudServiceProvider.get());
  }

  public static SchoolCloudHomepagePresenter_Factory create(
      Provider<CloudService> cloudServiceProvider) {
    return new SchoolCloudHomepagePresenter_Factory(cloudServiceProvider);
  }

  public static SchoolCloudHomepagePresenter newInstance(CloudService cloudService) {
    return new SchoolCloudHomepagePresenter(cloudService);
  }
}
