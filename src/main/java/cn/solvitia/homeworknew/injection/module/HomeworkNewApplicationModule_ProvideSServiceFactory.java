/*
 * Dagger factory that obtains an SService from HomeworkNewApplicationModule's provideSService. The
 * component, not this factory, applies the @Singleton scope.
 */
package cn.solvitia.homeworknew.injection.module;

import cn.solvitia.homeworknew.internal.data.remote.SService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomeworkNewApplicationModule_ProvideSServiceFactory implements Factory<SService> {
	private final HomeworkNewApplicationModule module;

	public HomeworkNewApplicationModule_ProvideSServiceFactory(HomeworkNewApplicationModule module) {
		this.module = module;
	}

	@Override
	public SService get() {
		return provideSService(module);
	}

	public static HomeworkNewApplicationModule_ProvideSServiceFactory create(HomeworkNewApplicationModule module) {
		return new HomeworkNewApplicationModule_ProvideSServiceFactory(module);
	}

	public static SService provideSService(HomeworkNewApplicationModule module) {
		// Calling this directly builds a new service through SService.Creator each time; a null
		// result throws a NullPointerException.
		return Preconditions.checkNotNullFromProvides(module.provideSService());
	}
}
