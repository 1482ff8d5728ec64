/*
 * Base activity for the circle screens. On first request it builds a Dagger activity component,
 * wired to an application component it also builds lazily from the shared application object. It
 * then tints the status bar with the stress_clickable colour after the parent's immersion-bar
 * setup has run.
 */
package cn.solvitia.circle.ui.base;

import android.os.Bundle;

import cn.solvitia.base.commons.injection.base.BaseApplication;
import cn.solvitia.circle.R;
import cn.solvitia.circle.injection.component.CircleActivityComponent;
import cn.solvitia.circle.injection.component.CircleApplicationComponent;
import cn.solvitia.circle.injection.component.DaggerCircleActivityComponent;
import cn.solvitia.circle.injection.component.DaggerCircleApplicationComponent;
import cn.solvitia.circle.injection.module.CircleActivityModule;
import cn.solvitia.circle.injection.module.CircleApplicationModule;
import cn.solvitia.library.ui.base.XxtBaseActivity;

import com.gyf.immersionbar.ImmersionBar;

public abstract class CircleBaseActivity extends XxtBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Builds the component only on the first call and returns the cached instance afterwards.
     * getCircleComponent is evaluated inside the builder chain, so the parent graph exists before
     * build(), and the activity module receives this activity as its argument.
     */
    public @Override
    CircleActivityComponent getCircleActivityComponent() {
        if (circleActivityComponent == null) {
            circleActivityComponent = DaggerCircleActivityComponent.builder()
                    .circleActivityModule(new CircleActivityModule(this))
                    .circleApplicationComponent(getCircleComponent())
                    .build();
        }
        return circleActivityComponent;
    }

    private CircleActivityComponent circleActivityComponent;

    /**
     * The cache is a field of each activity instance rather than a static, so every activity that
     * calls this builds its own application component instead of sharing one.
     */
    public CircleApplicationComponent getCircleComponent() {
        if (circleApplicationComponent == null) {
            circleApplicationComponent = DaggerCircleApplicationComponent.builder()
                    .circleApplicationModule(new CircleApplicationModule(BaseApplication.getApplication()))
                    .build();
        }
        return circleApplicationComponent;
    }

    CircleApplicationComponent circleApplicationComponent;

    /**
     * super runs first and the ImmersionBar call comes after it, so this status bar colour is the
     * one applied last.
     */
    @Override
    public void initImmersionBar() {
        super.initImmersionBar();

        ImmersionBar.with(this)
                .statusBarColor(R.color.stress_clickable)
                .init();
    }
}
