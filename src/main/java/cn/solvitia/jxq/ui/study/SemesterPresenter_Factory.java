/*
 * Builds SemesterPresenter instances for dependency injection. On each call, get pulls one
 * RestService and one Service from the stored providers and passes them to newInstance, which
 * calls the presenter's constructor. create wraps a pair of providers in a new factory, and
 * newInstance can be called directly when both services are already at hand.
 */
package cn.solvitia.jxq.ui.study;

import cn.solvitia.jxq.internal.data.remote.RestService;
import cn.solvitia.login.internal.data.remote.Service;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SemesterPresenter_Factory implements Factory<SemesterPresenter> {
    private final Provider<RestService> restServiceProvider;

    private final Provider<Service> serviceProvider;

    public SemesterPresenter_Factory(Provider<RestService> restServiceProvider, Provider<Service> serviceProvider) {
        this.restServiceProvider = restServiceProvider;
        this.serviceProvider = serviceProvider;
    }

    @Override
    public SemesterPresenter get() {
        return newInstance(restServiceProvider.get(), serviceProvider.get());
    }

    public static SemesterPresenter_Factory create(Provider<RestService> restServiceProvider, Provider<Service> serviceProvider) {
        return new SemesterPresenter_Factory(restServiceProvider, serviceProvider);
    }

    public static SemesterPresenter newInstance(RestService restService, Service service) {
        return new SemesterPresenter(restService, service);
    }
}
