/*
 * Binds daily leave statistics to list rows, one date per row. It shows the date, the number of
 * people on leave and the total duration. A holder stored in the row's tag saves view lookups when
 * a row is reused.
 */
package com.solvitia.nm.campus.adapter.attendance;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvitia.nm.campus.R;
import com.solvitia.nm.campus.adapter.MyBaseAdapter;
import com.solvitia.nm.campus.entity.attendence.KaoqinQingjiaShujuTongjiBean;

import java.util.List;

public class KaoqinShujuTongjiAdapter extends MyBaseAdapter<KaoqinQingjiaShujuTongjiBean.StatisticsResultBean> {

    private Activity activity;

    public KaoqinShujuTongjiAdapter(Activity activity, List<KaoqinQingjiaShujuTongjiBean.StatisticsResultBean> list) {
        super(list);
        this.activity = activity;
        this.list = list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null list or a null entry returns the recycled view without binding it.
        if (list == null){
            return convertView;
        }
        KaoqinQingjiaShujuTongjiBean.StatisticsResultBean bean = list.get(position);
        if (bean == null){
            return convertView;
        }
        Viewholder viewholder;
        if (convertView == null){
            viewholder = new Viewholder();
            convertView= View.inflate(activity, R.layout.item_kaoqin_shuju_tongji, null);
            // The three text views are looked up once per inflated row and reused through the tag.
            viewholder.tvDate = (TextView) convertView.findViewById(R.id.tv_item_kaoqin_shuju_tongji_riqi);
            viewholder.tvCount = (TextView) convertView.findViewById(R.id.tv_item_kaoqin_shuju_tongji_qingjia_renshu);
            viewholder.tvTime = (TextView) convertView.findViewById(R.id.tv_item_kaoqin_shuju_tongji_qingjia_shichang);
            convertView.setTag(viewholder);
        }else{
            viewholder = (Viewholder) convertView.getTag();
        }
        String leaveDate = bean.getLeaveDate();
        viewholder.tvDate.setText(leaveDate);
        // The count arrives as a String and is shown exactly as given, with no formatting or unit
        // added.
        String leaveCount = bean.getLeaveCount();
        viewholder.tvCount.setText(leaveCount);
        // The Double is boxed and may be missing, in which case the duration is left blank.
        // Double.toString always keeps a fraction digit, so 2 shows as "2.0".
        Double leaveDuration = bean.getLeaveDuration();
        // A present value such as 1.5 shows as "1.5", with no unit text added here.
        viewholder.tvTime.setText(leaveDuration == null ? "" : leaveDuration + "");


        return convertView;
    }

    /**
     * Holds the date, count and duration text views of one row.
     */
    private class Viewholder{
        private TextView tvDate;
        private TextView tvCount;
        private TextView tvTime;
    }
}
