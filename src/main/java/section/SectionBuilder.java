package section;

import androidx.annotation.LayoutRes;

/**
 * The layouts of one section of a SectionedRecyclerViewAdapter: its item layout and, when it has a
 * header, the header layout.
 * <pre>SectionBuilder.builder().headerLayout(R.layout.header).itemLayout(R.layout.item).build()</pre>
 */
public final class SectionBuilder {

    @LayoutRes
    final int itemLayoutId;
    @LayoutRes
    final int headerLayoutId;
    final boolean hasHeader;

    private SectionBuilder(Builder builder) {
        itemLayoutId = builder.itemLayoutId;
        headerLayoutId = builder.headerLayoutId;
        hasHeader = builder.hasHeader;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private int itemLayoutId;
        private int headerLayoutId;
        private boolean hasHeader;

        private Builder() {
        }

        public Builder itemLayout(@LayoutRes int layoutId) {
            itemLayoutId = layoutId;
            return this;
        }

        /** Gives the section a header shown above its items. */
        public Builder headerLayout(@LayoutRes int layoutId) {
            headerLayoutId = layoutId;
            hasHeader = true;
            return this;
        }

        public SectionBuilder build() {
            return new SectionBuilder(this);
        }
    }
}
