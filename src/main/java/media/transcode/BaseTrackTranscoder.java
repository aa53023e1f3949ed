/*
 * Holds the state shared by track transcoders: two media formats, an output size, video and audio
 * track indices, a trim window in microseconds, a sample limit and a sample buffer. The
 * constructor fixes the trim window and the extractor. allocateBuffer, setFormats and
 * setSampleLimit fill in the rest.
 */
package media.transcode;

import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;

public abstract class BaseTrackTranscoder {
    protected MediaFormat firstFormat;
    protected MediaFormat secondFormat;
    protected int outputWidth;
    protected int outputHeight;
    protected int videoTrackIndex;
    protected int audioTrackIndex;
    protected long startTimeUs;
    protected long endTimeUs;
    protected long timeOffset;
    protected int sampleLimit;
    protected ByteBuffer buffer;
    /**
     * The extractor is held weakly, so this object does not keep it alive; because the reference
     * is a raw type, get() returns a plain Object that callers must cast.
     */
    protected WeakReference extractorRef;

    public BaseTrackTranscoder(MediaExtractor mExtractor, MediaMuxer mMuxer,long mStartTimeUs, long mEndTimeUs) {
        this.firstFormat = null;
        this.secondFormat = null;
        this.outputWidth = 0;
        this.outputHeight = 0;
        // -1 marks a track index that has not been assigned yet.
        this.videoTrackIndex = -1;
        this.audioTrackIndex = -1;
        this.timeOffset = 0;
        this.sampleLimit = 0;
        this.buffer = null;
        this.extractorRef = new WeakReference(mExtractor);
        this.endTimeUs=mEndTimeUs;
        this.startTimeUs=mStartTimeUs;
    }

    public void allocateBuffer(int size) {
        this.buffer = ByteBuffer.allocate(size);
    }

    /**
     * The third and fourth arguments become outputWidth and outputHeight, in that order.
     */
    public void setFormats(MediaFormat mediaFormat, MediaFormat mediaFormat2, int i, int i2) {
        this.firstFormat = mediaFormat;
        this.secondFormat = mediaFormat2;
        this.outputWidth = i;
        this.outputHeight = i2;
    }

    public void setSampleLimit(int i) {
        this.sampleLimit = i;
    }
}
