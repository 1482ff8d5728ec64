/*
 * Dagger factory that supplies the Application by calling provideApplication on a held
 * HomeworkNewApplicationModule, with a null check on the result.
 */
package cn.solvitia.homeworknew.injection.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomeworkNewApplicationModule_ProvideApplicationFactory implements Factory<Application> {
	private final HomeworkNewApplicationModule module;

	public HomeworkNewApplicationModule_ProvideApplicationFactory(HomeworkNewApplicationModule module) {
		this.module = module;
	}

	@Override
	public Application get() {
		return provideApplication(module);
	}

	public static HomeworkNewApplicationModule_ProvideApplicationFactory create(HomeworkNewApplicationModule module) {
		return new HomeworkNewApplicationModule_ProvideApplicationFactory(module);
	}

	public static Application provideApplication(HomeworkNewApplicationModule module) {
		// checkNotNullFromProvides throws a NullPointerException if the module returns null, for
		// example when it was constructed with a null Application.
		return Preconditions.checkNotNullFromProvides(module.provideApplication());
	}
}
