/*
 * Empty base that makes each subclass Serializable.
 */
package cn.solvitia.scoring.base;

import java.io.Serializable;

public class BaseBean implements Serializable {


}
