/*
 * Debug screen that takes a typed address and opens it in WebViewPageActivity through ARouter,
 * passing it under that activity's path extra.
 */
package cn.solvitia.webview.ui.webviewpage;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;

import cn.solvitia.library.R;
import cn.solvitia.library.ui.base.XxtBaseActivity;

/**
 * 网页测试页面(调试设置中打开)：输入地址后用网页页面打开。
 */
public class WebViewTestActivity extends XxtBaseActivity {

    private EditText etUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view_test);
        etUrl = (EditText) findViewById(R.id.et_web_view_test_url);
        findViewById(R.id.tv_web_view_test_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_web_view_test_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Surrounding spaces are removed and an empty entry is ignored, so no blank page
                // opens.
                String url = etUrl.getText().toString().trim();
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                // The route string must match the @Route path on WebViewPageActivity; the address
                // arrives there as a String extra that onCreate reads with getStringExtra.
                ARouter.getInstance().build("/webview/WebViewPageActivity")
                        .withString(WebViewPageActivity.PARAM_PATH_STR, url)
                        .navigation();
            }
        });
    }

    @Override
    protected String getActivityName() {
        return "网页测试页面";
    }
}
