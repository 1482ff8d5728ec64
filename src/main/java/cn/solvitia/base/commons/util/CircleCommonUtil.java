/*
 * Saves and reads the last selected class unit id in the commons preference file, under a key made
 * of a fixed prefix followed by the current web id, so each web id keeps its own value.
 */
package cn.solvitia.base.commons.util;

import android.content.Context;

import cn.solvitia.base.commons.R;
import cn.solvitia.base.commons.util.sp.BaseShardedPreference;

/**
 * 班级圈缓存信息工具类
 */
public class CircleCommonUtil {
    /**
     * 获取最后一次选择的班级id
     * @param context 上下文
     * @return 班级id
     */
    public static long getLastSelectedUnitId(Context context){
        // Returns 0 when nothing has been saved for the current web id.
        return BaseShardedPreference.getInstance(context, context.getString(R.string.commons_sp_file_name)).getLong(context.getString(R.string.circle_sp_key_last_select_unit) + CommonUtil.getWebId(context), 0);
    }

    /**
     * 设置最后一次选择的班级id
     * @param context 上下文
     * @param unitId 班级id
     */
    public static void setCurrentSelectedUnitId(Context context,long unitId){
        BaseShardedPreference.getInstance(context, context.getString(R.string.commons_sp_file_name)).set(context.getString(R.string.circle_sp_key_last_select_unit) + CommonUtil.getWebId(context),unitId);
    }
}
