package cn.solvitia.cooperationbusiness.util.ifly;

import android.content.Context;

/**
 * Stand-in for the speech SDK wrapper: no speech SDK is integrated in this build. init() only
 * marks the SDK as set up, and isAuth() reports whether init() has run.
 */
public class VoiceManager {

    private static volatile VoiceManager instance;

    private volatile boolean isAuth;

    private VoiceManager(Context context) {
    }

    public static VoiceManager getInstance(Context context) {
        if (instance == null) {
            synchronized (VoiceManager.class) {
                if (instance == null) {
                    instance = new VoiceManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public void init() {
        isAuth = true;
    }

    public boolean isAuth() {
        return isAuth;
    }
}
