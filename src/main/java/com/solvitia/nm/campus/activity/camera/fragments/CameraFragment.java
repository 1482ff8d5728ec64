package com.solvitia.nm.campus.activity.camera.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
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
import java.util.Locale;

/**
 * The face-capture camera, start of CameraActivity's nav_graph; its argument studentType (a student's face rather
 * than the teacher's own) names the screen. The capture button takes the view finder's picture,
 * saves it as a JPG in CameraActivity.getOutputDirectory and hands its path back to the caller in "filePath".
 */
public class CameraFragment extends Fragment {

    private FragmentCameraBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentCameraBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        binding.tvMiddleTitle.setText(args.getBoolean("studentType", false) ? "学生人脸采集" : "人脸采集");
        binding.llFinishActivity.setOnClickListener(v -> requireActivity().finish());
        binding.captureButton.setOnClickListener(v -> takePicture());
    }

    private void takePicture() {
        Activity activity = requireActivity();
        File file = new File(CameraActivity.Companion.getOutputDirectory(activity),
                "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.CHINA).format(new Date()) + ".jpg");
        Bitmap picture = binding.viewFinder.takePicture();
        try (OutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            ToastUtils.toastContent(activity, "照片保存失败");
            return;
        }
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("filePath", file.getAbsolutePath()));
        activity.finish();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
