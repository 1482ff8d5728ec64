/*
 * Base activity for grade screens that lazily builds two Dagger components and caches each in a
 * field of this activity instance. The application-level component is built from the base
 * application. The activity-level component combines a module holding this activity with that
 * application component. Calling getGradeActivityComponent first calls getGradeComponent, so the
 * application component is always created before any activity component that depends on it.
 */
package cn.solvitia.grade.ui.base;

import android.os.Bundle;

import cn.solvitia.base.commons.injection.base.BaseApplication;
import cn.solvitia.grade.injection.component.DaggerGradeActivityComponent;
import cn.solvitia.grade.injection.component.DaggerGradeApplicationComponent;
import cn.solvitia.grade.injection.component.GradeActivityComponent;
import cn.solvitia.grade.injection.component.GradeApplicationComponent;
import cn.solvitia.grade.injection.module.GradeActivityModule;
import cn.solvitia.grade.injection.module.GradeApplicationModule;
import cn.solvitia.library.ui.base.XxtBaseActivity;

public abstract class GradeBaseActivity extends XxtBaseActivity {
  /**
   * Package-private and per instance, so each activity builds its own application component on
   * first use rather than sharing one.
   */
  GradeApplicationComponent gradeApplicationComponent;
  private GradeActivityComponent gradeActivityComponent;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public GradeActivityComponent getGradeActivityComponent() {
    if (this.gradeActivityComponent == null) {
      this.gradeActivityComponent = DaggerGradeActivityComponent.builder()
          .gradeActivityModule(new GradeActivityModule(this))
          .gradeApplicationComponent(getGradeComponent())
          .build();
    }

    return this.gradeActivityComponent;
  }

  public GradeApplicationComponent getGradeComponent() {
    if (gradeApplicationComponent == null) {
      gradeApplicationComponent = DaggerGradeApplicationComponent.builder()
          .gradeApplicationModule(new GradeApplicationModule(BaseApplication.getApplication()))
          .build();
    }
    return gradeApplicationComponent;
  }

  @Override
  protected String getActivityName() {
    // Empty name by default; subclasses can override it.
    return "";
  }
}
