/*
 * Builds GroupDetailPresenter instances for Dagger. Each get call pulls a JxlxService from its
 * provider and constructs a new presenter, so no instance is shared between calls.
 */
package cn.solvitia.jxt.ui.jxlx;

import cn.solvitia.jxt.internal.data.remote.JxlxService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupDetailPresenter_Factory implements Factory<GroupDetailPresenter> {
  private final Provider<JxlxService> jxlxServiceProvider;

  public GroupDetailPresenter_Factory(Provider<JxlxService> jxlxServiceProvider) {
    this.jxlxServiceProvider = jxlxServiceProvider;
  }

  @Override
  public GroupDetailPresenter get() {
    return newInstance(jxlxServiceProvider.get());
  }

  public static GroupDetailPresenter_Factory create(Provider<JxlxService> jxlxServiceProvider) {
    return new GroupDetailPresenter_Factory(jxlxServiceProvider);
  }

  /**
   * Used by get and available for building a presenter directly when a JxlxService is already at
   * hand.
   */
  public static GroupDetailPresenter newInstance(JxlxService jxlxService) {
    return new GroupDetailPresenter(jxlxService);
  }
}
