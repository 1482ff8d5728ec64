package cn.solvitia.scoring.view;

public class ScoreNormalDialog {
}
