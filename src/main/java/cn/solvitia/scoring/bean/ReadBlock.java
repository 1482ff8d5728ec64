package cn.solvitia.scoring.bean;

public class ReadBlock {
}
