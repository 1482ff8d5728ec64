/*
 * Dagger Factory that supplies DynamicAuthSettingPresenter instances, pulling the CircleService
 * from its provider on every get().
 */
package cn.solvitia.circlenew.ui.setting;

import cn.solvitia.circlenew.internal.data.remote.CircleService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DynamicAuthSettingPresenter_Factory implements Factory<DynamicAuthSettingPresenter> {
    private final Provider<CircleService> circleServiceProvider;

    public DynamicAuthSettingPresenter_Factory(Provider<CircleService> circleServiceProvider) {
        this.circleServiceProvider =  circleServiceProvider;
    }

    @Override
    public DynamicAuthSettingPresenter get() {
        // No caching happens here, so each get() builds a new presenter from whatever
        // CircleService the provider returns at that moment.
        return newInstance(circleServiceProvider.get());
    }

    public static DynamicAuthSettingPresenter_Factory create(Provider<CircleService> circleServiceProvider) {
        return new DynamicAuthSettingPresenter_Factory(circleServiceProvider);
    }

    /**
     * Builds a presenter directly, without a provider, for callers that already hold a
     * CircleService.
     */
    public static DynamicAuthSettingPresenter newInstance(CircleService circleService) {
        return new DynamicAuthSettingPresenter(circleService);
    }
}
