/*
 * Shared base for the locker screens. It supplies empty bodies for the LockerMvpView callbacks
 * listed here and for setContentViewMine. A subclass overrides only the callbacks it reacts to,
 * and the rest are ignored.
 */
package com.solvitia.nm.campus.activity.locker;

import com.solvitia.nm.campus.base.BaseHttpActivity;
import com.solvitia.nm.campus.entity.locker.LockerCabinetCode;
import com.solvitia.nm.campus.entity.locker.LockerCabinetGridState;
import com.solvitia.nm.campus.entity.locker.LockerCabinetInfo;
import com.solvitia.nm.campus.entity.locker.LockerCabinetUsed;
import com.solvitia.nm.campus.entity.locker.LockerCabinetUsing;
import com.solvitia.nm.campus.request.locker.LockerMvpView;

import java.util.List;

/**
 * Extends BaseHttpActivity, which calls setContentViewMine; each concrete locker screen overrides
 * it to build its own layout.
 */
public abstract class LockerBaseActivity extends BaseHttpActivity implements LockerMvpView{
    @Override
    public void onSelectLockerCabinet(LockerCabinetCode lockerCabinetCode, int exceptionCode) {

    }

    @Override
    public void onSelectLockerCabinetFailed(int exceptionCode, String s) {

    }

    @Override
    public void onGetUnitName(String unitName) {

    }

    @Override
    public void onGetUnitNameFailed(int exceptionCode, String s) {

    }

    @Override
    public void onGetLockerCabinetInfos(List<LockerCabinetInfo> list) {

    }

    @Override
    public void onGetLockerCabinetInfosFaield(int exceptionCode, String s) {

    }

    @Override
    public void onOpenLockerCabinet(String response) {

    }

    @Override
    public void onGetLockerCabinetGridState(LockerCabinetGridState lockerCabinetGridState) {

    }

    @Override
    public void onGetLockerCabinetGridStateFailed(String s) {

    }

    @Override
    public void onOpenLockerCabinetFailed(int exceptionCode, String s) {

    }

    @Override
    public void onGetLockerCabinetUsing(List<LockerCabinetUsing> list) {

    }

    @Override
    public void onGetLockerCabinetUsingFailed(int exceptionCode, String s) {

    }

    @Override
    public void onGetLockerCabinetUsed(List<LockerCabinetUsed> list, boolean isNextPage, String s) {

    }

    @Override
    public void onGetLockerCabinetUsedFailed(int exceptionCode, String s) {

    }



    /**
     * Empty default; without an override the screen gets no content view.
     */
    @Override
    protected void setContentViewMine() {

    }

}
