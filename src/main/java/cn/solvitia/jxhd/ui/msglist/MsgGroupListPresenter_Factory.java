/*
 * Builds MsgGroupListPresenter instances for dependency injection. get() takes a RestService from
 * the provider on every call and makes a new presenter. The static newInstance builds one directly
 * from a RestService that is already in hand.
 */
package cn.solvitia.jxhd.ui.msglist;

import cn.solvitia.jxhd.internal.data.remote.RestService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MsgGroupListPresenter_Factory implements Factory<MsgGroupListPresenter> {
    private final Provider<RestService> restServiceProvider;

    public MsgGroupListPresenter_Factory(Provider<RestService> restServiceProvider) {
        this.restServiceProvider = restServiceProvider;
    }

    @Override
    public MsgGroupListPresenter get() {
        return newInstance(restServiceProvider.get());
    }

    public static MsgGroupListPresenter_Factory create(Provider<RestService> restServiceProvider) {
        return new MsgGroupListPresenter_Factory(restServiceProvider);
    }

    public static MsgGroupListPresenter newInstance(RestService restService) {
        return new MsgGroupListPresenter(restService);
    }
}
