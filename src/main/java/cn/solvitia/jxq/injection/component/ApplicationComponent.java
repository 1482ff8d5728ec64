package cn.solvitia.jxq.injection.component;

import android.app.Application;
import android.content.Context;
import cn.solvitia.base.commons.data.remote.WService;
import cn.solvitia.base.commons.injection.ApplicationContext;
import cn.solvitia.jxq.injection.module.ApplicationModule;
import cn.solvitia.jxq.internal.data.remote.RestService;
import cn.solvitia.library.data.remote.LoginService;
import cn.solvitia.login.internal.data.remote.Service;
import dagger.Component;
import javax.inject.Singleton;

/**
 * Singleton scope: the services exposed here are created once and shared by every activity
 * component built on it.
 */
@Component(modules = ApplicationModule.class)
@Singleton
public interface ApplicationComponent {
    Application application();

    @ApplicationContext
    Context context();

    RestService restService();

    Service service();

    LoginService loginService();

    WService vService();
}
