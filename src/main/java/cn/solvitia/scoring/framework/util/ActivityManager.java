package cn.solvitia.scoring.framework.util;

public class ActivityManager {
}
