package cn.solvitia.commons.domain;

import java.io.Serializable;

/**
 * 作业中附带的应用(wbaAppList 的元素)，随作业模型一起序列化。
 */
public class TtlModel implements Serializable {
}
