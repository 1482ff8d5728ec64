/*
 * Dagger Factory for CircleAlbumPresenter; each get() builds a new presenter around the
 * CircleService its provider returns.
 */
package cn.solvitia.circlenew.ui.sourcefragment;

import cn.solvitia.circlenew.internal.data.remote.CircleService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CircleAlbumPresenter_Factory implements Factory<CircleAlbumPresenter> {
    private final Provider<CircleService> circleServiceProvider;

    public CircleAlbumPresenter_Factory(Provider<CircleService> circleServiceProvider) {
        this.circleServiceProvider = circleServiceProvider;
    }

    @Override
    public CircleAlbumPresenter get() {
        // Nothing is cached, so repeated get() calls return separate presenters with separate
        // subscriptions.
        return newInstance(circleServiceProvider.get());
    }

    public static CircleAlbumPresenter_Factory create(Provider<CircleService> circleServiceProvider) {
        return new CircleAlbumPresenter_Factory(circleServiceProvider);
    }

    /**
     * Builds a presenter directly from a CircleService the caller already has.
     */
    public static CircleAlbumPresenter newInstance(CircleService circleService) {
        return new CircleAlbumPresenter(circleService);
    }
}
