// Stand-in for Tencent MMKV's MMKVLogLevel: the served MMKV needs its native library (libmmkv.so),
// which only a device has. The stand-in keeps no log, so the level is only carried.
package com.tencent.mmkv;

public enum MMKVLogLevel {
    LevelDebug, LevelInfo, LevelWarning, LevelError, LevelNone
}
