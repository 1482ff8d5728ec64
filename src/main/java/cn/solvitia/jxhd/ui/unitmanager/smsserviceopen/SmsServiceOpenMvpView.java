/*
 * Callbacks that SmsServiceOpenActivity implements: show or hide a flagged progress HUD, load the
 * full list, refresh one student, and report a failed load.
 */
package cn.solvitia.jxhd.ui.unitmanager.smsserviceopen;

import cn.solvitia.base.commons.ui.base.MvpView;
import cn.solvitia.jxhd.internal.domain.StudentModel;

import java.util.List;

public interface SmsServiceOpenMvpView extends MvpView {
    void showIndactor(int flag);

    void hideIndactor();

    void setData(List<StudentModel> orgMembers);

    void refreshUi(StudentModel stu);

    void onfail();
}
