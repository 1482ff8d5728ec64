/*
 * Callbacks the presenter uses to report the result of loading the group list and of deleting a
 * group by id.
 */
package cn.solvitia.school.ui.clock;

import cn.solvitia.base.commons.ui.base.MvpView;
import cn.solvitia.school.internal.domain.ClockGroupItem;

import java.util.List;

public interface ClockSettingMvpView extends MvpView {
    void onSuccessGetGroupList(List<ClockGroupItem> itemList);

    void onFailureGetGroupList();

    void onSuccessDeleteGroup(int groupId);

    void onFailureDeleteGroup(int groupId);
}
