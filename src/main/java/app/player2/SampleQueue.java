package app.player2;

import android.os.Looper;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.FormatHolder;
import com.google.android.exoplayer2.decoder.DecoderInputBuffer;

import drm.DrmInitData;
import drm.DrmSession;
import drm.DrmSessionManager;

import media.EventReporter;

import util.Assertions;
import util.MimeTypes;
import util.Util;

/** A queue of media samples. */
/* package */ final class SampleQueue {

  /** A holder for sample metadata not held in the {@link DecoderInputBuffer}. */
  public static final class SampleReadHolder {

    /**
     * Size and offset are filled only when a sample is read, not when a format is read.
     */
    public int size;
    public long offset;
    public EventReporter.CryptoInfo cryptoData;
  }

  private final DrmSessionManager allocator;

  /**
   * The number of samples held, from the first sample to the write end.
   */
  private int length;
  /**
   * Counts every sample ever discarded from the head, so absolute indices keep rising across
   * discards.
   */
  private int absoluteFirstIndex;
  /**
   * The slot of the first sample in the circular arrays, always in [0, capacity).
   */
  private int relativeFirstIndex;
  /**
   * An offset from the first sample in [0, length]. length means everything has been read.
   */
  private int readIndex;

  private long[] offsets;
  private long[] timesUs;
  private int[] flagsArray;
  private int[] sizes;
  private EventReporter.CryptoInfo[] cryptoDatas;
  private Format[] formats;
  private int[] sourceIds;
  private int capacity;

  /**
   * Long.MIN_VALUE means that nothing has been discarded or queued.
   */
  private long largestDiscardedTimestampUs;
  private long largestQueuedTimestampUs;
  private boolean lastSampleFlag;
  /**
   * While true, commitSample fails its assertion, so a format must be set before samples are
   * committed.
   */
  private boolean upstreamFormatRequired;
  /**
   * While true, committed samples are dropped until a keyframe arrives.
   */
  private boolean upstreamKeyframeRequired;
  private Format upstreamFormat;
  private Format lastFormat;
  private int upstreamSourceId;

  private DrmSession drmSession;
  private Format downstreamFormat;

  /**
   * Creates a sample queue.
   *
   * @param allocator The {@link DrmSessionManager} from which DRM sessions are obtained.
   */
  public SampleQueue(DrmSessionManager allocator) {
    this.allocator = allocator;
    // The initial capacity and each growth step are both 1000 samples.
    capacity = SAMPLE_CAPACITY_INCREMENT;
    sourceIds = new int[capacity];
    offsets = new long[capacity];
    timesUs = new long[capacity];
    flagsArray = new int[capacity];
    sizes = new int[capacity];
    cryptoDatas = new EventReporter.CryptoInfo[capacity];
    formats = new Format[capacity];
    largestDiscardedTimestampUs = Long.MIN_VALUE;
    largestQueuedTimestampUs = Long.MIN_VALUE;
    upstreamFormatRequired = true;
    upstreamKeyframeRequired = true;
  }

  /**
   * Resets the queue.
   *
   * @param resetUpstreamFormat Whether the upstream format should be reset to null.
   */
  public void resetQueue(boolean resetUpstreamFormat) {
    // The arrays are not cleared; their slots are overwritten by later commits. The DRM session
    // and the downstream format are kept.
    length = 0;
    absoluteFirstIndex = 0;
    relativeFirstIndex = 0;
    readIndex = 0;
    upstreamKeyframeRequired = true;
    largestDiscardedTimestampUs = Long.MIN_VALUE;
    largestQueuedTimestampUs = Long.MIN_VALUE;
    lastSampleFlag = false;
    lastFormat = null;
    if (resetUpstreamFormat) {
      upstreamFormat = null;
      upstreamFormatRequired = true;
    }
  }

  /**
   * Clearing the downstream format makes the next read report a format again, and that read
   * obtains a new session.
   */
  public void releaseSessions() {
    if (drmSession != null) {
      drmSession.release();
      drmSession = null;
      downstreamFormat = null;
    }
  }

  /**
   * Resets the read position to the start of the queue. The next call to {@link #readData} will
   * read the first sample.
   */
  public synchronized void rewind() {
    // Goes back only to the first retained sample; samples already discarded cannot be read again.
    readIndex = 0;
  }

  /**
   * Returns the current absolute write index.
   */
  public int getWriteIndex() {
    // e.g. 5 samples discarded and 3 queued gives 8, the absolute index of the next commit.
    return absoluteFirstIndex + length;
  }

  /**
   * Advances the read index to the last sample at or before the specified time.
   *
   * @param timeUs The time to advance to.
   * @param toKeyframe If {@code true} advances to a keyframe. Else advances to any sample.
   * @param allowTimeBeyondBuffer Whether {@code timeUs} may lie beyond the largest queued
   *     timestamp.
   * @return The number of samples that were skipped, or {@code -1} if no sample matches.
   */
  public synchronized int skipTo(long timeUs, boolean toKeyframe, boolean allowTimeBeyondBuffer) {
    int relativeReadIndex = getRelativeIndex(readIndex);
    if (!hasNextSample()
        || timeUs < timesUs[relativeReadIndex]
        || (timeUs > largestQueuedTimestampUs && !allowTimeBeyondBuffer)) {
      return -1;
    }
    // The search covers only unread samples. The result is an offset from the read position to the
    // last matching sample.
    int offset = searchForSample(relativeReadIndex, length - readIndex, timeUs, toKeyframe);
    if (offset == -1) {
      return -1;
    }
    // The read position lands on the matching sample, not past it. With unread times 0, 10, 20 and
    // a target of 15, it moves by 1 to the sample at 10.
    readIndex += offset;
    return offset;
  }

  /**
   * Advances the read index to the end of the queue, returning the number of samples that were
   * skipped.
   */
  public synchronized int skipAll() {
    int skipCount = length - readIndex;
    readIndex = length;
    return skipCount;
  }

  /**
   * Attempts to discard samples from the tail of the queue to allow samples starting from the
   * specified timestamp to be appended.
   *
   * <p>Samples can only be discarded if they have not yet been read from the queue, and only if
   * every sample already read has a smaller timestamp than the one from which samples are to be
   * appended.
   *
   * @param timeUs The timestamp of the first sample to be appended to the queue.
   * @return Whether the samples were discarded.
   */
  public synchronized boolean discardTo(long timeUs) {
    // An empty queue accepts the append only if it comes after everything already discarded.
    if (length == 0) {
      return timeUs > largestDiscardedTimestampUs;
    }
    // Read samples are checked back to the last read keyframe. An already read sample at or after
    // timeUs blocks the discard.
    long largestReadTimestampUs = Math.max(largestDiscardedTimestampUs, getLargestTimestamp(readIndex));
    if (largestReadTimestampUs >= timeUs) {
      return false;
    }
    int discardCount = length;
    int relativeSampleIndex = getRelativeIndex(length - 1);
    // Walks back from the tail, dropping unread samples at or after timeUs, and never goes below
    // the read position.
    while (discardCount > readIndex && timesUs[relativeSampleIndex] >= timeUs) {
      discardCount--;
      relativeSampleIndex--;
      if (relativeSampleIndex == -1) {
        relativeSampleIndex = capacity - 1;
      }
    }
    // Takes an absolute index, so the first sample's absolute index is added.
    discardUpstreamSamples(absoluteFirstIndex + discardCount);
    return true;
  }

  /**
   * Appends the metadata of a sample to the queue, growing the storage when it is full.
   */
  public synchronized void commitSample(long timeUs, int sampleFlags, long offset, int size,
      EventReporter.CryptoInfo cryptoData) {
    // Samples before the first keyframe are dropped without error.
    if (upstreamKeyframeRequired) {
      if ((sampleFlags & 1) == 0) {
        return;
      }
      upstreamKeyframeRequired = false;
    }
    Assertions.checkArgument(!upstreamFormatRequired);
    // Flag 0x20000000 marks the last sample.
    lastSampleFlag = (sampleFlags & 0x20000000) != 0;
    largestQueuedTimestampUs = Math.max(largestQueuedTimestampUs, timeUs);
    // The slot just after the last sample, wrapping around the end of the arrays.
    int relativeEndIndex = getRelativeIndex(length);
    timesUs[relativeEndIndex] = timeUs;
    offsets[relativeEndIndex] = offset;
    sizes[relativeEndIndex] = size;
    flagsArray[relativeEndIndex] = sampleFlags;
    cryptoDatas[relativeEndIndex] = cryptoData;
    // Each sample keeps the format that was current when it was committed; readers compare these
    // instances by identity.
    formats[relativeEndIndex] = upstreamFormat;
    sourceIds[relativeEndIndex] = upstreamSourceId;
    lastFormat = upstreamFormat;
    length++;
    // Growth happens right after the write that fills the last free slot, so the next commit
    // always has room.
    if (length == capacity) {
      int newCapacity = capacity + SAMPLE_CAPACITY_INCREMENT;
      int[] newSourceIds = new int[newCapacity];
      long[] newOffsets = new long[newCapacity];
      long[] newTimesUs = new long[newCapacity];
      int[] newFlags = new int[newCapacity];
      int[] newSizes = new int[newCapacity];
      EventReporter.CryptoInfo[] newCryptoDatas = new EventReporter.CryptoInfo[newCapacity];
      Format[] newFormats = new Format[newCapacity];
      // The arrays are unwrapped. The run from the first sample to the array end is copied first,
      // then the wrapped run from slot 0. With capacity 1000 and first slot 600, 400 samples go
      // first and 600 after them.
      int beforeWrap = capacity - relativeFirstIndex;
      System.arraycopy(offsets, relativeFirstIndex, newOffsets, 0, beforeWrap);
      System.arraycopy(timesUs, relativeFirstIndex, newTimesUs, 0, beforeWrap);
      System.arraycopy(flagsArray, relativeFirstIndex, newFlags, 0, beforeWrap);
      System.arraycopy(sizes, relativeFirstIndex, newSizes, 0, beforeWrap);
      System.arraycopy(cryptoDatas, relativeFirstIndex, newCryptoDatas, 0, beforeWrap);
      System.arraycopy(formats, relativeFirstIndex, newFormats, 0, beforeWrap);
      System.arraycopy(sourceIds, relativeFirstIndex, newSourceIds, 0, beforeWrap);
      int afterWrap = relativeFirstIndex;
      System.arraycopy(offsets, 0, newOffsets, beforeWrap, afterWrap);
      System.arraycopy(timesUs, 0, newTimesUs, beforeWrap, afterWrap);
      System.arraycopy(flagsArray, 0, newFlags, beforeWrap, afterWrap);
      System.arraycopy(sizes, 0, newSizes, beforeWrap, afterWrap);
      System.arraycopy(cryptoDatas, 0, newCryptoDatas, beforeWrap, afterWrap);
      System.arraycopy(formats, 0, newFormats, beforeWrap, afterWrap);
      System.arraycopy(sourceIds, 0, newSourceIds, beforeWrap, afterWrap);
      offsets = newOffsets;
      timesUs = newTimesUs;
      flagsArray = newFlags;
      sizes = newSizes;
      cryptoDatas = newCryptoDatas;
      formats = newFormats;
      sourceIds = newSourceIds;
      relativeFirstIndex = 0;
      length = capacity;
      capacity = newCapacity;
    }
  }

  /** Returns the timestamp of the largest sample that has been queued, {@link Long#MIN_VALUE} if no
   * samples have been queued. */
  public synchronized long getLargestQueuedTimestampUs() {
    return largestQueuedTimestampUs;
  }

  /**
   * Prepares the queue for a new upstream format.
   *
   * @param format The new upstream format.
   * @return Whether the upstream format changed.
   */
  public synchronized boolean setUpstreamFormat(Format format) {
    // A null format blocks commits again until a real format is set.
    if (format == null) {
      upstreamFormatRequired = true;
      return false;
    } else {
      upstreamFormatRequired = false;
      // An equal format keeps the current instance, so samples already queued do not look like a
      // format change.
      if (Util.areEqual(format, upstreamFormat)) {
        return false;
      } else if (Util.areEqual(format, lastFormat)) {
        // Reuse the instance of the last committed format when it is equal.
        upstreamFormat = lastFormat;
        return true;
      } else {
        upstreamFormat = format;
        return true;
      }
    }
  }

  public void throwError() throws DrmSession.DrmSessionException {
    // State 1 is the error state of the session.
    if (drmSession != null && drmSession.getState() == 1) {
      throw Assertions.checkNotNull(drmSession.getError());
    }
  }

  /**
   * Reads a format or a sample from the queue.
   *
   * @return {@code -5} if a format was read, {@code -4} if a buffer was read and {@code -3} if
   *     nothing was read.
   */
  public int readData(FormatHolder formatHolder, DecoderInputBuffer buffer, boolean formatRequired, boolean loadingFinished, SampleReadHolder extraSampleHolder) {

    int result;
    synchronized (this) {
      if (hasNextSample()) {
        int relativeReadIndex = getRelativeIndex(readIndex);
        // Formats are compared by identity. formatRequired forces the format to be reported, and
        // the read position stays so the next call returns the sample.
        if (formatRequired || formats[relativeReadIndex] != downstreamFormat) {
          onFormatChanged(formats[relativeReadIndex], formatHolder);
          result = -5;
        } else {
          // The sample waits, with the read position unchanged, until the DRM state allows reading
          // it.
          if (!canSkipDrm(relativeReadIndex)) {
            return -3;
          }
          buffer.setFlags(flagsArray[relativeReadIndex]);
          buffer.timeUs = timesUs[relativeReadIndex];
          if (buffer.i()) {
            return -4;
          }
          extraSampleHolder.size = sizes[relativeReadIndex];
          extraSampleHolder.offset = offsets[relativeReadIndex];
          extraSampleHolder.cryptoData = cryptoDatas[relativeReadIndex];
          // The read position advances only after the sample's metadata has been copied.
          readIndex++;

          result = -4;
        }
      } else if (loadingFinished || lastSampleFlag) {
        // Flag 4 marks the end of the stream.
        buffer.setFlags(4);
        // The read position is not moved, so every later call reports end of stream again.
        result = -4;
      } else  if (upstreamFormat != null && (formatRequired || upstreamFormat != downstreamFormat)) {
        // With no samples left, a pending upstream format is still delivered.
        onFormatChanged(Assertions.checkNotNull(upstreamFormat), formatHolder);
        result = -5;
      } else {
        result = -3;
      }
    }

    return result;
  }

  // Internal methods.

  /**
   * Discards samples from the head of the queue up to the sample at or before the specified time.
   *
   * @return The position up to which data can be discarded, or {@code -1} if nothing was discarded.
   */
  public synchronized long discardSampleMetadataTo(
      long timeUs, boolean toKeyframe, boolean stopAtReadPosition) {
    // Nothing is discarded from an empty queue or when timeUs is before the first sample.
    if (length == 0 || timeUs < timesUs[relativeFirstIndex]) {
      return -1L;
    }
    // Limits the search to the read samples plus the one at the read position. When everything has
    // been read, the whole queue is searched.
    int searchLength = (stopAtReadPosition && readIndex != length) ? (readIndex + 1) : length;
    int discardCount = searchForSample(relativeFirstIndex, searchLength, timeUs, toKeyframe);
    // The matching sample becomes the new head. With times 0, 10, 20 and a target of 15, one
    // sample is discarded.
    return discardCount == -1 ? -1L : discardSamples(discardCount);
  }

  /**
   * Discards all samples in the queue.
   *
   * @return The position up to which data can be discarded, or {@code -1} if the queue is empty.
   */
  public synchronized long discardSampleMetadataToEnd() {
    if (length == 0) {
      return -1L;
    }
    return discardSamples(length);
  }

  public long discardUpstreamSamples(int discardFromIndex) {
    // discardFromIndex is absolute and must lie between the read position and the write index.
    int totalSampleCount = getWriteIndex();
    int discardCount = totalSampleCount - discardFromIndex;

    // Only unread samples may be removed from the tail.
    Assertions.checkState(0 <= discardCount && discardCount <= (length - readIndex));

    length -= discardCount;
    // Recomputed from the new tail back to its keyframe, and never lower than the largest
    // discarded timestamp.
    largestQueuedTimestampUs = Math.max(largestDiscardedTimestampUs, getLargestTimestamp(length));
    // The last-sample flag belonged to the old tail, so it survives only when nothing was removed.
    lastSampleFlag = discardCount == 0 && lastSampleFlag;
    // Returns 0 when the queue is empty; otherwise the byte position just past the new last
    // sample.
    if (length == 0) {
      return 0;
    }
    int relativeLastWriteIndex = getRelativeIndex(length - 1);
    return offsets[relativeLastWriteIndex] + sizes[relativeLastWriteIndex];
  }

  private long discardSamples(int discardCount) {
    // Must run before relativeFirstIndex moves, because the scan counts from the current head.
    largestDiscardedTimestampUs = Math.max(largestDiscardedTimestampUs, getLargestTimestamp(discardCount));
    length -= discardCount;
    absoluteFirstIndex += discardCount;
    relativeFirstIndex += discardCount;
    if (relativeFirstIndex >= capacity) {
      relativeFirstIndex -= capacity;
    }
    // A read position inside the discarded range is moved to the new head.
    readIndex -= discardCount;
    if (readIndex < 0) {
      readIndex = 0;
    }
    if (length == 0) {
      // When the queue is empty, the end of the last discarded sample is returned from its slot,
      // which still holds its values. With the first slot at 0 that is slot capacity - 1.
      int relativeLastDiscardIndex = (relativeFirstIndex == 0) ? (capacity - 1) : (relativeFirstIndex - 1);
      return offsets[relativeLastDiscardIndex] + sizes[relativeLastDiscardIndex];
    } else {
      return offsets[relativeFirstIndex];
    }
  }

  private long getLargestTimestamp(int length) {
    // An empty range gives Long.MIN_VALUE, the value for "none".
    if (length == 0) return Long.MIN_VALUE;

    long largestTimestampUs = Long.MIN_VALUE;
    // Scans back from the given sample count and stops at the first keyframe, which is included.
    int relativeSampleIndex = getRelativeIndex(length - 1);
    for (int i = 0; i < length; i++) {
      largestTimestampUs = Math.max(largestTimestampUs, timesUs[relativeSampleIndex]);
      // Flag 1 marks a keyframe.
      if ((flagsArray[relativeSampleIndex] & 1) != 0) {
        break;
      }
      relativeSampleIndex--;
      if (relativeSampleIndex == -1) {
        relativeSampleIndex = capacity - 1;
      }
    }
    return largestTimestampUs;
  }

  // Maps an offset from the first sample to an index in the circular arrays.
  private int getRelativeIndex(int offset) {
    // A single subtraction suffices because the first slot is below capacity and the offset is at
    // most capacity.
    int relativeIndex = relativeFirstIndex + offset;
    return relativeIndex < capacity ? relativeIndex : relativeIndex - capacity;
  }

  private boolean hasNextSample() {
    return readIndex != length;
  }

  private void onFormatChanged(Format newFormat, FormatHolder outputFormatHolder) {
    // The holder always gets the new format, even when no DRM manager is in use.
    outputFormatHolder.format = newFormat;
    Format oldFormat = downstreamFormat;
    DrmInitData oldDrmInitData = oldFormat == null ? null : oldFormat.drmInitData;
    downstreamFormat = newFormat;
    if (allocator == DrmSessionManager.DUMMY) {
      return;
    }
    DrmInitData newDrmInitData = newFormat.drmInitData;
    outputFormatHolder.includesDrmSession = true;
    outputFormatHolder.drmSession = drmSession;

    // The session is replaced only for the first format or when the DRM init data differs; equal
    // data keeps the current session.
    if (oldFormat == null || !Util.areEqual(oldDrmInitData, newDrmInitData)) {
      // Acquire a session for the new format and release the previous one.
      DrmSession previousSession = drmSession;
      // The calling thread must have a Looper; a thread without one fails here.
      Looper playbackLooper = Assertions.checkNotNull(Looper.myLooper());
      drmSession = newDrmInitData != null
              ? allocator.createErrorSession(playbackLooper, newDrmInitData)
              : allocator.createSession(playbackLooper, MimeTypes.getTrackType(newFormat.i));
      outputFormatHolder.drmSession = drmSession;
      // The old session is released only after the new one has been obtained and handed to the
      // holder.
      if (previousSession != null) {
        previousSession.release();
      }
    }
  }

  private boolean canSkipDrm(int relativeReadIndex) {
    // Without a DRM manager or a session, every sample can be read.
    if (allocator == DrmSessionManager.DUMMY) {
      return true;
    }
    if (drmSession == null) {
      return true;
    }
    if (drmSession.getState() == 4) {
      return true;
    }
    // Otherwise only samples without flag 0x40000000 can be read, and only if the session allows it.
    return (flagsArray[relativeReadIndex] & 0x40000000) == 0 && drmSession.isOpen();
  }

  private int searchForSample(int relativeStartIndex, int length, long timeUs, boolean keyframe) {
    int relativeSampleIndex = relativeStartIndex;
    int firstRealIndex = -1;
    // Stop at the first sample later than timeUs.
    for (int i = 0; i < length && timesUs[relativeSampleIndex] <= timeUs; i++) {
      // Keeps overwriting, so the result is the last match, not the first.
      if (!keyframe || (flagsArray[relativeSampleIndex] & 1) != 0) {
        firstRealIndex = i;
      }
      relativeSampleIndex++;
      if (relativeSampleIndex == capacity) {
        relativeSampleIndex = 0;
      }
    }
    // An offset from the start sample, or -1 when no sample at or before timeUs qualifies.
    return firstRealIndex;
  }

  public synchronized boolean isReady(boolean loadingFinished) {
    // With nothing left to read, the queue is ready only for end of stream or a pending format.
    if (!hasNextSample()) {
      return loadingFinished
              || lastSampleFlag
              || (upstreamFormat != null && upstreamFormat != downstreamFormat);
    }
    int relativeReadIndex = getRelativeIndex(readIndex);
    // A pending format change can always be delivered, whatever the DRM state.
    if (formats[relativeReadIndex] != downstreamFormat) {
      return true;
    }
    return canSkipDrm(relativeReadIndex);
  }

  public synchronized boolean isLastSampleFlagged() {
    return lastSampleFlag;
  }

  public int getFirstIndex() {
    // The absolute index of the read position, e.g. 5 discarded plus a readIndex of 2 gives 7.
    return absoluteFirstIndex + readIndex;
  }

  public synchronized Format getUpstreamFormat() {
    // Null while a format is required, even if an earlier format is still stored.
    return upstreamFormatRequired ? null : upstreamFormat;
  }

  /**
   * Both the initial capacity and the amount added whenever the arrays fill.
   */
  private static final int SAMPLE_CAPACITY_INCREMENT = 1000;
}
