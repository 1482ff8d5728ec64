// Stand-in for the ShareSDK platform QZone (cn.sharesdk): only the platform's name, which picks the share channel.
package cn.sharesdk.tencent.qzone;

public class QZone {
    public static final String NAME = "QZone";
}
