/*
 * Abstract holder whose static initialize method has an empty body and does nothing.
 */
package common.debug.ui;

public abstract class DebugHelper {
    
    public static void initialize() {
    }

}
