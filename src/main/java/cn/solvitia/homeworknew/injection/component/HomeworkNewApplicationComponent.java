/*
 * Dagger component that builds its graph from HomeworkNewApplicationModule. It exposes five
 * provision methods: the application context, the Application and three remote services. Because
 * it is @Singleton, it keeps one instance of each service that the module marks @Singleton.
 */
package cn.solvitia.homeworknew.injection.component;

import android.app.Application;
import android.content.Context;

import cn.solvitia.base.commons.injection.ApplicationContext;
import cn.solvitia.homeworknew.injection.module.HomeworkNewApplicationModule;
import cn.solvitia.homeworknew.internal.data.remote.CService;
import cn.solvitia.homeworknew.internal.data.remote.RestService;
import cn.solvitia.homeworknew.internal.data.remote.SService;

import dagger.Component;

import javax.inject.Singleton;

/**
 * Singleton root graph. Only the bindings listed below are visible to HomeworkNewActivityComponent.
 */
@Singleton
@Component(modules = HomeworkNewApplicationModule.class)
public interface HomeworkNewApplicationComponent {
    @ApplicationContext
    Context context();

    Application application();

    CService cService();

    SService sService();

    RestService restService();
}
