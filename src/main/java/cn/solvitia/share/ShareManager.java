package cn.solvitia.share;

import android.content.Context;

import cn.solvitia.base.commons.util.RxBusWithTag;
import cn.solvitia.base.commons.util.ToastUtil;
import cn.solvitia.login.thirdlogin.ThirdLoginUtil;
import cn.solvitia.share.internal.domain.ShareResultModel;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Share entry. share2SpePlatform: no share platform is integrated in this build, so nothing is
 * shared; each request is answered at once as failed (result code 2) on "TAG_SHARE_RESULT".
 * shareLocalImage hands a picture to a WeChat chat through the WeChat open SDK, with the app id
 * the WeChat sign-in uses; onResp posts WeChat's answer to it on "TAG_SHARE_RESULT" (result code 1)
 * when the picture was shared.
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

    /** 分享本地图片到微信会话(调用方以反射调用) */
    public static void shareLocalImage(Context context, String imagePath) {
        String appId = ThirdLoginUtil.getAppId(context);
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId, false);
        api.registerApp(appId);
        if (!api.isWXAppInstalled()) {
            ToastUtil.displayToastShort(context, "请检查您是否还未安装微信App");
            return;
        }
        File file = new File(imagePath);
        byte[] picture = new byte[(int) file.length()];
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            in.readFully(picture);
        } catch (IOException e) {
            ToastUtil.displayToastShort(context, "分享失败");
            return;
        }
        // the picture's bytes travel in the request itself, so WeChat needs no access to the file
        WXMediaMessage message = new WXMediaMessage(new WXImageObject(picture));
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "img" + System.currentTimeMillis();
        req.message = message;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        if (!api.sendReq(req)) {
            ToastUtil.displayToastShort(context, "分享失败");
        }
    }

    /** WeChat's answer to shareLocalImage: only a share WeChat made is posted; a cancelled or refused one is not */
    public static void onResp(BaseResp resp) {
        if (resp instanceof SendMessageToWX.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            ShareResultModel resultModel = new ShareResultModel();
            resultModel.setResultCode(1);
            resultModel.setResultContent("分享成功");
            RxBusWithTag.getInstance().send(TAG_SHARE_RESULT, resultModel);
        }
    }
}
