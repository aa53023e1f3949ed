/*
 * Holds a Callback only weakly and forwards both calls to it while it is still reachable, so this
 * wrapper alone does not keep the target alive.
 */
package cn.velmeria.common.torvedor.base.model;

import java.lang.ref.WeakReference;

public class CallbackRef<T> implements Callback<T> {
	WeakReference<Callback<T>> mCallbackRef;

	public CallbackRef(Callback<T> callback) {
		mCallbackRef = new WeakReference<Callback<T>>(callback);
	}

	@Override
	public void onCallback(int reqId, int resultCode, T data) {
		Callback<T> callback = mCallbackRef.get();
		// Once the target has been collected, the result is dropped silently.
		if (callback != null) {
			callback.onCallback(reqId, resultCode, data);
		}
	}

	@Override
	public void onTimeout(int reqId) {
		Callback<T> callback = mCallbackRef.get();
		if (callback != null) {
			callback.onTimeout(reqId);
		}
	}
}
