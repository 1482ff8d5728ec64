package standin;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

import java.io.ByteArrayOutputStream;

/**
 * The test device's camera (set for every test in robolectric.properties): Robolectric's camera shadow, whose
 * pictures are JPEGs of the camera's picture size (the shadow's own are empty). previewing() is the camera whose
 * preview runs, for a test to hand it preview frames (ShadowCamera.invokePreviewCallback); picture() is the last
 * picture the camera gave.
 */
@Implements(Camera.class)
public class DeviceCamera extends ShadowCamera {

    private static Camera previewing;
    private static byte[] picture;

    @RealObject
    private Camera camera;

    public static Camera previewing() {
        return previewing;
    }

    public static byte[] picture() {
        return picture;
    }

    @Implementation
    @Override
    protected void startPreview() {
        super.startPreview();
        previewing = camera;
    }

    @Implementation
    @Override
    protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
        Camera.Size size = getParameters().getPictureSize();
        Bitmap frame = Bitmap.createBitmap(size.width, size.height, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.GRAY);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
        picture = out.toByteArray();
        super.takePicture(shutter, raw, null);
        if (jpeg != null) {
            jpeg.onPictureTaken(picture, camera);
        }
    }
}
