/*
 * Abstract class with no members; nothing here can be instantiated or called.
 */
package common.ui;

public abstract class CommonUtils {

}
