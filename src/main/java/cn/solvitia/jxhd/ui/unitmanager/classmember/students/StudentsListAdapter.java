/*
 * Shows one row per student in a RecyclerView, putting each student's name in the row, and reports
 * row clicks to a single listener. The list passed to the constructor is what getItemCount and
 * onBindViewHolder read. Each row's ViewHolder looks up its views once when it is created. Binding
 * a row sets the name and turns taps on the row's root layout into onItemClick(position) calls,
 * but only while a listener is set.
 */
package cn.solvitia.jxhd.ui.unitmanager.classmember.students;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.solvitia.jxhd.R;
import cn.solvitia.jxhd.internal.domain.StudentModel;

import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class StudentsListAdapter extends RecyclerView.Adapter<StudentsListAdapter.ViewHolder> {
    private Context context;
    /**
     * The empty list set here is replaced by whatever the constructor receives, which may be null.
     */
    private List<StudentModel> allStuList=new ArrayList<>();

    private OnItemClickListener onItemClickListener;

    /**
     * Keeps the caller's list as given, so the adapter reads whatever that list holds at bind
     * time.
     */
    public StudentsListAdapter(Context context, List<StudentModel> students) {
        this.allStuList = students;
        this.context = context;
    }

    @Override
    public int getItemCount(){
        // A null list counts as zero rows, so RecyclerView never asks to bind a position.
        return null != allStuList ? allStuList.size() : 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets RecyclerView attach the row itself while the parent
        // still supplies layout params.
        View v = LayoutInflater.from(context).inflate(R.layout.item_students_list_jxhd, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder,  final int position) {
        StudentModel studentModel = allStuList.get(position);
        holder.tvStudentName.setText(studentModel.getStuName());
        // Each tap on the row root reaches onNext with the position captured when this bind ran;
        // errors and completion are ignored.
        RxView.clicks(holder.ll_root).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Void>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Void aVoid) {
                // Taps before setOnItemClickListener, or after it is cleared with null, are
                // dropped.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }

            }
        });

    }
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvStudentName;
        private LinearLayout ll_root;

        public ViewHolder(View itemView) {
            super(itemView);
            tvStudentName = (TextView)itemView.findViewById(R.id.tv_stu_name);
            ll_root=(LinearLayout)itemView.findViewById(R.id.ll_root);
        }
    }
    /**
     * Receives the adapter position of the tapped row.
     */
    public interface OnItemClickListener{
        void onItemClick(int position);
    }
}
