/*
 * Shows a floor-setting dialog built on the XPopup confirm popup, with a spinner of twelve floor
 * labels and cancel, delete and confirm buttons. None of the click handlers here dismisses the
 * popup. Each one posts a FloorVariousEntity on the default EventBus, and a subscriber decides
 * what follows. Confirm carries the spinner's current text as the description, while cancel and
 * delete carry only their type. setContentDesc fills the tv_set_floor text from outside.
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
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UpdateFloorConfirmPopupWindow extends ConfirmPopupView {
    private TextView mTvSetFloor;
    /**
     * Set to the parent's popup implementation view each time getPopupImplView is called.
     */
    private View rooView;
    /**
     * Kept from the constructor for the string and display-density lookups in onCreate.
     */
    Context context;

    public UpdateFloorConfirmPopupWindow(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected int getImplLayoutId() {
        // The inflated body must contain tv_title, tv_set_floor, ns_floor, tv_cancel, tv_del and
        // tv_confirm, because onCreate looks up each of them.
        return R.layout.pop_update_floor_asconfirm;
    }

    @Override
    public View getPopupImplView() {
        rooView=super.getPopupImplView();
        return rooView;
    }

    @Override
    protected void onCreate() {
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setVisibility(View.VISIBLE);
        mTvSetFloor = findViewById(R.id.tv_set_floor);
        tvTitle.setText(context.getString(R.string.floor_setting));
        AlexNiceSpinner nsFloor = findViewById(R.id.ns_floor);
        // Padding is given in dp and converted to pixels with the screen density; at density 3.0
        // this is 30, 30, 27 and 30 px for left, top, right and bottom.
        nsFloor.setPadding(Math.round(10*context.getResources().getDisplayMetrics().density),
                Math.round(10*context.getResources().getDisplayMetrics().density),
                Math.round(9*context.getResources().getDisplayMetrics().density),
                Math.round(10*context.getResources().getDisplayMetrics().density));
        nsFloor.setBackgroundResource(R.drawable.shape_dormitory_pop_text);
        List<String> list = new ArrayList<>();
        // Builds twelve entries for i from 1 to 12, since the bound 13 is exclusive. Each entry is
        // the text NumConvertUtils.intToChinese returns for i, followed by 楼.
        for (int i = 1; i < 13; i++) {
            list.add(NumConvertUtils.intToChinese(i)+"楼");
        }
        nsFloor.attachDataSource(list);
        // Selection needs no handling here, because confirm reads the spinner's text at click
        // time.
        nsFloor.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
            @Override
            public void onItemSelected(AlexNiceSpinner parent, View view, int position, long id) {
            }
        });

        findViewById(R.id.tv_cancel).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posting only the type lets the subscriber tell cancel apart from delete and
                // update.
                FloorVariousEntity typeEntity = new FloorVariousEntity(FloorVariousEntity.CANCEL);
                EventBus.getDefault().post(typeEntity);
            }
        });


        findViewById(R.id.tv_del).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FloorVariousEntity typeEntity = new FloorVariousEntity(FloorVariousEntity.DELETE);
                EventBus.getDefault().post(typeEntity);
            }
        });
        findViewById(R.id.tv_confirm).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FloorVariousEntity typeEntity = new FloorVariousEntity(FloorVariousEntity.UPDATE);
                // The description is the label the spinner shows when confirm is pressed, for
                // example the entry built for i = 3 when the third item is selected.
                typeEntity.setDescribe(nsFloor.getText().toString());
                EventBus.getDefault().post(typeEntity);
            }
        });



    }

    /**
     * 传递过来内容
     * @param contentDesc
     */
    public void setContentDesc(String contentDesc) {
        // The lookup is repeated here instead of relying on the field assigned in onCreate.
        mTvSetFloor = findViewById(R.id.tv_set_floor);
        mTvSetFloor.setText(contentDesc);
    }

}
