/*
 * Dagger Factory for CircleDynamicPresenter, building each instance from the CircleService its
 * provider gives at the time of the call.
 */
package cn.solvitia.circlenew.ui.sourcefragment;

import cn.solvitia.circlenew.internal.data.remote.CircleService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CircleDynamicPresenter_Factory implements Factory<CircleDynamicPresenter> {
    private final Provider<CircleService> circleServiceProvider;

    public CircleDynamicPresenter_Factory(Provider<CircleService> circleServiceProvider) {
        this.circleServiceProvider = circleServiceProvider;
    }

    @Override
    public CircleDynamicPresenter get() {
        // No caching happens here, so every get() returns a new presenter.
        return newInstance(circleServiceProvider.get());
    }

    public static CircleDynamicPresenter_Factory create(Provider<CircleService> circleServiceProvider) {
        return new CircleDynamicPresenter_Factory(circleServiceProvider);
    }

    /**
     * Builds a presenter directly from a CircleService the caller already holds.
     */
    public static CircleDynamicPresenter newInstance(CircleService circleService) {
        return new CircleDynamicPresenter(circleService);
    }
}
