/*
 * Checks whether a runtime permission is granted before a feature runs, and returns true only when
 * it is. When it is not granted, each method reads a per-permission flag from SharePrefUtil that
 * defaults to true when nothing has been saved. A true flag shows the caller's ConfirmPopupView,
 * and a false flag shows a dialog pointing the user to the app settings. Callers should continue
 * the feature only on true.
 */
package com.solvitia.nm.campus.utils;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.lxj.xpopup.impl.ConfirmPopupView;
import com.solvitia.nm.campus.R;
import com.solvitia.nm.campus.base.CampusApplication;

public class PopUtils {

    /**
     * 文件读写权限
     */
    public static boolean getExternalPermission(Activity activity, ConfirmPopupView confirmPopupView){
        // Uses the EXTERNAL_PERMISSION flag and the storage-specific settings message.
        if (AppUtils.getUtils().checkHaveWriteExternalStoragePermission(activity)
                != PackageManager.PERMISSION_GRANTED) {
            // The flag picks which prompt to show: the caller's popup or the settings dialog. The
            // default true means the popup is used until a false value has been saved.
            if (SharePrefUtil.getBoolean(CampusApplication.getContext(), SharePrefUtil.EXTERNAL_PERMISSION, true)) {
                confirmPopupView.show();
            } else {
                AppUtils.getUtils().showDialogTipUserGoToAppSettting(activity,activity.getString(R.string.open_external_permission));
            }
            // False is returned whether the popup or the settings dialog was shown, so the feature
            // does not run on this call.
            return false;
        } else {
            return true;
        }
    }

    /**
     * 相机权限
     */
    public static boolean getCameraPermission(Activity activity, ConfirmPopupView confirmPopupView){
        // Same flow as the storage check, using CAMERA_PERMISSION and the camera message.
        if (AppUtils.getUtils().checkHaveCameraPermission(activity)
                != PackageManager.PERMISSION_GRANTED) {
            if (SharePrefUtil.getBoolean(CampusApplication.getContext(), SharePrefUtil.CAMERA_PERMISSION, true)) {
                confirmPopupView.show();
            } else {
                AppUtils.getUtils().showDialogTipUserGoToAppSettting(activity,activity.getString(R.string.open_camera_permission));
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * 麦克风权限
     */
    public static boolean getAudioRecordPermission(Activity activity, ConfirmPopupView confirmPopupView){
        // Same flow, using the RECORD_AUDIO flag and the microphone message.
        if (AppUtils.getUtils().checkHaveRecordAudioPermission(activity)
                != PackageManager.PERMISSION_GRANTED) {
            if (SharePrefUtil.getBoolean(CampusApplication.getContext(), SharePrefUtil.RECORD_AUDIO, true)) {
                confirmPopupView.show();
            } else {
                AppUtils.getUtils().showDialogTipUserGoToAppSettting(activity,activity.getString(R.string.open_radio_permission));
            }
            return false;
        } else {
            return true;
        }
    }


    /**
     * 定位权限
     */
    public static boolean getLocationPermission(Activity activity, ConfirmPopupView confirmPopupView){
        // Same flow, using the LOCATION flag and the location message.
        if (AppUtils.getUtils().checkHaveLocationPermission(activity)
                != PackageManager.PERMISSION_GRANTED) {
            if (SharePrefUtil.getBoolean(CampusApplication.getContext(), SharePrefUtil.LOCATION, true)) {
                confirmPopupView.show();
            } else {
                AppUtils.getUtils().showDialogTipUserGoToAppSettting(activity,activity.getString(R.string.open_location_permission));
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * 读取联系人权限
     */
    public static boolean getContactsPermission(Activity activity,ConfirmPopupView confirmPopupView){
        // Same flow, using READ_CONTACTS and its message.
        if (AppUtils.getUtils().checkHaveReadContactsPermission(activity)
                != PackageManager.PERMISSION_GRANTED) {
            if (SharePrefUtil.getBoolean(CampusApplication.getContext(), SharePrefUtil.READ_CONTACTS, true)) {
                confirmPopupView.show();
            } else {
                AppUtils.getUtils().showDialogTipUserGoToAppSettting(activity,activity.getString(R.string.open_read_contacts_permission));
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * 写入联系人权限
     */
    public static boolean getWriteContactsPermission(Activity activity, ConfirmPopupView confirmPopupView){
        // Same flow, using WRITE_CONTACTS and its message.
        if (AppUtils.getUtils().checkHaveWriteContactsPermission(activity)
                != PackageManager.PERMISSION_GRANTED) {
            if (SharePrefUtil.getBoolean(CampusApplication.getContext(), SharePrefUtil.WRITE_CONTACTS, true)) {
                confirmPopupView.show();
            } else {
                AppUtils.getUtils().showDialogTipUserGoToAppSettting(activity,activity.getString(R.string.open_write_contacts_permission));
            }
            return false;
        } else {
            return true;
        }
    }

}
