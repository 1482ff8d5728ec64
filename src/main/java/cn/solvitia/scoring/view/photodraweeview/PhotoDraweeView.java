package cn.solvitia.scoring.view.photodraweeview;

public class PhotoDraweeView {
}
