/*
 * Creates one GooglePayManager on first access and returns it as the PurchaseLauncher.
 */
package app.crypto;

public abstract class PayManagerHolder {
    private static PurchaseLauncher instance;

    public  static PurchaseLauncher getInstance() {
        if (instance == null) {
            instance = new GooglePayManager();
        }
        return instance;
    }
}
