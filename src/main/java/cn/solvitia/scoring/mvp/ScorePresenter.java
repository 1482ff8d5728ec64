package cn.solvitia.scoring.mvp;

public class ScorePresenter {
}
