// Stand-in for the MobSDK (com.mob), host SDK of the share SDK. Nothing is shared or signed in here: the SDK
// only keeps whether the user granted the privacy policy.
package com.mob;

public class MobSDK {

    private static volatile boolean policyGranted;
    private static volatile MobCustomController controller;

    public static void submitPolicyGrantResult(MobCustomController customController, boolean granted) {
        controller = customController;
        policyGranted = granted;
    }
}
