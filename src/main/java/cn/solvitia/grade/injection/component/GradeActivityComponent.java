/*
 * Declares the per-activity injection graph for the three grade screens. It depends on
 * GradeApplicationComponent, so alongside GradeActivityModule its presenters can use the
 * RestService and context that component exposes.
 */
package cn.solvitia.grade.injection.component;

import cn.solvitia.base.commons.injection.PerActivity;
import cn.solvitia.grade.injection.module.GradeActivityModule;
import cn.solvitia.grade.ui.gradehome.GradeHomeActivity;
import cn.solvitia.grade.ui.gradepublish.GradePublishActivity;
import cn.solvitia.grade.ui.settinggrade.SettingGradeActivity;
import cn.solvitia.library.ui.base.BaseActivityComponent;

import dagger.Component;

@PerActivity
@Component(
    dependencies = GradeApplicationComponent.class,
    modules = GradeActivityModule.class
)
public interface GradeActivityComponent extends BaseActivityComponent {

    void inject(GradeHomeActivity gradeHomeActivity);

    void inject(SettingGradeActivity settingGradeActivity);

    void inject(GradePublishActivity gradePublishActivity);
}
