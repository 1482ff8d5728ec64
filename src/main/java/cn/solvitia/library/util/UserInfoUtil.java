/*
 * Each getter returns one code from the user's area, grade and textbook version info. Each one
 * calls SettingAreaGradeBookVersionUtil.getUserAreaGradeBookVersionInfo again, so reading all four
 * codes makes four such calls.
 */
package cn.solvitia.library.util;

import android.content.Context;

/**
 * 当前用户的年级、省份、学段、教材版本编码(见 SettingAreaGradeBookVersionUtil)；-1 表示未设置。
 */
public class UserInfoUtil {

    public static int getGradeCode(Context context) {
        return SettingAreaGradeBookVersionUtil.getUserAreaGradeBookVersionInfo(context).getGradeCode();
    }

    public static int getProvinceCode(Context context) {
        return SettingAreaGradeBookVersionUtil.getUserAreaGradeBookVersionInfo(context).getProvinceCode();
    }

    public static int getPhaseCode(Context context) {
        return SettingAreaGradeBookVersionUtil.getUserAreaGradeBookVersionInfo(context).getPhaseCode();
    }

    public static int getUserBookVersionCode(Context context) {
        return SettingAreaGradeBookVersionUtil.getUserAreaGradeBookVersionInfo(context).getBookVersionCode();
    }
}
