package com.solvitia.nm.campus.entity.presence;

import com.solvitia.nm.campus.entity.MybaseBean;

/**
 * 请假类型接口的返回（结果码与提示见 MybaseBean）
 */
public class KaoqinQingjiaLeixingBean extends MybaseBean {
}
