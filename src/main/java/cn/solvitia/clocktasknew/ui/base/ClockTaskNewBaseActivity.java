/*
 * Base screen for the clock-task module that builds its Dagger components lazily and sets a
 * coloured status bar. Subclasses call getClockTaskNewActivityComponent() to inject themselves.
 * That first call also builds the application-level component it depends on, and both are then
 * cached for the life of this activity instance.
 */
package cn.solvitia.clocktasknew.ui.base;

import android.os.Bundle;

import cn.solvitia.base.commons.injection.base.BaseApplication;
import cn.solvitia.clocktasknew.R;
import cn.solvitia.clocktasknew.injection.component.ClockTaskNewActivityComponent;
import cn.solvitia.clocktasknew.injection.component.ClockTaskNewApplicationComponent;
import cn.solvitia.clocktasknew.injection.component.DaggerClockTaskNewActivityComponent;
import cn.solvitia.clocktasknew.injection.component.DaggerClockTaskNewApplicationComponent;
import cn.solvitia.clocktasknew.injection.module.ClockTaskNewActivityModule;
import cn.solvitia.clocktasknew.injection.module.ClockTaskNewApplicationModule;
import cn.solvitia.library.ui.base.XxtBaseActivity;

import com.gyf.immersionbar.ImmersionBar;

/**
 * @ClassName ClockTaskNewBaseActivity
 * @Description 打卡基础activity
 */
public abstract class ClockTaskNewBaseActivity extends XxtBaseActivity {

    /**
     * This is a per-instance field, not a static one, so each activity object builds its own
     * application component on first use.
     */
    ClockTaskNewApplicationComponent clockTaskApplicationComponent;
    private ClockTaskNewActivityComponent clockTaskActivityComponent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public ClockTaskNewActivityComponent getClockTaskNewActivityComponent() {
        //创建ActivityComponent
        if (clockTaskActivityComponent == null){
            // The activity component takes this activity in its module and the application
            // component as a dependency, so the application component is built first if it is
            // still null.
            clockTaskActivityComponent = DaggerClockTaskNewActivityComponent.builder()
                    .clockTaskNewActivityModule(new ClockTaskNewActivityModule(this))
                    .clockTaskNewApplicationComponent(getClockTaskNewComponent())
                    .build();
        }

        return clockTaskActivityComponent;
    }

    //获取ApplicationComponent
    public ClockTaskNewApplicationComponent getClockTaskNewComponent() {
        //创建ApplicationComponent
        if (clockTaskApplicationComponent == null){
            // Built from the global application object returned by
            // BaseApplication.getApplication(), not from this activity.
            clockTaskApplicationComponent = DaggerClockTaskNewApplicationComponent.builder()
                    .clockTaskNewApplicationModule(new ClockTaskNewApplicationModule(BaseApplication.getApplication()))
                    .build();
        }

        return clockTaskApplicationComponent;
    }

    /**
     * 沉浸式状态栏
     */
    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Runs after the parent's setup, so the status-bar colour and dark font text set here come
        // last.
        ImmersionBar.with(this)
                .statusBarColor(R.color.stress_clickable) //状态栏颜色，不写默认透明色
                .statusBarDarkFont(true) //状态栏字体是深色，不写默认为亮色
                .init();
    }

}
