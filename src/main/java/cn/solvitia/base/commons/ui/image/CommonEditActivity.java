/*
 * Lets the user edit a piece of text under a caller-given title; saving returns the trimmed text
 * as RESULT_OK under the same key it came in with, while the back button closes without setting a
 * result.
 */
package cn.solvitia.base.commons.ui.image;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.solvitia.library.R;
import cn.solvitia.library.ui.base.XxtBaseActivity;

/**
 * 通用编辑页面：标题为 PARAM_BASECOMMONS_COMMON_EDIT_ACTIVITY_TITLE_STRING，编辑 PARAM_BASECOMMONS_COMMON_EDIT_ACTIVITY_VALUE_STRING，
 * 点“保存”以同一 key 返回编辑后的文字。
 */
public class CommonEditActivity extends XxtBaseActivity {

    static final String PARAM_TITLE = "PARAM_BASECOMMONS_COMMON_EDIT_ACTIVITY_TITLE_STRING";
    static final String PARAM_VALUE = "PARAM_BASECOMMONS_COMMON_EDIT_ACTIVITY_VALUE_STRING";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_edit);
        String title = getIntent().getStringExtra(PARAM_TITLE);
        String value = getIntent().getStringExtra(PARAM_VALUE);

        TextView tvTitle = (TextView) findViewById(R.id.tv_common_edit_title);
        final EditText etValue = (EditText) findViewById(R.id.et_common_edit_value);
        // A missing or empty title keeps the title text from the layout.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        if (value != null) {
            etValue.setText(value);
            // Puts the cursor after the last character so typing continues the text.
            etValue.setSelection(value.length());
        }
        findViewById(R.id.tv_common_edit_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_common_edit_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Trimming drops leading and trailing spaces, so an all-space entry comes back as
                // an empty string.
                intent.putExtra(PARAM_VALUE, etValue.getText().toString().trim());
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected String getActivityName() {
        return "通用编辑页面";
    }
}
