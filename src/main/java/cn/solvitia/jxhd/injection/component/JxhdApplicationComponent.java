/*
 * Singleton root graph built from JxhdApplicationModule. Its four provision methods are the only
 * bindings JxhdActivityComponent can reach through its dependency, so any new shared object needs
 * a method here.
 */
package cn.solvitia.jxhd.injection.component;

import android.app.Application;
import android.content.Context;

import cn.solvitia.base.commons.injection.ApplicationContext;
import cn.solvitia.jxhd.injection.module.JxhdApplicationModule;
import cn.solvitia.jxhd.internal.data.remote.RestService;
import cn.solvitia.jxhd.internal.data.remote.ZxjxService;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = JxhdApplicationModule.class)
public interface JxhdApplicationComponent {
    Application application();

    @ApplicationContext
    Context context();

    RestService restService();

    ZxjxService zxjxService();
}
