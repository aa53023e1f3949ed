/*
 * Holds display parameters for a headwear view (width, height, x and y scale, a tag and a size
 * string) built through a fluent Builder. The private constructor copies every value from the
 * Builder once, so later Builder changes do not affect an instance already built. Unset ints and
 * floats default to 0, the tag to null and size to an empty string.
 */
package ornament.model;

public class HeadWearOptions {
    private int mViewWidth;
    private int mViewHeight;
    private float mScaleX;
    private float mScaleY;
    private String mTag;
    /**
     * Starts empty rather than null, and the Builder uses the same default, so getSize returns
     * null only if setSize(null) was called.
     */
    private String size = "";

    public static Builder getBuilder() {
        return new Builder();
    }

    public float getScaleX() {
        return mScaleX;
    }

    public float getScaleY() {
        return mScaleY;
    }

    public String getSize() {
        return size;
    }

    public String getTag() {
        return mTag;
    }

    public int getViewHeight() {
        return mViewHeight;
    }
    public int getViewWidth() {
        return mViewWidth;
    }

    /**
     * Reachable only through Builder.build, so instances have no setters after construction.
     */
    private HeadWearOptions(Builder builder) {
        mTag = builder.mTag;
        mViewWidth = builder.mViewWidth;
        mViewHeight = builder.mViewHeight;
        mScaleX = builder.mScaleX;
        mScaleY = builder.mScaleY;
        size = builder.size;
    }

    public static class Builder {

        private String mTag;
        private int mViewHeight;
        private int mViewWidth;
        private float mScaleX;
        private float mScaleY;
        private String size = "";

        public Builder setTag(String tag) {
            mTag = tag;
            // Each setter returns the same builder so calls chain, e.g.
            // getBuilder().setViewWidth(120).setScaleX(1.5f).build().
            return this;
        }

        public Builder setViewHeight(int viewHeight) {
            mViewHeight = viewHeight;
            return this;
        }

        public Builder setViewWidth(int viewWidth) {
            mViewWidth = viewWidth;
            return this;
        }

        /**
         * Each call creates a new instance from the builder's current values, so one builder can
         * produce several options objects.
         */
        public HeadWearOptions build() {
            return new HeadWearOptions(this);
        }

        public Builder setScaleX(float scaleX) {
            mScaleX = scaleX;
            return this;
        }

        public Builder setScaleY(float scaleY) {
            mScaleY = scaleY;
            return this;
        }

        public Builder setSize(String size) {
            this.size = size;
            return this;
        }
    }
}
