/*
 * Dagger Factory for the @ActivityContext Context of CloudActivityModule; get() and the static
 * providesContext both read the module's Activity, so the Context handed out is that Activity
 * object.
 */
package cn.solvitia.cloud.injection.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CloudActivityModule_ProvidesContextFactory implements Factory<Context> {
    private final CloudActivityModule module;

    public CloudActivityModule_ProvidesContextFactory(CloudActivityModule module) {
        this.module = module;
    }

    /**
     * 获得方法中的新创建实例。
     */
    @Override
    public Context get() {
        return providesContext(module);
    }


    public static CloudActivityModule_ProvidesContextFactory create(CloudActivityModule module) {
        return new CloudActivityModule_ProvidesContextFactory(module);
    }

    /**
     * A null from the module raises NullPointerException here instead of being injected.
     */
    public static Context providesContext(CloudActivityModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.providesContext());
    }
}
