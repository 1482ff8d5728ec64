// Stand-in for the uni mini-program runtime SDK (io.dcloud), a host SDK that needs a device: the step run after InitTask: there is
// no mini-program runtime here, so it only logs that the host activity is ready.
package io.dcloud;

import io.dcloud.common.adapter.util.Logger;

class Callback implements Runnable {
    private final InitTask task;

    Callback(InitTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        Logger.d(task.activity.logTag, "init finished appid=" + task.activity.appId);
    }
}
