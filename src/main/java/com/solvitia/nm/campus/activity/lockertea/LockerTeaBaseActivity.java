/*
 * Supplies empty bodies for setContentViewMine and every LockerTeaMvpView callback, so each locker
 * screen overrides only the results of the requests it makes. Any callback a subclass does not
 * override is received and ignored.
 */
package com.solvitia.nm.campus.activity.lockertea;

import com.google.gson.JsonObject;
import com.solvitia.nm.campus.base.BaseHttpActivity;
import com.solvitia.nm.campus.entity.lockertea.CircleInfo;
import com.solvitia.nm.campus.entity.lockertea.IDInfo;
import com.solvitia.nm.campus.entity.lockertea.LockerNum;
import com.solvitia.nm.campus.entity.lockertea.LockerTeaOpenLog;
import com.solvitia.nm.campus.entity.lockertea.LockerUsedHistory;
import com.solvitia.nm.campus.entity.lockertea.LockerUsingInfo;
import com.solvitia.nm.campus.entity.lockertea.ManagerUnit;
import com.solvitia.nm.campus.entity.lockertea.OpenUser;
import com.solvitia.nm.campus.request.lockertea.LockerTeaMvpView;

import java.util.List;

public abstract class LockerTeaBaseActivity extends BaseHttpActivity implements LockerTeaMvpView {
    /**
     * A subclass that does not override this sets no content view.
     */
    @Override
    protected void setContentViewMine() {

    }

    @Override
    public void onGetLockerModule(List<IDInfo> lockerModuleInfos) {

    }

    @Override
    public void onGetLockerModuleFailed(int exceptionCode, String msg) {

    }

    @Override
    public void onGetUnitList(List<CircleInfo> unitList) {

    }

    @Override
    public void onGetUnitListFailed(int exceptionCode, String msg) {

    }

    @Override
    public void onGetLockerUsing(List<LockerUsingInfo> lockerUsingInfos) {

    }

    @Override
    public void onGetLockerUsingFailed(String message) {

    }

    /**
     * The boolean is handed through from the request; LockerTeaHistoryStuActivity treats true as a
     * refresh that replaces its list and false as a page to append.
     */
    @Override
    public void onGetLockerUsed(List<LockerUsedHistory> lockerUsingInfos, boolean isClean) {

    }

    @Override
    public void onGetLockerUsedFailed(String message) {

    }

    @Override
    public void onGetSchoolUsedStat(JsonObject jsonObject) {

    }

    @Override
    public void onGetSchoolUsedStatFailed(String message) {

    }

    @Override
    public void onGetGroupUsedStat(JsonObject jsonObject) {

    }

    @Override
    public void onGetGroupUsedStatFailed(String message) {

    }

    /**
     * Uses the same replace-or-append flag as onGetLockerUsed for the paged operation log.
     */
    @Override
    public void onGetOperLog(List<LockerTeaOpenLog> lockerTeaOpenLogs, boolean isClean) {

    }

    @Override
    public void onGetOperLogFailed(String message) {

    }

    @Override
    public void onGetOpenUser(List<OpenUser> openUserList) {

    }

    @Override
    public void onGetOpenUserFailed(String message) {

    }

    @Override
    public void onDelOpenUser(String message) {

    }

    @Override
    public void onDelOpenUserFailed(String message) {

    }

    @Override
    public void onAddOpenUser(String message) {

    }

    @Override
    public void onAddOpenUserFailed(String message) {

    }

    @Override
    public void onGetUserAuthGroupRole(List<ManagerUnit> openUserList) {

    }

    @Override
    public void onGetUserAuthGroupRoleFailed(String message) {

    }

    /**
     * Base default for the grid-number result; only screens that request it override this.
     */
    @Override
    public void onGetGridNum(LockerNum lockerNum) {

    }

    @Override
    public void onGetGridNumFailed(String message) {

    }

}
