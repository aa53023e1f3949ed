package booter;

import com.calrovio.AmrCodec;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in on the host for the native AMR codec behind com.calrovio.AmrCodec (mpegutils and audiocodec), which
 * can't be had: the codec doesn't open and encodes nothing, so a voice recording in AMR writes its header and no
 * frames. The other native methods do nothing and answer 0.
 */
@Implements(AmrCodec.class)
public class ShadowAmrCodec {

    @Implementation
    protected int Open(int iBitrate, int iSampleSize, int second, int inputSource) {
        return -1;
    }

    @Implementation
    protected int Encode(byte[] pcmBuf, int startOffset, byte[] amrBuf) {
        return -1;
    }
}
