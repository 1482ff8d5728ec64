package cn.solvitia.share;

import android.content.Context;

import cn.solvitia.base.commons.util.RxBusWithTag;
import cn.solvitia.base.commons.util.ToastUtil;
import cn.solvitia.share.internal.domain.ShareResultModel;

/**
 * Stand-in for the share SDK entry: no share platform is integrated in this build, so nothing is
 * shared. Each request is answered at once as failed (result code 2) on "TAG_SHARE_RESULT".
 */
public class ShareManager {

    private static final String TAG_SHARE_RESULT = "TAG_SHARE_RESULT";
    private static final String SHARE_UNAVAILABLE_TIP = "当前版本不支持分享";

    public static void share2SpePlatform(Context context, boolean showTip, String content, int subSource, String channelName, int shareType) {
        if (showTip) {
            ToastUtil.displayToastShort(context, SHARE_UNAVAILABLE_TIP);
        }
        ShareResultModel resultModel = new ShareResultModel();
        resultModel.setResultCode(2);
        resultModel.setResultContent(SHARE_UNAVAILABLE_TIP);
        RxBusWithTag.getInstance().send(TAG_SHARE_RESULT, resultModel);
    }

    /** 分享本地图片(调用方以反射调用) */
    public static void shareLocalImage(Context context, String imagePath) {
        ToastUtil.displayToastShort(context, SHARE_UNAVAILABLE_TIP);
    }
}
