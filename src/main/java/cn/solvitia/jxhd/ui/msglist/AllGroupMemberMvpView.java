/*
 * Callbacks through which AllGroupMemberPresenter hands page totals, member id lists, load
 * failures and the group type to the screen.
 */
package cn.solvitia.jxhd.ui.msglist;

import cn.solvitia.base.commons.ui.base.MvpView;

import java.util.List;

public interface AllGroupMemberMvpView extends MvpView {

  void onSuccessGetTotalPageFromDb(int totalPage);

  void onSuccessGetMemberList(List<String> memberIdList);

  void onErrorGetMemberList();

  void onSuccessGetGroupTypeFromDb(int groupType);
}
