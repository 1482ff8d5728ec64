/*
 * Declares the singleton application component built from GradeApplicationModule. Its three
 * methods are all that dependent components such as GradeActivityComponent can draw from it: the
 * ApplicationContext Context, the Application and the RestService.
 */
package cn.solvitia.gradenew.injection.component;

import android.app.Application;
import android.content.Context;

import cn.solvitia.base.commons.injection.ApplicationContext;
import cn.solvitia.gradenew.injection.module.GradeApplicationModule;
import cn.solvitia.gradenew.internal.data.remote.RestService;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = GradeApplicationModule.class)
public interface GradeApplicationComponent {
	
	@ApplicationContext
	Context context();

	Application application();

    RestService provideRestService();
}
