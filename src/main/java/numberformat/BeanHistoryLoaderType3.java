/*
 * Singleton bean history loader that reports type 3 and id 3 to the shared loading logic.
 */
package numberformat;

public class BeanHistoryLoaderType3 extends BeanHistoryLoader {
    
    private static volatile BeanHistoryLoaderType3 instance;

    private BeanHistoryLoaderType3() {
    }

    /**
     * Double-checked locking: the volatile field lets the unlocked check see a fully built
     * instance, and the locked check allows only one to be created.
     */
    public static BeanHistoryLoaderType3 getInstance() {

        if (instance == null) {
            synchronized (BeanHistoryLoaderType3.class) {
                if (instance == null) {
                    instance = new BeanHistoryLoaderType3();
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
