/*
 * A confirm popup for adding a small dormitory, with a name field and a size dropdown. The name
 * field takes at most four characters and rejects emoji and other symbols through the inputFilter
 * field. The size dropdown lists twelve entries, one to twelve people each, and is preselected
 * from the standard text passed in. Confirm posts a MinDormVariousEntity holding the typed name
 * and the size number parsed back out of the dropdown text, while cancel posts only its tag; both
 * go on the default EventBus.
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
import com.solvitia.nm.campus.entity.dormitory.MinDormVariousEntity;
import com.solvitia.nm.campus.utils.ToastUtils;
import com.solvitia.nm.campus.widget.view.spinner.AlexNiceSpinner;
import com.solvitia.nm.campus.widget.view.spinner.OnSpinnerItemSelectedListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class DormMinPopupWindow extends ConfirmPopupView {
    private EditText mEt_dorm_name;
    private AlexNiceSpinner mNs_dorm_size;
    private ArrayList<String> mDormSizeSet = new ArrayList<>();
    Context context;
    private String mDormStandard;
    private View rooView;

    public DormMinPopupWindow(Context context, int theme, String mDormStandard) {
        super(context, theme);
        this.context = context;
        this.mDormStandard = mDormStandard;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_dorm_min_asconfirm;
    }

    @Override
    public View getPopupImplView() {
        //绑定布局
        rooView = super.getPopupImplView();
        //返回布局
        return rooView;
    }

    @Override
    protected void onCreate() {
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setVisibility(View.VISIBLE);
        tv_title.setText(context.getString(R.string.add_min_dorm));
        mNs_dorm_size = (AlexNiceSpinner) findViewById(R.id.ns_dorm_size);

        mEt_dorm_name = (EditText) findViewById(R.id.et_dorm_name);
        // Filters run in array order, so symbol checking happens first and the four-character cap
        // is then applied to what passes.
        mEt_dorm_name.setFilters(new InputFilter[]{inputFilter, new InputFilter.LengthFilter(4)});
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MinDormVariousEntity minDormVariousEntity = new MinDormVariousEntity(MinDormVariousEntity.CANCEL);
                EventBus.getDefault().post(minDormVariousEntity);
            }
        });
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MinDormVariousEntity minDormVariousEntity = new MinDormVariousEntity(MinDormVariousEntity.CONFIRM);
                minDormVariousEntity.setFloorName(mEt_dorm_name.getText().toString());
                // The last two characters, the text suffix after the number, are cut off and the
                // rest is parsed. For example, an entry for twelve has length 4, substring(0, 2)
                // leaves "12", and the result is 12. Text in any other shape makes parseInt throw.
                minDormVariousEntity.setDormStandard(Integer.parseInt(mNs_dorm_size.getText().toString().substring(0, mNs_dorm_size.getText().toString().length() - 2)));
                EventBus.getDefault().post(minDormVariousEntity);

            }
        });
        mDormSizeSet = new ArrayList<>();
        // i runs from 1 to 12, so index i-1 holds the entry for i people.
        for (int i = 1; i < 13; i++) {
            mDormSizeSet.add(i + "人间");
        }
        mNs_dorm_size.setPadding(Math.round(10 * context.getResources().getDisplayMetrics().density),
                Math.round(12 * context.getResources().getDisplayMetrics().density),
                Math.round(9 * context.getResources().getDisplayMetrics().density),
                Math.round(12 * context.getResources().getDisplayMetrics().density));
        mNs_dorm_size.attachDataSource(mDormSizeSet);
        //赋值
        for (int i = 0; i < mDormSizeSet.size(); i++) {
            // mDormStandard must not be null and must match an entry exactly, suffix included, to
            // preselect it. Otherwise the selection stays as attachDataSource set it.
            if (mDormStandard.equals(mDormSizeSet.get(i))) {
                mNs_dorm_size.setSelectedIndex(i);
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
     * The list is rebuilt but not attached again. The indices still line up because it has the
     * same twelve entries as the list attached in onCreate. dormStandard must not be null.
     */
    public void setDormStandard(String dormStandard) {
        mNs_dorm_size = (AlexNiceSpinner) findViewById(R.id.ns_dorm_size);
        mDormSizeSet = new ArrayList<>();
        for (int i = 1; i < 13; i++) {
            mDormSizeSet.add(i + "人间");
        }
        //赋值
        for (int i = 0; i < mDormSizeSet.size(); i++) {
            if (dormStandard.equals(mDormSizeSet.get(i))) {
                mNs_dorm_size.setSelectedIndex(i);
            }
        }
    }

    //屏蔽表情／特殊字符 输入框过滤器
    public InputFilter inputFilter = new InputFilter() {
        // Only the characters being inserted, from start to end, are checked. Emoji outside the
        // Basic Multilingual Plane arrive as UTF-16 surrogate pairs, so each half has type
        // SURROGATE, and many single-unit symbols have type OTHER_SYMBOL. One such character shows
        // a toast and returns an empty string, which drops the whole insertion. Returning null
        // keeps the input unchanged. context is read when filter runs, after the constructor has
        // set it.
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            int type;
            for (int i = start; i < end; i++) {
                type = Character.getType(source.charAt(i));
                if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                    ToastUtils.toastContent(context, "不支持表情符号");
                    return "";
                }
            }
            return null;
        }
    };
}
