/*
 * Callback pair that reports only whether sending a message or notice succeeded or failed, without
 * any result data.
 */
package cn.solvitia.base.commons.inter;

/**
 * 发送消息或通知的结果回调。
 */
public interface OnSendMessageListener {

    void onSendMessageSuccess();

    void onSendMessageError();
}
