package cn.solvitia.scoring.framework.mvp;

public interface BaseMvpView {
}
