// Stand-in for the Aliyun video SDK (com.aliyun), a host SDK with native players and recorders: the settings the player screen reads when it opens.
package com.aliyun.player.alivcplayerexpand.constants;

public class GlobalPlayerConfig {

    public enum PLAYTYPE {
        URL
    }

    public static PLAYTYPE mCurrentPlayType = PLAYTYPE.URL;
    public static String mUrlPath;
    public static String mTitle;
    public static boolean IS_BARRAGE;

    public static class PlayConfig {
        public static boolean circlePlay;
    }

    public static class PlayCacheConfig {
        public static boolean mEnableCache;
        public static String mDir;
    }
}
