/*
 * Application-wide singleton component built from CloudApplicationModule; its three provision
 * methods expose the application context, the Application and the CloudService to dependent
 * components such as CloudActivityComponent.
 */
package cn.solvitia.cloud.injection.component;

import android.app.Application;
import android.content.Context;

import cn.solvitia.base.commons.injection.ApplicationContext;
import cn.solvitia.cloud.injection.module.CloudApplicationModule;
import cn.solvitia.cloud.internal.data.remote.CloudService;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {CloudApplicationModule.class})
public interface CloudApplicationComponent {

    //为了子产品能够取得context()和application()实例,在父组件中这么暴露出去
    @ApplicationContext
    Context context();
    Application application();

    CloudService provideCloudService();
}
