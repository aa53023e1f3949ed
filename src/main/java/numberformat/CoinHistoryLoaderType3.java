/*
 * Singleton coin history loader that reports type 3 and id 3 to the shared loading logic.
 */
package numberformat;

public class CoinHistoryLoaderType3 extends CoinHistoryLoader {

    private static volatile CoinHistoryLoaderType3 instance;

    private CoinHistoryLoaderType3() {

    }

    /**
     * Double-checked locking: the volatile field lets the unlocked check see a fully built
     * instance, and the locked check allows only one to be created.
     */
    public static CoinHistoryLoaderType3 getInstance() {

        if (instance == null) {
            synchronized (CoinHistoryLoaderType3.class) {
                if (instance == null) {
                    instance = new CoinHistoryLoaderType3();
                }
            }
        }

        return instance;
    }

    @Override
    public int getLoaderId() {
        return 3;
    }

    @Override
    public int getLoaderType() {
        return 3;
    }
}
