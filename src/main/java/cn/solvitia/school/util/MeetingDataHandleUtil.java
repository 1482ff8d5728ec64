/*
 * Prepares meetings for display. handleMeetingData copies the input and drops later entries that
 * repeat an earlier meeting id. It then orders the rest by send date, newest first, and marks each
 * meeting that starts a new day. Each step works on its own list copy, so the caller's list keeps
 * its order, but the date flag is written onto the shared Meeting objects.
 */
package cn.solvitia.school.util;

import cn.solvitia.base.commons.util.DateUtil;
import cn.solvitia.school.internal.domain.Meeting;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MeetingDataHandleUtil {

    /**
     * type picks the date used for day grouping: 1 means send date and any other value means
     * create date. Sorting is always by send date.
     */
    public static List<Meeting> handleMeetingData(List<Meeting> datas, int type) {
        List<Meeting> lists = new ArrayList<>();
        lists.addAll(datas);
        lists = filterRepeatAndSort(lists);
        lists = handleMeetingListDateFlag(lists,type);
        return lists;
    }

    public static List<Meeting> filterRepeatAndSort(List<Meeting> lists) {
        List<Meeting> tempList = new ArrayList<>();
        tempList.addAll(lists);
        try {
            if (tempList.size() > 0) {
                //首先过滤相同的item
                for (int i = 0; i < (tempList.size() - 1); i++) {
                    // Keeps the first occurrence of each id. The inner loop runs down from the
                    // end, so a removal never shifts an index still to be visited. For example,
                    // ids [5,3,5,7,3] become [5,3,7].
                    for (int j = (tempList.size() - 1); j > i; j--) {
                        Meeting meeting1 = tempList.get(i);
                        Meeting meeting2 = tempList.get(j);
                        if (meeting1.getMeetingId() == meeting2.getMeetingId()) {
                            tempList.remove(j);
                        }
                    }
                }
                //按sendDate倒序排序
                Collections.sort(tempList, new Comparator<Meeting>() {
                    @Override
                    public int compare(Meeting meeting1, Meeting meeting2) {
                        // The newer send date sorts first. Equal dates return 0, and
                        // Collections.sort is stable, so they keep the order left by
                        // de-duplication.
                        if (meeting1.getSendDate() > meeting2.getSendDate()) {
                            return -1;
                        } else if (meeting1.getSendDate() < meeting2.getSendDate()) {
                            return 1;
                        } else {
                            return 0;
                        }
                    }
                });
            }
        } catch (Exception e) {
            // Any exception is printed and the copy is returned as it stands, possibly not
            // de-duplicated or sorted.
            e.printStackTrace();
        }
        return tempList;

    }

    public static List<Meeting>  handleMeetingListDateFlag(List<Meeting> lists,int type){
        List<Meeting> tempList = new ArrayList<>();
        tempList.addAll(lists);
        long preDate = 0;
        for (Meeting meeting : tempList) {
            long value;
            boolean isSameDay;
            if (type == 1) {
                value = meeting.getSendDate();
                isSameDay = DateUtil.isSameDay(value, preDate);
                if (isSameDay) {
                    meeting.setShowDateFlag(false);
                    continue;
                }else{
                    meeting.setShowDateFlag(true);
                }
            }else{
                value = meeting.getCreateDate();
                isSameDay = DateUtil.isSameDay(value, preDate);
                if (isSameDay) {
                    meeting.setShowDateFlag(false);
                    continue;
                }else{
                    meeting.setShowDateFlag(true);
                }
            }
            // preDate moves only when a meeting opens a new day, so every later meeting is
            // compared with the first meeting of its day. Dates of day A 10:00, day A 09:00 and
            // day B give flags true, false, true.
            preDate = value;
        }
        return tempList;
    }

}
