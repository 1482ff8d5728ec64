/*
 * Declares the singleton-scoped application graph over NoticeApplicationModule; its four accessors
 * are the only bindings that dependent components such as NoticeActivityComponent can draw from
 * it.
 */
package cn.solvitia.notice.injection.component;

import android.app.Application;
import android.content.Context;

import cn.solvitia.base.commons.injection.ApplicationContext;
import cn.solvitia.notice.injection.module.NoticeApplicationModule;
import cn.solvitia.notice.internal.data.remote.RestService;
import cn.solvitia.notice.internal.data.remote.CService;

import dagger.Component;

import javax.inject.Singleton;

@Component(modules = NoticeApplicationModule.class)
@Singleton
public interface NoticeApplicationComponent {

    // exposed to sub-graphs.
    @ApplicationContext Context context();

    Application application();

    RestService restService();

    CService cService();

}
