/*
 * Builds MsgReceiveAndSendPresenter for dependency injection, taking a JxlxService from the held
 * provider on each get call, so every call yields a new presenter. newInstance offers the same
 * constructor call when the caller already has a service.
 */
package cn.solvitia.jxt.ui.jxlx;

import cn.solvitia.jxt.internal.data.remote.JxlxService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MsgReceiveAndSendPresenter_Factory
    implements Factory<MsgReceiveAndSendPresenter> {
  private final Provider<JxlxService> jxlxServiceProvider;

  public MsgReceiveAndSendPresenter_Factory(Provider<JxlxService> jxlxServiceProvider) {  
    this.jxlxServiceProvider = jxlxServiceProvider;
  }

  @Override
  public MsgReceiveAndSendPresenter get() {  
    return newInstance(jxlxServiceProvider.get());
  }

  public static MsgReceiveAndSendPresenter_Factory create(Provider<JxlxService> jxlxServiceProvider) {  
    return new MsgReceiveAndSendPresenter_Factory(jxlxServiceProvider);
  }

  public static MsgReceiveAndSendPresenter newInstance(JxlxService jxlxService) {  
    return new MsgReceiveAndSendPresenter(jxlxService);
  }
}
