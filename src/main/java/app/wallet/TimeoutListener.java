/*
 * Callback interface with one no-argument method, onTimeDown.
 */
package app.wallet;

public interface TimeoutListener {
	
	public void onTimeDown();

}
