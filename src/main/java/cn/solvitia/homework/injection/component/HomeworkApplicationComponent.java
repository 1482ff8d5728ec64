/*
 * Singleton root component over HomeworkApplicationModule. It exposes the application Context and
 * the Application to dependent components such as HomeworkActivityComponent.
 */
package cn.solvitia.homework.injection.component;

import android.app.Application;
import android.content.Context;

import cn.solvitia.base.commons.injection.ApplicationContext;
import cn.solvitia.homework.injection.module.HomeworkApplicationModule;

import dagger.Component;

import javax.inject.Singleton;

@Component(modules = HomeworkApplicationModule.class)
@Singleton
public interface HomeworkApplicationComponent {

    // exposed to sub-graphs.
    @ApplicationContext Context context();

    /**
     * Supplies dependent components with the Application itself.
     */
    Application application();

}
