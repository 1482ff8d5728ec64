/*
 * Dagger factory that builds a MsgListPresenter from a JxlxService provider.
 */
package cn.solvitia.jxt.ui.jxlx;

import cn.solvitia.jxt.internal.data.remote.JxlxService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MsgListPresenter_Factory implements Factory<MsgListPresenter> {
  private final Provider<JxlxService> jxlxServiceProvider;

  public MsgListPresenter_Factory(Provider<JxlxService> jxlxServiceProvider) {
    this.jxlxServiceProvider = jxlxServiceProvider;
  }

  @Override
  public MsgListPresenter get() {
    // Each get call takes a service from the provider and constructs a new presenter, so
    // presenters are not shared between calls.
    return newInstance(jxlxServiceProvider.get());
  }

  public static MsgListPresenter_Factory create(Provider<JxlxService> jxlxServiceProvider) {
    return new MsgListPresenter_Factory(jxlxServiceProvider);
  }

  /** Proxies {@link MsgListPresenter#MsgListPresenter(JxlxService)}. */
  public static MsgListPresenter newInstance(JxlxService jxlxService) {
    return new MsgListPresenter(jxlxService);
  }
}
