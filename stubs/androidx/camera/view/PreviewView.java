// Stand-in for CameraX's PreviewView (androidx.camera.view, not served here), plain: the camera preview area of
// a layout; without a camera it stays an empty view.
package androidx.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PreviewView extends FrameLayout {

    public PreviewView(Context context) {
        super(context);
    }

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
