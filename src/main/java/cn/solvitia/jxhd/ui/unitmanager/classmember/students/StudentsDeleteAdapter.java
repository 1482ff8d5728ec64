/*
 * Backs a checkable list of students for bulk deletion, tracking the selected student ids in
 * stuCheckedIdList. Tapping a row flips that row's id in the list and redraws its check icon in
 * place. dealAllselected toggles select-all and rebinds every row. After each change the whole
 * selection list is sent on RxBusWithTag under TAG_STU_DEL, so listeners learn the new selection.
 */
package cn.solvitia.jxhd.ui.unitmanager.classmember.students;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.RxBusWithTag;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.jxhd.R;
import cn.solvitia.jxhd.internal.domain.StudentModel;

import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class StudentsDeleteAdapter extends RecyclerView.Adapter<StudentsDeleteAdapter.ViewHolder> {
    private List<StudentModel> allStuList = new ArrayList<>();
    /**
     * Holds student ids, not positions; a row counts as checked when its getStudentId value is
     * present here.
     */
    private List<Integer> stuCheckedIdList = new ArrayList<> ();
    public static final String TAG_STU_DEL = "TAG_STU_DEL";
    private Context context;

    public StudentsDeleteAdapter(Context context, List<StudentModel> allStuList){
        this.allStuList = allStuList;
        this.context = context;
    }

    /**
     * Equal sizes are read as everything selected. With 3 students and 2 checked, the list is
     * cleared and refilled with all 3 ids; with 3 of 3 checked, it is only cleared. An empty
     * student list matches an empty selection and takes the clear branch.
     */
    public void dealAllselected() {
        if ( stuCheckedIdList.size() != allStuList.size()) {
            //确保都没选中的时候保持一致，清空操作之后（添加时注意维护下边界情况）
            clearCheckList();
            for (StudentModel stuItem : allStuList) {
                stuCheckedIdList.add(stuItem.getStudentId());
            }
        } else {
            clearCheckList();
        }

        notifyUI();
        // notifyUI reports the new selection, while notifyDataSetChanged redraws every row's icon
        // from it.
        notifyDataSetChanged();
    }

    public void clearCheckList(){
        stuCheckedIdList.clear();
    }

    @Override
    public int getItemCount() {
        return ( allStuList != null ) ? allStuList.size() : 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.item_students_delete_jxhd, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int pos) {
        StudentModel studentModel = allStuList.get(pos);
        viewHolder.tvStudentName.setText(studentModel.getStuName());
        // The icon is set both ways on every bind because recycled holders keep the previous row's
        // state.
        if ( isContain(allStuList.get(pos).getStudentId())) {
            viewHolder.iftvCheck.setText(R.string.iconfont_choosed_fill);
            viewHolder.iftvCheck.setTextColor(ContextCompat.getColor(context, R.color.stress_clickable));
        } else {
            viewHolder.iftvCheck.setText(R.string.iconfont_not_choosed);
            viewHolder.iftvCheck.setTextColor(ContextCompat.getColor(context, R.color.normal_divider_line));
        }

        RxView.clicks(viewHolder.ll_root)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.saveException(context, e);
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        // Checks pos against the current list, since pos was captured at bind time
                        // and the list may have changed since.
                        if ( pos >= 0 && allStuList != null && pos < allStuList.size()) {
                            int stuId = allStuList.get(pos).getStudentId();
                            if (isContain(stuId)) {
                                viewHolder.iftvCheck.setText(R.string.iconfont_not_choosed);
                                viewHolder.iftvCheck.setTextColor(ContextCompat.getColor(context, R.color.normal_divider_line));
                                // indexOf gives the slot to remove; passing an int index calls
                                // List.remove(int), not removal by value.
                                int removePos = stuCheckedIdList.indexOf(stuId);
                                stuCheckedIdList.remove(removePos);
                            } else {
                                viewHolder.iftvCheck.setText(R.string.iconfont_choosed_fill);
                                viewHolder.iftvCheck.setTextColor(ContextCompat.getColor(context, R.color.stress_clickable));
                                stuCheckedIdList.add(stuId);
                            }
                            // Only this row's icon was updated directly, so no rebind is needed;
                            // the bus carries the new selection.
                            notifyUI();
                        }
                    }
                });

    }


    /**
     * Returns the selection list itself, so changes the caller makes alter what the adapter shows
     * as checked.
     */
    public List<Integer> getSelectedStuIdList() {
        return stuCheckedIdList;
    }

    /**
     * Linear scan comparing unboxed values; an empty list returns false right away.
     */
    private boolean isContain(Integer stuId){
        if( stuCheckedIdList != null && stuCheckedIdList.size() > 0 ) {
            for (int id : stuCheckedIdList) {
                if (stuId.intValue() == id) {
                    return true;
                }
            }
        }
        return false;
    }

    private void notifyUI(){
        // Passes the field itself rather than a copy.
        RxBusWithTag.getInstance().send(TAG_STU_DEL,stuCheckedIdList);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvStudentName;
        private IconFontTextView iftvCheck;
        private LinearLayout ll_root;//点击时被选择中的，获取选中和被选择中的ID值

        public ViewHolder(View view) {
            super(view);
            tvStudentName = (TextView) view.findViewById(R.id.tv_delstu_name);
            iftvCheck = (IconFontTextView) view.findViewById(R.id.iftv_delstu_check);
            ll_root = (LinearLayout) view.findViewById(R.id.ll_root);
        }
    }
}
