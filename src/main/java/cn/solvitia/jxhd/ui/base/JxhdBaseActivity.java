/*
 * Lazily builds and caches the Dagger components that jxhd activities use for injection.
 * getJxhdActivityComponent builds the activity component on first call. It feeds that component
 * the application component from getJxhdComponent, which is built from the global application
 * object. Subclasses call getJxhdActivityComponent().inject(this) in onCreate, before any injected
 * field is used.
 */
package cn.solvitia.jxhd.ui.base;

import android.os.Bundle;

import cn.solvitia.base.commons.injection.base.BaseApplication;
import cn.solvitia.jxhd.injection.component.DaggerJxhdActivityComponent;
import cn.solvitia.jxhd.injection.component.DaggerJxhdApplicationComponent;
import cn.solvitia.jxhd.injection.component.JxhdActivityComponent;
import cn.solvitia.jxhd.injection.component.JxhdApplicationComponent;
import cn.solvitia.jxhd.injection.module.JxhdActivityModule;
import cn.solvitia.jxhd.injection.module.JxhdApplicationModule;
import cn.solvitia.library.ui.base.XxtBaseActivity;

/**
 * 基类Activity
 * Activity_Base
 */
public abstract class JxhdBaseActivity extends XxtBaseActivity {

    private JxhdActivityComponent jxhdActivityComponent;
    /**
     * Instance field, so each activity builds and holds its own application component rather than
     * sharing one across activities.
     */
    JxhdApplicationComponent jxhdApplicationComponent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public JxhdActivityComponent getJxhdActivityComponent() {
        if (jxhdActivityComponent == null) {
            jxhdActivityComponent = DaggerJxhdActivityComponent.builder()
                    .jxhdActivityModule(new JxhdActivityModule(this))
                    .jxhdApplicationComponent(getJxhdComponent())
                    .build();
        }
        return jxhdActivityComponent;
    }

    public JxhdApplicationComponent getJxhdComponent() {
        if (jxhdApplicationComponent == null) {
            jxhdApplicationComponent = DaggerJxhdApplicationComponent.builder()
                    .jxhdApplicationModule(new JxhdApplicationModule(BaseApplication.getApplication()))
                    .build();
        }
        return jxhdApplicationComponent;
    }
}
