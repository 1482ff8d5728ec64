/*
 * Builds and caches the Dagger application and activity components that screens derived from this
 * activity use for injection, and sets the status bar color. getJxtActivityComponent creates the
 * activity component on its first call and wires in the application component from
 * getJxtComponent, which is itself created lazily. Both are then reused for the life of this
 * activity instance.
 */
package cn.solvitia.jxt.ui.base;

import android.os.Bundle;

import cn.solvitia.base.commons.injection.base.BaseApplication;
import cn.solvitia.jxt.R;
import cn.solvitia.jxt.injection.component.DaggerJxtActivityComponent;
import cn.solvitia.jxt.injection.component.DaggerJxtApplicationComponent;
import cn.solvitia.jxt.injection.component.JxtActivityComponent;
import cn.solvitia.jxt.injection.component.JxtApplicationComponent;
import cn.solvitia.jxt.injection.module.JxtActivityModule;
import cn.solvitia.jxt.injection.module.JxtApplicationModule;
import cn.solvitia.library.ui.base.XxtBaseActivity;

import com.gyf.immersionbar.ImmersionBar;

/**
 * 基类activity
 */

public abstract class JxtBaseActivity extends XxtBaseActivity {
    /**
     * Package-private cache for the application component. It stays null until getJxtComponent
     * first runs.
     */
    JxtApplicationComponent jxtApplicationComponent;
    private JxtActivityComponent jxtActivityComponent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 获取注入的ActivityComponent
     */
    @Override
    public JxtActivityComponent getJxtActivityComponent() {
        if (jxtActivityComponent == null) {//属于线程不安全
            // The activity component depends on the application component, so building it here
            // also triggers the application component's lazy creation.
            jxtActivityComponent = DaggerJxtActivityComponent.builder()
                    .jxtActivityModule(new JxtActivityModule(this))
                    .jxtApplicationComponent(getJxtComponent())
                    .build();
        }
        return jxtActivityComponent;
    }

    /**
     * 获取注入的ApplicationComponent
     */
    public JxtApplicationComponent getJxtComponent() {
        if (jxtApplicationComponent == null) {
            // Built from the global application object rather than this activity, so its module
            // receives the application-wide instance.
            jxtApplicationComponent = DaggerJxtApplicationComponent.builder()
                    .jxtApplicationModule(new JxtApplicationModule(BaseApplication.getApplication()))
                    .build();
        }
        return jxtApplicationComponent;
    }

    @Override
    public void initImmersionBar(){
        super.initImmersionBar();
        // Runs after the parent's setup, so the color set here is the last status bar color this
        // method applies.
        ImmersionBar.with(this).statusBarColor(R.color.stress_clickable).init();
    }
}
