/*
 * Singleton coin history loader that reports type 1 and id 1; Factory also returns it for unknown
 * types.
 */
package numberformat;

public class DefaultCoinHistoryLoader extends CoinHistoryLoader {
    private static volatile DefaultCoinHistoryLoader instance;

    private DefaultCoinHistoryLoader() {
    }

    /**
     * Double-checked locking: the volatile field lets the unlocked check see a fully built
     * instance, and the locked check allows only one to be created.
     */
    public static DefaultCoinHistoryLoader getInstance() {
        if (instance == null) {
            synchronized (DefaultCoinHistoryLoader.class) {
                if (instance == null) {
                    instance = new DefaultCoinHistoryLoader();
                }
            }
        }

        return instance;
    }

    @Override
    public int getLoaderType() {
        return 1;
    }

    @Override
    public int getLoaderId() {
        return 1;
    }
}
