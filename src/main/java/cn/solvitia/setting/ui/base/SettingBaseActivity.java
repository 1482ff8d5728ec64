/*
 * Base for setting screens. It lazily builds the application component from the global
 * Application, then builds the activity component on top of it with this activity as the module.
 * Each component is cached in a field, so later calls return the same instance. The activity
 * builder asks for the application component, so the first call to getSettingActivityComponent
 * builds both, in that order. initImmersionBar keeps the parent's setup and then applies the
 * setting status bar color.
 */
package cn.solvitia.setting.ui.base;

import android.os.Bundle;

import cn.solvitia.base.commons.injection.base.BaseApplication;
import cn.solvitia.library.ui.base.XxtBaseActivity;
import cn.solvitia.setting.R;
import cn.solvitia.setting.injection.component.DaggerSettingActivityComponent;
import cn.solvitia.setting.injection.component.DaggerSettingApplicationComponent;
import cn.solvitia.setting.injection.component.SettingActivityComponent;
import cn.solvitia.setting.injection.component.SettingApplicationComponent;
import cn.solvitia.setting.injection.module.SettingActivityModule;
import cn.solvitia.setting.injection.module.SettingApplicationModule;

import com.gyf.immersionbar.ImmersionBar;

/**
 * Base activity for setting screens. It owns the Dagger components for the screen and sets the
 * setting status bar color.
 */
public abstract class SettingBaseActivity extends XxtBaseActivity {

    private SettingActivityComponent settingActivityComponent;

    /**
     * Package-private and held per activity instance, so each activity builds its own application
     * component rather than sharing one.
     */
    SettingApplicationComponent settingApplicationComponent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public SettingActivityComponent getSettingActivityComponent() {
        if (settingActivityComponent == null) {
            settingActivityComponent = DaggerSettingActivityComponent.builder()
                    .settingActivityModule(new SettingActivityModule(this))
                    .settingApplicationComponent(getSettingComponent())
                    .build();
        }
        return settingActivityComponent;
    }

    public SettingApplicationComponent getSettingComponent() {
        if (settingApplicationComponent == null) {
            settingApplicationComponent = DaggerSettingApplicationComponent.builder()
                    .settingApplicationModule(new SettingApplicationModule(BaseApplication.getApplication()))
                    .build();
        }
        return settingApplicationComponent;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();

        // Runs after super so this color overrides whatever the parent set.
        ImmersionBar.with(this)
                .statusBarColor(R.color.stress_clickable)
                .init();
    }
}
