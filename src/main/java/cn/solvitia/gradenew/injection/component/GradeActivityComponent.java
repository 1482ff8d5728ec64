/*
 * Declares the per-activity Dagger component that injects the home, setting and publish grade
 * activities. It draws on GradeActivityModule for the activity context and on
 * GradeApplicationComponent for app-wide objects such as RestService, and extends
 * BaseActivityComponent.
 */
package cn.solvitia.gradenew.injection.component;

import cn.solvitia.base.commons.injection.PerActivity;
import cn.solvitia.gradenew.injection.module.GradeActivityModule;
import cn.solvitia.gradenew.ui.gradehome.GradeNewHomeActivity;
import cn.solvitia.gradenew.ui.gradepublish.GradeNewPublishActivity;
import cn.solvitia.gradenew.ui.settinggrade.SettingGradeNewActivity;
import cn.solvitia.library.ui.base.BaseActivityComponent;

import dagger.Component;

@PerActivity
@Component(modules = GradeActivityModule.class,
		dependencies = GradeApplicationComponent.class)
public interface GradeActivityComponent extends BaseActivityComponent{

	void inject(GradeNewHomeActivity gradeNewHomeActivity);

	void inject(SettingGradeNewActivity settingGradeNewActivity);

	void inject(GradeNewPublishActivity gradeNewPublishActivity);
}
