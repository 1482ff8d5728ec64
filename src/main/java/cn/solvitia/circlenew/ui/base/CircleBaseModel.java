/*
 * Empty base class for circle models; it declares no state or behavior.
 */
package cn.solvitia.circlenew.ui.base;

public class CircleBaseModel {

}
