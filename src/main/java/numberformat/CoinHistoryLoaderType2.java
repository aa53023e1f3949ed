/*
 * Singleton coin history loader that reports type 2 and id 2 to the shared loading logic.
 */
package numberformat;

public class CoinHistoryLoaderType2 extends CoinHistoryLoader {
    
    private static volatile CoinHistoryLoaderType2 instance;

    private CoinHistoryLoaderType2() {
    }

    /**
     * Double-checked locking: the volatile field lets the unlocked check see a fully built
     * instance, and the locked check allows only one to be created.
     */
    public static CoinHistoryLoaderType2 getInstance() {
        if (instance == null) {
            synchronized (CoinHistoryLoaderType2.class) {
                if (instance == null) {
                    instance = new CoinHistoryLoaderType2();
                }
            }
        }

        return instance;
    }
    
    @Override
    public int getLoaderType() {
        return 2;
    }

    @Override
    public int getLoaderId() {
        return 2;
    }
}
