/*
 * Dagger factory that returns the Activity wrapped by a HomeworkNewActivityModule as a Context,
 * through the module's providesContext.
 */
package cn.solvitia.homeworknew.injection.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomeworkNewActivityModule_ProvidesContextFactory implements Factory<Context> {
	private final HomeworkNewActivityModule module;

	public HomeworkNewActivityModule_ProvidesContextFactory(HomeworkNewActivityModule module) {
		this.module = module;
	}

	@Override
	public Context get() {
		return providesContext(module);
	}

	public static HomeworkNewActivityModule_ProvidesContextFactory create(HomeworkNewActivityModule module) {
		return new HomeworkNewActivityModule_ProvidesContextFactory(module);
	}

	public static Context providesContext(HomeworkNewActivityModule module) {
		// The module returns its Activity as is, so a module built with a null Activity makes this
		// throw a NullPointerException.
		return Preconditions.checkNotNullFromProvides(module.providesContext());
	}
}
