// Stand-in for the ShareSDK platform Wechat (cn.sharesdk): only the platform's name, which picks the share channel.
package cn.sharesdk.wechat.friends;

public class Wechat {
    public static final String NAME = "Wechat";
}
