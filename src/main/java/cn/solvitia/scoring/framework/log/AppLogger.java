package cn.solvitia.scoring.framework.log;

public class AppLogger {
}
