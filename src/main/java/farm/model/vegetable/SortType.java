package farm.model.vegetable;

/**
 * How the farm's vegetable list is ordered; the server takes the native int as _orderType.
 */
public enum SortType {
    LEVEL(0);

    private final int nativeInt;

    SortType(int nativeInt) {
        this.nativeInt = nativeInt;
    }

    public int getNativeInt() {
        return nativeInt;
    }

    /**
     * An unknown value falls back to LEVEL.
     */
    public static SortType fromNativeInt(int nativeInt) {
        for (SortType type : values()) {
            if (type.nativeInt == nativeInt) {
                return type;
            }
        }
        return LEVEL;
    }
}
