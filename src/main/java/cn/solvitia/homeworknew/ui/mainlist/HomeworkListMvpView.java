/*
 * Callbacks through which the presenter hands the result for one page to the list view.
 */
package cn.solvitia.homeworknew.ui.mainlist;

import cn.solvitia.base.commons.ui.base.MvpView;
import cn.solvitia.homeworknew.internal.domain.HomeworkModel;

import java.util.List;

/**
 * Results of loading one page of homeworks.
 */
public interface HomeworkListMvpView extends MvpView {
    /**
     * page is the page that was requested; totalPage comes from the server, or equals page when
     * the server sent none.
     */
    void onGetHomeworkListSuccess(int page, int totalPage, List<HomeworkModel> homeworkList);

    void onGetHomeworkListError();
}
