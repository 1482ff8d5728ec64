/*
 * Callbacks that the locker presenter uses to report results to a screen. Each request has a
 * success method and a failure method. Most failure methods receive an error code along with the
 * error message.
 */
package com.solvitia.nm.campus.request.locker;

import cn.solvitia.base.commons.ui.base.MvpView;

import com.solvitia.nm.campus.entity.locker.LockerCabinetCode;
import com.solvitia.nm.campus.entity.locker.LockerCabinetGridState;
import com.solvitia.nm.campus.entity.locker.LockerCabinetInfo;
import com.solvitia.nm.campus.entity.locker.LockerCabinetUsed;
import com.solvitia.nm.campus.entity.locker.LockerCabinetUsing;

import java.util.List;

public interface LockerMvpView extends MvpView {

    void onGetUnitName(String unitName);

    void onGetUnitNameFailed(int code, String errMessage);

    void onGetLockerCabinetInfos(List<LockerCabinetInfo> lockerCabinetInfos);

    void onGetLockerCabinetInfosFaield(int code, String errMessage);

    /**
     * sizeFlag repeats the value sent with the select request; the refresh path passes 0.
     */
    void onSelectLockerCabinet(LockerCabinetCode lockerCabinetCode, int sizeFlag);

    void onSelectLockerCabinetFailed(int code, String errMessage);

    void onGetLockerCabinetUsing(List<LockerCabinetUsing> lockerCabinetUsings);

    void onGetLockerCabinetUsingFailed(int code, String errMessage);

    /**
     * isRefresh is handed back unchanged from the request, and totalPage is the JSON text of the
     * server's page count.
     */
    void onGetLockerCabinetUsed(List<LockerCabinetUsed> lockerCabinetUseds, boolean isRefresh, String totalPage);

    void onGetLockerCabinetUsedFailed(int code, String errMessage);

    void onOpenLockerCabinet(String respBody);

    void onOpenLockerCabinetFailed(int code, String errMessage);

    void onGetLockerCabinetGridState(LockerCabinetGridState lockerCabinetGridState);

    /**
     * Unlike the other failure callbacks, this one receives only the message and no code.
     */
    void onGetLockerCabinetGridStateFailed(String errMessage);
}
