// Stand-in for the ShareSDK platform Dingding (cn.sharesdk): only the platform's name, which picks the share channel.
package cn.sharesdk.dingding.friends;

public class Dingding {
    public static final String NAME = "Dingding";
}
