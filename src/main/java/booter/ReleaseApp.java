/*
 * Concrete application class; it adds nothing to App's startup.
 */
package booter;

public class ReleaseApp extends App {
}
