/*
 * Callbacks the meeting presenter uses to report results to a screen, as success and error pairs
 * for four server requests: a page of meetings with its total page count, meeting statuses by id,
 * the timed-meeting count, and a page of timed meetings.
 */
package cn.solvitia.school.ui.meeting;

import cn.solvitia.base.commons.ui.base.MvpView;
import cn.solvitia.school.internal.domain.Meeting;

import java.util.List;

public interface MeetingListMvpView extends MvpView {
    void OnGetMeetingListFromServerSuccess(final int resultTotalPage,final List<Meeting> resultList);
    void OnGetMeetingListFromServerError();

    void OnGetMeetingStatusByIdsFromServerSuccess(List<Meeting> meetingStatusList);
    void OnGetMeetingStatusByIdsFromServerError();

    void OnGetTimingMeetingNumFromServerSuccess(final int timingMeetingNum);
    void OnGetTimingMeetingNumFromServerError();

    void OnGetTimingMeetingListFromServerSuccess(int tempTotalPage,List<Meeting> tempMeetingList);
    void OnGetTimingMeetingListFromServerError();
}
