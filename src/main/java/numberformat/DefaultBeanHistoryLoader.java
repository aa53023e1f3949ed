/*
 * Singleton bean history loader that reports type 1 and id 1; Factory also returns it for unknown
 * ids.
 */
package numberformat;

public class DefaultBeanHistoryLoader extends BeanHistoryLoader {
    private static volatile DefaultBeanHistoryLoader instance;

    private DefaultBeanHistoryLoader() {
    }

    /**
     * Double-checked locking: the volatile field lets the unlocked check see a fully built
     * instance, and the locked check allows only one to be created.
     */
    public static DefaultBeanHistoryLoader getInstance() {

        if (instance == null) {
            synchronized (DefaultBeanHistoryLoader.class) {
                if (instance == null) {
                    instance = new DefaultBeanHistoryLoader();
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
