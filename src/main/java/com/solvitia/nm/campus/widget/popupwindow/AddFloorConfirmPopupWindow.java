/*
 * Confirm popup for adding a dormitory floor. It swaps in its own layout, fills a dropdown with
 * floors one to twelve, and reports the outcome through EventBus rather than a callback. Cancel
 * posts a FloorVariousEntity with CANCEL. Confirm posts one with CONFIRM whose describe text is
 * the dropdown's current label.
 */
package com.solvitia.nm.campus.widget.popupwindow;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.impl.ConfirmPopupView;
import com.solvitia.nm.campus.R;
import com.solvitia.nm.campus.entity.dormitory.FloorVariousEntity;
import com.solvitia.nm.campus.utils.NumConvertUtils;
import com.solvitia.nm.campus.widget.view.spinner.AlexNiceSpinner;
import com.solvitia.nm.campus.widget.view.spinner.OnSpinnerItemSelectedListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class AddFloorConfirmPopupWindow extends ConfirmPopupView {

    private View rooView;
    Context context;

    public AddFloorConfirmPopupWindow(Context context, int layoutId) {
        super(context, layoutId);
        this.context = context;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_add_floor_asconfirm;


    }

    @Override
    public View getPopupImplView() {
        // Returns the layout that is actually attached to the popup, and rooView keeps it.
        rooView = super.getPopupImplView();
        return rooView;
    }


    @Override
    protected void onCreate() {
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setVisibility(VISIBLE);
        tvTitle.setText(context.getString(R.string.add_floor));
        AlexNiceSpinner nsFloor = findViewById(R.id.ns_floor);
        // Padding is given in dp and converted by screen density; at density 3.0 it becomes 30,
        // 30, 27 and 30 pixels for left, top, right and bottom.
        float y = context.getResources().getDisplayMetrics().density;
        nsFloor.setPadding(Math.round(y * 10.0f), Math.round(y * 10.0f), Math.round(y * 9.0f), Math.round(y * 10.0f));
        nsFloor.setBackgroundResource(R.drawable.shape_dormitory_pop_text);

        ArrayList<String> floorList = new ArrayList<>();
        // i runs from 1 to 12, and each label is that number as converted by NumConvertUtils
        // followed by the floor suffix.
        for (int i=1;i<13;i++) {
            floorList.add(NumConvertUtils.intToChinese(i)+"楼");
        }
        nsFloor.attachDataSource(floorList);
        // Selections are not tracked here; confirm reads the spinner's displayed text at the
        // moment it is tapped.
        nsFloor.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
            @Override
            public void onItemSelected(AlexNiceSpinner parent, View view, int position, long id) {

            }
        });

        // The click handlers only post the event and do not dismiss the popup themselves.
        findViewById(R.id.tv_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                FloorVariousEntity floorVariousEntity = new FloorVariousEntity(FloorVariousEntity.CANCEL);
                EventBus.getDefault().post(floorVariousEntity);
            }
        });


        findViewById(R.id.tv_confirm).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                FloorVariousEntity floorVariousEntity = new FloorVariousEntity(FloorVariousEntity.CONFIRM);
                floorVariousEntity.setDescribe(nsFloor.getText().toString());
                EventBus.getDefault().post(floorVariousEntity);

            }
        });
    }


}
