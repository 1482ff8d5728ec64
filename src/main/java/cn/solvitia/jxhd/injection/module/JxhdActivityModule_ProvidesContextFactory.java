/*
 * Supplies the @ActivityContext Context by delegating to JxhdActivityModule.providesContext. That
 * method returns the module's Activity, so this Context and the Activity binding are the same
 * object.
 */
package cn.solvitia.jxhd.injection.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class JxhdActivityModule_ProvidesContextFactory implements Factory<Context> {
	private final JxhdActivityModule module;
	
	public JxhdActivityModule_ProvidesContextFactory(JxhdActivityModule module) {
		this.module = module;
	}
	
	@Override
	public Context get() {
		return providesContext(module);
	}

	public static JxhdActivityModule_ProvidesContextFactory create(JxhdActivityModule module) {
		return new JxhdActivityModule_ProvidesContextFactory(module);
	}

	public static Context providesContext(JxhdActivityModule module) {
		// A null from the module raises NullPointerException here rather than at the injection
		// site.
		return Preconditions.checkNotNullFromProvides(module.providesContext());
	}
}
