/*
 * Declares a subclass of MybaseBean that adds no fields or methods of its own.
 */
package com.solvitia.nm.campus.entity.attendence;

import com.solvitia.nm.campus.entity.MybaseBean;

public class KaoqinJiatiaoShenpiBean extends MybaseBean {

}
