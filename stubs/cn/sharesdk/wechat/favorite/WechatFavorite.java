// Stand-in for the ShareSDK platform WechatFavorite (cn.sharesdk): only the platform's name, which picks the share channel.
package cn.sharesdk.wechat.favorite;

public class WechatFavorite {
    public static final String NAME = "WechatFavorite";
}
