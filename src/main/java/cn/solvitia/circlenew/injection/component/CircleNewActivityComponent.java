/*
 * Declares the Dagger component that fills the @Inject fields of the circle activities and
 * fragments, taking bindings from CircleNewActivityModule and from whatever
 * CircleNewApplicationComponent exposes. Only objects that the application component lists as
 * provision methods are visible here, so a new app-wide dependency has to be added there before
 * any screen can inject it. The @PerActivity scope differs from the parent's @Singleton, as Dagger
 * requires of a dependent component. Each screen must build an instance and call its inject
 * overload before it reads any injected field.
 */
package cn.solvitia.circlenew.injection.component;

import cn.solvitia.base.commons.injection.PerActivity;
import cn.solvitia.circlenew.injection.module.CircleNewActivityModule;
import cn.solvitia.circlenew.ui.activity.CircleNewActivity;
import cn.solvitia.circlenew.ui.activity.CircleNewAlbumActivity;
import cn.solvitia.circlenew.ui.activity.CircleNewDynamicDetailsActivity;
import cn.solvitia.circlenew.ui.activity.CircleNewImageCropActivity;
import cn.solvitia.circlenew.ui.activity.CircleNewImagePreviewActivity;
import cn.solvitia.circlenew.ui.activity.CircleNewMessageActivity;
import cn.solvitia.circlenew.ui.activity.CircleNewPicUploadActivity;
import cn.solvitia.circlenew.ui.activity.CircleNewPublishDynamicActivity;
import cn.solvitia.circlenew.ui.activity.CircleNewScheduleActivity;
import cn.solvitia.circlenew.ui.activity.CircleNewSubResourceActivity;
import cn.solvitia.circlenew.ui.homepage.CircleHomepageFragment;
import cn.solvitia.circlenew.ui.homepage.LazyNewSystemCircleHomepageFragment;
import cn.solvitia.circlenew.ui.my.MyCircleNewActivity;
import cn.solvitia.circlenew.ui.setting.CircleNewSettingActivity;
import cn.solvitia.circlenew.ui.setting.DynamicAuthSettingActivityNew;
import cn.solvitia.circlenew.ui.sourcefragment.CircleNewAlbumFragment;
import cn.solvitia.circlenew.ui.sourcefragment.CircleNewDynamicFragment;
import cn.solvitia.circlenew.ui.sourcefragment.CircleNewScheduleFragment;
import cn.solvitia.circlenew.ui.sourcefragment.NotLoginOrWebAccountFragmentNew;
import cn.solvitia.circlenew.ui.sourcefragment.OpenCircleNewFragment;
import cn.solvitia.circlenew.ui.sourcefragment.RemindOpenCircleNewFragment;
import cn.solvitia.library.ui.base.BaseActivityComponent;

import dagger.Component;

/**
 *
 * ${Activity和Fragment的Component}
 *
 */
@PerActivity
@Component(dependencies = CircleNewApplicationComponent.class, modules = CircleNewActivityModule.class)
public interface CircleNewActivityComponent extends BaseActivityComponent {

    void inject(CircleNewActivity circleNewActivity);

    void inject(CircleNewAlbumActivity circleNewAlbumActivity);

    void inject(CircleNewDynamicDetailsActivity circleNewDynamicDetailsActivity);

    void inject(CircleNewImageCropActivity circleNewImageCropActivity);

    void inject(CircleNewImagePreviewActivity circleNewImagePreviewActivity);

    void inject(CircleNewMessageActivity circleNewMessageActivity);

    void inject(CircleNewPicUploadActivity circleNewPicUploadActivity);

    void inject(CircleNewPublishDynamicActivity circleNewPublishDynamicActivity);

    void inject(CircleNewScheduleActivity circleNewScheduleActivity);

    void inject(CircleNewSubResourceActivity circleNewSubResourceActivity);

    void inject(CircleHomepageFragment circleHomepageFragment);

    void inject(LazyNewSystemCircleHomepageFragment lazyNewSystemCircleHomepageFragment);

    void inject(MyCircleNewActivity myCircleNewActivity);

    void inject(CircleNewSettingActivity circleNewSettingActivity);

    void inject(DynamicAuthSettingActivityNew dynamicAuthSettingActivityNew);

    void inject(CircleNewAlbumFragment circleNewAlbumFragment);

    void inject(CircleNewDynamicFragment circleNewDynamicFragment);

    void inject(CircleNewScheduleFragment circleNewScheduleFragment);

    void inject(NotLoginOrWebAccountFragmentNew notLoginOrWebAccountFragment);

    void inject(OpenCircleNewFragment openCircleFragment);

    void inject(RemindOpenCircleNewFragment remindOpenCircleNewFragment);

}
