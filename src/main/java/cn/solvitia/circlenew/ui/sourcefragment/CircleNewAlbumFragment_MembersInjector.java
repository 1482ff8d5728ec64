/*
 * Dagger MembersInjector that fills CircleNewAlbumFragment's context and presenter fields from two
 * providers. injectMembers sets the context first and then the presenter, each from a fresh
 * provider call, and the static helpers let each field be set on its own.
 */
package cn.solvitia.circlenew.ui.sourcefragment;

import android.content.Context;

import cn.solvitia.base.commons.injection.ActivityContext;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CircleNewAlbumFragment_MembersInjector implements MembersInjector<CircleNewAlbumFragment> {
    private final Provider<Context> contextProvider;

    private final Provider<CircleAlbumPresenter> presenterProvider;

    public CircleNewAlbumFragment_MembersInjector(Provider<Context> contextProvider, Provider<CircleAlbumPresenter> presenterProvider) {
        this.contextProvider =  contextProvider;
        this.presenterProvider =  presenterProvider;
    }

    public static MembersInjector<CircleNewAlbumFragment> create(Provider<Context> contextProvider, Provider<CircleAlbumPresenter> presenterProvider) {
        return new CircleNewAlbumFragment_MembersInjector(contextProvider, presenterProvider);
    }

    @Override
    public void injectMembers(CircleNewAlbumFragment instance) {
        injectContext(instance, contextProvider.get());
        // The presenter is fetched from its provider on every injection, so injecting twice
        // replaces it with whatever the provider returns then.
        injectPresenter(instance, presenterProvider.get());
    }

    /**
     * Injects the {@link CircleNewAlbumFragment#context} field.
     */
    @ActivityContext
    public static void injectContext(CircleNewAlbumFragment instance, Context context) {
        // Fields are set by direct assignment, so CircleNewAlbumFragment must keep context and
        // presenter non-private and in this package for this class to compile.
        instance.context = context;
    }

    /**
     * Injects the {@link CircleNewAlbumFragment#presenter} field.
     */
    public static void injectPresenter(CircleNewAlbumFragment instance, CircleAlbumPresenter presenter) {
        instance.presenter = presenter;
    }
}
