/*
 * Concatenates hostId with the page code and the position code into a single code string.
 */
package cn.solvitia.base.commons.util.positioncode;

import cn.solvitia.base.commons.domain.positioncode.AppPageEnum;
import cn.solvitia.base.commons.domain.positioncode.AppPagePosiEnum;

/**
 * 广告位位置编码：hostId + 页面编码(2 位) + 位置编码(2 位)，如 host 1 首页弹窗为 "10106"。
 */
public class PositionCodeUtil {

    public static String buildPositionCode(int hostId, AppPageEnum appPageEnum, AppPagePosiEnum appPagePosiEnum) {
        return hostId + appPageEnum.getPageCode() + appPagePosiEnum.getPosiCode();
    }
}
