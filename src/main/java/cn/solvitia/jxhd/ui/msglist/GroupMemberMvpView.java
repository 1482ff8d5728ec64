/*
 * Callbacks through which the presenter hands the screen member names, member count, group name,
 * group type, clear results, errors and toast text.
 */
package cn.solvitia.jxhd.ui.msglist;

import cn.solvitia.base.commons.ui.base.MvpView;

import java.util.List;

public interface GroupMemberMvpView extends MvpView {
    void onSuccessGetGroupMemberTotalRow(int totalRow);

    void onSuccessGetMemberList(List<String> memberNameModelList);

    void onSuccessGetGroupAliasNameFromDb(String aliasName);

    void onErrorGetMemberData();

    void showToast(String message);

    void onSuccessClearGroupMsgToServer(Boolean isClearMsgSuccess);

    void onSuccessGetGroupType(int groupType);
}
