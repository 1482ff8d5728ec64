/*
 * Sets the msgReceiveAndSendPresenter field on a MsgReceiveAndSendJxhdActivity. injectMembers
 * takes a presenter from the provider on each call and hands it to the static setter, which can
 * also be called directly.
 */
package cn.solvitia.jxhd.ui.msglist;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MsgReceiveAndSendJxhdActivity_MembersInjector implements MembersInjector<MsgReceiveAndSendJxhdActivity> {
    private final Provider<MsgReceiveAndSendPresenter> msgReceiveAndSendPresenterProvider;

    public MsgReceiveAndSendJxhdActivity_MembersInjector(Provider<MsgReceiveAndSendPresenter> msgReceiveAndSendPresenterProvider) {
        this.msgReceiveAndSendPresenterProvider = msgReceiveAndSendPresenterProvider;
    }

    public static MembersInjector<MsgReceiveAndSendJxhdActivity> create(Provider<MsgReceiveAndSendPresenter> msgReceiveAndSendPresenterProvider) {
        return new MsgReceiveAndSendJxhdActivity_MembersInjector(msgReceiveAndSendPresenterProvider);
    }

    @Override
    public void injectMembers(MsgReceiveAndSendJxhdActivity instance) {
        injectMsgReceiveAndSendPresenter(instance, msgReceiveAndSendPresenterProvider.get());
    }

    public static void injectMsgReceiveAndSendPresenter(MsgReceiveAndSendJxhdActivity instance, MsgReceiveAndSendPresenter msgReceiveAndSendPresenter) {
        // A direct field write, so the field must be visible from this class in the same package.
        instance.msgReceiveAndSendPresenter = msgReceiveAndSendPresenter;
    }
}
