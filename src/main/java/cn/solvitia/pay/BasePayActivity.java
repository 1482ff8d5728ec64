package cn.solvitia.pay;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the payment SDK's result callback screen: no payment SDK is integrated in this
 * build, so there is no result to handle and the screen closes at once.
 */
public class BasePayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
