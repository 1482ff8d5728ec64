/*
 * Shows a bottom sheet listing dormitory devices and reports the chosen ones over EventBus rather
 * than through a callback. The list given to the constructor feeds the adapter, which also
 * receives this popup, and setData sets an item's selected flag by position. Checkbox clicks
 * append copies of flagged items to mSelectedDeviceList. Confirm discards that list, rebuilds it
 * from every flagged item in the adapter data, and posts it as JSON in a DEVICE_CONFIRM event.
 * Cancel posts a bare DEVICE_CANCEL event.
 */
package com.solvitia.nm.campus.widget.popupwindow;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alex.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.widget.VerticalRecyclerView;
import com.solvitia.nm.campus.R;
import com.solvitia.nm.campus.adapter.dormitory.DormitoryDeviceAdapter;
import com.solvitia.nm.campus.entity.attendence.DormitoryEntity;
import com.solvitia.nm.campus.entity.dormitory.DormDeviceEntity;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class DormitoryDeviceListPopupWindow extends BottomPopupView {
    /**
     * This is the same list object passed to the adapter in onCreate, so setData changes the flags
     * of the items the adapter was built from.
     */
    ArrayList<DormDeviceEntity> mDeviceList;

    /**
     * Public working copy of the selection. It holds detached copies, not the listed items, so
     * editing it never changes the list's flags.
     */
    public ArrayList<DormDeviceEntity> mSelectedDeviceList = new ArrayList<>();

    Context context;

    public DormitoryDeviceListPopupWindow(Context context, ArrayList<DormDeviceEntity> deviceList) {
        super(context);
        this.context = context;
        this.mDeviceList = deviceList;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_dormitory_device_list;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        VerticalRecyclerView mRecyclerView = findViewById(R.id.recyclerView);
        final DormitoryDeviceAdapter adapter = new DormitoryDeviceAdapter(mDeviceList, this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        View emptyView = View.inflate(context, R.layout.layout_address_book_empty, null);
        // The adapter shows this view in place of rows when the device list is empty.
        adapter.setEmptyView(emptyView);
        mRecyclerView.setAdapter(adapter);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.cb_device:
                        // The click position indexes both mDeviceList and the adapter data, which
                        // assumes the two lists stay aligned.
                        DormDeviceEntity itemEntity = mDeviceList.get(position);
                        final DormDeviceEntity deviceEntity = (DormDeviceEntity) adapter.getData().get(position);
                        // An item is copied only if its flag is already true when the click
                        // arrives. Clicking the same checkbox twice while the flag is true adds
                        // two copies, which confirm later clears.
                        if (itemEntity.getItemSelected()) {
                            DormDeviceEntity entity = new DormDeviceEntity();
                            entity.setDeviceNo(itemEntity.getDeviceNo());
                            entity.setDeviceLocation(itemEntity.getDeviceLocation());
                            entity.setShowDeviceNo(itemEntity.getShowDeviceNo());
                            entity.setInoutFlag(itemEntity.getInoutFlag());
                            entity.setItemSelected(itemEntity.getItemSelected());
                            mSelectedDeviceList.add(entity);
                        }
                        break;
                }
            }
        });

        TextView cancelTV = findViewById(R.id.tv_cancel);
        TextView confirmTV = findViewById(R.id.tv_confirm);

        cancelTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new DormitoryEntity(DormitoryEntity.DEVICE_CANCEL));
            }
        });

        confirmTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DormitoryEntity entity = new DormitoryEntity(DormitoryEntity.DEVICE_CONFIRM);
                // Clearing first makes confirm depend only on the current flags, dropping whatever
                // earlier clicks or confirms appended.
                mSelectedDeviceList.clear();
                if (adapter.getData() != null && adapter.getData().size() > 0) {
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        if (((DormDeviceEntity) adapter.getData().get(i)).getItemSelected()) {
                            DormDeviceEntity entity1 = new DormDeviceEntity();
                            entity1.setDeviceNo(((DormDeviceEntity) adapter.getData().get(i)).getDeviceNo());
                            entity1.setDeviceLocation(((DormDeviceEntity) adapter.getData().get(i)).getDeviceLocation());
                            entity1.setShowDeviceNo(((DormDeviceEntity) adapter.getData().get(i)).getShowDeviceNo());
                            entity1.setInoutFlag(((DormDeviceEntity) adapter.getData().get(i)).getInoutFlag());
                            entity1.setItemSelected(((DormDeviceEntity) adapter.getData().get(i)).getItemSelected());
                            mSelectedDeviceList.add(entity1);
                        }
                    }
                }

                // With two flagged devices the description is a JSON array of two objects carrying
                // the five copied fields. With none, it is the four-letter string null, not a null
                // reference.
                if (mSelectedDeviceList != null && mSelectedDeviceList.size() > 0) {
                    entity.setDescription(new Gson().toJson(mSelectedDeviceList));
                } else {
                    entity.setDescription("null");
                }
                EventBus.getDefault().post(entity);
            }
        });
    }

    /**
     * position must be inside mDeviceList, otherwise get throws IndexOutOfBoundsException.
     */
    public void setData(int position, boolean selected) {
        mDeviceList.get(position).setItemSelected(selected);
    }
}
