/*
 * Binds each student to a row showing the name and a status button, and turns a tap on that button
 * into a bus event for SmsServiceOpenActivity. The button's text, color and enabled state come
 * from two flags on the student. The adapter reads the list it was given directly, so changes the
 * activity makes to that list show up after notifyDataSetChanged.
 */
package cn.solvitia.jxhd.ui.unitmanager.smsserviceopen;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.RxBusWithTag;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.jxhd.R;
import cn.solvitia.jxhd.internal.domain.StudentModel;

import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Subscriber;

public class SmsServiceOpenAdapter extends BaseAdapter {
    private Context context;
    /**
     * The initial empty list is replaced in the constructor by the caller's list.
     */
    private List<StudentModel> openSmsStuList = new ArrayList<StudentModel>();

    public SmsServiceOpenAdapter(Context context, List<StudentModel> stuList) {
        this.context = context;
        // The list is stored as given, not copied, so the activity and the adapter share one list.
        this.openSmsStuList = stuList;

    }

    @Override
    public int getCount() {
        return openSmsStuList.size();
    }

    @Override
    public Object getItem(int position) {
        return openSmsStuList.get(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // New rows are inflated without a parent and keep their ViewHolder in the tag; recycled
        // rows reuse it.
        if (convertView == null) {
            convertView = ((LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.item_smsservice_open_jxhd, null);
            holder = new ViewHolder();
            holder.iftvStuStatus = (IconFontTextView) convertView.findViewById(R.id.iftv_opensms_state);
            holder.tvStuName = (TextView) convertView.findViewById(R.id.tv_opensms_stuname);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvStuName.setText(openSmsStuList.get(position).getStuName());
        int messageFlag = openSmsStuList.get(position).getMessageFlag();
        int lockFlag = openSmsStuList.get(position).getLockFlag();
        // lockFlag 0 with messageFlag 0 shows the open label, clickable. lockFlag 0 with
        // messageFlag 1 shows the check icon, disabled. Any other pair, for example lockFlag 1
        // with messageFlag 0, shows the opening label in the minor text color, disabled.
        if (lockFlag == 0 && messageFlag == 0) {
            holder.iftvStuStatus.setText(context.getString(R.string.jxhd_student_opensmsservice_open));
            holder.iftvStuStatus.setTextColor(ContextCompat.getColor(context, R.color.stress_clickable));
            holder.iftvStuStatus.setEnabled(true);
        } else if (lockFlag == 0 && messageFlag == 1) {
            holder.iftvStuStatus.setText(context.getString(R.string.iconfont_correct));
            holder.iftvStuStatus.setTextColor(ContextCompat.getColor(context, R.color.stress_clickable));
            holder.iftvStuStatus.setEnabled(false);
        } else {
            holder.iftvStuStatus.setText(context.getString(R.string.jxhd_student_opensmsservice_opening));
            holder.iftvStuStatus.setTextColor(ContextCompat.getColor(context, R.color.normal_minor_text));
            holder.iftvStuStatus.setEnabled(false);
        }
        // throttleFirst ignores repeat taps within 1 second; the handler uses the position
        // captured when the row was bound.
        RxView.clicks(holder.iftvStuStatus).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Subscriber<Void>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Logger.saveException(context, e);
            }

            @Override
            public void onNext(Void aVoid) {
                // The list can shrink after binding, for example when a search clears and refills
                // it, so a stale position is dropped here instead of causing an index error.
                if (position < 0 || openSmsStuList == null
                        || position >= openSmsStuList.size()) {
                    return;
                }
                StudentModel stu = openSmsStuList.get(position);
                Map<String, StudentModel> map = new HashMap<String, StudentModel>();
                map.put(SmsServiceOpenActivity.KEY_STUDENT_OPEN_SMS_STU, stu);
                // SmsServiceOpenActivity.observeEvent receives this map and starts the open
                // request.
                RxBusWithTag.getInstance().send(SmsServiceOpenActivity.FLAG_STUDENT_OPEN_SMS_RXBUS, map);
            }
        });

        return convertView;
    }

    @Override
    public long getItemId(int position) {
        // Row ids are simply positions, so an id is not stable once the list is filtered or
        // reloaded.
        return position;
    }

    /**
     * ViewHolder保存列表中的view的对象
     *
     */
    private static class ViewHolder {
        /**
         * Holder fields are filled once when a row is inflated and read again whenever that row is
         * recycled.
         */
        private TextView tvStuName;
        private IconFontTextView iftvStuStatus;
    }
}
