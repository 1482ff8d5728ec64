/*
 * Base for the clock-task activities that builds its Dagger graph lazily. On first request, the
 * application-level component is built from the global BaseApplication. The activity-level
 * component is then built on top of it, with this activity as its module. Subclasses call
 * getClockTaskActivityComponent to inject themselves.
 */
package cn.solvitia.clocktask.ui.base;

import android.os.Bundle;

import cn.solvitia.base.commons.injection.base.BaseApplication;
import cn.solvitia.clocktask.R;
import cn.solvitia.clocktask.injection.component.ClockTaskActivityComponent;
import cn.solvitia.clocktask.injection.component.ClockTaskApplicationComponent;
import cn.solvitia.clocktask.injection.component.DaggerClockTaskActivityComponent;
import cn.solvitia.clocktask.injection.component.DaggerClockTaskApplicationComponent;
import cn.solvitia.clocktask.injection.module.ClockTaskActivityModule;
import cn.solvitia.clocktask.injection.module.ClockTaskApplicationModule;
import cn.solvitia.library.ui.base.XxtBaseActivity;

import com.gyf.immersionbar.ImmersionBar;

public abstract class ClockTaskBaseActivity extends XxtBaseActivity {


    /**
     * Package-private and cached per activity instance, so each activity builds its own
     * application component rather than sharing one across screens.
     */
    ClockTaskApplicationComponent clockTaskApplicationComponent;
    private ClockTaskActivityComponent clockTaskActivityComponent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public ClockTaskActivityComponent getClockTaskActivityComponent() {
        // Built once and then reused; building it calls getClockTaskComponent, so the application
        // component always exists first.
        if (clockTaskActivityComponent == null) {
            clockTaskActivityComponent = DaggerClockTaskActivityComponent.builder()
                    .clockTaskActivityModule(new ClockTaskActivityModule(this))
                    .clockTaskApplicationComponent(getClockTaskComponent()).build();
        }
        return clockTaskActivityComponent;
    }

    /**
     * sdk统一的注入
     */
    public ClockTaskApplicationComponent getClockTaskComponent() {
        if (clockTaskApplicationComponent == null) {
            clockTaskApplicationComponent = DaggerClockTaskApplicationComponent.builder()
                    .clockTaskApplicationModule(new ClockTaskApplicationModule(BaseApplication.getApplication()))
                    .build();
        }
        return clockTaskApplicationComponent;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Runs after the parent setup, so this status bar color is the one applied last.
        ImmersionBar.with(this).statusBarColor(R.color.stress_clickable).init();
    }

}
