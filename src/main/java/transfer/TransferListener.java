/*
 * Callbacks for a transfer's byte progress and its final HttpResult.
 */
package transfer;

import api.web.HttpResult;

public interface TransferListener {

  public void onProgressChanged(long current, long length);

  public void onCompleted(HttpResult result);

}
