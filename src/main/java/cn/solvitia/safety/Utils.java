/*
 * Has no members and cannot be instantiated; only its Class object is of use.
 */
package cn.solvitia.safety;

/**
 * 反调试检测的宿主类：AntiDebug 以它的类名标识检测线程。
 */
public final class Utils {

    private Utils() {
    }
}
