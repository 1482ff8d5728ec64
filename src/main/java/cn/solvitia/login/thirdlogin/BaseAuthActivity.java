package cn.solvitia.login.thirdlogin;

import android.app.Activity;
import android.os.Bundle;

/**
 * Callback screen of the third-party sign-in SDK. Plain stand-in: no SDK answers here, so it
 * closes at once.
 */
public class BaseAuthActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
