/*
 * Dagger Factory for CircleMessagePresenter: create wraps a CircleService provider, get draws a
 * service from it on each call, and newInstance calls the presenter's constructor directly.
 */
package cn.solvitia.circle.ui.activity;

import cn.solvitia.circle.internal.data.remote.CircleService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * @描述 CircleMessagePresenter_Factory类
 */

public final class CircleMessagePresenter_Factory implements Factory<CircleMessagePresenter> {

    private final Provider<CircleService> circleServiceProvider;

    public CircleMessagePresenter_Factory(Provider<CircleService> circleServiceProvider) {
        this.circleServiceProvider = circleServiceProvider;
    }

    @Override
    public CircleMessagePresenter get() {
        // Each call builds a new presenter; nothing is cached here.
        return newInstance(this.circleServiceProvider.get());
    }

    public static CircleMessagePresenter_Factory create(Provider<CircleService> circleServiceProvider) {
        return new CircleMessagePresenter_Factory(circleServiceProvider);
    }

    public static CircleMessagePresenter newInstance(CircleService circleService) {
        return new CircleMessagePresenter(circleService);
    }

}
