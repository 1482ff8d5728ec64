/*
 * Activity-scoped component built on HomeworkApplicationComponent and HomeworkActivityModule. It
 * declares nothing beyond what BaseActivityComponent provides.
 */
package cn.solvitia.homework.injection.component;

import cn.solvitia.base.commons.injection.PerActivity;
import cn.solvitia.homework.injection.module.HomeworkActivityModule;
import cn.solvitia.library.ui.base.BaseActivityComponent;

import dagger.Component;

@PerActivity
@Component(dependencies = HomeworkApplicationComponent.class, modules = HomeworkActivityModule.class)
public interface HomeworkActivityComponent extends BaseActivityComponent {


}
