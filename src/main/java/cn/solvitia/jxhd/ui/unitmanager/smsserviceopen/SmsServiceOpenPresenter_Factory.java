/*
 * Dagger factory for SmsServiceOpenPresenter: get() pulls a RestService from the provider on each
 * call and builds a new presenter through newInstance, so every call yields a separate instance,
 * while create only wraps the provider.
 */
package cn.solvitia.jxhd.ui.unitmanager.smsserviceopen;

import cn.solvitia.jxhd.internal.data.remote.RestService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SmsServiceOpenPresenter_Factory implements Factory<SmsServiceOpenPresenter> {
    private final Provider<RestService> restServiceProvider;

    public SmsServiceOpenPresenter_Factory(Provider<RestService> restServiceProvider) {
        this.restServiceProvider = restServiceProvider;
    }

    @Override
    public SmsServiceOpenPresenter get() {
        return newInstance(restServiceProvider.get());
    }

    public static SmsServiceOpenPresenter_Factory create(Provider<RestService> restServiceProvider) {
        return new SmsServiceOpenPresenter_Factory(restServiceProvider);
    }

    public static SmsServiceOpenPresenter newInstance(RestService restService) {
        return new SmsServiceOpenPresenter(restService);
    }
}
