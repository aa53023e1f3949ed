// Stand-in for MMKV (com.tencent:mmkv), whose native library can't load on the JVM host: the log levels.
package com.tencent.mmkv;

public enum MMKVLogLevel {
    LevelDebug,
    LevelInfo,
    LevelWarning,
    LevelError,
    LevelNone
}
