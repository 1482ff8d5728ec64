/*
 * Confirm popup for entering a new school name, reporting the result through EventBus. onCreate
 * sets the title and limits the name field with a filter that rejects emoji plus a four-character
 * cap. It wires cancel and confirm to post a DormVariousListEntity with CANCEL or CONFIRM, and the
 * CONFIRM one carries the entered text as its describe value. clearSchoolName empties the field so
 * the next entry starts blank.
 */
package com.solvitia.nm.campus.widget.popupwindow;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lxj.xpopup.impl.ConfirmPopupView;
import com.solvitia.nm.campus.R;
import com.solvitia.nm.campus.entity.dormitory.DormVariousListEntity;
import com.solvitia.nm.campus.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class AddSchoolConfirmPopupWindow extends ConfirmPopupView {

    private View rooView;

    private Context context;

    public AddSchoolConfirmPopupWindow(Context context, int layoutId) {
        super(context, layoutId);
        this.context = context;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_add_school_asconfirm;


    }

    @Override
    public View getPopupImplView() {
        rooView = super.getPopupImplView();
        return rooView;
    }

    @Override
    protected void onCreate() {
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setVisibility(VISIBLE);
        tvTitle.setText(context.getString(R.string.add_school));
        EditText etSchoolName = findViewById(R.id.et_school_name);
        //过滤表情并限制长度
        etSchoolName.setFilters(new InputFilter[]{inputFilter, new InputFilter.LengthFilter(4)});

        etSchoolName.getText().toString();


        findViewById(R.id.tv_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                DormVariousListEntity dormVariousListEntity = new DormVariousListEntity(DormVariousListEntity.CANCEL);
                EventBus.getDefault().post(dormVariousListEntity);
            }
        });


        findViewById(R.id.tv_confirm).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                DormVariousListEntity dormVariousListEntity = new DormVariousListEntity(DormVariousListEntity.CONFIRM);
                dormVariousListEntity.setDescribe(etSchoolName.getText().toString());
                EventBus.getDefault().post(dormVariousListEntity);

            }
        });
    }
    /**
     * Checks each inserted character; any surrogate half or other-symbol character triggers a
     * toast and an empty return, which drops the whole insertion. So pasting "ab" followed by an
     * emoji inserts nothing. Returning null accepts the input unchanged. The filter reads the
     * context field only when it runs, after the constructor has set it.
     */
    public InputFilter inputFilter = new InputFilter() {

        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            for (int i = start; i < end; i++) {
                int type = Character.getType(source.charAt(i));
                if (type == Character.SURROGATE ||
                        type == Character.OTHER_SYMBOL
                ) {  //表情符号输入错误
                    ToastUtils.toastContent(context, "不支持表情符号");
                    return "";
                }
            }
            return null;
        }
    };
    public void clearSchoolName(){
        EditText etSchoolName = findViewById(R.id.et_school_name);
        etSchoolName.setText("");
    }

}
