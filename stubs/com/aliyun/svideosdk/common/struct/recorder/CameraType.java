// Stand-in for the Aliyun video SDK (com.aliyun), a host SDK with native players and recorders: which camera records.
package com.aliyun.svideosdk.common.struct.recorder;

public enum CameraType {
    BACK
}
