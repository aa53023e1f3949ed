/*
 * Receives bubble results as a result code plus JSON text, pulls out the integer ids, and forwards
 * them to one shared IBubbleResponse implementation created when the class loads. Each JSON
 * handler parses into a fresh JSONObject, and fields read with optInt become 0 when absent. Text
 * that cannot be parsed only prints a stack trace, so the callback is skipped. The list result
 * arrives already built and is passed straight through.
 */
package api.cpp.response;

import shop2.GoodsItem;

import java.util.List;

import bubble.BubbleResponseImpl;
import bubble.IBubbleResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class BubbleResponse {

   private static IBubbleResponse mIBubbleResponse = new BubbleResponseImpl();

   public static void onBuyMsgBubble(int reslute, String json) {
      try {
         JSONObject mJSONObject = new JSONObject(json);
         // Both ids use optInt, so a reply without _peerID still reaches the callback with peerID
         // 0 instead of failing.
         int bubbleID = mJSONObject.optInt("_bubbleID");
         int peerID = mJSONObject.optInt("_peerID");
         mIBubbleResponse.onBuyMsgBubble(reslute, bubbleID, peerID);
      } catch (JSONException e) {
         e.printStackTrace();
      }
   }

   public static void onGetMsgBubbleInfo(int reslute, String json) {
      try {
         JSONObject mJSONObject = new JSONObject(json);
         int bubbleID = mJSONObject.optInt("_bubbleID");
         mIBubbleResponse.onGetMsgBubbleInfo(reslute, bubbleID);
      } catch (JSONException e) {
         e.printStackTrace();
      }
   }

   /**
    * No parsing here: the price and the prepared goods list go to the implementation unchanged.
    */
   public static void onGetMsgBubbleList(int reslute, int price, List<GoodsItem> mGoodsItems) {
      mIBubbleResponse.onGetMsgBubbleList(reslute, price, mGoodsItems);
   }

   public static void onNotifyCurBubbleChg(int reslute, String json) {
      try {
         JSONObject mJSONObject = new JSONObject(json);
         int bubbleID = mJSONObject.optInt("_bubbleID");
         mIBubbleResponse.onNotifyCurBubbleChg(reslute, bubbleID);
      } catch (JSONException e) {
         e.printStackTrace();
      }
   }

   public static void onSetMsgBubble(int reslute, String json) {
      try {
         JSONObject mJSONObject = new JSONObject(json);
         int bubbleID = mJSONObject.optInt("_bubbleID");
         mIBubbleResponse.onSetMsgBubble(reslute, bubbleID);
      } catch (JSONException e) {
         e.printStackTrace();
      }
   }
}
