/*
 * Callbacks through which the unit statistics screen receives the result of loading the data and
 * of sending the notification, with the error message on failure.
 */
package cn.solvitia.clocktask.ui.statis;

import cn.solvitia.base.commons.ui.base.MvpView;
import cn.solvitia.clocktask.internal.domain.ClockPersonData;

import java.util.List;

public interface UnitStatisMvpView extends MvpView {

    void onSuccessGetUnitStatisFromServer(List<ClockPersonData> unitStatisList);

    void onFailGetUnitStatisFromServer(String errorMessage);

    void onSuccessNotifyUnitData();

    void onFailNotifyUnitData(String errorMessage);
}
