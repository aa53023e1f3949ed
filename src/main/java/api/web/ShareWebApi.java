/*
 * Sends a one-way GET report to the pack host when a guard invite is shared, with its share
 * channel and type. INSTANCE holds no state and the method is static. On network failure a line is
 * logged through VipManager, and the reply is not passed on to any caller.
 */
package api.web;

import cn.velmeria.lmkit.network.http.callbacks.JsonCallback;

import app.events2.ApiUrls;

import okhttp3.Headers;

import org.json.JSONObject;

import app.feature.VipManager;

public final class ShareWebApi {

  public static final ShareWebApi INSTANCE = new ShareWebApi();

  private ShareWebApi() {
  }

  public static final void shareGuardInvite(int shareChannel, int type) {
    String url = ApiUrls.getPackUrl() + "/trace/guard_invite_share";
    HttpRequest request = new HttpRequest(url);
    request.addParam("share_channel", shareChannel);
    request.addParam("type", type);
    request.getAsync(new JsonCallback() {
      @Override
      public void onFailure(Exception e) {
        VipManager.INSTANCE.log("getVipConfig, url=" + url + ", is " + "Fail!");
      }

      @Override
      public void onResponse(JSONObject response, Headers headers) {
        if (response != null) {
          response.optInt("code", Integer.MIN_VALUE);
        }
      }
    });
  }

}
