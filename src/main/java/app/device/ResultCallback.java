/*
 * A callback with one method that delivers a result of any type as a plain Object.
 */
package app.device;

public interface ResultCallback {
	void onResult(Object result);
}
