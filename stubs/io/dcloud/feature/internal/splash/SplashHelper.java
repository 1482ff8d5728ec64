// Stand-in for the uni mini-program runtime SDK (io.dcloud), a host SDK that needs a device: the splash screen setup; the stand-in
// keeps which splash was asked for.
package io.dcloud.feature.internal.splash;

public class SplashHelper {
    private static String current;

    public static void setup(String name) {
        current = name;
    }
}
