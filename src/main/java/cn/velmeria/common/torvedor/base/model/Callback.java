/*
 * Reports a request's outcome by its id, either as a result code with data or as a timeout.
 */
package cn.velmeria.common.torvedor.base.model;

public interface Callback<T> {

	int RESULT_FAILED = -1;
	int RESULT_SUCCESS = 0;
	int RESULT_SUCCESS_FROM_LOCAL = -2;

	void onCallback(int reqId, int resultCode, T data);

	void onTimeout(int reqId);
}
