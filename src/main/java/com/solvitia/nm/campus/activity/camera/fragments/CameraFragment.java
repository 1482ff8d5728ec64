/*
 * Keeps one camera in the camera field: it is opened in onResume and released in onPause. The
 * preview needs both the camera and the view finder's surface. Whichever of openCamera or
 * surfaceCreated happens second starts the preview. The switch and flash buttons change fields
 * that openCamera and applyFlash read. A capture disables the button, and the JPEG callback either
 * writes the file and ends the activity with its path, or on failure enables capture again.
 */
package com.solvitia.nm.campus.activity.camera.fragments;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.solvitia.nm.campus.activity.camera.CameraActivity;
import com.solvitia.nm.campus.databinding.FragmentCameraBinding;
import com.solvitia.nm.campus.utils.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The face-capture camera, start of CameraActivity's nav_graph; its argument studentType (a student's face rather
 * than the teacher's own) names the screen, isFront picks the front camera over the back one. The camera's preview
 * shows on the view finder; the switch button turns to the other camera, the flash button turns the flash on or off.
 * The capture button takes the camera's picture, saves it as a JPG in CameraActivity.getOutputDirectory and hands
 * its path back to the caller in "filePath".
 */
public class CameraFragment extends Fragment implements SurfaceHolder.Callback {

    private FragmentCameraBinding binding;
    private Camera camera;
    /**
     * Set by the SurfaceHolder callbacks. Together with a non-null camera it gates startPreview,
     * since the surface and the camera can become ready in either order.
     */
    private boolean hasSurface;
    private boolean isFront;
    private boolean flashOn;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentCameraBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments both flags default to false: back camera and the teacher title.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        isFront = args.getBoolean("isFront", false);
        binding.tvMiddleTitle.setText(args.getBoolean("studentType", false) ? "学生人脸采集" : "人脸采集");
        binding.llFinishActivity.setOnClickListener(v -> requireActivity().finish());
        binding.captureButton.setOnClickListener(v -> takePicture());
        // The held camera is released before the other one opens. flashOn is kept and applied
        // again by openCamera.
        binding.ivCameraSwitchBack.setOnClickListener(v -> {
            isFront = !isFront;
            closeCamera();
            openCamera();
        });
        binding.ivCameraFlashingClose.setOnClickListener(v -> {
            flashOn = !flashOn;
            applyFlash();
        });
        binding.viewFinder.getHolder().addCallback(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        openCamera();
    }

    @Override
    public void onPause() {
        super.onPause();
        closeCamera();
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        hasSurface = true;
        startPreview();
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        hasSurface = false;
    }

    /** Opens the front or back camera as isFront says (the first camera when none faces that way). */
    private void openCamera() {
        int facing = isFront ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        // If no camera faces the wanted way, id and orientation stay 0, so camera 0 opens with no
        // orientation offset.
        int id = 0;
        int orientation = 0;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                id = i;
                orientation = info.orientation;
                break;
            }
        }
        try {
            camera = Camera.open(id);
            // getRotation returns 0 to 3, so this gives 0, 90, 180 or 270 degrees.
            int degrees = requireActivity().getWindowManager().getDefaultDisplay().getRotation() * 90;
            // For the front camera the sum is mirrored. With orientation 270 and rotation 0: (360
            // - 270) % 360 = 90. For the back camera with orientation 90 and degrees 90: (90 - 90
            // + 360) % 360 = 0.
            camera.setDisplayOrientation(isFront ? (360 - (orientation + degrees) % 360) % 360
                    : (orientation - degrees + 360) % 360);
        } catch (RuntimeException e) {
            // Leaving camera null turns takePicture, applyFlash and startPreview into no-ops until
            // the next open.
            camera = null;
            ToastUtils.toastContent(requireActivity(), "相机打开失败");
            return;
        }
        // A newly opened camera starts from its own parameters, so the flashOn choice is set again
        // here.
        applyFlash();
        startPreview();
    }

    private void startPreview() {
        if (camera == null || !hasSurface) {
            return;
        }
        try {
            camera.setPreviewDisplay(binding.viewFinder.getHolder());
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            // On failure the camera stays open but shows no preview.
            ToastUtils.toastContent(requireActivity(), "相机打开失败");
        }
    }

    private void closeCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /** The flash of the picture: on or off, where the camera has one. */
    private void applyFlash() {
        // The button's selected state follows flashOn even when no camera is open.
        binding.ivCameraFlashingClose.setSelected(flashOn);
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        String mode = flashOn ? Camera.Parameters.FLASH_MODE_ON : Camera.Parameters.FLASH_MODE_OFF;
        List<String> modes = parameters.getSupportedFlashModes();
        // If the camera lists no flash modes (null) or lacks this mode, its parameters stay
        // unchanged even though flashOn has flipped.
        if (modes != null && modes.contains(mode)) {
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
        }
    }

    private void takePicture() {
        if (camera == null) {
            return;
        }
        // Stops a second capture while one is running. Only the save-failure path enables the
        // button again, because success ends the activity.
        binding.captureButton.setEnabled(false);
        // The Camera API stops the preview after a picture, which is why the failure path in
        // savePicture starts it again.
        camera.takePicture(null, null, (data, pictureCamera) -> savePicture(data));
    }

    private void savePicture(byte[] jpeg) {
        // The callback can arrive after the fragment has left its activity. In that case the
        // picture is dropped.
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        File file = new File(CameraActivity.Companion.getOutputDirectory(activity),
                "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.CHINA).format(new Date()) + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(jpeg);
        } catch (IOException e) {
            ToastUtils.toastContent(activity, "照片保存失败");
            // binding is null after onDestroyView and camera is null after onPause, so the retry
            // happens only while both are still live.
            if (binding != null && camera != null) {
                binding.captureButton.setEnabled(true);
                camera.startPreview();
            }
            return;
        }
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("filePath", file.getAbsolutePath()));
        activity.finish();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping binding frees the view tree. savePicture checks for this null.
        binding = null;
    }
}
