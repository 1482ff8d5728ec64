/*
 * Draws each KqDate as one attendance-time block: a numbered label, a delete button, the schedule
 * text and seven weekday checkboxes filled from the comma-separated workDate. Clicks on delete, on
 * the time container and on each checkbox are only registered here. The owner's child-click
 * listener must change the KqDate itself, because the boxes are redrawn from workDate on every
 * bind.
 */
package com.solvitia.nm.campus.adapter.attendance;

import android.text.TextUtils;
import android.widget.CheckBox;

import com.alex.library.adapter.base.BaseQuickAdapter;
import com.alex.library.adapter.base.BaseViewHolder;
import com.solvitia.nm.campus.R;
import com.solvitia.nm.campus.entity.attendence.KqDate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GroupTimeSetAdapter extends BaseQuickAdapter<KqDate, BaseViewHolder> {

    public GroupTimeSetAdapter(List<KqDate> data) {
        super(R.layout.item_group_time_set, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, KqDate item) {
        // Labels count from 1, so adapter position 0 shows "考勤时间1".
        helper.setText(R.id.tv_time, String.format("考勤时间%s", helper.getAdapterPosition() + 1));
        // setGone shows the delete button only when the flag is true, so the first block can never
        // be deleted.
        helper.setGone(R.id.tv_del, helper.getAdapterPosition() != 0);
        // A null description shows the "去设置" (go set) placeholder; an empty string is shown as
        // empty.
        helper.setText(R.id.tv_check_time, item.getScheduleDescribe() == null ? "去设置" : item.getScheduleDescribe());
        helper.addOnClickListener(R.id.tv_del);
        helper.addOnClickListener(R.id.ll_check_time_container);
        String workDate = item.getWorkDate();
        List<String> list = new ArrayList<>();
        // A null workDate leaves the list empty, and the else branch below then unchecks all seven
        // boxes.
        if (workDate != null) {
            list = Arrays.asList(workDate.split(","));
        }
        CheckBox checkBox = helper.getView(R.id.cb_monday);
        CheckBox checkBox2 = helper.getView(R.id.cb_tuesday);
        CheckBox checkBox3 = helper.getView(R.id.cb_wednesday);
        CheckBox checkBox4 = helper.getView(R.id.cb_thursday);
        CheckBox checkBox5 = helper.getView(R.id.cb_friday);
        CheckBox checkBox6 = helper.getView(R.id.cb_saturday);
        CheckBox checkBox7 = helper.getView(R.id.cb_sunday);
        List<CheckBox> checkBoxs = new ArrayList<>();
        checkBoxs.add(checkBox);
        checkBoxs.add(checkBox2);
        checkBoxs.add(checkBox3);
        checkBoxs.add(checkBox4);
        checkBoxs.add(checkBox5);
        checkBoxs.add(checkBox6);
        checkBoxs.add(checkBox7);
        // Every box is cleared before any is checked, because rows are recycled and a previous
        // item's checks would otherwise stay visible.
        if (list.size() > 0) {
            for (CheckBox box : checkBoxs) {
                box.setChecked(false);
            }
            // Example: workDate "1,3,7" checks Sunday, index 1 (Tuesday) and index 5 (Saturday).
            // An empty workDate splits to one empty entry, so all boxes end up unchecked.
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).equals("1")) {   //1 表示周日，其余值减 2 即为从周一起的下标
                    checkBox7.setChecked(true);
                } else {
                    if (!TextUtils.isEmpty(list.get(i))) {
                        // Only values 2 to 8 map to a box; a value such as "9" gives index 7 and
                        // is ignored. A non-numeric entry makes parseInt throw.
                        if (Integer.parseInt(list.get(i)) - 2 > -1 && Integer.parseInt(list.get(i)) - 2 < checkBoxs.size()) {
                            checkBoxs.get(Integer.parseInt(list.get(i)) - 2).setChecked(true);
                        }
                    }
                }
            }
        } else {
            for (int i = 0; i < checkBoxs.size(); i++) {
                checkBoxs.get(i).setChecked(false);
            }
        }

        helper.addOnClickListener(R.id.cb_monday);
        helper.addOnClickListener(R.id.cb_tuesday);
        helper.addOnClickListener(R.id.cb_wednesday);
        helper.addOnClickListener(R.id.cb_thursday);
        helper.addOnClickListener(R.id.cb_friday);
        helper.addOnClickListener(R.id.cb_saturday);
        helper.addOnClickListener(R.id.cb_sunday);
    }
}
