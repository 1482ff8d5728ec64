/*
 * Dagger module that hands the Activity it was constructed with to the graph twice: once as
 * Activity and once as the ActivityContext-qualified Context.
 */
package cn.solvitia.gradenew.injection.module;

import android.app.Activity;
import android.content.Context;

import cn.solvitia.base.commons.injection.ActivityContext;

import dagger.Module;
import dagger.Provides;

@Module
public class GradeActivityModule {
	private Activity activity;

	public GradeActivityModule(Activity activity) {
		this.activity = activity;
	}

	@Provides
	Activity provideActivity() {
		return activity;
	}
	
	@ActivityContext
	@Provides
	Context providesContext() {
		return activity;
	}

}
