/*
 * Provides the Activity binding. Both get and the static provideActivity call
 * JxhdActivityModule.provideActivity on the module passed to create or to the constructor, so
 * every call returns the single Activity that module was built with.
 */
package cn.solvitia.jxhd.injection.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class JxhdActivityModule_ProvideActivityFactory implements Factory<Activity> {
    private final JxhdActivityModule module;

    public JxhdActivityModule_ProvideActivityFactory(JxhdActivityModule module) {
        this.module = module;
    }

    @Override
    public Activity get() {
        return provideActivity(module);
    }

    public static JxhdActivityModule_ProvideActivityFactory create(JxhdActivityModule module) {
        return new JxhdActivityModule_ProvideActivityFactory(module);
    }

    public static Activity provideActivity(JxhdActivityModule module) {
        // checkNotNullFromProvides throws NullPointerException if the module holds a null
        // Activity, rather than handing null to injected members.
        return Preconditions.checkNotNullFromProvides(module.provideActivity());
    }
}
