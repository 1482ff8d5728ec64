package cn.solvitia.scoring.view.photodraweeview;

import android.view.View;

/**
 * A tap on the photo; x and y are the tapped point as fractions (0 to 1) of the drawn image.
 */
public interface OnPhotoTapListener {

    void onPhotoTap(View view, float x, float y);
}
