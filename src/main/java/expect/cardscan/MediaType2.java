package expect.cardscan;

import app.collection.EnumEntriesFactory;
import app.collection.ObservableList;

public enum MediaType2 {
    NONE,
    /**
     * 图片
     */
    IMAGES,
    /**
     * 音频
     */
    AUDIO,
    /**
     * 视频
     */
    VIDEO;

    /**
     * Built from values(), so it follows declaration order.
     */
    private static final ObservableList typeLookup = EnumEntriesFactory.create(values());

}
