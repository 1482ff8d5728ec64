package cn.solvitia.scoring.framework.util;

public class ProgressUtils {
}
