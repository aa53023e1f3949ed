/*
 * Turns sticker replies into calls on one private StickerResultHandler, typed as a
 * StickerResultListener. The list query already arrives as beans and is passed straight through.
 * Buy, set and reorder replies are JSON strings read with optInt, so absent keys become 0; a
 * malformed string is printed and gets no callback.
 */
package api.cpp.response;

import ornament.callback.StickerResultHandler;
import ornament.callback.StickerResultListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ornament.model.GetStickerBean;

public class StickerResponse {

    private static StickerResultListener sStickerResponse = new StickerResultHandler();

    public static void onGetStickerList(int result, List<GetStickerBean> getStickerBeans) {
        sStickerResponse.onStickersLoaded(result, getStickerBeans);
    }

    public static void onBuySticker(int mResult, String data) {
    	try {
			JSONObject object = new JSONObject(data);
			int peerId = object.optInt("_peerID");
			// The peer id and sticker id go to onStickerSent in that order, each 0 if its key is
			// missing.
			int recv_id = object.optInt("_stickerID");
			sStickerResponse.onStickerSent(mResult, peerId, recv_id);
		} catch (JSONException e) {
			e.printStackTrace();
		}
    }

    public static void onSetSticker(int mResult, String data) {
    	try {
			JSONObject object = new JSONObject(data);
			// _opType is passed as the second argument of onStickerUsed and _stickerID as the
			// third.
			int recv_id = object.optInt("_opType");
			int recv_op_type = object.optInt("_stickerID");
			sStickerResponse.onStickerUsed(mResult, recv_id, recv_op_type);
		} catch (JSONException e) {
			e.printStackTrace();
		}
    }

    public static void onChgStickerListOrder(int mResult, String data) {
    	try {
			JSONObject object = new JSONObject(data);
			JSONArray jsonArray = object.optJSONArray("_list");
			List<GetStickerBean> getStickerBeans = new ArrayList<GetStickerBean>();
			// The null check lets a missing _list produce an empty bean list, so onStickersUpdated
			// is still called.
			for(int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.optJSONObject(i);
				GetStickerBean getStickerBean = new GetStickerBean();
				getStickerBean.setStickerId(jsonObject.optInt("sticker_id"));
				getStickerBean.setState(jsonObject.optInt("state"));
				getStickerBean.setLeftTime(jsonObject.optInt("left_Time"));
				getStickerBeans.add(getStickerBean);
			}
			sStickerResponse.onStickersUpdated(mResult, getStickerBeans);
		} catch (JSONException e) {
			e.printStackTrace();
		}
    }
}
