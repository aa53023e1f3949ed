/*
 * Changes the speed and pitch of interleaved 16-bit frames using pitch periods, then resamples the
 * result by linear interpolation. writeInput appends frames to inputBuffer and calls
 * processWindow. When speed over pitch is 1, processWindow copies the frames straight to
 * outputBuffer; otherwise changeSpeed repeatedly finds a period with computePeriod and shortens or
 * lengthens the signal by cross-fading. When the rate (input rate over output rate, times pitch)
 * is not 1, adjustRate then resamples the frames produced by that call. readOutput drains
 * outputBuffer from the front, and flushInput pads with silence so held frames come out. All
 * counts are in frames; arrays hold channelCount shorts per frame.
 */
package audio4;

import java.nio.ShortBuffer;
import java.util.Arrays;

import com.google.android.exoplayer2.util.Assertions;

final class TimeStretcher {

        private final int channelCount;
        private final float speed;
        private final float pitch;
        /**
         * Input sample rate divided by output sample rate, computed as a float so that unequal
         * rates do not truncate.
         */
        private final float inputToOutputScale;
        /**
         * Bounds for the period search. At 44100 Hz they are 44100 / 65 = 678 and 44100 / 400 =
         * 110 frames.
         */
        private final int maxPeriod;
        private final int minPeriod;
        /**
         * Scratch space for the averaged signal that computePeriod searches. It holds one short
         * per slot and is never reallocated.
         */
        private final short[] downsampled;
        private final int sampleRate;

        /**
         * Frames not yet consumed by changeSpeed. Consumed frames are removed from the front by
         * discardInput.
         */
        private short[] inputBuffer;
        private int inputCount;
        private short[] outputBuffer;
        private int outputCount;
        /**
         * Frames waiting to be resampled by adjustRate, stretchedCount of them. The last frame is
         * always kept, because interpolation needs the next frame.
         */
        private short[] pendingBuffer;
        private int stretchedCount;
        /**
         * Twice maxPeriod (1356 frames at 44100 Hz). That is exactly what findBestPeriod reads
         * when testing the largest period, so changeSpeed waits for this many frames.
         */
        private final int windowSize;
        /**
         * Resampler positions. phase counts input frames modulo the reduced input rate, and
         * fractionCount counts output frames modulo the reduced output rate.
         */
        private int phase;
        /**
         * lastPeriod is the previous raw search result. period and altPeriod hold the average
         * differences of the best and worst candidates from findBestPeriod, and prevPeriod is
         * copied from period.
         */
        private int lastPeriod;
        private int prevPeriod;
        private int altPeriod;
        private int period;
        private int fractionCount;
        /**
         * Frames to copy unchanged before the next period search. This is how cross-fades are
         * spaced out for ratios near 1.
         */
        private int pendingSkip;

        public TimeStretcher(int sampleRate, int channelCount, float speed, float pitch, int outputSampleRate) {
            this.sampleRate = sampleRate;
            this.channelCount = channelCount;
            this.speed = speed;
            this.pitch = pitch;
            inputToOutputScale = sampleRate / (float)outputSampleRate;
            // Integer division truncates; for example, 8000 Hz gives 20 and 123 frames.
            minPeriod = sampleRate / 400;
            maxPeriod = sampleRate / 65;
            windowSize = maxPeriod * 2;
            downsampled = new short[windowSize];
            // Initial capacity is windowSize frames. ensureCapacity grows these arrays as needed.
            inputBuffer = new short[windowSize * channelCount];
            outputBuffer = new short[windowSize * channelCount];
            pendingBuffer = new short[windowSize * channelCount];
        }

        /**
         * Clears all counts and period history but keeps the arrays and their capacity. Settings
         * cannot change without a new instance.
         */
        public void reset() {
            inputCount = 0;
            outputCount = 0;
            stretchedCount = 0;
            phase = 0;
            fractionCount = 0;
            pendingSkip = 0;
            lastPeriod = 0;
            prevPeriod = 0;
            period = 0;
            altPeriod = 0;
        }

        public void readOutput(ShortBuffer out) {
            // Frames are limited by the room in out and by outputCount. The unread frames are then
            // shifted to the front of outputBuffer.
            int framesToRead = Math.min(out.remaining() / this.channelCount, this.outputCount);
            out.put(this.outputBuffer, 0, this.channelCount * framesToRead);
            this.outputCount -= framesToRead;
            System.arraycopy(this.outputBuffer, framesToRead * this.channelCount, this.outputBuffer, 0, this.outputCount * this.channelCount);
        }

        public int availableBytes() {
            // Two bytes per sample, matching 16-bit audio.
            return outputCount * channelCount * 2;
        }

        public void flushInput() {
            int remainingInputCount = this.inputCount;
            float rate = this.inputToOutputScale * this.pitch;
            // Expected total output for the held input. For example, speed 2, pitch 1 and rate 1
            // with 1000 held frames and nothing stretched gives 0 + (0 + 1000 / 2) / 1 + 0.5,
            // truncated to 500.
            int expectedOutputCount = this.outputCount + (int)(((float)this.stretchedCount + (float)remainingInputCount / (this.speed / this.pitch)) / rate + 0.5F);
            this.inputBuffer = this.ensureCapacity(this.inputBuffer, remainingInputCount, this.windowSize * 2 + remainingInputCount);

            // Appends two windows of silence so changeSpeed, which needs a full window, processes
            // every real frame. Any output beyond the expected count is then cut.
            for(int i = 0; i < this.windowSize * 2 * this.channelCount; ++i) {
                this.inputBuffer[remainingInputCount * this.channelCount + i] = 0;
            }

            this.inputCount += this.windowSize * 2;
            this.processWindow();
            if (this.outputCount > expectedOutputCount) {
                this.outputCount = expectedOutputCount;
            }

            // All held input, skip and resampler backlog are dropped, so the next writeInput
            // starts fresh apart from phase and fractionCount.
            this.inputCount = 0;
            this.pendingSkip = 0;
            this.stretchedCount = 0;
        }

        public void writeInput(ShortBuffer in) {
            // Whole frames only; a trailing partial frame stays unread in the caller's buffer.
            int in0 = in.remaining() / this.channelCount;
            inputBuffer = ensureCapacity(inputBuffer, this.inputCount, in0);
            in.get(this.inputBuffer, this.inputCount * this.channelCount, in0 * this.channelCount * 2 / 2);
            inputCount += in0;
            processWindow();
        }

        private void processWindow() {
            int initialOutputCount = this.outputCount;
            float speedRatio = this.speed / this.pitch;
            float rate = this.inputToOutputScale * this.pitch;
            // Ratios within 0.00001 of 1 bypass period processing. The input is copied through
            // whole and inputBuffer is emptied.
            if (((double)speedRatio > 1.00001D) || ((double)speedRatio < 0.99999D)) {
                this.changeSpeed(speedRatio);
            } else {
                this.appendSamples(this.inputBuffer, 0, this.inputCount);
                this.inputCount = 0;
            }

            // Only frames added during this call, from initialOutputCount on, are resampled, so
            // output already resampled is never resampled again.
            if (rate != 1.0F) {
                this.adjustRate(rate, initialOutputCount);
            }
        }

        private void appendSamples(short[] in, int offset, int count) {
            this.outputBuffer = this.ensureCapacity(this.outputBuffer, this.outputCount, count);
            System.arraycopy(in, offset * this.channelCount, this.outputBuffer, this.outputCount * this.channelCount, count * this.channelCount);
            this.outputCount += count;
        }

        /**
         * Copies up to one window of the pending unchanged frames and returns how many were
         * consumed.
         */
        private int emitSkipped(int offset) {
            int min0 = Math.min(this.windowSize, this.pendingSkip);
            this.appendSamples(this.inputBuffer, offset, min0);
            this.pendingSkip -= min0;
            return min0;
        }

        private void changeSpeed(float speedRatio) {
            // With fewer than windowSize frames nothing happens, and the input waits for more
            // frames. Each pass either copies skipped frames or finds a period and cross-fades,
            // and it stops once a full window no longer fits past the current position.
            if (this.inputCount >= this.windowSize) {
                int position = 0;

                do {
                    int consumed;
                    if (this.pendingSkip > 0) {
                        consumed = emitSkipped(position);
                    } else {
                        int period = this.computePeriod(this.inputBuffer, position);
                        // Above 1 the signal is shortened: period plus the cross-fade length is
                        // consumed. Below 1 it is lengthened by insertOverlap.
                        if (speedRatio > 1.0D) {
                            consumed = period + this.insertDuplicate(this.inputBuffer, position, speedRatio, period);
                        } else {
                            consumed = this.insertOverlap(this.inputBuffer, position, speedRatio, period);
                        }
                    }

                    position += consumed;
                } while(position + this.windowSize <= this.inputCount);

                // Consumed frames are dropped so the next call resumes at the first unused frame.
                this.discardInput(position);
            }
        }

        private void discardInput(int count) {
            int remaining = this.inputCount - count;
            System.arraycopy(this.inputBuffer, count * this.channelCount, this.inputBuffer, 0, remaining * this.channelCount);
            this.inputCount = remaining;
        }

        private int computePeriod(short[] in, int inOffset) {
            // Divides the rate down to about 4000 Hz; at 44100 Hz the factor is 11. Mono input at
            // 4000 Hz or less is searched directly.
            int downsampleRate = this.sampleRate > 4000 ? this.sampleRate / 4000 : 1;
            int period;
            if (this.channelCount == 1 && downsampleRate == 1) {
                period = this.findBestPeriod(in, inOffset, this.minPeriod, this.maxPeriod);
            } else {
                this.downsampleInput(in, inOffset, downsampleRate);
                // Coarse search on averaged data between minPeriod / 11 and maxPeriod / 11 (10 to
                // 61 at 44100 Hz). When downsampling happened, it is refined at full resolution
                // within 4 * 11 = 44 frames of the coarse result times 11, clamped to the full
                // bounds.
                period = this.findBestPeriod(this.downsampled, 0, this.minPeriod / downsampleRate, this.maxPeriod / downsampleRate);
                if (downsampleRate != 1) {
                    int threshold = 4 * downsampleRate;
                    int scaledBasePeriod = period * downsampleRate;
                    int minThreshold = scaledBasePeriod - threshold;
                    int maxThreshold = scaledBasePeriod + threshold;
                    minThreshold = Math.max(this.minPeriod, minThreshold);
                    maxThreshold = Math.min(this.maxPeriod, maxThreshold);
                    // Multichannel input is averaged into one value per frame with factor 1, so
                    // the refinement runs on a mono signal.
                    if (this.channelCount == 1) {
                        period = this.findBestPeriod(in, inOffset, minThreshold, maxThreshold);
                    } else {
                        this.downsampleInput(in, inOffset, 1);
                        period = this.findBestPeriod(this.downsampled, 0, minThreshold, maxThreshold);
                    }
                }
            }

            // When isPeriodJump flags the new difference figures, the previous raw result is
            // returned instead. lastPeriod always stores the new raw result.
            int an = this.isPeriodJump(this.period, this.altPeriod) ? this.lastPeriod : period;
            this.prevPeriod = this.period;
            this.lastPeriod = period;
            return an;
        }

        /**
         * Fills slots from last to first. Each slot is the integer mean of factor frames across
         * all channels, for example 11 frames times 2 channels, or 22 shorts, per slot.
         */
        private void downsampleInput(short[] in, int startIndex, int factor) {
            int count = this.windowSize / factor;

            int sum;
            for(int samplesPerValue = factor * this.channelCount; count > 0; --count) {
                sum = 0;

                for(int i = 0; i < samplesPerValue; ++i) {
                    sum += in[factor * (count - 1) * this.channelCount + startIndex * this.channelCount + i];
                }

                sum /= samplesPerValue;
                this.downsampled[count - 1] = (short)sum;
            }

        }

        /**
         * For each candidate p, sums the absolute differences between the first p values and the p
         * values that follow. It compares diff / p across candidates by cross-multiplying, so no
         * division is needed in the loop. The starting values make the first candidate win for the
         * minimum and any nonzero diff win for the maximum.
         */
        private int findBestPeriod(short[] in, int startIndex, int minPeriod, int maxPeriod) {
            int index = startIndex * this.channelCount;
            int minDiff = 1;
            int maxDiff = 0;
            int minPer = 0;
            int maxPER = 255;
            int perIndex = minPeriod;

            for(; perIndex <= maxPeriod; ++perIndex) {
                int diff = 0;

                for(int i = 0; i < perIndex; ++i) {
                    short sample = in[index + i];
                    short shifted = in[index + perIndex + i];
                    diff += Math.abs(sample - shifted);
                }

                if (diff * minPer < minDiff * perIndex) {
                    minPer = perIndex;
                    minDiff = diff;
                }

                if (diff * maxPER > maxDiff * perIndex) {
                    maxPER = perIndex;
                    maxDiff = diff;
                }
            }

            // Stores the average differences per value of the best and worst candidates for
            // isPeriodJump, and returns the best candidate.
            this.period = minDiff / minPer;
            this.altPeriod = maxDiff / maxPER;
            return minPer;
        }

        /**
         * Never a jump until both the average difference and lastPeriod are nonzero. Otherwise it
         * is a jump when altPeriod is at most three times period and twice period exceeds three
         * times prevPeriod.
         */
        private boolean isPeriodJump(int period, int altPeriod) {
            if (period != 0 && this.lastPeriod != 0) {
                return altPeriod <= period * 3 ? period * 2 > this.prevPeriod * 3 : false;
            } else {
                return false;
            }
        }

        private int insertOverlap(short[] in, int offset, float speedRatio, int period) {
            int tmpOverlapCount;
            // Slowing down: one period is copied, then a fade of the overlap length is added, and
            // only the overlap length is consumed. Period 100 at ratio 0.25 gives an overlap of
            // 33, so 133 frames come out for 33 consumed.
            if (speedRatio < 0.5F) {
                tmpOverlapCount = (int)((float)period * speedRatio / (1.0F - speedRatio));
            } else {
                // From ratio 0.5 up, the overlap is a full period and pendingSkip adds unchanged
                // frames. At ratio 0.75 that is 100 * 0.5 / 0.25 = 200, so 400 frames come out for
                // 300 consumed.
                this.pendingSkip = (int)((float)period * (2.0F * speedRatio - 1.0F) / (1.0F - speedRatio));
                tmpOverlapCount = period;
            }

            // Room for the copied period and the faded overlap. The fade fades out the frames that
            // follow the copied period and fades in the copied period's own frames.
            this.outputBuffer = this.ensureCapacity(this.outputBuffer, this.outputCount, period + tmpOverlapCount);
            System.arraycopy(in, offset * this.channelCount, this.outputBuffer, (this.outputCount) * this.channelCount, period * this.channelCount);
            crossFade(tmpOverlapCount,
                    this.channelCount,
                    outputBuffer,
                    outputCount + period,
                    in,
                    offset + period,
                    in,
                    offset);

            this.outputCount += period + tmpOverlapCount;
            return tmpOverlapCount;
        }

        /**
         * Speeding up: two adjacent periods are merged into one faded segment. From ratio 2 up,
         * period 100 at ratio 3 gives 50 frames out for 150 consumed. Below 2, a full period is
         * faded and pendingSkip copies more frames, so ratio 1.5 gives 100 * 0.5 / 0.5 = 100 extra
         * frames, or 200 out for 300 in.
         */
        private int insertDuplicate(short[] in, int offset, float speed, int period) {
            int tmpCount;
            if (speed >= 2.0F) {
                tmpCount = (int)((float)period / (speed - 1.0F));
            } else {
                tmpCount = period;
                this.pendingSkip = (int)((float)period * (2.0F - speed) / (speed - 1.0F));
            }

            // The frames at offset fade out while those one period later fade in.
            this.outputBuffer = this.ensureCapacity(this.outputBuffer, this.outputCount, tmpCount);
            crossFade(tmpCount,
                    this.channelCount,
                    outputBuffer,
                    outputCount,
                    in,
                    offset,
                    in,
                    offset + period);
            this.outputCount += tmpCount;
            return tmpCount;
        }

        /**
         * Moves the frames from start onward to the end of pendingBuffer and truncates
         * outputBuffer, so adjustRate can write the resampled frames back in their place.
         */
        private void stashOutput(int start) {
            int len = this.outputCount - start;
            this.pendingBuffer = this.ensureCapacity(this.pendingBuffer, this.stretchedCount, len);
            System.arraycopy(this.outputBuffer, start * this.channelCount, this.pendingBuffer, this.stretchedCount * this.channelCount, len * this.channelCount);
            this.outputCount = start;
            this.stretchedCount += len;
        }

        /**
         * Linear fade per channel. The values at src1Offset, read from src1, go from full weight
         * towards zero, and those at src2Offset, read from src2, rise from zero. With count 4 the
         * weights of the first are 4/4, 3/4, 2/4 and 1/4. A count of 0 writes nothing.
         */
        private static void crossFade(int count,
                                      int channel,
                                      short[] dst,
                                      int dstOffset,
                                      short[] src1,
                                      int src1Offset,
                                      short[] src2,
                                      int src2Offset) {
            for( int c = 0; c < channel; ++c) {
                int dstIndex = dstOffset * channel + c;
                int src1Index = src2Offset * channel + c;
                int src2Index = src1Offset * channel + c;

                for(int k = 0; k < count; ++k) {
                    dst[dstIndex] = (short)((src1[src2Index] * (count - k) + src2[src1Index] * k) / count);
                    dstIndex += channel;
                    src1Index += channel;
                    src2Index += channel;
                }
            }

        }

        /**
         * Does nothing if this call produced no frames. The two rates are halved together until
         * both are at most 16384, which keeps the products in interpolate and the loop test within
         * int range. For example, 44100 and rate 1.5 give 44100 and 29400, reduced to 11025 and
         * 7350.
         */
        private void adjustRate(float rate, int start) {
            if (this.outputCount != start) {
                int oldRate = this.sampleRate;
                int r = (int)((float)oldRate / rate);

                while(r > 16384 || oldRate > 16384) {
                    r /= 2;
                    oldRate /= 2;
                }

                this.stashOutput(start);
                int position = 0;

                // For each input frame, output frames are emitted while their time falls before
                // the next input frame. That gives r outputs per oldRate inputs, and checkState
                // confirms the count whenever phase wraps.
                while(position < this.stretchedCount - 1) {
                    while(true) {
                        if ((this.phase + 1) * r > this.fractionCount * oldRate) {
                            this.outputBuffer = this.ensureCapacity(this.outputBuffer, this.outputCount, 1);

                            for(int channel = 0; channel < this.channelCount; ++channel) {
                                this.outputBuffer[this.outputCount * this.channelCount + channel] = this.interpolate(this.pendingBuffer, position * this.channelCount + channel, oldRate, r);
                            }

                            ++this.fractionCount;
                            ++this.outputCount;
                            continue;
                        }

                        ++this.phase;
                        if (this.phase == oldRate) {
                            this.phase = 0;
                            Assertions.checkState(this.fractionCount == r);
                            this.fractionCount = 0;
                        }

                        ++position;
                        break;
                    }
                }

                // Keeps the final frame, because the next call needs it as the left neighbour for
                // interpolation.
                this.discardProcessed(this.stretchedCount - 1);
            }
        }

        private short interpolate(short[] in, int offset, int oldSampleRate, int newSampleRate) {
            short left = in[offset];
            short right = in[offset + this.channelCount];
            // Times are measured in units of 1 / (oldRate * r). The left frame's weight is the
            // distance from the output time to the next input frame, divided by the gap between
            // input frames, which equals newSampleRate.
            int newPosition = this.fractionCount * oldSampleRate;
            int nextOldPosition = (this.phase + 1) * newSampleRate;
            int leftWeight = nextOldPosition - newPosition;
            int span = nextOldPosition - this.phase * newSampleRate;
            return (short)((left * leftWeight + right * (span - leftWeight)) / span);
        }

        private void discardProcessed(int ignoreInputCount) {
            if (ignoreInputCount != 0) {
                System.arraycopy(this.pendingBuffer, ignoreInputCount * this.channelCount, this.pendingBuffer, 0, (this.stretchedCount - ignoreInputCount) * this.channelCount);
                this.stretchedCount -= ignoreInputCount;
            }
        }

        /**
         * Returns the same array when outCount + extIndex frames fit. Otherwise it copies into 1.5
         * times the old frame capacity plus extIndex; for example, 100 frames needing 20 more
         * grows to 170.
         */
        private short[] ensureCapacity(short[] in, int outCount, int extIndex) {
            int applyLength = in.length / this.channelCount;
            if (outCount + extIndex <= applyLength) {
                return in;
            } else {
                applyLength = applyLength * 3 / 2 + extIndex;
                return Arrays.copyOf(in, applyLength * this.channelCount);
            }
        }
    }
