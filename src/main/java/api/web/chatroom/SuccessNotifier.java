/*
 * Runnable posted to the UI thread that delivers a MagicInfoCallback's filled result.
 */
package api.web.chatroom;

class SuccessNotifier implements Runnable {

	final MagicInfoCallback outer;

	SuccessNotifier(MagicInfoCallback callback) {
		this.outer = callback;
	}
	public void run()
	{
		MagicInfoCallback _tmp = outer;
		_tmp.callback.onCompleted(_tmp.result);
	}
}
