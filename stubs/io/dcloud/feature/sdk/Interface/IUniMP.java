// Stand-in for the uni mini-program runtime SDK (io.dcloud), a host SDK that needs a device: a running mini program.
package io.dcloud.feature.sdk.Interface;

public interface IUniMP {
    boolean showUniMP();

    boolean closeUniMP();
}
