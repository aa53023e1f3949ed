// Stand-in for MMKV (com.tencent:mmkv), whose native library can't load on the JVM host: the callbacks an app
// registers for damaged store files and for MMKV's log lines.
package com.tencent.mmkv;

public interface MMKVHandler {
    MMKVRecoverStrategic onMMKVCRCCheckFail(String mmapID);

    MMKVRecoverStrategic onMMKVFileLengthError(String mmapID);

    boolean wantLogRedirecting();

    void mmkvLog(MMKVLogLevel level, String file, int line, String function, String message);
}
