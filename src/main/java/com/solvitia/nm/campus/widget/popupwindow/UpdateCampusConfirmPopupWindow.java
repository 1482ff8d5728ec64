/*
 * Dialog for editing a campus name, prefilled with the name passed in and limited to four
 * characters with emoji-like symbols rejected. Cancel, delete and confirm each post a
 * CampusVariousEntity on the default EventBus, and delete and confirm both carry the field's
 * current text as the description.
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
import com.solvitia.nm.campus.entity.dormitory.CampusVariousEntity;
import com.solvitia.nm.campus.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Description: 校区修改弹窗
 */
public class UpdateCampusConfirmPopupWindow extends ConfirmPopupView  {
    Context context;
    private View rooView;
    String campusName;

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


    /**
     * Only stores the name; the field is filled in onCreate.
     */
    public UpdateCampusConfirmPopupWindow(Context context, int bgColor, String campusName) {
        super(context, bgColor);
        this.context =context;
        this.campusName =campusName;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_update_campus_asconfirm;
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
        tvTitle.setText(context.getString(R.string.campus_setting));
        // The symbol check is applied before LengthFilter, which caps the name at 4 characters.
        EditText etSchoolName = findViewById(R.id.et_school_name);
        // 设置输入框的过滤器，最大数量
        etSchoolName.setFilters(new InputFilter[]{inputFilter, new InputFilter.LengthFilter(4)});
        // Prefills only a non-empty name; null or empty leaves the field blank.
        if (!TextUtils.isEmpty(campusName)) {
            etSchoolName.setText(campusName);
        }
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CampusVariousEntity entity=new CampusVariousEntity(CampusVariousEntity.CANCEL);
                EventBus.getDefault().post(entity);
            }
        });

        findViewById(R.id.tv_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CampusVariousEntity entity=new CampusVariousEntity(CampusVariousEntity.DELETE);
                // Delete also sends the text read at click time, so the receiver sees any edits
                // made before pressing it.
                entity.setDescribe(etSchoolName.getText().toString());
                EventBus.getDefault().post(entity);
            }
        });

        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CampusVariousEntity entity=new CampusVariousEntity(CampusVariousEntity.CONFIRM);
                // Confirm sends the text untrimmed; validation, if any, is up to the event's
                // receivers.
                entity.setDescribe(etSchoolName.getText().toString());
                EventBus.getDefault().post(entity);
            }
        });
    }


}
