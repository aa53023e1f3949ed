package animres;

import app.collection.EnumEntriesFactory;
import app.collection.ObservableList;

public enum AnimationType {
    NONE,
    NATIVE,
    LOTTIE,
    SVGA,
    ICON;

    /**
     * Built once from values(), so it follows constant declaration order.
     */
    private static final ObservableList typeLookup = EnumEntriesFactory.create(values());


}
