/*
 * Builds a SeekMap from an MP3 Xing header. create reads the flags, frame count, optional data
 * size and a 100-entry table of contents. The seeker then converts times to byte offsets and back
 * by linear interpolation between table entries. Without a table it reports itself as unseekable,
 * and every seek goes to the data just after the header frame.
 */
package audio.mp3;

import com.google.android.exoplayer2.audio.MpegAudioUtil;
import com.google.android.exoplayer2.extractor.SeekMap;
import com.google.android.exoplayer2.extractor.SeekPoint;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Log;
import com.google.android.exoplayer2.util.ParsableByteArray;
import com.google.android.exoplayer2.util.Util;

/**
 * MP3 seeker that doesn't rely on the MPEG header bit rate and can take advantage
 * of the XING header for featuring an end offset and seek table.
 */
final class XingSeeker implements SeekMap {

  /**
   * Returns an XingSeeker for seeking in the stream, if required information as present.
   * Returns null if not.
   */
  public static XingSeeker create(long inputLength, long position, MpegAudioUtil.Header mpegAudioHeader,
      ParsableByteArray frame) {
    int samplesPerFrame = mpegAudioHeader.samplesPerFrame;
    int sampleRate = mpegAudioHeader.sampleRate;

    // Bit 0x01 flags the frame count. Bits 0x02 and 0x04 flag the data size and the table; both
    // must be present for seeking.
    int flags = frame.readInt();
    if ((flags & 0x01) != 0x01) {
      return null; // Frame count field is required
    }
    int frameCount = frame.readUnsignedIntToInt();
    if (frameCount == 0) {
      return null;
    }
    // Duration is frames × samples per frame / sample rate. For example, 1000 frames × 1152
    // samples at 44100 Hz gives about 26.12 seconds.
    long durationUs = Util.scaleLargeTimestamp(frameCount, samplesPerFrame * 1000000L, sampleRate);

    if ((flags & 0x06) != 0x06) {
      // Data size and seek table are required
      return new XingSeeker(position, mpegAudioHeader.frameSize, durationUs);
    }

    long dataSize = frame.readUnsignedIntToInt();
    long[] tableOfContents = new long[100];
    for (int i = 0; i < 100; i++) {
      // Each entry is 0..255. Entry i is the byte offset at i percent of the duration, scaled so
      // that 256 means dataSize.
      tableOfContents[i] = frame.readUnsignedByte();
    }

    // -1 means the input length is unknown. A mismatch is only logged, and the header's dataSize
    // is still used.
    if (inputLength != -1L && inputLength != position + dataSize) {
      Log.w("XingSeeker", "XING data size mismatch: " + inputLength + ", " + (position + dataSize));
    }

    return new XingSeeker(
            position, mpegAudioHeader.frameSize, durationUs, dataSize, tableOfContents);
  }

  private final long dataStartPosition;
  private final int frameSize;
  /** The duration in microseconds. */
  private final long durationUs;
  /** The data size, in bytes. */
  private final long dataSize;
  /** The end position of input data. */
  private final long dataEndPosition;
  /** The table of contents from the XING header, or null if the header does not contain one. */
  private final long[] tableOfContents;

  private XingSeeker(long dataStartPosition, int frameSize, long durationUs) {
    this(dataStartPosition, frameSize, durationUs, -1L, null);
  }

  private XingSeeker(
      long dataStartPosition,
      int frameSize,
      long durationUs,
      long dataSize,
      long[] tableOfContents) {
    this.dataStartPosition = dataStartPosition;
    this.frameSize = frameSize;
    this.durationUs = durationUs;
    this.tableOfContents = tableOfContents;
    this.dataSize = dataSize;
    // Stays -1 when the header has no data size.
    dataEndPosition = dataSize != -1L ? (dataStartPosition + dataSize) : -1L;
  }

  @Override
  public boolean isSeekable() {
    return tableOfContents != null;
  }

  @Override
  public SeekMap.SeekPoints getSeekPoints(long timeUs) {
    if (!isSeekable()) {
      // Without a table, time 0 maps to the first byte after the Xing frame.
      return new SeekMap.SeekPoints(new SeekPoint(0, dataStartPosition + frameSize));
    }
    timeUs = Util.constrainValue(timeUs, 0, durationUs);
    // Example: 25.5% gives index 25 and factor 0.5. With entries 60 and 64 that yields 62, so a
    // dataSize of 256000 seeks to offset 62000.
    double percent = (timeUs * 100D) / durationUs;
    double offsetPercent = 0;
    if (percent <= 0.0) {
      offsetPercent = 0;
    } else if (percent >= 100.0) {
      // 256 is the table's full scale, that is, the end of the data.
      offsetPercent = 256;
    } else {
      int prevTableIndex = (int) percent;
      long[] tableOfContents = Assertions.checkNotNull(this.tableOfContents);
      double prevPercent = tableOfContents[prevTableIndex];
      // Past entry 99 the next point is the end of the data, 256.
      double nextPercent = prevTableIndex == 99 ? 256 : tableOfContents[prevTableIndex + 1];
      double interpolateFactor = percent - prevTableIndex;
      offsetPercent = prevPercent + (interpolateFactor * (nextPercent - prevPercent));
    }
    long position = Math.round((offsetPercent / 256D) * dataSize);
    // Clamps so a seek never lands inside the header frame or beyond the last data byte.
    position = Util.constrainValue(position, frameSize, dataSize - 1);
    return new SeekMap.SeekPoints(new SeekPoint(timeUs, dataStartPosition + position));
  }

  public long getDataEndPosition() {
    return dataEndPosition;
  }

  public long getTimeUs(long position) {
    long offsetPosition = position - dataStartPosition;
    // Positions before or inside the Xing frame map to time 0.
    if (!isSeekable() || offsetPosition <= frameSize) {
      return 0;
    }
    long[] tableOfContents = Assertions.checkNotNull(this.tableOfContents);
    double offsetPercent = (offsetPosition * 256D) / dataSize;
    // binarySearchFloor finds the last entry not above the scaled offset, and the next index
    // bounds the interval. Index 100 stands for the end of the data.
    int nextTableIndex = Util.binarySearchFloor(tableOfContents, (long) offsetPercent, true, true) + 1;
    int prevTableIndex = nextTableIndex - 1;
    long prevTimeUs = indexToTimeUs(prevTableIndex);
    long nextTimeUs = indexToTimeUs(nextTableIndex);
    long prevPercent = tableOfContents[prevTableIndex];
    long nextPercent = nextTableIndex == 100 ? 256 : tableOfContents[nextTableIndex];
    // Equal neighbouring entries would divide by zero, so their interval maps to its start time.
    double interpolateRatio =
        prevPercent == nextPercent
            ? 0
            : (offsetPercent - prevPercent) / (nextPercent - prevPercent);
    return prevTimeUs + Math.round(interpolateRatio * (nextTimeUs - prevTimeUs));
  }

  @Override
  public long getDurationUs() {
    return durationUs;
  }

  private long indexToTimeUs(int tableIndex) {
    // Each table index is one percent of the duration. For example, index 50 of a 26 s stream is
    // 13 s.
    return (durationUs * tableIndex) / 100;
  }
}
