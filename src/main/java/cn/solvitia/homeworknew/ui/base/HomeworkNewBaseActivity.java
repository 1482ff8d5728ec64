/*
 * Lazily builds and caches the Dagger components that homework screens inject from, and sets the
 * status bar color. The activity component depends on the application component, so
 * getHomeworkNewActivityComponent builds the application component first through
 * getHomeworkNewComponent. Both components are held in instance fields, so each activity builds
 * and keeps its own pair rather than sharing one across activities.
 */
package cn.solvitia.homeworknew.ui.base;

import android.os.Bundle;

import cn.solvitia.base.commons.injection.base.BaseApplication;
import cn.solvitia.homeworknew.R;
import cn.solvitia.homeworknew.injection.component.DaggerHomeworkNewActivityComponent;
import cn.solvitia.homeworknew.injection.component.DaggerHomeworkNewApplicationComponent;
import cn.solvitia.homeworknew.injection.component.HomeworkNewActivityComponent;
import cn.solvitia.homeworknew.injection.component.HomeworkNewApplicationComponent;
import cn.solvitia.homeworknew.injection.module.HomeworkNewActivityModule;
import cn.solvitia.homeworknew.injection.module.HomeworkNewApplicationModule;
import cn.solvitia.library.ui.base.XxtBaseActivity;

import com.gyf.immersionbar.ImmersionBar;

public abstract class HomeworkNewBaseActivity extends XxtBaseActivity{
    /**
     * Filled on first use by getHomeworkNewComponent; null until then.
     */
    HomeworkNewApplicationComponent applicationComponent;
    private HomeworkNewActivityComponent activityComponent;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public HomeworkNewActivityComponent getHomeworkNewActivityComponent() {
        // Built once on first call and reused for the life of this activity, wired to this
        // activity and to the application component.
        if (activityComponent == null) {
            activityComponent = DaggerHomeworkNewActivityComponent.builder()
                    .homeworkNewActivityModule(new HomeworkNewActivityModule(this))
                    .homeworkNewApplicationComponent(getHomeworkNewComponent())
                    .build();
        }
        return activityComponent;
    }

    public HomeworkNewApplicationComponent getHomeworkNewComponent() {
        if (applicationComponent == null) {
            // Built from the global BaseApplication instead of this activity, so its module does
            // not hold the activity.
            applicationComponent = DaggerHomeworkNewApplicationComponent.builder()
                    .homeworkNewApplicationModule(new HomeworkNewApplicationModule(BaseApplication.getApplication()))
                    .build();
        }
        return applicationComponent;
    }

    @Override
    public void initImmersionBar() {
        // The parent setup runs first, so the color set on the next line is the last one applied.
        super.initImmersionBar();
        ImmersionBar.with(this).statusBarColor(R.color.stress_clickable).init();
    }
}
