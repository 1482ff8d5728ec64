/*
 * Bottom popup for choosing students to add to a dormitory, with a class dropdown and a checkable
 * student list. The popup and its AddStudentAdapter share one student list: setData flips the
 * selected flag on an entry of that list, and setRecyclerViewData replaces the list. Picking a
 * class, cancelling and confirming each post an AddStudentEntity on EventBus, and confirm carries
 * the selected students as JSON.
 */
package com.solvitia.nm.campus.widget.popupwindow;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.widget.VerticalRecyclerView;
import com.solvitia.nm.campus.R;
import com.solvitia.nm.campus.adapter.dormitory.AddStudentAdapter;
import com.solvitia.nm.campus.entity.attendence.AddStudentEntity;
import com.solvitia.nm.campus.entity.dormitory.DormStudentEntity;
import com.solvitia.nm.campus.widget.view.spinner.AlexNiceSpinner;
import com.solvitia.nm.campus.widget.view.spinner.OnSpinnerItemSelectedListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class AddStudentListPopupWindow extends BottomPopupView {
    private VerticalRecyclerView mRecyclerView;
    private AddStudentAdapter mAdapter;
    private AlexNiceSpinner mNsClass;
    ArrayList<DormStudentEntity> mDormStudentList ;
    ArrayList<String> mClassList ;
    /**
     * Refilled on each confirm with the entries whose selected flag is set, and emptied by
     * setRecyclerViewData.
     */
    public ArrayList<DormStudentEntity> mSelectedDeviceList = new ArrayList<>();
    Context context;

    public AddStudentListPopupWindow(@NonNull Context context, ArrayList<DormStudentEntity> dormStudentList, ArrayList<String> classList) {
        super(context);
        // The adapter shows the passed students; later rows arrive through setRecyclerViewData.
        mAdapter = new AddStudentAdapter(dormStudentList, this);
        this.context = context;
        this.mDormStudentList = dormStudentList;
        this.mClassList = classList;

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_add_student_list;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        mNsClass = findViewById(R.id.ns_class);
        mNsClass.attachDataSource(mClassList);
        float y = context.getResources().getDisplayMetrics().density;
        // dp padding converted by density; at density 2.0 it is 20, 24, 18 and 24 pixels.
        mNsClass.setPadding(Math.round(y * 10.0f), Math.round(y * 12.0f), Math.round(y * 9.0f), Math.round(y * 12.0f));
        mNsClass.setBackgroundResource(R.drawable.shape_dormitory_pop_text);
        mNsClass.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
            @Override
            public void onItemSelected(AlexNiceSpinner parent, View view, int position, long id) {
                // The ITEM event carries the class name at the chosen position, taken from the
                // spinner's data source.
                AddStudentEntity addStudentEntity = new AddStudentEntity(AddStudentEntity.ITEM);
                addStudentEntity.setClassName((String) parent.getItemAtPosition(position));
                EventBus.getDefault().post(addStudentEntity);
            }
        });

        mRecyclerView = findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEmptyView(View.inflate(context, R.layout.layout_address_book_empty,null));

        TextView tvCancel = findViewById(R.id.tv_cancel);
        TextView tvConfirm = findViewById(R.id.tv_confirm);
        tvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                AddStudentEntity addStudentEntity = new AddStudentEntity(AddStudentEntity.CANCEL);
                EventBus.getDefault().post(addStudentEntity);
            }
        });


        tvConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                AddStudentEntity addStudentEntity = new AddStudentEntity(AddStudentEntity.CONFIRM);
                // For a non-empty list the result is a JSON array of the flagged students: 2
                // flagged out of 5 gives a two-element array, and none flagged gives an empty
                // array. A null or empty list sends the literal text null instead.
                if (mDormStudentList != null && mDormStudentList.size() > 0) {
                    //将选中的学生装进新的数组
                    mSelectedDeviceList.clear();
                    for (int i = 0; i < mDormStudentList.size(); i++) {
                        if (mDormStudentList.get(i).getItemSelected()) {
                            mSelectedDeviceList.add(mDormStudentList.get(i));
                        }
                    }
                    addStudentEntity.setSelectedStudent(new Gson().toJson(mSelectedDeviceList).toString());

                } else {
                    addStudentEntity.setSelectedStudent("null");
                }

                EventBus.getDefault().post(addStudentEntity);
            }
        });
    }

    /**
     * position indexes the shared list directly, so it must be valid for the list currently held;
     * an out-of-range value throws.
     */
    public void setData(int position,boolean selected){
        mDormStudentList.get(position).setItemSelected(selected);
    }

    /**
     * The list held so far is cleared in place before being replaced. Because it is the same
     * object passed to the constructor or to an earlier call, any other holder of it sees it
     * emptied. Every incoming entry is then unselected. A null list is stored as is, which makes
     * confirm send null and makes a later setData throw.
     */
    public void setRecyclerViewData(ArrayList<DormStudentEntity> studentList) {

        if( mDormStudentList!=null){

            mDormStudentList.clear();
        }
        if (null != mSelectedDeviceList) {
            mSelectedDeviceList.clear();

        }
        if(studentList!=null&&studentList.size()>0){
            for(int i = 0;i<studentList.size();i++){
                studentList.get(i).setItemSelected(false);
            }
        }
        mDormStudentList = studentList;
        mAdapter.setNewData(studentList);
    }


}
