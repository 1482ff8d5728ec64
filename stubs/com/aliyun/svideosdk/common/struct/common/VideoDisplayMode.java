// Stand-in for the Aliyun video SDK (com.aliyun), a host SDK with native players and recorders: how a video fills its frame.
package com.aliyun.svideosdk.common.struct.common;

public enum VideoDisplayMode {
    FILL
}
