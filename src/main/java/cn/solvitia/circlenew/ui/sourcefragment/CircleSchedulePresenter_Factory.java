/*
 * Builds CircleSchedulePresenter instances for Dagger. Each get() asks the provider for a
 * CircleService and returns a new presenter built with it, so two get() calls give two presenters.
 */
package cn.solvitia.circlenew.ui.sourcefragment;

import cn.solvitia.circlenew.internal.data.remote.CircleService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CircleSchedulePresenter_Factory implements Factory<CircleSchedulePresenter> {
    private final Provider<CircleService> circleServiceProvider;

    public CircleSchedulePresenter_Factory(Provider<CircleService> circleServiceProvider) {
        this.circleServiceProvider = circleServiceProvider;
    }

    @Override
    public CircleSchedulePresenter get() {
        return newInstance(circleServiceProvider.get());
    }

    public static CircleSchedulePresenter_Factory create(Provider<CircleService> circleServiceProvider) {
        return new CircleSchedulePresenter_Factory(circleServiceProvider);
    }

    /**
     * Builds a presenter directly from a service that is already in hand, with no provider
     * involved.
     */
    public static CircleSchedulePresenter newInstance(CircleService circleService) {
        return new CircleSchedulePresenter(circleService);
    }
}
