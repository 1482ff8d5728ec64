/*
 * Dialog for naming a dorm room (at most four characters, no emoji-like symbols) and choosing its
 * capacity from 1 to 12 people; cancel, delete and confirm each post a StudentVariousEntity on the
 * default EventBus. onCreate binds the views, builds the capacity list and preselects the entry
 * whose text equals the dormStandard given to the constructor, while setDormName fills the name
 * field.
 */
package com.solvitia.nm.campus.widget.popupwindow;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lxj.xpopup.impl.ConfirmPopupView;
import com.solvitia.nm.campus.R;
import com.solvitia.nm.campus.entity.dormitory.StudentVariousEntity;
import com.solvitia.nm.campus.utils.ToastUtils;
import com.solvitia.nm.campus.widget.view.spinner.AlexNiceSpinner;
import com.solvitia.nm.campus.widget.view.spinner.OnSpinnerItemSelectedListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Description: 宿舍里设置宿舍名和请选择标准信息弹窗
 */
public class StudentPopupWindow extends ConfirmPopupView {
    Context context;
    private View rooView;
    private EditText mEt_dorm_name;
    private AlexNiceSpinner mNs_dorm_size;
    private String dormStandard;
    //定义过滤条件，表情包、特殊字符等
    public InputFilter inputFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence charSequence, int start, int end, Spanned spanned, int dstart, int dend) {
            for (int i = start; i < end; i++) {
                int type = Character.getType(charSequence.charAt(i));
                if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                    ToastUtils.toastContent(context, "不支持表情符号");
                    return "";
                }
            }
            return null;
        }
    };


    public StudentPopupWindow(Context context, int bgColor, String dormStandard) {
        super(context, bgColor);
        this.context = context;
        this.dormStandard = dormStandard;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_student_asconfirm;
    }

    @Override
    public View getPopupImplView() {
        rooView = super.getPopupImplView();
        return rooView;
    }

    @Override
    protected void onCreate() {
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(context.getString(R.string.dorm_name_setting));
        // The symbol filter runs first, then LengthFilter caps the name at 4 characters.
        mNs_dorm_size = findViewById(R.id.ns_dorm_size);
        mEt_dorm_name = findViewById(R.id.et_dorm_name);
        // 设置输入框的过滤器
        mEt_dorm_name.setFilters(new InputFilter[]{inputFilter, new InputFilter.LengthFilter(4)});
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StudentVariousEntity entity = new StudentVariousEntity(StudentVariousEntity.CANCEL);
                EventBus.getDefault().post(entity);
            }
        });

        findViewById(R.id.tv_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StudentVariousEntity entity = new StudentVariousEntity(StudentVariousEntity.DELETE);
                EventBus.getDefault().post(entity);
            }
        });

        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StudentVariousEntity entity = new StudentVariousEntity(StudentVariousEntity.CONFIRM);
                // The name is sent as typed, without trimming.
                entity.setDormName(mEt_dorm_name.getText().toString());
                String size = mNs_dorm_size.getText().toString();
                // Drops the last two characters, the suffix added to each entry below, so "3人间"
                // gives "3" and "12人间" gives "12" before parsing; this depends on the shown text
                // having exactly that suffix.
                String substring = size.substring(0, mNs_dorm_size.getText().toString().length() - 2);
                entity.setDormStandard(Integer.parseInt(substring));
                EventBus.getDefault().post(entity);
            }
        });
        ArrayList<String> dataset = new ArrayList<>();
        // Builds capacities 1 through 12, each as the number followed by the two-character suffix.
        for (int i = 1; i < 13; i++) {
            dataset.add(i + "人间");
        }
        mNs_dorm_size.setPadding(Math.round(10 * context.getResources().getDisplayMetrics().density),
                Math.round(12 * context.getResources().getDisplayMetrics().density),
                Math.round(9 * context.getResources().getDisplayMetrics().density),
                Math.round(12 * context.getResources().getDisplayMetrics().density));
        mNs_dorm_size.attachDataSource(dataset);
        // Preselects only on an exact text match such as "4人间"; a bare "4" matches nothing and
        // leaves the default selection.
        for (int k = 0; k < dataset.size(); k++) {
            if (dormStandard.equals(dataset.get(k))) {
                mNs_dorm_size.setSelectedIndex(k);
            }
        }
        mNs_dorm_size.setBackgroundResource(R.drawable.shape_dormitory_pop_text);
        mNs_dorm_size.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
            @Override
            public void onItemSelected(AlexNiceSpinner parent, View view, int position, long id) {
            }
        });
    }

    /**
     * Looks the view up itself; empty names and the literal text "null" are ignored, so the field
     * keeps its current text.
     */
    public void setDormName(String dormName) {
        mEt_dorm_name = findViewById(R.id.et_dorm_name);
        if (!TextUtils.isEmpty(dormName) && !dormName.equals("null")) {
            mEt_dorm_name.setText(dormName);
        }
    }
}
