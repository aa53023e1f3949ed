/*
 * Changes the speed, pitch and sample rate of audio by pushing the bytes through a TimeStretcher,
 * and plugs into ExoPlayer as an AudioProcessor. configure, setSpeed and setPitch only record
 * pending settings and raise formatChanged. A later flush commits them: while the processor is
 * active it builds a new stretcher or resets the existing one. queueInput then feeds bytes to the
 * stretcher and copies any ready output into a reused direct buffer, which getOutput hands out
 * once. The byte counters kept along the way let scaleDurationUs turn a duration into its
 * stretched length.
 */
package audio4;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;

import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.audio.AudioProcessor;

public final class AudioStretchProcessor implements AudioProcessor {
    private float speed = 1.0F;
    private float pitch = 1.0F;
    private AudioFormat inputFormat;
    private AudioFormat outputFormat;
    /**
     * Formats committed by flush. inputFormat and outputFormat are only the pending values from
     * configure, so the stretcher and scaleDurationUs read these instead.
     */
    private AudioFormat activeInputFormat;
    private AudioFormat activeOutputFormat;
    /**
     * Raised by configure, setSpeed and setPitch. The next flush of an active processor then
     * builds a new TimeStretcher instead of resetting the old one, because the stretcher's speed,
     * pitch and rates are final fields.
     */
    private boolean formatChanged;
    /**
     * Reused output storage with its short view. Whenever buffer is replaced the view must be
     * rebuilt, because the stretcher writes through the view.
     */
    private ByteBuffer buffer;
    private ShortBuffer shortBuffer;
    /**
     * Output waiting for getOutput. It is the same object as buffer, so later input overwrites a
     * buffer that was handed out earlier.
     */
    private ByteBuffer outbuf;
    private int pendingOutputSampleRate;
    private long totalInputBytes;
    private long totalOutputBytes;
    private boolean endOfInput;
    private TimeStretcher stretcher;

    public AudioStretchProcessor() {
        inputFormat = AudioFormat.NOT_SET;
        outputFormat = AudioFormat.NOT_SET;
        activeInputFormat = AudioFormat.NOT_SET;
        activeOutputFormat = AudioFormat.NOT_SET;
        buffer = EMPTY_BUFFER;
        shortBuffer = buffer.asShortBuffer();
        outbuf = EMPTY_BUFFER;
        pendingOutputSampleRate = -1;
    }

    /**
     * Below 1024 output bytes it estimates speed times duration. After that it uses the measured
     * byte ratio, weighted by the output and input sample rates when they differ. For example,
     * 10000 input bytes and 5000 output bytes at equal rates turn 1000 us into 1000 * 10000 / 5000
     * = 2000 us.
     */
    public long scaleDurationUs(long durationUs) {
        return totalOutputBytes >= 1024L ?
                (this.activeOutputFormat.sampleRate == this.activeInputFormat.sampleRate ?
                        Util.scaleLargeTimestamp(durationUs, totalInputBytes, totalOutputBytes) :
                        Util.scaleLargeTimestamp(durationUs, totalInputBytes * (long) this.activeOutputFormat.sampleRate, totalOutputBytes * (long) this.activeInputFormat.sampleRate))
                : (long) ((double) speed * (double) durationUs);
    }

    public float setPitch(float pitch) {
        // Clamped to the range 0.1 to 8.0, and the clamped value is returned. It takes effect only
        // once a later flush builds a new stretcher.
        float pitch0 = Util.constrainValue(pitch, 0.1F, 8.0F);
        if (this.pitch != pitch0) {
            this.pitch = pitch0;
            this.formatChanged = true;
        }

        return pitch0;
    }

    @Override
    public boolean isEnded() {
        // Ended only after queueEndOfStream, and only once the stretcher has no unread output. If
        // no stretcher exists, the end flag alone decides.
        return this.endOfInput && (this.stretcher == null || this.stretcher.availableBytes() == 0);
    }

    @Override
    public ByteBuffer getOutput() {
        // Returns the pending output once and replaces it with EMPTY_BUFFER, so a second call with
        // no new input in between returns an empty buffer.
        ByteBuffer tmpOut = this.outbuf;
        this.outbuf = EMPTY_BUFFER;
        return tmpOut;
    }

    @Override
    public AudioFormat configure(AudioFormat inputAudioFormat) throws UnhandledAudioFormatException {
        // Only encoding value 2 is accepted, which matches the stretcher handling every sample as
        // a 16-bit short. Any other encoding throws.
        if (inputAudioFormat.encoding != 2) {
            throw new UnhandledAudioFormatException(inputAudioFormat);
        } else {
            // The output keeps the input rate unless pendingOutputSampleRate holds something other
            // than -1. Channel count and encoding carry over unchanged.
            int sampleRate = -1 == this.pendingOutputSampleRate ? inputAudioFormat.sampleRate : this.pendingOutputSampleRate;
            this.inputFormat = inputAudioFormat;
            this.outputFormat = new AudioFormat(sampleRate, inputAudioFormat.channelCount, 2);
            this.formatChanged = true;
            return this.outputFormat;
        }
    }

    @Override
    public void queueInput(ByteBuffer inputBuffer) {
        // flush must have built a stretcher before input arrives, otherwise checkNotNull throws.
        TimeStretcher stretcher0 = Assertions.checkNotNull(this.stretcher);
        int maxLimit;
        if (inputBuffer.hasRemaining()) {
            // The short view starts at the byte buffer's position. Writing it into the stretcher
            // does not move the byte buffer, so the position is advanced by hand so the caller
            // sees all bytes consumed.
            ShortBuffer inputShortBuffer = inputBuffer.asShortBuffer();
            maxLimit = inputBuffer.remaining();
            this.totalInputBytes += (long) maxLimit;
            stretcher0.writeInput(inputShortBuffer);
            ((Buffer) inputBuffer).position(inputBuffer.position() + maxLimit);
        }

        // The stretcher reports ready output in bytes (frames times channels times 2). The direct
        // buffer is reallocated only when it is too small; otherwise both it and its view are
        // cleared for reuse.
        maxLimit = stretcher0.availableBytes();
        if (maxLimit > 0) {
            if (this.buffer.capacity() < maxLimit) {
                this.buffer = ByteBuffer.allocateDirect(maxLimit).order(ByteOrder.nativeOrder());
                this.shortBuffer = this.buffer.asShortBuffer();
            } else {
                ((Buffer) this.buffer).clear();
                ((Buffer) this.shortBuffer).clear();
            }

            // Reads exactly maxLimit bytes, because readOutput is bounded by outputCount. The view
            // does not move the byte buffer's position, which stays at 0, so only the limit has to
            // be set.
            stretcher0.readOutput(this.shortBuffer);
            this.totalOutputBytes += (long) maxLimit;
            ((Buffer) this.buffer).limit(maxLimit);
            this.outbuf = this.buffer;
        }

    }

    @Override
    public void flush() {
        // Only an active processor commits the pending formats. When inactive, the stretcher and
        // the active formats stay as they were, and only the counters, the output and the end flag
        // are cleared.
        if (this.isActive()) {
            this.activeInputFormat = this.inputFormat;
            this.activeOutputFormat = this.outputFormat;
            if (this.formatChanged) {
                this.stretcher = new TimeStretcher(this.activeInputFormat.sampleRate, this.activeInputFormat.channelCount, this.speed, this.pitch, this.activeOutputFormat.sampleRate);
            } else if (this.stretcher != null) {
                this.stretcher.reset();
            }
        }

        // Zeroing the counters makes scaleDurationUs fall back to speed times duration until
        // another 1024 output bytes have been produced.
        this.outbuf = EMPTY_BUFFER;
        this.totalInputBytes = 0L;
        this.totalOutputBytes = 0L;
        this.endOfInput = false;
    }

    @Override
    public void queueEndOfStream() {
        // Pads the stretcher with silence so it emits the frames it still holds. isEnded then
        // waits for those frames to be read.
        if (this.stretcher != null) {
            this.stretcher.flushInput();
        }

        this.endOfInput = true;
    }

    public float setSpeed(float speed) {
        // Clamped to the range 0.1 to 8.0 like pitch, and the clamped value is returned.
        float speed0 = Util.constrainValue(speed, 0.1F, 8.0F);
        if (this.speed != speed0) {
            this.speed = speed0;
            this.formatChanged = true;
        }

        return speed0;
    }

    @Override
    public boolean isActive() {
        // False until configure has set an output rate. After that it is true when speed or pitch
        // differs from 1 by at least 0.01, or when the two rates differ. For example, speed 1.005
        // at equal rates stays inactive.
        return -1 != this.outputFormat.sampleRate && (Math.abs(this.speed - 1.0F) >= 0.01F || Math.abs(this.pitch - 1.0F) >= 0.01F || this.outputFormat.sampleRate != this.inputFormat.sampleRate);
    }

    @Override
    public void reset() {
        // Returns every field to its constructor value and drops the stretcher, so configure and
        // flush must run again before queueInput.
        this.speed = 1.0F;
        this.pitch = 1.0F;
        this.inputFormat = AudioFormat.NOT_SET;
        this.outputFormat = AudioFormat.NOT_SET;
        this.activeInputFormat = AudioFormat.NOT_SET;
        this.activeOutputFormat = AudioFormat.NOT_SET;
        this.buffer = EMPTY_BUFFER;
        this.shortBuffer = this.buffer.asShortBuffer();
        this.outbuf = EMPTY_BUFFER;
        this.pendingOutputSampleRate = -1;
        this.formatChanged = false;
        this.stretcher = null;
        this.totalInputBytes = 0L;
        this.totalOutputBytes = 0L;
        this.endOfInput = false;
    }
}
