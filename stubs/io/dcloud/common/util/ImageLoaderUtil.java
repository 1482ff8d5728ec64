// Stand-in for the uni mini-program runtime SDK (io.dcloud), a host SDK that needs a device: the runtime's image loaders. The
// stand-in runtime shows no pages, so there is nothing to load images for; the calls only mark the loaders ready.
package io.dcloud.common.util;

import android.content.Context;

public class ImageLoaderUtil {
    private static boolean ready;
    private static boolean readyL;

    public static void initImageLoader(Context context) {
        ready = context != null;
    }

    public static void initImageLoaderL(Context context) {
        readyL = context != null;
    }
}
