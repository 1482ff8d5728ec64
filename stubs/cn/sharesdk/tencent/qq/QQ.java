// Stand-in for the ShareSDK platform QQ (cn.sharesdk): only the platform's name, which picks the share channel.
package cn.sharesdk.tencent.qq;

public class QQ {
    public static final String NAME = "QQ";
}
