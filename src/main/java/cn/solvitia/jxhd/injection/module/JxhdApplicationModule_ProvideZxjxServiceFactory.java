/*
 * Supplies ZxjxService by passing each get call to JxhdApplicationModule.provideZxjxService. This
 * class keeps only the module reference, so any reuse of the service comes from scoping outside
 * it.
 */
package cn.solvitia.jxhd.injection.module;

import cn.solvitia.jxhd.internal.data.remote.ZxjxService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class JxhdApplicationModule_ProvideZxjxServiceFactory implements
		Factory<ZxjxService> {
	private final JxhdApplicationModule module;

	public JxhdApplicationModule_ProvideZxjxServiceFactory(
			JxhdApplicationModule module) {
		this.module = module;
	}

	@Override
	public ZxjxService get() {
		return provideZxjxService(module);
	}

	public static JxhdApplicationModule_ProvideZxjxServiceFactory create(JxhdApplicationModule module) {
		return new JxhdApplicationModule_ProvideZxjxServiceFactory(module);
	}

	public static ZxjxService provideZxjxService(JxhdApplicationModule module) {
		// Null from the module triggers NullPointerException here.
		return Preconditions.checkNotNullFromProvides(module.provideZxjxService());
	}
}
