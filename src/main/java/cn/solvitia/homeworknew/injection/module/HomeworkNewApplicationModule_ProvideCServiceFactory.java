/*
 * Dagger factory that obtains a CService from HomeworkNewApplicationModule's provideCService. The
 * @Singleton caching is done by the component, not by this factory.
 */
package cn.solvitia.homeworknew.injection.module;

import cn.solvitia.homeworknew.internal.data.remote.CService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomeworkNewApplicationModule_ProvideCServiceFactory implements Factory<CService> {
	private final HomeworkNewApplicationModule module;

	public HomeworkNewApplicationModule_ProvideCServiceFactory(HomeworkNewApplicationModule module) {
		this.module = module;
	}

	@Override
	public CService get() {
		return provideCService(module);
	}

	public static HomeworkNewApplicationModule_ProvideCServiceFactory create(HomeworkNewApplicationModule module) {
		return new HomeworkNewApplicationModule_ProvideCServiceFactory(module);
	}

	public static CService provideCService(HomeworkNewApplicationModule module) {
		// Each call here runs the module method again, so it builds a new service; the null check
		// rejects a null service.
		return Preconditions.checkNotNullFromProvides(module.provideCService());
	}
}
