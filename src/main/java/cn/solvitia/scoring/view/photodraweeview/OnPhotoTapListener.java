package cn.solvitia.scoring.view.photodraweeview;

public interface OnPhotoTapListener {
}
