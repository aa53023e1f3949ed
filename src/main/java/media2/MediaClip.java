/*
 * Immutable description of a media clip: start and end in milliseconds, a bitrate and a file.
 * Values are set on a Builder and copied into final fields by build. Unset builder values stay 0
 * or null, and build accepts any combination.
 */
package media2;

import java.io.File;

public class MediaClip {
    private final long startMillis;
    private final long endMillis;
    private final int bitrate;
    private final File file;

    public long getStartMillis() {
        return startMillis;
    }

    public long getEndMillis() {
        return endMillis;
    }

    public int getBitrate() {
        return bitrate;
    }

    public File getFile() {
        return file;
    }

    private MediaClip(Builder builder) {
        this.startMillis = builder.startMillis;
        this.endMillis = builder.endMillis;
        this.bitrate = builder.bitrate;
        this.file = builder.file;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private long startMillis;
        private long endMillis;
        private int bitrate;
        private File file;

        /**
         * Each call makes a new clip from the builder's current values, so one builder can produce
         * several clips.
         */
        public MediaClip build() {
            return new MediaClip(Builder.this);
        }

        public Builder setFile(File file) {
            this.file = file;
            return this;
        }

        public Builder setStartMillis(long startMillis) {
            this.startMillis = startMillis;
            return this;
        }

        public Builder setEndMillis(long endMillis) {
            this.endMillis = endMillis;
            return this;
        }

        public Builder setBitrate(int bitrate) {
            this.bitrate = bitrate;
            return this;
        }

        /**
         * Private, so builders come only from MediaClip.newBuilder.
         */
        private Builder() {
        }
    }
}
