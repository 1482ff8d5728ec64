/*
 * Builds LockerTeaPresenter instances for Dagger. Each get() pulls a LockerTeaService from the
 * provider and constructs a new presenter, and create and newInstance offer the same two steps as
 * static calls.
 */
package com.solvitia.nm.campus.request.lockertea;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LockerTeaPresenter_Factory implements Factory<LockerTeaPresenter> {
  private final Provider<LockerTeaService> lockerTeaServiceProvider;

  public LockerTeaPresenter_Factory(Provider<LockerTeaService> lockerTeaServiceProvider) {
    this.lockerTeaServiceProvider = lockerTeaServiceProvider;
  }

  @Override
  public LockerTeaPresenter get() {
    return newInstance(lockerTeaServiceProvider.get());
  }

  public static LockerTeaPresenter_Factory create(
      Provider<LockerTeaService> lockerTeaServiceProvider) {
    return new LockerTeaPresenter_Factory(lockerTeaServiceProvider);
  }

  public static LockerTeaPresenter newInstance(LockerTeaService lockerTeaService) {
    return new LockerTeaPresenter(lockerTeaService);
  }
}
