/*
 * Singleton bean history loader that reports type 2 and id 2 to the shared loading logic.
 */
package numberformat;

public class BeanHistoryLoaderType2 extends BeanHistoryLoader {
    
    private static volatile BeanHistoryLoaderType2 instance;

    private BeanHistoryLoaderType2() {
    }

    /**
     * Double-checked locking: the volatile field lets the unlocked check see a fully built
     * instance, and the locked check allows only one to be created.
     */
    public static BeanHistoryLoaderType2 getInstance() {

        if (instance == null) {
            synchronized (BeanHistoryLoaderType2.class) {
                if (instance == null) {
                    instance = new BeanHistoryLoaderType2();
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
