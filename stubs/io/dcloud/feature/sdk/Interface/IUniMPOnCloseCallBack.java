// Stand-in for the uni mini-program runtime SDK (io.dcloud), a host SDK that needs a device: told when a mini program closes.
package io.dcloud.feature.sdk.Interface;

public interface IUniMPOnCloseCallBack {
    void onClose(String appid);
}
