/*
 * Runnable that hands a MagicInfoCallback's stored result to its callback when run.
 */
package api.web.chatroom;

class FailureNotifier
	implements Runnable
{

	final MagicInfoCallback outer;

	FailureNotifier(MagicInfoCallback callback)
	{
		this.outer = callback;
	}
	public void run()
	{
		MagicInfoCallback actionsCallback = outer;
		actionsCallback.callback.onCompleted(actionsCallback.result);
	}
}
