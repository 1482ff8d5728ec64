/*
 * Base for notice screens that builds its Dagger graph lazily. The application component is
 * created on the first getNoticeComponent call, and the activity component, which is built on top
 * of it, on the first getNoticeActivityComponent call; each is then cached in a field for the life
 * of the activity. Subclasses inject through getNoticeActivityComponent. initImmersionBar lets the
 * parent set up the bar, then applies the notice colour.
 */
package cn.solvitia.notice.ui.base;

import android.os.Bundle;

import cn.solvitia.base.commons.injection.base.BaseApplication;
import cn.solvitia.library.ui.base.XxtBaseActivity;
import cn.solvitia.notice.R;
import cn.solvitia.notice.injection.component.DaggerNoticeActivityComponent;
import cn.solvitia.notice.injection.component.DaggerNoticeApplicationComponent;
import cn.solvitia.notice.injection.component.NoticeActivityComponent;
import cn.solvitia.notice.injection.component.NoticeApplicationComponent;
import cn.solvitia.notice.injection.module.NoticeActivityModule;
import cn.solvitia.notice.injection.module.NoticeApplicationModule;

import com.gyf.immersionbar.ImmersionBar;

/**
 * Base activity for notice screens. It owns the Dagger components for the screen and sets the
 * notice status bar color.
 */
public abstract class NoticeBaseActivity extends XxtBaseActivity {

    private NoticeActivityComponent noticeActivityComponent;

    /**
     * Package-private instance field, so each activity builds its own application component rather
     * than sharing one across screens.
     */
    NoticeApplicationComponent noticeApplicationComponent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public NoticeActivityComponent getNoticeActivityComponent() {
        // Built once per activity; building it calls getNoticeComponent, which creates the
        // application component first if it does not exist yet.
        if (noticeActivityComponent == null) {
            noticeActivityComponent = DaggerNoticeActivityComponent.builder()
                    .noticeActivityModule(new NoticeActivityModule(this))
                    .noticeApplicationComponent(getNoticeComponent())
                    .build();
        }
        return noticeActivityComponent;
    }

    public NoticeApplicationComponent getNoticeComponent() {
        if (noticeApplicationComponent == null) {
            // The module wraps the process-wide application from BaseApplication.getApplication().
            noticeApplicationComponent = DaggerNoticeApplicationComponent.builder()
                    .noticeApplicationModule(new NoticeApplicationModule(BaseApplication.getApplication()))
                    .build();
        }
        return noticeApplicationComponent;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();

        // Runs after the parent's setup so this colour is the last one applied to the status bar.
        ImmersionBar.with(this)
                .statusBarColor(R.color.stress_clickable)
                .init();
    }
}
