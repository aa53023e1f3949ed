/*
 * Maps an HTTP JSON result onto an UploadTask. Code 0 passes the JSON text to onResponse2. Any
 * other code, including a missing one read as -1, goes to notifyFail with that code. A transport
 * failure gives notifyFail(-1). A null body notifies nothing at all.
 */
package upload;

import cn.velmeria.lmkit.network.http.callbacks.JsonCallback;

import okhttp3.Headers;

import org.json.JSONObject;

class ResponseCallback extends JsonCallback {

    final UploadTask uploadTask;

    ResponseCallback(UploadTask uploadTask) {
        this.uploadTask = uploadTask;
    }

    @Override
    public void onResponse(JSONObject jsonObject, Headers headers) {
        if (jsonObject != null) {
            int code = jsonObject.optInt("code", -1);
            if (code == 0) {
                uploadTask.onResponse2(jsonObject.toString());
            } else {
                uploadTask.notifyFail(jsonObject.optInt("code", -1));
            }
        }
    }

    @Override
    public void onFailure(Exception e) {
        uploadTask.notifyFail(-1);
    }
}
