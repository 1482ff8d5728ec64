/*
 * Sets ClockSettingFragment's presenter field from a Provider, taking a new value from it on each
 * injectMembers call.
 */
package cn.solvitia.school.ui.clock;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClockSettingFragment_MembersInjector implements MembersInjector<ClockSettingFragment> {
  private final Provider<ClockSettingPresenter> presenterProvider;

  public ClockSettingFragment_MembersInjector(Provider<ClockSettingPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ClockSettingFragment> create(
      Provider<ClockSettingPresenter> presenterProvider) {
    return new ClockSettingFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ClockSettingFragment instance) {
    // Whether the same presenter is returned each time depends on the binding scope behind the
    // provider.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ClockSettingFragment instance,
      ClockSettingPresenter presenter) {
    instance.presenter = presenter;
  }
}
