/*
 * Dagger factory that obtains a RestService from HomeworkNewApplicationModule's
 * provideRestService. The component, not this factory, applies the @Singleton scope.
 */
package cn.solvitia.homeworknew.injection.module;

import cn.solvitia.homeworknew.internal.data.remote.RestService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomeworkNewApplicationModule_ProvideRestServiceFactory implements Factory<RestService> {
	private final HomeworkNewApplicationModule module;

	public HomeworkNewApplicationModule_ProvideRestServiceFactory(HomeworkNewApplicationModule module) {
		this.module = module;
	}

	@Override
	public RestService get() {
		return provideRestService(module);
	}

	public static HomeworkNewApplicationModule_ProvideRestServiceFactory create(HomeworkNewApplicationModule module) {
		return new HomeworkNewApplicationModule_ProvideRestServiceFactory(module);
	}

	public static RestService provideRestService(HomeworkNewApplicationModule module) {
		// A direct call goes through RestService.Creator.newService again and yields a new
		// service; the result is rejected if null.
		return Preconditions.checkNotNullFromProvides(module.provideRestService());
	}
}
