/*
 * Contract the student-info screen implements so the presenter can show fetched student data,
 * report fetch or delete failures, and refresh after a delete.
 */
package cn.solvitia.jxhd.ui.unitmanager.classmember.student;

import android.content.Context;

import cn.solvitia.base.commons.ui.base.MvpView;

import com.google.gson.JsonObject;

/*
 * Function: 显示学生信息、删除学生接口
 *  交互：显示学生信息收到服务器数据后显示、和删除操作之后更新界面（调用界面函数）
 ******************************/
public interface StudentInfoShowMvpView extends MvpView {
    void onErrorGetStudentInfoDealUI(Context context, Throwable e);
    void onErrorDeleteFeatureInfo(Context context, Throwable e);
    void onCompleteDealUI();
    void showStuInfo(JsonObject jsonObj);
    void refreshView();
}
