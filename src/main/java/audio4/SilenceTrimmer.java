/*
 * Removes a set number of frames from the start of 16-bit PCM and holds back a set number at the
 * end, counting each frame it drops in skippedFrames. setTrim stores the counts. onFlush, after a
 * configure, turns them into byte counts and sizes paddingBuffer. queueInput first discards the
 * leading bytes, then passes on everything except the newest bytes that could still be the tail,
 * keeping those in paddingBuffer. onQueueEndOfStream and getOutput decide what happens to the held
 * bytes at the end.
 */
package audio4;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.audio.AudioProcessor;
import com.google.android.exoplayer2.audio.BaseAudioProcessor;

final class SilenceTrimmer extends BaseAudioProcessor {
    private int trimStartSamples;
    private int trimEndSamples;
    /**
     * Holds the newest pendingEndBytes input bytes, held back because they may belong to the end
     * trim. Its length equals the end trim in bytes.
     */
    private byte[] paddingBuffer;
    private boolean configured;
    /**
     * Bytes still to drop from the start of the stream. It is nonzero only after the first flush
     * that follows a configure.
     */
    private int remainingSkip;
    private int pendingEndBytes;
    private long skippedFrames;

    public SilenceTrimmer() {
        this.paddingBuffer = Util.EMPTY_BYTE_ARRAY;
    }

    @Override
    public AudioProcessor.AudioFormat onConfigure(AudioProcessor.AudioFormat inputFormat) throws AudioProcessor.UnhandledAudioFormatException {
        if (inputFormat.encoding != 2) {
            throw new AudioProcessor.UnhandledAudioFormatException(inputFormat);
        } else {
            this.configured = true;
            // With no trim at either end it returns NOT_SET, the format BaseAudioProcessor uses to
            // mark the processor as not needed.
            return this.trimStartSamples == 0 && this.trimEndSamples == 0 ? AudioProcessor.AudioFormat.NOT_SET : inputFormat;
        }
    }

    @Override
    public boolean isEnded() {
        // The base end state is not enough on its own: held-back bytes must also have been
        // released.
        return super.isEnded() && this.pendingEndBytes == 0;
    }

    @Override
    public ByteBuffer getOutput() {
        // Once the base has ended, any bytes still held are emitted as a final buffer, and the
        // count is zeroed so they go out only once.
        if (super.isEnded() && this.pendingEndBytes > 0) {
            ((Buffer) replaceOutputBuffer(this.pendingEndBytes).put(this.paddingBuffer, 0, this.pendingEndBytes)).flip();
            this.pendingEndBytes = 0;
        }

        return super.getOutput();
    }

    @Override
    public void queueInput(ByteBuffer inputBuffer) {
        int position = inputBuffer.position();
        int limit = inputBuffer.limit();
        int inputSize = limit - position;
        if (inputSize != 0) {
            // Start trim comes first. Up to remainingSkip bytes are skipped by moving the
            // position, and whole frames among them are added to skippedFrames; a partial frame is
            // lost to integer division.
            int offset = Math.min(inputSize, this.remainingSkip);
            this.skippedFrames += (long) (offset / this.inputAudioFormat.bytesPerFrame);
            this.remainingSkip -= offset;
            ((Buffer) inputBuffer).position(position + offset);
            // Output is produced only after the start trim is fully skipped. Until then, the whole
            // input may be consumed without any buffer being replaced.
            if (this.remainingSkip <= 0) {
                int remaining = inputSize - offset;
                // Output size is the held bytes plus the new bytes, minus the tail to keep. For
                // example, with an 8-byte tail, 8 bytes held and 10 new, it emits 10: 8 old held
                // bytes and 2 new ones, then holds the last 8 new bytes.
                int totalPendingSize = this.pendingEndBytes + remaining - this.paddingBuffer.length;
                ByteBuffer modifiedInputBuffer = this.replaceOutputBuffer(totalPendingSize);
                int pendingBytes = Util.constrainValue(totalPendingSize, 0, this.pendingEndBytes);
                modifiedInputBuffer.put(this.paddingBuffer, 0, pendingBytes);
                int copyBytes = Util.constrainValue(totalPendingSize - pendingBytes, 0, remaining);
                ((Buffer) inputBuffer).limit(inputBuffer.position() + copyBytes);
                modifiedInputBuffer.put(inputBuffer);
                ((Buffer) inputBuffer).limit(limit);
                remaining -= copyBytes;
                this.pendingEndBytes -= pendingBytes;
                // Shifts the still-held bytes to the front of paddingBuffer and then appends the
                // unsent input, keeping the held bytes in stream order.
                System.arraycopy(this.paddingBuffer, pendingBytes, this.paddingBuffer, 0, this.pendingEndBytes);
                inputBuffer.get(this.paddingBuffer, this.pendingEndBytes, remaining);
                this.pendingEndBytes += remaining;
                ((Buffer) modifiedInputBuffer).flip();
            }

        }
    }

    @Override
    protected void onFlush() {
        // Only the first flush after a configure resizes paddingBuffer and sets up the start skip.
        // Later flushes skip nothing at the start, but every flush drops the held bytes.
        if (this.configured) {
            this.configured = false;
            this.paddingBuffer = new byte[this.trimEndSamples * this.inputAudioFormat.bytesPerFrame];
            this.remainingSkip = this.trimStartSamples * this.inputAudioFormat.bytesPerFrame;
        } else {
            this.remainingSkip = 0;
        }

        this.pendingEndBytes = 0;
    }

    @Override
    protected void onQueueEndOfStream() {
        // When configured is still set, held bytes are counted as skipped frames and dropped
        // instead of being emitted.
        if (this.configured && this.pendingEndBytes > 0) {
            this.skippedFrames += (long) (this.pendingEndBytes / this.inputAudioFormat.bytesPerFrame);
            this.pendingEndBytes = 0;
        }

    }

    @Override
    protected void onReset() {
        this.paddingBuffer = Util.EMPTY_BYTE_ARRAY;
    }

    public long getSkippedFrames() {
        return this.skippedFrames;
    }

    public void resetSkippedFrames() {
        this.skippedFrames = 0L;
    }

    /**
     * New counts are read only by the next onConfigure and onFlush, so they must be set before
     * configuring.
     */
    public void setTrim(int trimStartSamples, int trimEndSamples) {
        this.trimStartSamples = trimStartSamples;
        this.trimEndSamples = trimEndSamples;
    }
}
