package cn.solvitia.scoring.framework.mvp;

public class PresenterDispatch {
}
