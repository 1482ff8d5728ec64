/*
 * Empty class with no members, available as a common parent for circle models.
 */
package cn.solvitia.circle.ui.base;

public class CircleBaseModel {
}
