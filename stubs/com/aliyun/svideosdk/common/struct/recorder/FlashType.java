// Stand-in for the Aliyun video SDK (com.aliyun), a host SDK with native players and recorders: the camera flash.
package com.aliyun.svideosdk.common.struct.recorder;

public enum FlashType {
    AUTO
}
