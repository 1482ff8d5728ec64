/*
 * Base activity for the school screens; it builds its dependency-injection graph lazily and tints
 * the status bar. getSchoolActivityComponent builds the activity component on its first call, and
 * through getComponent it also builds the application component that the activity component
 * depends on. Both are cached in instance fields, so each activity instance holds its own pair.
 * initImmersionBar runs the parent setup first and then overrides the status bar color.
 */
package cn.solvitia.school.ui.base;

import android.os.Bundle;

import cn.solvitia.base.commons.injection.base.BaseApplication;
import cn.solvitia.library.ui.base.XxtBaseActivity;
import cn.solvitia.school.R;
import cn.solvitia.school.injection.component.DaggerSchoolActivityComponent;
import cn.solvitia.school.injection.component.DaggerSchoolApplicationComponent;
import cn.solvitia.school.injection.component.SchoolActivityComponent;
import cn.solvitia.school.injection.component.SchoolApplicationComponent;
import cn.solvitia.school.injection.module.SchoolActivityModule;
import cn.solvitia.school.injection.module.SchoolApplicationModule;

import com.gyf.immersionbar.ImmersionBar;

public abstract class SchoolBaseActivity extends XxtBaseActivity{
    SchoolApplicationComponent schoolApplicationComponent;
    private SchoolActivityComponent schoolActivityComponent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public SchoolActivityComponent getSchoolActivityComponent() {
        if (schoolActivityComponent == null) {
            // Calling getComponent() inside this builder makes sure the application component
            // exists before the activity component that depends on it is built.
            schoolActivityComponent = DaggerSchoolActivityComponent.builder()
                    .schoolActivityModule(new SchoolActivityModule(this))
                    .schoolApplicationComponent(getComponent())
                    .build();
        }
        return schoolActivityComponent;
    }
    public SchoolApplicationComponent getComponent() {
        if (schoolApplicationComponent == null) {
            // The module is built from BaseApplication.getApplication() instead of this activity,
            // so it receives the application object.
            schoolApplicationComponent = DaggerSchoolApplicationComponent.builder()
                    .schoolApplicationModule(new SchoolApplicationModule(BaseApplication.getApplication()))
                    .build();
        }
        return schoolApplicationComponent;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).statusBarColor(R.color.stress_clickable).init();
    }


    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
    }
}
