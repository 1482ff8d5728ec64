/*
 * Declares which school screens the activity-level graph can fill, across meeting,
 * official-document, homepage and attendance screens. App-wide objects come from
 * SchoolApplicationComponent and activity-level ones from SchoolActivityModule. The implementing
 * class builds a new presenter on each inject call.
 */
package cn.solvitia.school.injection.component;

import cn.solvitia.base.commons.injection.PerActivity;
import cn.solvitia.library.ui.base.BaseActivityComponent;
import cn.solvitia.school.injection.module.SchoolActivityModule;
import cn.solvitia.school.ui.base.SchoolBaseActivity;
import cn.solvitia.school.ui.clock.ClockActivity;
import cn.solvitia.school.ui.clock.ClockFragment;
import cn.solvitia.school.ui.clock.ClockSettingFragment;
import cn.solvitia.school.ui.clock.GroupAddActivity;
import cn.solvitia.school.ui.clock.OutClockActivity;
import cn.solvitia.school.ui.homepage.SchoolHomepageFragment;
import cn.solvitia.school.ui.meeting.MeetingListActivity;
import cn.solvitia.school.ui.meeting.MeetingPublishActivity;
import cn.solvitia.school.ui.meeting.TimingMeetingListActivity;
import cn.solvitia.school.ui.offdoc.AllOffDocFragment;
import cn.solvitia.school.ui.offdoc.MyOffDocFragment;
import cn.solvitia.school.ui.offdoc.OffDocActivity;
import cn.solvitia.school.ui.offdoc.OffDocPublishActivity;
import cn.solvitia.school.ui.offdoc.TimingOffDocSchoolActivity;

import dagger.Component;

/**
 * The dependencies entry is why the builder must be given a SchoolApplicationComponent instance,
 * and the modules entry is why it needs a SchoolActivityModule.
 */
@PerActivity
@Component(dependencies = SchoolApplicationComponent.class, modules = SchoolActivityModule.class)
public interface SchoolActivityComponent extends BaseActivityComponent{

    /**
     * Declared, but the implementation's override is empty, so this call fills nothing.
     */
    void inject(SchoolBaseActivity schoolBaseActivity);

    //会议相关
    void inject(MeetingListActivity meetingListActivity);
    void inject(MeetingPublishActivity meetingPublishActivity);
    void inject(TimingMeetingListActivity timingMeetingListActivity);

    //公文相关
    void inject(AllOffDocFragment allOffDocFragment);
    void inject(MyOffDocFragment myOffDocFragment);
    void inject(OffDocActivity offDocActivity);
    void inject(OffDocPublishActivity offDocPublishActivity);
    void inject(TimingOffDocSchoolActivity timingOffDocSchoolActivity);

    //首页相关
    void inject(SchoolHomepageFragment schoolHomepageFragment);

    //考勤相关
    void inject(ClockActivity clockActivity);
    void inject(ClockFragment clockFragment);
    void inject(GroupAddActivity groupAddActivity);
    void inject(OutClockActivity outClockActivity);
    void inject(ClockSettingFragment clockSettingFragment);
}
