/*
 * Gives every locker view callback declared here an empty body, so a locker fragment can extend it
 * and override only the results it handles. Each success callback has a matching failure callback
 * carrying either an error code and message or, for grid state, a message alone. The other calls
 * are ignored.
 */
package com.solvitia.nm.campus.activity.locker.fragment;

import androidx.fragment.app.Fragment;

import com.solvitia.nm.campus.entity.locker.LockerCabinetCode;
import com.solvitia.nm.campus.entity.locker.LockerCabinetGridState;
import com.solvitia.nm.campus.entity.locker.LockerCabinetInfo;
import com.solvitia.nm.campus.entity.locker.LockerCabinetUsed;
import com.solvitia.nm.campus.entity.locker.LockerCabinetUsing;
import com.solvitia.nm.campus.request.locker.LockerMvpView;

import java.util.List;

/**
 * Because every listed callback is already implemented, a subclass compiles even when it never
 * overrides the callbacks for requests it never makes.
 */
public class LockerBaseFragment extends Fragment implements LockerMvpView {
    @Override
    public void onGetUnitName(String name){}
    @Override
    public void onGetUnitNameFailed(int exCode, String msg){}
    @Override
    public void onGetLockerCabinetInfos(List<LockerCabinetInfo> list){}
    @Override
    public void onGetLockerCabinetInfosFaield(int exCode, String msg){}
    @Override
    public void onGetLockerCabinetGridState(LockerCabinetGridState lockerCabinetGridState){}
    @Override
    public void onGetLockerCabinetGridStateFailed(String msg){}
    @Override
    public void onSelectLockerCabinet(LockerCabinetCode lockerCabinetCode, int gridNo){}
    @Override
    public void onSelectLockerCabinetFailed(int exCode, String msg){}
    @Override
    public void onOpenLockerCabinet(String msg){}
    @Override
    public void onOpenLockerCabinetFailed(int exCode, String msg){}
    @Override
    public void onGetLockerCabinetUsing(List<LockerCabinetUsing> list){}
    @Override
    public void onGetLockerCabinetUsingFailed(int exCode, String msg){}
    @Override
    public void onGetLockerCabinetUsed(List<LockerCabinetUsed> list, boolean isFresh, String totalPage){}
    @Override
    public void onGetLockerCabinetUsedFailed(int exCode, String msg){}


}
