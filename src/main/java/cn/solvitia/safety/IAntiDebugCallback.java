/*
 * AntiDebug calls this once, on its own check thread rather than the main thread.
 */
package cn.solvitia.safety;

/**
 * 检测到应用被调试或被注入时的回调。
 */
public interface IAntiDebugCallback {
    void beInjectedDebug();
}
