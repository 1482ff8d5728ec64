/*
 * Abstract base activity that registers each instance with UserMethod for its lifetime, writes an
 * access-log entry on every start, keeps at most one tracked loading dialog, and routes
 * runtime-permission results to overridable success hooks. Subclasses supply the layout through
 * setContentViewMine, which onCreate calls, and a log name through getActivityName. Result
 * messages reach the onSuccessResult, onFailResult, onStartResult and onStopResult hooks through
 * HttpHandle, which SendRequets creates on first use. Every hook has an empty default, so a
 * subclass overrides only the ones it needs.
 */
package com.solvitia.nm.campus.base;

import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.Window;

import androidx.fragment.app.FragmentActivity;

import cn.solvitia.base.commons.logger.Logger;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.solvitia.nm.campus.R;
import com.solvitia.nm.campus.utils.AppUtils;
import com.solvitia.nm.campus.utils.SharePrefUtil;
import com.solvitia.nm.campus.utils.SysUtils;
import com.solvitia.nm.campus.widget.dialog.SpotsDialog;

import java.lang.ref.WeakReference;
import java.util.Map;

public abstract class BaseHttpActivity extends FragmentActivity {

    private final String TAG = "BaseHttpActivity";
    /** 全局自定handle */
    public HttpHandle hHandler = null;

    private SpotsDialog loadDialog;
    /**
     * HttpHandle switches on these codes: what 0 goes to onSuccessResult, 3 to onFailResult, 2 to
     * onStartResult and 1 to onStopResult. Any other what reaches no hook.
     */
    private final int What_SuccessResult = 0;
    private final int What_StopResult = 1;
    private final int What_StartResult = 2;
    private final int What_FailResult = 3;
    protected final String HTTP_POST = "post";
    private boolean spLogin;
    /**
     * True between showLoadDialog and the next DismissLoadDialog, so a second show first dismisses
     * the dialog already on screen.
     */
    private boolean bShowLog = false;
    /**
     * Request codes matched in onRequestPermissionsResult; a request must pass one of these five
     * for its result to reach a success hook or the settings prompt.
     */
    protected final int PERMISSION_WRITE_EXTERNAL_STORAGE = 1000;
    protected final int PERMISSION_CAMERA = 1001;
    private final int REQUEST_PERMISSION_CAMERA = 66689;
    protected final int PERMISSION_RECORD_AUDIO = 1002;
    protected final int PERMISSION_CALL_PHONE = 1004;
    protected final int PERMISSION_LOCATION = 1005;

    /** 搜索结果统一定义 */
    public void onSuccessResult(HttpResultBase obj_result) {

    }

    /**
     * Receives msg.obj cast to HttpResultBase, so a failure message must carry that type or null.
     */
    public void onFailResult(HttpResultBase obj_result) {

    }

    /** 开始搜索 */
    public void onStartResult(int what, Object result) {

    }

    /** 停止搜索 */
    public void onStopResult(int fromWhat, Object result) {
    }

    /**
     * The only work done here is to create hHandler lazily. The no-argument Handler constructor
     * binds it to the calling thread's Looper, so the first call must come from a thread that has
     * one, and the hooks then run on that thread.
     */
    public void SendRequets(HttpRequest request, String url, boolean isCache) {
        if (hHandler == null) {
            hHandler = new HttpHandle(BaseHttpActivity.this);
        }
    }

    private class HttpHandle extends Handler {
        /**
         * A weak reference means a pending message does not keep a destroyed activity reachable;
         * once it is collected, messages are dropped.
         */
        WeakReference<BaseHttpActivity> mActivity;

        public HttpHandle(BaseHttpActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            BaseHttpActivity theActivity = mActivity.get();
            if (theActivity == null) return;
            switch (msg.what) {
                case What_SuccessResult:
                    theActivity.onSuccessResult((HttpResultBase) msg.obj);
                    break;
                case What_FailResult:
                    theActivity.onFailResult((HttpResultBase) msg.obj);
                    break;
                case What_StartResult:
                    // For the start and stop hooks, arg1 carries the caller's code and obj the
                    // payload.
                    theActivity.onStartResult(msg.arg1, msg.obj);
                    break;
                case What_StopResult:
                    theActivity.onStopResult(msg.arg1, msg.obj);
                    break;
            }
            super.handleMessage(msg);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with delActivity in onDestroy, so UserMethod holds the activity only while it is
        // alive.
        UserMethod.addActivity(this);
        // Runs after super.onCreate, so the subclass sets its content before the status bar and
        // navigation bar are changed.
        setContentViewMine();
        findViewById(Window.ID_ANDROID_CONTENT);
        // The key is built from the version name, e.g. "versoinfirstHelp2.1" for version 2.1, so
        // the value defaults to true for each new version.
        spLogin = SharePrefUtil.getBoolean(BaseHttpActivity.this,
                "versoinfirstHelp" + SysUtils.getVersionName(BaseHttpActivity.this), true);
        QMUIStatusBarHelper.translucent(this);

        // setNavigationBarColor exists only from API 21, hence the guard.
        if (android.os.Build.VERSION.SDK_INT >= 21) {//SDK21
            getWindow().setNavigationBarColor(Color.WHITE);// 改变虚拟按键的颜色
        }
    }

    protected abstract void setContentViewMine();

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart, so coming back from the background logs another access.
        Logger.getInstance(this).writeAccessLog(getActivityName(), getActivityUrl());
    }

    public abstract String getActivityName();

    protected String getActivityUrl() {
        // Builds the class name plus a query string, e.g. class com.a.B with params id=5 and
        // type=2 gives "com.a.B?id=5&type=2". Pair order follows the map's iteration order, and
        // values are appended without escaping.
        StringBuffer url = new StringBuffer(getClass().getName());
        Map<String, String> param = getAccessLogParam();
        if (param != null && !param.isEmpty()) {
            url.append("?");
            for (Map.Entry<String, String> entry : param.entrySet()) {
                url.append(entry.getKey())
                        .append("=")
                        .append(entry.getValue())
                        .append("&");
            }
            // Removes the trailing "&" added after the last pair.
            url.deleteCharAt(url.length() - 1);
        }
        return url.toString();
    }

    /**
     * The default null makes getActivityUrl return the bare class name.
     */
    public Map<String, String> getAccessLogParam() {
        return null;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, mirroring the registration order in onCreate.
        UserMethod.delActivity(this);
        super.onDestroy();
    }

    public void showLoadDialog(String string) {
        if (bShowLog) {
            DismissLoadDialog();
        }
        // The flag is set even when the activity is finishing and no dialog is created.
        bShowLog = true;
        try {
            // No dialog is created for a finishing activity, and any exception from building or
            // showing it is caught and printed.
            if (!BaseHttpActivity.this.isFinishing()) {
                loadDialog = new SpotsDialog(BaseHttpActivity.this, string);
                loadDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void DismissLoadDialog() {
        // Clears the flag first; calling this with no dialog, or one already dismissed, does
        // nothing more.
        bShowLog = false;
        try {
            if (loadDialog != null && loadDialog.isShowing()) {
                loadDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Each branch reads only grantResults[0] and permissions[0], so each code must request a
     * single permission. Empty result arrays, as from a cancelled request, are ignored. Only the
     * storage branch catches exceptions.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length == 0 || permissions.length == 0) {
            return;
        }
        switch (requestCode) {
            case PERMISSION_WRITE_EXTERNAL_STORAGE:
                try {
                    // Below API 23 permissions are granted at install time, so no hook or prompt
                    // runs for those versions.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // 请求单个权限接果
                        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                            requestWriteExternalStoragePermissionSuccess();
                        } else {
                            //说明权限被禁止了，我们需要提示用户权限的用处，另行提示开启权限
                            if (!shouldShowRequestPermissionRationale(permissions[0])) {
                                AppUtils.getUtils().showDialogTipUserGoToAppSettting(BaseHttpActivity.this, getString(R.string.open_external_permission));
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case PERMISSION_CAMERA:
                /*是否获得到拍照权限*/
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // 请求单个权限接果
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        requestCameraPermissionSuccess();
                    } else {
                        //说明权限被禁止了，我们需要提示用户权限的用处，另行提示开启权限
                        if (!shouldShowRequestPermissionRationale(permissions[0])) {
                            AppUtils.getUtils().showDialogTipUserGoToAppSettting(BaseHttpActivity.this, getString(R.string.open_camera_permission));
                        }
                    }
                }
                break;
            case PERMISSION_CALL_PHONE:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // 请求单个权限接果
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        requestCallPhonePermissionSuccess();
                    } else {
                        //说明权限被禁止了，我们需要提示用户权限的用处，另行提示开启权限
                        if (!shouldShowRequestPermissionRationale(permissions[0])) {
                            AppUtils.getUtils().showDialogTipUserGoToAppSettting(BaseHttpActivity.this, getString(R.string.open_call_permission));
                        }
                    }
                }
                break;

            case PERMISSION_RECORD_AUDIO:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        requestRecordAudioPermissionSuccess();
                    } else {
                        if (!shouldShowRequestPermissionRationale(permissions[0])) {
                            AppUtils.getUtils().showDialogTipUserGoToAppSettting(BaseHttpActivity.this, getString(R.string.open_radio_permission));
                        }
                    }
                }
                break;
            case PERMISSION_LOCATION:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        requestLocationPermissionSuccess();
                    } else {
                        //说明权限被禁止了，我们需要提示用户权限的用处，另行提示开启权限
                        if (!shouldShowRequestPermissionRationale(permissions[0])) {
                            AppUtils.getUtils().showDialogTipUserGoToAppSettting(BaseHttpActivity.this, getString(R.string.open_location_permission));
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Empty success hooks, each called only for its matching request code, for subclasses to
     * override.
     */
    public void requestCameraPermissionSuccess() {
    }

    public void requestWriteExternalStoragePermissionSuccess() {
    }

    public void requestCallPhonePermissionSuccess() {
    }

    public void requestRecordAudioPermissionSuccess() {
    }

    public void requestLocationPermissionSuccess() {
    }

}
