// Stand-in for the uni mini-program runtime SDK (io.dcloud), a host SDK that needs a device: told when the runtime has started.
package io.dcloud.feature.sdk.Interface;

public interface IDCUniMPPreInitCallback {
    void onInitFinished(boolean isSuccess);
}
