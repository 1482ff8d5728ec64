package standin;

import com.facebook.imageformat.ImageFormat;
import com.facebook.imagepipeline.nativecode.NativeJpegTranscoderFactory;
import com.facebook.imagepipeline.transcoder.ImageTranscoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Fresco's JPEG transcoder (set for every test in robolectric.properties). On a device it is in a native library of
 * Fresco's, which a JVM can't load: here the factory makes none, and the pipeline takes its own Java transcoder.
 */
@Implements(value = NativeJpegTranscoderFactory.class, isInAndroidSdk = false)
public class DeviceJpegTranscoder {

    @Implementation
    protected ImageTranscoder createImageTranscoder(ImageFormat imageFormat, boolean isResizingEnabled) {
        return null;
    }
}
