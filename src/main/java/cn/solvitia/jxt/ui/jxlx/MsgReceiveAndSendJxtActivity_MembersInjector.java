/*
 * Dagger members injector that fills the context and msgReceiveAndSendPresenter fields of a
 * MsgReceiveAndSendJxtActivity by assigning them directly, so those fields must not be private.
 * injectMembers takes one value from each provider per call. The static inject methods let a
 * component set each field on its own.
 */
package cn.solvitia.jxt.ui.jxlx;

import android.content.Context;

import cn.solvitia.base.commons.injection.ActivityContext;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MsgReceiveAndSendJxtActivity_MembersInjector
    implements MembersInjector<MsgReceiveAndSendJxtActivity> {
  private final Provider<Context> contextProvider;
  private final Provider<MsgReceiveAndSendPresenter> msgReceiveAndSendPresenterProvider;

  public MsgReceiveAndSendJxtActivity_MembersInjector(
      Provider<Context> contextProvider,
      Provider<MsgReceiveAndSendPresenter> msgReceiveAndSendPresenterProvider) {
    this.contextProvider = contextProvider;
    this.msgReceiveAndSendPresenterProvider = msgReceiveAndSendPresenterProvider;
  }

  public static MembersInjector<MsgReceiveAndSendJxtActivity> create(
      Provider<Context> contextProvider,
      Provider<MsgReceiveAndSendPresenter> msgReceiveAndSendPresenterProvider) {
    return new MsgReceiveAndSendJxtActivity_MembersInjector(
        contextProvider, msgReceiveAndSendPresenterProvider);
  }

  @Override
  public void injectMembers(MsgReceiveAndSendJxtActivity instance) {
    // The context is set before the presenter, and every call replaces whatever the fields held
    // with fresh values from the providers.
    injectContext(instance, contextProvider.get());
    injectMsgReceiveAndSendPresenter(instance, msgReceiveAndSendPresenterProvider.get());
  }

  @SuppressWarnings("all")
  @ActivityContext
  public static void injectContext(MsgReceiveAndSendJxtActivity instance, Context context) {
    // The ActivityContext qualifier on this method selects which Context binding the activity
    // receives.
    instance.context = context;
  }

  @SuppressWarnings("all")
  public static void injectMsgReceiveAndSendPresenter(
      MsgReceiveAndSendJxtActivity instance,
      MsgReceiveAndSendPresenter msgReceiveAndSendPresenter) {
    instance.msgReceiveAndSendPresenter = msgReceiveAndSendPresenter;
  }
}
