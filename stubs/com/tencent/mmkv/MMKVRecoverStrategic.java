// Stand-in for MMKV (com.tencent:mmkv), whose native library can't load on the JVM host: what a handler asks for
// when a store's file fails its integrity check.
package com.tencent.mmkv;

public enum MMKVRecoverStrategic {
    OnErrorDiscard,
    OnErrorRecover
}
