/*
 * Declares the activity-scoped injector for the cloud screens. It depends on
 * CloudApplicationComponent for application-wide objects such as the cloud service and takes
 * per-activity bindings from CloudActivityModule. Each inject method fills the injectable members
 * of one activity or fragment type, and Java picks the overload by the argument's static type.
 */
package cn.solvitia.cloud.injection.component;

import cn.solvitia.base.commons.injection.PerActivity;
import cn.solvitia.cloud.injection.module.CloudActivityModule;
import cn.solvitia.cloud.ui.download.CloudDownloadFragment;
import cn.solvitia.cloud.ui.download.CloudTransFileActivity;
import cn.solvitia.cloud.ui.download.CloudUploadFragment;
import cn.solvitia.cloud.ui.download.FileDownloadActivity;
import cn.solvitia.cloud.ui.homepage.MoveFileActivity;
import cn.solvitia.cloud.ui.homepage.SchoolCloudHomePageActivity;
import cn.solvitia.cloud.ui.homepage.UnitCloudHomepageActivity;
import cn.solvitia.cloud.ui.sourcefragment.AllFileFragment;
import cn.solvitia.cloud.ui.sourcefragment.GeneralFileFragment;
import cn.solvitia.library.ui.base.BaseActivityComponent;

import dagger.Component;

@PerActivity
@Component(dependencies = CloudApplicationComponent.class, modules = CloudActivityModule.class)
public interface CloudActivityComponent extends BaseActivityComponent {
    /**
     * Must be called on an instance before any of its injected fields are read; until then they
     * hold no injected values.
     */
    void inject(FileDownloadActivity fileDownloadActivity);
    void inject(CloudTransFileActivity cloudTransFileActivity);
    void inject(SchoolCloudHomePageActivity schoolCloudHomePageActivity);
    void inject(UnitCloudHomepageActivity unitCloudHomepageActivity);
    void inject(MoveFileActivity moveFileActivity);
    void inject(AllFileFragment allFileFragment);
    void inject(GeneralFileFragment generalFileFragment);
    void inject(CloudDownloadFragment cloudTransFileFragment);
    void inject(CloudUploadFragment cloudUploadFragment);
}
