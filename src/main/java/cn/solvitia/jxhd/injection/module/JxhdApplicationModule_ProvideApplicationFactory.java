/*
 * Supplies the Application binding by calling JxhdApplicationModule.provideApplication each time
 * get runs. This class caches nothing, so any reuse of the value comes from the component that
 * wraps this factory.
 */
package cn.solvitia.jxhd.injection.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class JxhdApplicationModule_ProvideApplicationFactory implements Factory<Application> {
	private final JxhdApplicationModule module;
	
	public JxhdApplicationModule_ProvideApplicationFactory(
			JxhdApplicationModule module) {
		this.module = module;
	}

	@Override
	public android.app.Application get() {
		return provideApplication(module);
	}

	public static JxhdApplicationModule_ProvideApplicationFactory create(JxhdApplicationModule module) {
		return new JxhdApplicationModule_ProvideApplicationFactory(module);
	}

	public static Application provideApplication(JxhdApplicationModule module) {
		// A null return from the module throws NullPointerException instead of reaching injected
		// code.
		return Preconditions.checkNotNullFromProvides(module.provideApplication());
	}
}
