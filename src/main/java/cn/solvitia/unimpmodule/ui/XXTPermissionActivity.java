/*
 * A transparent activity that asks for a single runtime permission on behalf of a UniMP mini
 * program, then closes itself. onCreate sets the layout, reads the request from the intent extras
 * in initData, and only then runs checkPermission, which hands the request to PermissionManager.
 * Each outcome goes to the static permissionActivityListener, and the matching toast or settings
 * dialog is shown before the activity finishes.
 */
package cn.solvitia.unimpmodule.ui;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;

import cn.solvitia.base.commons.util.BundleUtil;
import cn.solvitia.base.commons.util.PermissionManager;
import cn.solvitia.unimpmodule.R;
import cn.solvitia.unimpmodule.ui.base.UnimpBaseActivity;

/**
 * UniMP 小程序主动触发权限申请的中转Activity。
 */
public class XXTPermissionActivity extends UnimpBaseActivity {

    private String content;
    private String permission;
    private String permissionName;
    private String functionName;

    /**
     * Holds this activity so the anonymous PermissionManager callbacks can show toasts and dialogs
     * with it.
     */
    private Context context;

    /**
     * Static, so one listener is shared by every instance and is read when a callback fires; if it
     * is null, results are dropped but the toasts and dialogs still appear.
     */
    public static XxtPermissionActivityListener permissionActivityListener;

    public interface XxtPermissionActivityListener {
        void onGranted(String permission, boolean isTip);

        void onRefuse(String permission);

        void onForbid(String permission, boolean isForever);
    }

    public XxtPermissionActivityListener XxtPermissionActivityListener2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_transparent_layout);

        context = this;
        // Must run before checkPermission, which reads these fields; with no extras they all stay
        // null.
        initData();
        checkPermission();
    }

    private void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            content = BundleUtil.getStringWithKey(bundle, "content");
            permission = BundleUtil.getStringWithKey(bundle, "permission");
            permissionName = BundleUtil.getStringWithKey(bundle, "permissionName");
            functionName = BundleUtil.getStringWithKey(bundle, "functionName");
        }
    }

    private void checkPermission() {
        // For the write-storage permission, when PermissionManager reports that no request is
        // needed, this is treated as an immediate grant with isTip false and no prompt.
        if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
            if (!PermissionManager.shouldRequestWriteExternalStoragePermission()) {
                if (permissionActivityListener != null) permissionActivityListener.onGranted(permission, false);
                finish();
                return;
            }
        }

        // The callbacks' permission parameter shadows the field, so the listener receives the
        // value PermissionManager passes back.
        new PermissionManager(this, new PermissionManager.OnPermissionListener() {
            @Override
            public void onGranted(String permission, boolean isTip) {
                if (permissionActivityListener != null) permissionActivityListener.onGranted(permission, isTip);
                finish();
            }

            @Override
            public void onRefuse(String permission) {
                if (permissionActivityListener != null) permissionActivityListener.onRefuse(permission);
                PermissionManager.showToast(context,
                        PermissionManager.getTipByPermissionName(permissionName, functionName));
                finish();
            }

            @Override
            public void onForbid(String permission, boolean isForever) {
                if (permissionActivityListener != null) permissionActivityListener.onForbid(permission, isForever);

                // A non-permanent denial offers the settings dialog, and both of its buttons close
                // the activity; a permanent denial only shows the tip toast.
                if (!isForever) {
                    PermissionManager.showSettingPermissionDialog(context,
                            PermissionManager.getForbidTipByPermissionName(permissionName, functionName),
                            new PermissionManager.OnSettingPermissionDialogListener() {
                                @Override
                                public void onConfirm() {
                                    finish();
                                }

                                @Override
                                public void onCancel() {
                                    finish();
                                }
                            });
                } else {
                    PermissionManager.showToast(context,
                            PermissionManager.getTipByPermissionName(permissionName, functionName));
                    finish();
                }
            }
        }).checkAndRequestPermission(permission, content, false);
    }

    @Override
    protected String getActivityName() {
        return "权限申请页面";
    }
}
