/*
 * Declares the activity-level graph for the circle screens. Each inject method takes one activity
 * or fragment and fills in its injected members. The graph is built from a CircleActivityModule
 * plus an existing CircleApplicationComponent. Anything it takes from that parent must be one of
 * the parent's provision methods: the context, the Application or the CircleService.
 * DaggerCircleActivityComponent is the implementation, and it decides which members each screen
 * gets.
 */
package cn.solvitia.circle.injection.component;

import cn.solvitia.base.commons.injection.PerActivity;
import cn.solvitia.circle.injection.module.CircleActivityModule;
import cn.solvitia.circle.ui.activity.CircleActivity;
import cn.solvitia.circle.ui.activity.CircleAlbumActivity;
import cn.solvitia.circle.ui.activity.CircleDynamicDetailsActivity;
import cn.solvitia.circle.ui.activity.CircleImageCropActivity;
import cn.solvitia.circle.ui.activity.CircleImagePreviewActivity;
import cn.solvitia.circle.ui.activity.CircleMessageActivity;
import cn.solvitia.circle.ui.activity.CirclePicUploadActivity;
import cn.solvitia.circle.ui.activity.CirclePublishDynamicActivity;
import cn.solvitia.circle.ui.activity.CircleScheduleActivity;
import cn.solvitia.circle.ui.activity.CircleSettingActivity;
import cn.solvitia.circle.ui.activity.CircleSubResourceActivity;
import cn.solvitia.circle.ui.homepage.CircleHomepageFragment;
import cn.solvitia.circle.ui.homepage.LazyCircleHomepageFragment;
import cn.solvitia.circle.ui.sourcefragment.CircleAlbumFragment;
import cn.solvitia.circle.ui.sourcefragment.CircleDynamicFragment;
import cn.solvitia.circle.ui.sourcefragment.CircleScheduleFragment;
import cn.solvitia.circle.ui.sourcefragment.NotLoginOrWebAccountFragment;
import cn.solvitia.circle.ui.sourcefragment.OpenCircleFragment;
import cn.solvitia.circle.ui.sourcefragment.RemindOpenCircleFragment;
import cn.solvitia.library.ui.base.BaseActivityComponent;

import dagger.Component;

@PerActivity
@Component(dependencies = CircleApplicationComponent.class,modules = CircleActivityModule.class)
public interface CircleActivityComponent extends BaseActivityComponent {
    void inject(CircleActivity activity); //空间模块的容器组件
    void inject(CircleImageCropActivity activity); //头像裁剪
    void inject(CircleDynamicFragment fragment ); //开通空间之后的动态
    void inject(CircleAlbumFragment fragment); //开通空间的相册
    void inject(CircleScheduleFragment fragment); //开通空间的日程
    void inject(CircleMessageActivity activity);//系统消息
    void inject(CircleDynamicDetailsActivity activity);//动态详情
    void inject(CirclePicUploadActivity activity);//班级动态日志管理
    void inject(CirclePublishDynamicActivity activity);//发动态
    void inject(OpenCircleFragment fragment);//空间列表
    void inject(RemindOpenCircleFragment fragment);//开通空间提醒
    void inject(NotLoginOrWebAccountFragment fragment);//未登录或者登录的是网校通账号
    void inject(CircleImagePreviewActivity activity);//查看大图
    void inject(CircleSettingActivity activity);//个人空间设置中心
    void inject(CircleHomepageFragment fragment);//个人空间首页
    void inject(LazyCircleHomepageFragment fragment);//个人空间首页
    void inject(CircleSubResourceActivity activity);//开通空间的其他二级页
    /**
     * The implementation fills this screen the same way as CircleSubResourceActivity: it gets a
     * context and a CircleSubResourcePresenter, not a presenter specific to albums.
     */
    void inject(CircleAlbumActivity activity);//开通空间的相册
    void inject(CircleScheduleActivity activity);//开通空间的日程

}
