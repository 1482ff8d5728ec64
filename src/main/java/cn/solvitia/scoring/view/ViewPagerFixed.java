package cn.solvitia.scoring.view;

public class ViewPagerFixed {
}
