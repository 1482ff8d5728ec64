// Stand-in for the Aliyun video SDK (com.aliyun), a host SDK with native players and recorders: video quality.
package com.aliyun.svideosdk.common.struct.common;

public enum VideoQuality {
    SSD, HD, SD, LD, PD, EPD
}
