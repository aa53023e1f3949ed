/*
 * Singleton callback given to MMKV. When an instance fails its CRC check or has a bad file length,
 * it logs a warning with the instance id and tells MMKV to recover the data rather than discard
 * it. It asks for log redirecting, and mmkvLog accepts every level but writes nothing.
 */
package cn.velmeria.lmkit.mmkv;

import com.tencent.mmkv.MMKVLogLevel;
import com.tencent.mmkv.MMKVRecoverStrategic;

import logging.Logger2;

public final class MMKVHandler implements com.tencent.mmkv.MMKVHandler {

    private static final String TAG = "MMKVHandler";

    public static final MMKVHandler INSTANCE = new MMKVHandler();

    /**
     * Private, so INSTANCE is the only object of this class.
     */
    private MMKVHandler() {

    }

    @Override
    public MMKVRecoverStrategic onMMKVCRCCheckFail(String mmkvId) {
        Logger2.warn(TAG, mmkvId + " onMMKVCRCCheckFail");
        return MMKVRecoverStrategic.OnErrorRecover;
    }

    @Override
    public MMKVRecoverStrategic onMMKVFileLengthError(String mmkvId) {
        Logger2.warn(TAG, mmkvId + " onMMKVFileLengthError");
        return MMKVRecoverStrategic.OnErrorRecover;
    }

    @Override
    public void mmkvLog(MMKVLogLevel level, String file, int line, String function, String message) {
        if (level == null) {
            return;
        }
        switch (level){
            case LevelInfo:
            case LevelNone:
                break;
            case LevelError:
            case LevelWarning:
                break;
            default:
                break;
        }
    }

    @Override
    public boolean wantLogRedirecting() {
        // Returning true sends MMKV's own log output to mmkvLog instead of MMKV's default logging.
        return true;
    }

}
