/*
 * Wraps a single PhotoImageView that fills the page; its photo_iv id lets code find it by id, and
 * getPhotoImageView returns the same instance directly.
 */
package cn.solvitia.scoring.view;

import android.content.Context;
import android.widget.FrameLayout;

import cn.solvitia.scoring.R;

/**
 * One page of the marking pager: the answer-card image (id photo_iv).
 */
public class ScorePagerView extends FrameLayout {

    private final PhotoImageView photoImageView;

    public ScorePagerView(Context context) {
        super(context);
        photoImageView = new PhotoImageView(context);
        photoImageView.setId(R.id.photo_iv);
        addView(photoImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public PhotoImageView getPhotoImageView() {
        return photoImageView;
    }
}
