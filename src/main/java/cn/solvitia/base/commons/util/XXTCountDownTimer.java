/*
 * Wraps android.os.CountDownTimer so one object can be restarted many times. Each startTimer
 * cancels any running round, builds a new timer with the fixed duration and interval, calls
 * onTickStart, then starts it. Ticks and the finish are forwarded to the listener current at
 * callback time. startTimer needs a thread with a Looper, because CountDownTimer delivers its
 * callbacks there.
 */
package cn.solvitia.base.commons.util;

import android.os.CountDownTimer;

/**
 * 倒计时：startTimer 开始(或重新开始)一轮计时，按 interval 回调剩余毫秒数，结束时回调 onTickFinish。
 */
public class XXTCountDownTimer {

    private final long millisInFuture;
    private final long countDownInterval;
    private OnTickListener onTickListener;
    private CountDownTimer countDownTimer;

    public XXTCountDownTimer(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    public void setOnTickListener(OnTickListener onTickListener) {
        this.onTickListener = onTickListener;
    }

    /**
     * 正在计时时先取消上一轮。
     */
    public void startTimer() {
        // Cancelling first keeps two rounds from ticking into the same listener at once.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The listener is read when each callback fires, so a listener set or cleared
                // mid-round takes effect at the next tick.
                if (onTickListener != null) {
                    onTickListener.onTick(millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                if (onTickListener != null) {
                    onTickListener.onTickFinish();
                }
            }
        };
        if (onTickListener != null) {
            // onTickStart runs before start, so the listener's setup happens before the first
            // onTick arrives.
            onTickListener.onTickStart();
        }
        countDownTimer.start();
    }

    public interface OnTickListener {
        void onTickStart();

        void onTick(long millisUntilFinished);

        void onTickFinish();
    }
}
