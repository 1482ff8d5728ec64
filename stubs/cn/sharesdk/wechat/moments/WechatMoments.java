// Stand-in for the ShareSDK platform WechatMoments (cn.sharesdk): only the platform's name, which picks the share channel.
package cn.sharesdk.wechat.moments;

public class WechatMoments {
    public static final String NAME = "WechatMoments";
}
