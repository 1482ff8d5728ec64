/*
 * Shows a bottom dialog listing management units, reports the tapped unit and its position to a
 * caller-supplied listener, then closes. initView hands the list and groupId to the adapter, so
 * both must be set before the dialog is shown. The list is not kept in the arguments, so a dialog
 * recreated through the empty constructor shows an empty list.
 */
package com.solvitia.campus.widget.dialog;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvitia.campus.base.BaseDialogFragment;
import com.solvitia.nm.campus.R;
import com.solvitia.nm.campus.adapter.lockertea.LockerTeaManagerUnitAdapter;
import com.solvitia.nm.campus.entity.lockertea.ManagerUnit;

import java.util.ArrayList;
import java.util.List;

public class LockerTeaUnitFragment extends BaseDialogFragment {


    private IDialogItemClickListener itemClickListener;
    private List<ManagerUnit> list;
    private LockerTeaManagerUnitAdapter adapter;

    /**
     * Copied into the adapter only once, in initView; changing it after the view is built does not
     * reach the adapter.
     */
    private int groupId;

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public LockerTeaUnitFragment() {
        this.list = new ArrayList<>();
    }

    public LockerTeaUnitFragment(List<ManagerUnit> list) {
        this.list = list;
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_locker_tea_unit;
    }


    @Override
    public void initView(View dialogView) {
        setShowBottomEnable(true);
        RecyclerView recyclerView = dialogView.findViewById(R.id.recyclerview);
        adapter = new LockerTeaManagerUnitAdapter(list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        adapter.setGroupId(groupId);
        recyclerView.setAdapter(adapter);
        // The lambda's adapter parameter shadows the field, so the item comes from the adapter
        // that raised the click. Without a listener, taps do nothing and the dialog stays open.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (itemClickListener != null) {
                ManagerUnit item = (ManagerUnit) adapter.getItem(position);
                itemClickListener.dialogItemClick(position,item);
                dismiss();
            }
        });
    }

    public void setItemClickListener(IDialogItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface IDialogItemClickListener {
        void dialogItemClick(int position,ManagerUnit managerUnit);
    }
}
