/*
 * Declares the activity-scoped injection component, which takes the context and Application from
 * the application component and adds the activity module's bindings.
 */
package cn.solvitia.hnxxt.injection.component;

import cn.solvitia.base.commons.injection.PerActivity;
import cn.solvitia.hnxxt.injection.module.HnxxtActivityModule;
import cn.solvitia.library.ui.base.BaseActivityComponent;

import dagger.Component;

@PerActivity
@Component(dependencies = HnxxtApplicationComponent.class, modules = HnxxtActivityModule.class)
public interface HnxxtActivityComponent extends BaseActivityComponent {


}
