/*
 * Gives cloud-module activities lazily built Dagger components and a colored status bar.
 * getCooperActivityComponent builds the activity component on its first call, on top of the
 * application component from getCloudComponent, which is itself built on first call from the
 * global application. Later calls return the cached instances. Fragments hosted here, such as the
 * download list, cast the activity component to inject themselves.
 */
package cn.solvitia.cloud.ui.base;

import android.os.Bundle;

import cn.solvitia.base.commons.injection.base.BaseApplication;
import cn.solvitia.cloud.R;
import cn.solvitia.cloud.injection.component.CloudActivityComponent;
import cn.solvitia.cloud.injection.component.CloudApplicationComponent;
import cn.solvitia.cloud.injection.component.DaggerCloudActivityComponent;
import cn.solvitia.cloud.injection.component.DaggerCloudApplicationComponent;
import cn.solvitia.cloud.injection.module.CloudActivityModule;
import cn.solvitia.cloud.injection.module.CloudApplicationModule;
import cn.solvitia.library.ui.base.XxtBaseActivity;

import com.gyf.immersionbar.ImmersionBar;

public abstract class CloudBaseActivity extends XxtBaseActivity {
    /**
     * Cached per activity instance, so each activity builds its own application component rather
     * than sharing one.
     */
    CloudApplicationComponent cloudApplicationComponent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    private CloudActivityComponent cloudActivityComponent;

    @Override
    public CloudActivityComponent getCooperActivityComponent() {
        // Built only once; the application component must exist first because the activity
        // component is built on top of it.
        if (cloudActivityComponent == null) {
            cloudActivityComponent = DaggerCloudActivityComponent.builder()
                    .cloudActivityModule(new CloudActivityModule(this))
                    .cloudApplicationComponent(getCloudComponent())
                    .build();
        }
        return cloudActivityComponent;
    }

    public CloudApplicationComponent getCloudComponent() {
        if (cloudApplicationComponent == null) {
            cloudApplicationComponent = DaggerCloudApplicationComponent.builder()
                    .cloudApplicationModule(new CloudApplicationModule(BaseApplication.getApplication()))
                    .build();
        }
        return cloudApplicationComponent;
    }

    @Override
    public void initImmersionBar(){
        super.initImmersionBar();
        // Runs after the base setup so that this status bar color is the one applied last.
        ImmersionBar.with(this)
                .statusBarColor(R.color.stress_clickable)
                .init();
    }

}
