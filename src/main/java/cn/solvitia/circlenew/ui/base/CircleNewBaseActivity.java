/*
 * Base activity for circle screens that builds their dependency-injection components and sets a
 * shared status bar color. The activity component depends on the application component, so
 * getCircleNewActivityComponent builds the application component first through
 * getCircleNewComponent.
 */
package cn.solvitia.circlenew.ui.base;

import android.os.Bundle;

import cn.solvitia.base.commons.injection.base.BaseApplication;
import cn.solvitia.circlenew.R;
import cn.solvitia.circlenew.injection.component.CircleNewActivityComponent;
import cn.solvitia.circlenew.injection.component.CircleNewApplicationComponent;
import cn.solvitia.circlenew.injection.component.DaggerCircleNewActivityComponent;
import cn.solvitia.circlenew.injection.component.DaggerCircleNewApplicationComponent;
import cn.solvitia.circlenew.injection.module.CircleNewActivityModule;
import cn.solvitia.circlenew.injection.module.CircleNewApplicationModule;
import cn.solvitia.library.ui.base.XxtBaseActivity;

import com.gyf.immersionbar.ImmersionBar;

public abstract class CircleNewBaseActivity extends XxtBaseActivity {
    /**
     * This is an instance field, so each activity builds and holds its own application component
     * instead of sharing one.
     */
    CircleNewApplicationComponent circleApplicationComponent;
    private CircleNewActivityComponent circleActivityComponent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public CircleNewActivityComponent getCircleNewActivityComponent() {
        // Built on the first request and reused afterwards, so every injection from this activity
        // uses the same component.
        if (circleActivityComponent == null) {
            circleActivityComponent = DaggerCircleNewActivityComponent.builder()
                    .circleNewActivityModule(new CircleNewActivityModule(this))
                    .circleNewApplicationComponent(getCircleNewComponent())
                    .build();
        }
        return circleActivityComponent;
    }

    public CircleNewApplicationComponent getCircleNewComponent() {
        if (circleApplicationComponent == null) {
            // The module receives the global application object from BaseApplication, not this
            // activity.
            circleApplicationComponent = DaggerCircleNewApplicationComponent.builder()
                    .circleNewApplicationModule(new CircleNewApplicationModule(BaseApplication.getApplication()))
                    .build();
        }
        return circleApplicationComponent;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Applied after the superclass setup and gives circle screens the stress_clickable status
        // bar color.
        ImmersionBar.with(this).statusBarColor(R.color.stress_clickable).init();
    }

}
