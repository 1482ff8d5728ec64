/*
 * Base activity for the grade screens that lazily builds the dependency-injection components. An
 * application-level component wraps the shared application, and an activity component is built on
 * top of it. Both are created on first request and cached per activity instance.
 */
package cn.solvitia.gradenew.ui.base;

import android.os.Bundle;

import cn.solvitia.base.commons.injection.base.BaseApplication;
import cn.solvitia.gradenew.injection.component.DaggerGradeActivityComponent;
import cn.solvitia.gradenew.injection.component.DaggerGradeApplicationComponent;
import cn.solvitia.gradenew.injection.component.GradeActivityComponent;
import cn.solvitia.gradenew.injection.component.GradeApplicationComponent;
import cn.solvitia.gradenew.injection.module.GradeActivityModule;
import cn.solvitia.gradenew.injection.module.GradeApplicationModule;
import cn.solvitia.library.ui.base.XxtBaseActivity;

public abstract class GradeNewBaseActivity extends XxtBaseActivity {

	/**
	 * Package-private and cached per activity, so each activity builds its own application
	 * component rather than sharing one.
	 */
	GradeApplicationComponent gradeApplicationComponent;
	private GradeActivityComponent gradeActivityComponent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public GradeActivityComponent getGradeActivityComponent() {
		// Built on first call. The application component is fetched first because the activity
		// component is wired on top of it.
		if(gradeActivityComponent == null) {
			gradeActivityComponent = DaggerGradeActivityComponent.builder()
					.gradeActivityModule(new GradeActivityModule(this))
					.gradeApplicationComponent(getGradeComponent())
					.build();
		}
		return gradeActivityComponent;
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
		// Every grade screen reports an empty name to the base class.
		return "";
	}

	/**
	 * Reloads the screen's data; screens with a refreshable list override it.
	 */
	public void toggleRefresh() {
	}
}
