/*
 * Declares the activity-scoped injection graph: each inject overload takes one screen or fragment
 * and fills its injected members from ActivityModule bindings and from what ApplicationComponent
 * exposes, so an instance can only be built once both are supplied.
 */
package cn.solvitia.jxq.injection.component;

import cn.solvitia.base.commons.injection.PerActivity;
import cn.solvitia.jxq.injection.module.ActivityModule;
import cn.solvitia.jxq.ui.homepage.ResourcesFragment;
import cn.solvitia.jxq.ui.login.MobileBindActivity;
import cn.solvitia.jxq.ui.login.MobileBindSuccessWithTipActivity;
import cn.solvitia.jxq.ui.login.ThirdMobileBindActivity;
import cn.solvitia.jxq.ui.main.HomeMainActivity;
import cn.solvitia.jxq.ui.resource.ResourceActivity;
import cn.solvitia.jxq.ui.study.AllSemestersActivity;
import cn.solvitia.jxq.ui.study.AllSemestersFragment;
import cn.solvitia.jxq.ui.study.GllHomeFragment;
import cn.solvitia.jxq.ui.study.LazySemesterFragment;
import cn.solvitia.jxq.ui.study.SemesterFragment;
import cn.solvitia.jxq.ui.study.StudyHomePageFragment;
import cn.solvitia.jxq.ui.study.WorkBenchActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = ActivityModule.class)
public interface ActivityComponent {

    /**
     * Overloads are chosen by the static type at the call site, so a subclass passed through a
     * supertype reference gets the supertype's injection, not its own.
     */
    void inject(HomeMainActivity activity);

    void inject(ResourcesFragment fragment);

    void inject(MobileBindActivity activity);

    void inject(MobileBindSuccessWithTipActivity activity);

    void inject(StudyHomePageFragment fragment);

    void inject(SemesterFragment fragment);

    void inject(AllSemestersFragment fragment);

    void inject(AllSemestersActivity activity);

    /**
     * Kept so callers can inject this fragment uniformly, although the implementation fills
     * nothing for it.
     */
    void inject(LazySemesterFragment fragment);

    void inject(GllHomeFragment fragment);

    void inject(WorkBenchActivity activity);

    void inject(ResourceActivity activity);

    void inject(ThirdMobileBindActivity activity);

}
