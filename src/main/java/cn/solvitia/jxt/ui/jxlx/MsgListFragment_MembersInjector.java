/*
 * Fills MsgListFragment's msgListPresenter field. injectMembers asks the provider passed to the
 * constructor or create for a presenter, and injectMsgListPresenter assigns it directly to the
 * fragment. The provider is asked again on each injectMembers call.
 */
package cn.solvitia.jxt.ui.jxlx;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MsgListFragment_MembersInjector implements MembersInjector<MsgListFragment> {
  private final Provider<MsgListPresenter> msgListPresenterProvider;

  public MsgListFragment_MembersInjector(Provider<MsgListPresenter> msgListPresenterProvider) {
    this.msgListPresenterProvider = msgListPresenterProvider;
  }

  public static MembersInjector<MsgListFragment> create(
      Provider<MsgListPresenter> msgListPresenterProvider) {
    return new MsgListFragment_MembersInjector(msgListPresenterProvider);
  }

  @Override
  public void injectMembers(MsgListFragment instance) {
    injectMsgListPresenter(instance, msgListPresenterProvider.get());
  }

  public static void injectMsgListPresenter(
      MsgListFragment instance, MsgListPresenter msgListPresenter) {
    instance.msgListPresenter = msgListPresenter;
  }
}
