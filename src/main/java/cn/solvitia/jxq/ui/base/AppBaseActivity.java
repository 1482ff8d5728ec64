/*
 * Supplies every screen that extends it with Dagger dependency graphs for eleven feature areas,
 * and builds each graph only when it is first requested. Each area has a pair of getters. The
 * activity-level getter builds its component from a module wrapping this activity plus the area's
 * application-level component. That application-level component comes from its own getter, which
 * builds it from BaseApplication.getApplication(). Built components are cached in instance fields:
 * repeated calls on one activity return the same object, while a new activity instance starts with
 * every field null.
 */
package cn.solvitia.jxq.ui.base;

import android.os.Bundle;

import cn.solvitia.base.commons.injection.base.BaseApplication;
import cn.solvitia.circle.injection.component.CircleActivityComponent;
import cn.solvitia.circle.injection.component.CircleApplicationComponent;
import cn.solvitia.circle.injection.component.DaggerCircleActivityComponent;
import cn.solvitia.circle.injection.component.DaggerCircleApplicationComponent;
import cn.solvitia.circle.injection.module.CircleActivityModule;
import cn.solvitia.circle.injection.module.CircleApplicationModule;
import cn.solvitia.circlenew.injection.component.CircleNewActivityComponent;
import cn.solvitia.circlenew.injection.component.CircleNewApplicationComponent;
import cn.solvitia.circlenew.injection.component.DaggerCircleNewActivityComponent;
import cn.solvitia.circlenew.injection.component.DaggerCircleNewApplicationComponent;
import cn.solvitia.circlenew.injection.module.CircleNewActivityModule;
import cn.solvitia.circlenew.injection.module.CircleNewApplicationModule;
import cn.solvitia.hnxxt.injection.component.DaggerHnxxtActivityComponent;
import cn.solvitia.hnxxt.injection.component.DaggerHnxxtApplicationComponent;
import cn.solvitia.hnxxt.injection.component.HnxxtActivityComponent;
import cn.solvitia.hnxxt.injection.component.HnxxtApplicationComponent;
import cn.solvitia.hnxxt.injection.module.HnxxtActivityModule;
import cn.solvitia.hnxxt.injection.module.HnxxtApplicationModule;
import cn.solvitia.homework.injection.component.DaggerHomeworkActivityComponent;
import cn.solvitia.homework.injection.component.DaggerHomeworkApplicationComponent;
import cn.solvitia.homework.injection.component.HomeworkActivityComponent;
import cn.solvitia.homework.injection.component.HomeworkApplicationComponent;
import cn.solvitia.homework.injection.module.HomeworkActivityModule;
import cn.solvitia.homework.injection.module.HomeworkApplicationModule;
import cn.solvitia.homeworknew.injection.component.DaggerHomeworkNewActivityComponent;
import cn.solvitia.homeworknew.injection.component.DaggerHomeworkNewApplicationComponent;
import cn.solvitia.homeworknew.injection.component.HomeworkNewActivityComponent;
import cn.solvitia.homeworknew.injection.component.HomeworkNewApplicationComponent;
import cn.solvitia.homeworknew.injection.module.HomeworkNewActivityModule;
import cn.solvitia.homeworknew.injection.module.HomeworkNewApplicationModule;
import cn.solvitia.jxhd.injection.component.DaggerJxhdActivityComponent;
import cn.solvitia.jxhd.injection.component.DaggerJxhdApplicationComponent;
import cn.solvitia.jxhd.injection.component.JxhdActivityComponent;
import cn.solvitia.jxhd.injection.component.JxhdApplicationComponent;
import cn.solvitia.jxhd.injection.module.JxhdActivityModule;
import cn.solvitia.jxhd.injection.module.JxhdApplicationModule;
import cn.solvitia.jxq.injection.component.ActivityComponent;
import cn.solvitia.jxq.injection.component.ApplicationComponent;
import cn.solvitia.jxq.injection.component.DaggerActivityComponent;
import cn.solvitia.jxq.injection.component.DaggerApplicationComponent;
import cn.solvitia.jxq.injection.module.ActivityModule;
import cn.solvitia.jxq.injection.module.ApplicationModule;
import cn.solvitia.jxt.injection.component.DaggerJxtActivityComponent;
import cn.solvitia.jxt.injection.component.DaggerJxtApplicationComponent;
import cn.solvitia.jxt.injection.component.JxtActivityComponent;
import cn.solvitia.jxt.injection.component.JxtApplicationComponent;
import cn.solvitia.jxt.injection.module.JxtActivityModule;
import cn.solvitia.jxt.injection.module.JxtApplicationModule;
import cn.solvitia.library.ui.base.BaseActivityComponent;
import cn.solvitia.library.ui.base.XxtBaseActivity;
import cn.solvitia.notice.injection.component.DaggerNoticeActivityComponent;
import cn.solvitia.notice.injection.component.DaggerNoticeApplicationComponent;
import cn.solvitia.notice.injection.component.NoticeActivityComponent;
import cn.solvitia.notice.injection.component.NoticeApplicationComponent;
import cn.solvitia.notice.injection.module.NoticeActivityModule;
import cn.solvitia.notice.injection.module.NoticeApplicationModule;
import cn.solvitia.school.injection.component.DaggerSchoolActivityComponent;
import cn.solvitia.school.injection.component.DaggerSchoolApplicationComponent;
import cn.solvitia.school.injection.component.SchoolActivityComponent;
import cn.solvitia.school.injection.component.SchoolApplicationComponent;
import cn.solvitia.school.injection.module.SchoolActivityModule;
import cn.solvitia.school.injection.module.SchoolApplicationModule;
import cn.solvitia.setting.injection.component.DaggerSettingActivityComponent;
import cn.solvitia.setting.injection.component.DaggerSettingApplicationComponent;
import cn.solvitia.setting.injection.component.SettingActivityComponent;
import cn.solvitia.setting.injection.component.SettingApplicationComponent;
import cn.solvitia.setting.injection.module.SettingActivityModule;
import cn.solvitia.setting.injection.module.SettingApplicationModule;

/**
 * BaseActivity that lazily builds the Dagger components of each module.
 */
public abstract class AppBaseActivity extends XxtBaseActivity {

    /**
     * Application-level components, one per feature area, each null until its getter runs. Only
     * this first field is private. The other ten have package access, so code in the same package
     * can read them directly, but such a read sees null unless the matching getter has already run
     * on this activity.
     */
    private ApplicationComponent applicationComponent;
    HnxxtApplicationComponent hnxxtApplicationComponent;
    JxtApplicationComponent jxtApplicationComponent;
    JxhdApplicationComponent jxhdApplicationComponent;
    CircleApplicationComponent circleApplicationComponent;
    CircleNewApplicationComponent circleNewApplicationComponent;
    SchoolApplicationComponent schoolApplicationComponent;
    SettingApplicationComponent settingApplicationComponent;
    HomeworkApplicationComponent homeworkApplicationComponent;
    HomeworkNewApplicationComponent homeworkNewApplicationComponent;
    NoticeApplicationComponent noticeApplicationComponent;

    /**
     * Activity-level components, all private and reachable only through their getters. Each
     * depends on the application-level component of the same area, so filling one of these also
     * fills its partner above.
     */
    private ActivityComponent activityComponent;
    private HnxxtActivityComponent hnxxtActivityComponent;
    private JxtActivityComponent jxtActivityComponent;
    private JxhdActivityComponent jxhdActivityComponent;
    private CircleActivityComponent circleActivityComponent;
    private CircleNewActivityComponent circleNewActivityComponent;
    private SchoolActivityComponent schoolActivityComponent;
    private SettingActivityComponent settingActivityComponent;
    private HomeworkActivityComponent homeworkActivityComponent;
    private HomeworkNewActivityComponent homeworkNewActivityComponent;
    private NoticeActivityComponent noticeActivityComponent;

    /**
     * Only delegates to the parent and creates no component here. Construction cost therefore
     * falls on the first getter call, not on every activity start.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Returns the base graph for this activity and is not declared as an override. The first call
     * builds it and later calls return the cached instance. getAppComponent() is evaluated inside
     * the builder chain before build(), so the application graph exists before the activity graph
     * that depends on it.
     */
    public ActivityComponent getActivityComponent() {
        if (activityComponent == null) {
            // Dagger's generated builder needs both the module and the dependency component set
            // before build(). Passing this hands the current activity to the module's constructor.
            activityComponent = DaggerActivityComponent.builder()
                    .activityModule(new ActivityModule(this))
                    .applicationComponent(getAppComponent())
                    .build();
        }
        return activityComponent;
    }

    /**
     * Builds the base application graph from the static BaseApplication.getApplication() accessor
     * rather than from this activity. The result is still stored on this activity instance, so two
     * activities each build their own.
     */
    public ApplicationComponent getAppComponent() {
        if (applicationComponent == null) {
            applicationComponent = DaggerApplicationComponent.builder()
                    .applicationModule(new ApplicationModule(BaseApplication.getApplication()))
                    .build();
        }
        return applicationComponent;
    }

    /**
     * Overrides the parent's hook but declares the wider BaseActivityComponent return type, unlike
     * the other area getters, which return their concrete component types. Callers needing
     * Hnxxt-specific members have to cast.
     */
    @Override
    public BaseActivityComponent getHnxxtActivityComponent() {
        // Trace of a first call: the field is null, so getHnxxtComponent() runs, finds its own
        // field null, and builds and stores the application graph. That result is passed in, the
        // activity graph is built and stored, and a second call skips straight to the return.
        if (hnxxtActivityComponent == null) {
            hnxxtActivityComponent = DaggerHnxxtActivityComponent.builder()
                    .hnxxtActivityModule(new HnxxtActivityModule(this))
                    .hnxxtApplicationComponent(getHnxxtComponent())
                    .build();
        }
        return hnxxtActivityComponent;
    }

    /**
     * Public and not annotated as an override. It can be called on its own without ever building
     * the Hnxxt activity graph.
     */
    public HnxxtApplicationComponent getHnxxtComponent() {
        if (hnxxtApplicationComponent == null) {
            hnxxtApplicationComponent = DaggerHnxxtApplicationComponent.builder()
                    .hnxxtApplicationModule(new HnxxtApplicationModule(BaseApplication.getApplication()))
                    .build();
        }
        return hnxxtApplicationComponent;
    }

    /**
     * Returns the concrete JxtActivityComponent type. The Jxt application graph is obtained
     * through getJxtComponent(), so both graphs are built in dependency order.
     */
    @Override
    public JxtActivityComponent getJxtActivityComponent() {
        if (jxtActivityComponent == null) {
            jxtActivityComponent = DaggerJxtActivityComponent.builder()
                    .jxtActivityModule(new JxtActivityModule(this))
                    .jxtApplicationComponent(getJxtComponent())
                    .build();
        }
        return jxtActivityComponent;
    }

    /**
     * The stored Jxt application graph is reused by getJxtActivityComponent(). If a caller reaches
     * this getter first, the later activity build picks up the same instance instead of building a
     * second one.
     */
    public JxtApplicationComponent getJxtComponent() {
        if (jxtApplicationComponent == null) {
            jxtApplicationComponent = DaggerJxtApplicationComponent.builder()
                    .jxtApplicationModule(new JxtApplicationModule(BaseApplication.getApplication()))
                    .build();
        }
        return jxtApplicationComponent;
    }

    /**
     * If build() throws, the exception reaches the caller before the assignment happens. The field
     * then stays null, so the next call attempts the whole construction again.
     */
    @Override
    public JxhdActivityComponent getJxhdActivityComponent() {
        if (jxhdActivityComponent == null) {
            jxhdActivityComponent = DaggerJxhdActivityComponent.builder()
                    .jxhdActivityModule(new JxhdActivityModule(this))
                    .jxhdApplicationComponent(getJxhdComponent())
                    .build();
        }
        return jxhdActivityComponent;
    }

    /**
     * Takes no arguments, so the graph's input is fixed: one JxhdApplicationModule wrapping the
     * application object.
     */
    public JxhdApplicationComponent getJxhdComponent() {
        if (jxhdApplicationComponent == null) {
            jxhdApplicationComponent = DaggerJxhdApplicationComponent.builder()
                    .jxhdApplicationModule(new JxhdApplicationModule(BaseApplication.getApplication()))
                    .build();
        }
        return jxhdApplicationComponent;
    }

    /**
     * Circle and CircleNew are separate areas with separate graphs. Building one never builds or
     * touches the other's fields.
     */
    @Override
    public CircleActivityComponent getCircleActivityComponent() {
        if (circleActivityComponent == null) {
            circleActivityComponent = DaggerCircleActivityComponent.builder()
                    .circleActivityModule(new CircleActivityModule(this))
                    .circleApplicationComponent(getCircleComponent())
                    .build();
        }
        return circleActivityComponent;
    }

    /**
     * Built on demand only. If nothing calls a Circle getter on this activity, this graph is never
     * created.
     */
    public CircleApplicationComponent getCircleComponent() {
        if (circleApplicationComponent == null) {
            circleApplicationComponent = DaggerCircleApplicationComponent.builder()
                    .circleApplicationModule(new CircleApplicationModule(BaseApplication.getApplication()))
                    .build();
        }
        return circleApplicationComponent;
    }

    @Override
    public CircleNewActivityComponent getCircleNewActivityComponent() {
        if (circleNewActivityComponent == null) {
            circleNewActivityComponent = DaggerCircleNewActivityComponent.builder()
                    .circleNewActivityModule(new CircleNewActivityModule(this))
                    .circleNewApplicationComponent(getCircleNewComponent())
                    .build();
        }
        return circleNewActivityComponent;
    }

    public CircleNewApplicationComponent getCircleNewComponent() {
        if (circleNewApplicationComponent == null) {
            circleNewApplicationComponent = DaggerCircleNewApplicationComponent.builder()
                    .circleNewApplicationModule(new CircleNewApplicationModule(BaseApplication.getApplication()))
                    .build();
        }
        return circleNewApplicationComponent;
    }

    /**
     * The School application graph comes from getComponent(), whose generic name departs from the
     * get<Area>Component pattern used by the other areas. Search for that name when tracing School
     * wiring.
     */
    @Override
    public SchoolActivityComponent getSchoolActivityComponent() {
        if (schoolActivityComponent == null) {
            schoolActivityComponent = DaggerSchoolActivityComponent.builder()
                    .schoolActivityModule(new SchoolActivityModule(this))
                    .schoolApplicationComponent(getComponent())
                    .build();
        }
        return schoolActivityComponent;
    }

    /**
     * Public and non-final. A subclass declaring its own getComponent() with a compatible
     * signature would override it and change what getSchoolActivityComponent() passes in.
     */
    public SchoolApplicationComponent getComponent() {
        if (schoolApplicationComponent == null) {
            schoolApplicationComponent = DaggerSchoolApplicationComponent.builder()
                    .schoolApplicationModule(new SchoolApplicationModule(BaseApplication.getApplication()))
                    .build();
        }
        return schoolApplicationComponent;
    }

    /**
     * Dagger's builder accepts its setters in any order; only build() needs both the module and
     * the Setting application graph present.
     */
    @Override
    public SettingActivityComponent getSettingActivityComponent() {
        if (settingActivityComponent == null) {
            settingActivityComponent = DaggerSettingActivityComponent.builder()
                    .settingActivityModule(new SettingActivityModule(this))
                    .settingApplicationComponent(getSettingComponent())
                    .build();
        }
        return settingActivityComponent;
    }

    /**
     * All eleven application getters pass BaseApplication.getApplication() to their module, never
     * this activity.
     */
    public SettingApplicationComponent getSettingComponent() {
        if (settingApplicationComponent == null) {
            settingApplicationComponent = DaggerSettingApplicationComponent.builder()
                    .settingApplicationModule(new SettingApplicationModule(BaseApplication.getApplication()))
                    .build();
        }
        return settingApplicationComponent;
    }

    /**
     * Homework and HomeworkNew, like the two Circle areas, are unrelated pairs here. Each activity
     * getter calls only its own application getter.
     */
    @Override
    public HomeworkActivityComponent getHomeworkActivityComponent() {
        if (homeworkActivityComponent == null) {
            homeworkActivityComponent = DaggerHomeworkActivityComponent.builder()
                    .homeworkActivityModule(new HomeworkActivityModule(this))
                    .homeworkApplicationComponent(getHomeworkComponent())
                    .build();
        }
        return homeworkActivityComponent;
    }

    /**
     * Example: calling this getter and then getHomeworkActivityComponent() builds two objects in
     * total. The reverse order also builds two, because the activity getter reuses whatever this
     * getter has already stored.
     */
    public HomeworkApplicationComponent getHomeworkComponent() {
        if (homeworkApplicationComponent == null) {
            homeworkApplicationComponent = DaggerHomeworkApplicationComponent.builder()
                    .homeworkApplicationModule(new HomeworkApplicationModule(BaseApplication.getApplication()))
                    .build();
        }
        return homeworkApplicationComponent;
    }

    @Override
    public HomeworkNewActivityComponent getHomeworkNewActivityComponent() {
        if (homeworkNewActivityComponent == null) {
            homeworkNewActivityComponent = DaggerHomeworkNewActivityComponent.builder()
                    .homeworkNewActivityModule(new HomeworkNewActivityModule(this))
                    .homeworkNewApplicationComponent(getHomeworkNewComponent())
                    .build();
        }
        return homeworkNewActivityComponent;
    }

    /**
     * Cached on this activity only. When Android recreates the activity, for instance after a
     * configuration change, the new instance starts with null fields and builds the graph again.
     */
    public HomeworkNewApplicationComponent getHomeworkNewComponent() {
        if (homeworkNewApplicationComponent == null) {
            homeworkNewApplicationComponent = DaggerHomeworkNewApplicationComponent.builder()
                    .homeworkNewApplicationModule(new HomeworkNewApplicationModule(BaseApplication.getApplication()))
                    .build();
        }
        return homeworkNewApplicationComponent;
    }

    /**
     * Last area pair. A new area needs the same four pieces: an application field, an activity
     * field and two getters, with the activity getter calling the new application getter.
     */
    @Override
    public NoticeActivityComponent getNoticeActivityComponent() {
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
            noticeApplicationComponent = DaggerNoticeApplicationComponent.builder()
                    .noticeApplicationModule(new NoticeApplicationModule(BaseApplication.getApplication()))
                    .build();
        }
        return noticeApplicationComponent;
    }
}
