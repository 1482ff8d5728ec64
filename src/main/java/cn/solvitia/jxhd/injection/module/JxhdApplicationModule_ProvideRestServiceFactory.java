/*
 * Supplies RestService by calling JxhdApplicationModule.provideRestService on every get. Whether
 * callers share one service instance depends on the module and component scoping, not on this
 * class.
 */
package cn.solvitia.jxhd.injection.module;

import cn.solvitia.jxhd.internal.data.remote.RestService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class JxhdApplicationModule_ProvideRestServiceFactory implements
		Factory<RestService> {
	private final JxhdApplicationModule module;

	public JxhdApplicationModule_ProvideRestServiceFactory(
			JxhdApplicationModule module) {
		this.module = module;
	}

	@Override
	public RestService get() {
		return provideRestService(module);
	}

	public static JxhdApplicationModule_ProvideRestServiceFactory create(JxhdApplicationModule module) {
		return new JxhdApplicationModule_ProvideRestServiceFactory(module);
	}

	public static RestService provideRestService(JxhdApplicationModule module) {
		// A null service from the module is rejected here with NullPointerException.
		return Preconditions.checkNotNullFromProvides(module.provideRestService());
	}
}
