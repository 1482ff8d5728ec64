// Stand-in for the camera module's AutoFitSurfaceView (cn.module.camera2.utils), plain: the SurfaceView a
// camera preview is drawn on.
package cn.module.camera2.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class AutoFitSurfaceView extends SurfaceView {

    public AutoFitSurfaceView(Context context) {
        super(context);
    }

    public AutoFitSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
