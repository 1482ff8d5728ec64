/*
 * Declares the callbacks through which LockerTeaPresenter hands each locker request's outcome back
 * to the screen. Each request has a success method, called from the subscriber's onNext, and a
 * matching failure method, called from its onError.
 */
package com.solvitia.nm.campus.request.lockertea;

import cn.solvitia.base.commons.ui.base.MvpView;

import com.google.gson.JsonObject;
import com.solvitia.nm.campus.entity.lockertea.CircleInfo;
import com.solvitia.nm.campus.entity.lockertea.IDInfo;
import com.solvitia.nm.campus.entity.lockertea.LockerNum;
import com.solvitia.nm.campus.entity.lockertea.LockerTeaOpenLog;
import com.solvitia.nm.campus.entity.lockertea.LockerUsedHistory;
import com.solvitia.nm.campus.entity.lockertea.LockerUsingInfo;
import com.solvitia.nm.campus.entity.lockertea.ManagerUnit;
import com.solvitia.nm.campus.entity.lockertea.OpenUser;

import java.util.List;

public interface LockerTeaMvpView extends MvpView {
    void onGetLockerModule(List<IDInfo> idInfoList);
    /**
     * errorCode is -2 for an IOException, the exception's own code for a RemoteServiceException,
     * and -1 otherwise.
     */
    void onGetLockerModuleFailed(int errorCode, String errorMessage);
    void onGetUnitList(List<CircleInfo> circleInfoList);
    /**
     * Gets -2 for an IOException and -1 for everything else, because getUnitInfo does not read
     * RemoteServiceException codes.
     */
    void onGetUnitListFailed(int errorCode, String errorMessage);
    void onGetLockerUsing(List<LockerUsingInfo> lockerUsingInfoList);
    void onGetLockerUsingFailed(String errorMessage);
    /**
     * isFirst is the flag the caller passed to getLockerUsed, returned unchanged with the page.
     */
    void onGetLockerUsed(List<LockerUsedHistory> lockerUsedHistoryList, boolean isFirst);
    void onGetLockerUsedFailed(String errorMessage);
    void onGetGroupUsedStat(JsonObject result);
    void onGetGroupUsedStatFailed(String errorMessage);
    void onGetSchoolUsedStat(JsonObject result);
    void onGetSchoolUsedStatFailed(String errorMessage);
    void onGetOperLog(List<LockerTeaOpenLog> usings, boolean isFirst);
    void onGetOperLogFailed(String errorMessage);
    void onGetGridNum(LockerNum lockerNum);
    void onGetGridNumFailed(String errorMessage);
    void onGetUserAuthGroupRole(List<ManagerUnit> managerUnits);
    void onGetUserAuthGroupRoleFailed(String errorMessage);
    void onGetOpenUser(List<OpenUser> openUserList);
    void onGetOpenUserFailed(String errorMessage);
    void onDelOpenUser(String content);
    void onDelOpenUserFailed(String errorMessage);
    /**
     * Receives the content string from the reply to LockerTeaPresenter.openLockerGrid.
     */
    void onAddOpenUser(String content);
    void onAddOpenUserFailed(String errorMessage);
}
