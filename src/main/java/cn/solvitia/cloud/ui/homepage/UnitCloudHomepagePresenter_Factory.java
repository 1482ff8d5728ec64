/*
 * Creates UnitCloudHomepagePresenter instances for Dagger. get takes a CloudService from the
 * stored provider on every call and returns a new presenter each time. newInstance builds one
 * directly for a caller that already holds a CloudService.
 */
package cn.solvitia.cloud.ui.homepage;

import cn.solvitia.cloud.internal.data.remote.CloudService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UnitCloudHomepagePresenter_Factory implements Factory<UnitCloudHomepagePresenter> {
  private final Provider<CloudService> cloudServiceProvider;

  public UnitCloudHomepagePresenter_Factory(Provider<CloudService> cloudServiceProvider) {
    this.cloudServiceProvider = cloudServiceProvider;
  }

  @Override
  public UnitCloudHomepagePresenter get() {
    return newInstance(cloudServiceProvider.get());
  }

  public static UnitCloudHomepagePresenter_Factory create(
      Provider<CloudService> cloudServiceProvider) {
    return new UnitCloudHomepagePresenter_Factory(cloudServiceProvider);
  }

  public static UnitCloudHomepagePresenter newInstance(CloudService cloudService) {
    return new UnitCloudHomepagePresenter(cloudService);
  }
}
