/*
 * Dagger factory that supplies the @ApplicationContext Context through
 * HomeworkNewApplicationModule's provideContext.
 */
package cn.solvitia.homeworknew.injection.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomeworkNewApplicationModule_ProvideContextFactory implements Factory<Context> {
	private final HomeworkNewApplicationModule module;

	public HomeworkNewApplicationModule_ProvideContextFactory(HomeworkNewApplicationModule module) {
		this.module = module;
	}

	@Override
	public Context get() {
		return provideContext(module);
	}

	public static HomeworkNewApplicationModule_ProvideContextFactory create(HomeworkNewApplicationModule module) {
		return new HomeworkNewApplicationModule_ProvideContextFactory(module);
	}

	public static Context provideContext(HomeworkNewApplicationModule module) {
		// The module returns its Application, so a null Application makes checkNotNullFromProvides
		// throw a NullPointerException.
		return Preconditions.checkNotNullFromProvides(module.provideContext());
	}
}
