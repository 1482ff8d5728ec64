/*
 * Builds MsgReceiveAndSendPresenter instances for dependency injection. get() takes a RestService
 * from the provider on each call and returns a new presenter. The static newInstance builds one
 * directly from a given RestService.
 */
package cn.solvitia.jxhd.ui.msglist;

import cn.solvitia.jxhd.internal.data.remote.RestService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MsgReceiveAndSendPresenter_Factory implements Factory<MsgReceiveAndSendPresenter> {
    private final Provider<RestService> restServiceProvider;

    public MsgReceiveAndSendPresenter_Factory(Provider<RestService> restServiceProvider) {
        this.restServiceProvider = restServiceProvider;
    }

    @Override
    public MsgReceiveAndSendPresenter get() {
        return newInstance(restServiceProvider.get());
    }

    public static MsgReceiveAndSendPresenter_Factory create(Provider<RestService> restServiceProvider) {
        return new MsgReceiveAndSendPresenter_Factory(restServiceProvider);
    }

    public static MsgReceiveAndSendPresenter newInstance(RestService restService) {
        return new MsgReceiveAndSendPresenter(restService);
    }
}
