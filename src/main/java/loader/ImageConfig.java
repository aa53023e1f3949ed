package loader;

/**
 * Settings of the picture editor's loading.
 */
public final class ImageConfig {

    /** Logs the loading steps. */
    public static boolean DEBUG = false;

    private ImageConfig() {
    }

    /**
     * The power of two at least as large as the wanted shrink factor (BitmapFactory only honours
     * powers of two): 3 gives 4, 2 gives 2, 0 or 1 give 1.
     */
    public static int calculateSampleSize(int rawSampleSize) {
        int size = 1;
        while (size < rawSampleSize) {
            size <<= 1;
        }
        return size;
    }
}
