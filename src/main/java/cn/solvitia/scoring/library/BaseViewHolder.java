package cn.solvitia.scoring.library;

public class BaseViewHolder {
}
