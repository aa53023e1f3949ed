/*
 * Maps an encoding code and a channel count to an int. Codes 1 and 65534 defer to
 * Util.getPcmEncoding with the channel count. Code 3 gives 4 only when there are 32 channels,
 * codes 6 and 7 give fixed constants, and every other code gives 0.
 */
package audio4;

import com.google.android.exoplayer2.util.Util;

public abstract class ChannelMaskUtil {
    public static int getChannelMask(int encoding, int channelCount) {
        switch (encoding) {
            case 1:
            case 65534:
                return Util.getPcmEncoding(channelCount);
            case 2:
            case 4:
            case 5:
            default:
                return 0;
            case 3:
                return channelCount == 32 ? 4 : 0;
            case 6:
                return 536870912;
            case 7:
                return 268435456;
        }
    }
}
