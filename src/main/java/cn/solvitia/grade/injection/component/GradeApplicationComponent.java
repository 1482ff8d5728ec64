/*
 * Declares the application-scoped objects shared with dependent components: a context marked
 * ApplicationContext, the Application itself and the RestService, all backed by
 * GradeApplicationModule.
 */
package cn.solvitia.grade.injection.component;

import android.app.Application;
import android.content.Context;

import cn.solvitia.base.commons.injection.ApplicationContext;
import cn.solvitia.grade.injection.module.GradeApplicationModule;
import cn.solvitia.grade.internal.data.remote.RestService;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(
        modules = GradeApplicationModule.class
)
public interface GradeApplicationComponent {

    @ApplicationContext
    Context context();

    Application application();

    RestService provideRestService();
}
