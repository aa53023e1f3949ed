/*
 * Receives the result code of one compression job through onSuccess or onFailure.
 */
package video.compress;

public interface CompressCallback {

    void onSuccess(int result);

    void onFailure(int result);

}
