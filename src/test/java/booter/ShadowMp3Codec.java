package booter;

import com.calrovio.Mp3Codec;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in on the host for the native MP3 encoder behind com.calrovio.Mp3Codec (mpegutils and audiocodec), which
 * can't be had: the encoder doesn't open, so Mp3Codec.init answers the failure and a recording in MP3 stops there.
 * The other native methods are not reached without an open encoder.
 */
@Implements(Mp3Codec.class)
public class ShadowMp3Codec {

    @Implementation
    protected int OpenEncoder(int sampleRate, int iFileType, int iBitrate) {
        return -1;
    }
}
