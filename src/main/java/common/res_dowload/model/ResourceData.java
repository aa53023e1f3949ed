/*
 * Entry types for the beautify feature, each carrying a fixed int code. getEntries returns one
 * shared read-only list of all constants.
 */
package common.res_dowload.model;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 美化功能入口类型
 */
public enum ResourceData {

    RESOURCE_BEAUTY(1), //美颜
    RESOURCE_ROOM_ACCOMPANY(2), //房间伴奏
    RESOURCE_LOTTIE_NOBLE(3), //爵位彩蛋
    ;

    private final int value;
    private static final List<ResourceData> entries;

    static {
        // Built once from values() in declaration order, so getEntries returns the same
        // unmodifiable list every time instead of a new array.
        entries = Collections.unmodifiableList(Arrays.asList(values()));
    }

    ResourceData(int value) {
        this.value = value;
    }

    public static List<ResourceData> getEntries() {
        return entries;
    }

    /**
     * Returns the code given in the declaration, 1 for RESOURCE_BEAUTY up to 3 for
     * RESOURCE_LOTTIE_NOBLE.
     */
    public final int getValue() {
        return value;
    }
}
