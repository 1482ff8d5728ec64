package cn.solvitia.scoring.utils;

public class DensityUtil {
}
