/*
 * Fills the dynamic fragment's two injected fields, its activity context and its presenter, from
 * providers given when the injector is made. injectMembers calls get() on each provider once per
 * call and passes the values to static setters, which can also be called on their own.
 */
package cn.solvitia.circlenew.ui.sourcefragment;

import android.content.Context;

import cn.solvitia.base.commons.injection.ActivityContext;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CircleNewDynamicFragment_MembersInjector implements MembersInjector<CircleNewDynamicFragment> {

    private final Provider<Context> contextProvider;
    private final Provider<CircleDynamicPresenter> circleDynamicPresenterProvider;

    public CircleNewDynamicFragment_MembersInjector(Provider<Context> contextProvider, Provider<CircleDynamicPresenter> circleDynamicPresenterProvider) {
        this.contextProvider = contextProvider;
        this.circleDynamicPresenterProvider = circleDynamicPresenterProvider;
    }

    public static MembersInjector<CircleNewDynamicFragment> create(Provider<Context> contextProvider, Provider<CircleDynamicPresenter> circleDynamicPresenterProvider) {
        return new CircleNewDynamicFragment_MembersInjector(contextProvider, circleDynamicPresenterProvider);
    }

    @Override
    public void injectMembers(CircleNewDynamicFragment instance) {
        // The context is set before the presenter. A fresh get() on every injection means whether
        // instances are shared depends on how each provider was bound.
        injectContext(instance, contextProvider.get());
        injectCircleDynamicPresenter(instance, circleDynamicPresenterProvider.get());
    }

    /**
     * Writes the field directly, so the field cannot be private. The qualifier marks which Context
     * binding fills it.
     */
    @ActivityContext
    public static void injectContext(CircleNewDynamicFragment instance, Context context) {
        instance.context = context;
    }

    public static void injectCircleDynamicPresenter(CircleNewDynamicFragment instance, CircleDynamicPresenter circleDynamicPresenter) {
        instance.circleDynamicPresenter = circleDynamicPresenter;
    }

}
