/*
 * Dagger factory for LockerPresenter. Each call to get asks the provider for a LockerService and
 * builds a new presenter around it, so this factory caches no instance.
 */
package com.solvitia.nm.campus.request.locker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LockerPresenter_Factory implements Factory<LockerPresenter> {
  private final Provider<LockerService> lockerServiceProvider;

  public LockerPresenter_Factory(Provider<LockerService> lockerServiceProvider) {
    this.lockerServiceProvider = lockerServiceProvider;
  }

  @Override
  public LockerPresenter get() {
    return newInstance(lockerServiceProvider.get());
  }

  public static LockerPresenter_Factory create(Provider<LockerService> lockerServiceProvider) {
    return new LockerPresenter_Factory(lockerServiceProvider);
  }

  /**
   * Used by get, and callable directly when a LockerService is already at hand.
   */
  public static LockerPresenter newInstance(LockerService lockerService) {
    return new LockerPresenter(lockerService);
  }
}
