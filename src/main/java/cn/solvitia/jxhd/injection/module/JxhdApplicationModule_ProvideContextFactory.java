/*
 * Supplies the unqualified Context binding. Each get call is passed straight to
 * JxhdApplicationModule.provideContext, with no caching here, so the module decides which Context
 * is returned.
 */
package cn.solvitia.jxhd.injection.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class JxhdApplicationModule_ProvideContextFactory implements Factory<Context> {
	private final JxhdApplicationModule module;
	
	public JxhdApplicationModule_ProvideContextFactory(JxhdApplicationModule module) {
		this.module = module;
	}
	
	@Override
	public Context get() {
		return provideContext(module);
	}

	public static JxhdApplicationModule_ProvideContextFactory create(JxhdApplicationModule module) {
		return new JxhdApplicationModule_ProvideContextFactory(module);
	}

	public static Context provideContext(JxhdApplicationModule module) {
		// Fails with NullPointerException when the module returns null.
		return Preconditions.checkNotNullFromProvides(module.provideContext());
	}
}
