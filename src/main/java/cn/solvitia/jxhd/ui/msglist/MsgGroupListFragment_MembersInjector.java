/*
 * Sets the fragment's msgListPresenter field from a Provider and takes one value from the provider
 * on each injectMembers call. The static injectMsgListPresenter lets a caller assign a presenter
 * directly, without a provider.
 */
package cn.solvitia.jxhd.ui.msglist;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MsgGroupListFragment_MembersInjector implements MembersInjector<MsgGroupListFragment> {
    private final Provider<MsgGroupListPresenter> msgListPresenterProvider;

    public MsgGroupListFragment_MembersInjector(Provider<MsgGroupListPresenter> msgListPresenterProvider) {
        this.msgListPresenterProvider = msgListPresenterProvider;
    }

    public static MembersInjector<MsgGroupListFragment> create(Provider<MsgGroupListPresenter> msgListPresenterProvider) {
        return new MsgGroupListFragment_MembersInjector(msgListPresenterProvider);
    }

    @Override
    public void injectMembers(MsgGroupListFragment instance) {
        // Whether get returns a new presenter or a shared one depends on how the provider is
        // bound.
        injectMsgListPresenter(instance, msgListPresenterProvider.get());
    }

    public static void injectMsgListPresenter(MsgGroupListFragment instance,
            MsgGroupListPresenter msgListPresenter) {
        instance.msgListPresenter = msgListPresenter;
    }
}
