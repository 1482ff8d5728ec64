/*
 * Callbacks the presenter invokes on its view: one delivers the parsed teacher list, and the other
 * signals a finished update or delete request.
 */
package cn.solvitia.jxhd.ui.unitmanager.teacher.chooser;

import cn.solvitia.base.commons.ui.base.MvpView;

import java.util.List;
import java.util.Map;

public interface TeacherChooserMvpView extends MvpView{

    /**
     *
     * @param teacherList 班级老师列表
     */
    void onSucessGetTeacherFromServer(List<Map<String, Object>> teacherList);

    /**
     * 请求成功
     */
    void setSuccess();
}
