/*
 * Reports device facts: the screen width from display metrics, the carrier from the SIM operator
 * code, and the bitness of the running process. The version code is delegated to AppUtil.
 */
package cn.solvitia.base.commons.util;

import android.content.Context;
import android.os.Process;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import cn.solvitia.base.commons.domain.OperatorEnum;

/**
 * 设备信息：屏幕宽度、运营商、CPU 位数与应用版本号。
 */
public class DeviceUtil {

    public static int getAppVersionCode(Context context) {
        // Gives the same result as AppUtil.getAppVersionCode, including 0 on failure.
        return AppUtil.getAppVersionCode(context);
    }

    /**
     * 屏幕宽度(像素)。
     */
    public static int getDeviceWidth(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return displayMetrics.widthPixels;
    }

    /**
     * 按 SIM 卡运营商编码(MCC+MNC)判断运营商，取不到时为 UNKNOWN。
     */
    public static OperatorEnum getOperator(Context context) {
        // A missing telephony service or a thrown exception leaves the code null, which gives
        // UNKNOWN; an empty code reaches the default branch below.
        String simOperator = null;
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                simOperator = telephonyManager.getSimOperator();
            }
        } catch (Exception e) {
        }
        if (simOperator == null) {
            return OperatorEnum.UNKNOWN;
        }
        // Each listed code maps to one operator, and any other code gives UNKNOWN.
        switch (simOperator) {
            case "46000":
            case "46002":
            case "46004":
            case "46007":
            case "46008":
                return OperatorEnum.CHINA_MOBILE;
            case "46001":
            case "46006":
            case "46009":
                return OperatorEnum.CHINA_UNICOM;
            case "46003":
            case "46005":
            case "46011":
                return OperatorEnum.CHINA_TELECOM;
            default:
                return OperatorEnum.UNKNOWN;
        }
    }

    /**
     * 当前进程的 CPU 位数：64 或 32。
     */
    public static int getCpuArchBit() {
        // Process.is64Bit needs API 23 and reports on the running process, so a 32-bit app on a
        // 64-bit device gets 32.
        return Process.is64Bit() ? 64 : 32;
    }
}
