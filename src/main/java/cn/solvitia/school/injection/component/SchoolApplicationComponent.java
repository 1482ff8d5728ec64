/*
 * Exposes the app-wide Context, the Application and one shared RestService to dependent components
 * such as SchoolActivityComponent.
 */
package cn.solvitia.school.injection.component;

import android.app.Application;
import android.content.Context;

import cn.solvitia.base.commons.injection.ApplicationContext;
import cn.solvitia.school.injection.module.SchoolApplicationModule;
import cn.solvitia.school.internal.data.remote.RestService;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = SchoolApplicationModule.class)
public interface SchoolApplicationComponent {

    @ApplicationContext
    Context context();
    Application application();

    /**
     * The only member the activity component calls; every presenter there receives its result.
     */
    RestService provideRestService();
}
