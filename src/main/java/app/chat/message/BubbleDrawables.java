/*
 * Builds chat bubble background drawables for a bubble id and hands them to a Callback on the UI
 * thread. Both public entry points run a two-step action sequence. queryBubbleAction loads the
 * GoodsItem and passes it on as previousResult. The second action either tints a bundled bubble
 * image with a color taken from the item or builds a nine-patch from an image loaded for it, and
 * completes with a Combo2 of item and drawable. toAsCallback unpacks that pair and posts it back.
 */
package app.chat.message;

import app.context.AppContext;
import app.gift.ImageLoader2;

import logging.Logger2;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.NinePatch;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;

import bubble.BubbleCache;

import cn.velmeria.common.torvedor.base.model.Callback;
import cn.velmeria.common.torvedor.base.model.CallbackRef;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.lmkit.function.actionseq.ASAction;
import cn.velmeria.lmkit.function.actionseq.ASActionUtils;
import cn.velmeria.lmkit.function.actionseq.ASCallback;
import cn.velmeria.lmkit.utils.Combo2;
import cn.velmeria.lmkit.utils.NinePatchChunk;
import cn.velmeria.pengpeng.R;

import common.widget.TintedDrawable;

import shop2.GoodsItem;

public abstract class BubbleDrawables {
	/**
	 * Delivers the pair as a Combo2 with action and type both 0, from a Runnable posted through
	 * Dispatcher.runOnUiThread.
	 */
	private static void postCallback(GoodsItem bubble, Drawable drawable, Callback callback) {
		Dispatcher.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				callback.onCallback(0, 0, new Combo2<GoodsItem, Drawable>(bubble, drawable));
			}
		});
	}

	static void callbackDrawable(GoodsItem item, Drawable drawable, Callback callback) {
		postCallback(item, drawable, callback);
	}

	/**
	 * onComplete expects the Combo2 built by the last action. onError is empty, so when any step
	 * fails the caller's Callback is never invoked.
	 */
	private static ASCallback toAsCallback(Callback callback) {
		return new ASCallback() {
			@Override
			public void onComplete(Object result) {
				@SuppressWarnings("unchecked")
				Combo2<GoodsItem, Drawable> combo = (Combo2<GoodsItem, Drawable>) result;
				callbackDrawable(combo.getV1(), combo.getV2(), callback);
			}

			@Override
			public void onError(Object errorPayload) {
			}
		};
	}

	/**
	 * First step of both sequences. A failed load or a null item logs and fails the sequence with
	 * a null payload.
	 */
	private static ASAction queryBubbleAction(final int bubbleId) {
		return new ASAction() {
			@Override
			public void run(ASCallback asCallback, Object previousResult) {
				BubbleCache.load(bubbleId, (success, code, bubble) -> {
					if (success && bubble != null) {
						asCallback.onComplete(bubble);
					} else {
						Logger2.log("BubbleFaceManager", "queryBubbleBean fail");
						asCallback.onError(null);
					}
				});
			}
		};
	}

	/**
	 * side 0 selects the right-hand bubble image, and any other value selects the left one.
	 */
	public static void loadBubbleDrawable(int bubbleId, int side, Callback callback) {
		Callback safeCb = new CallbackRef<>(callback);
		ASActionUtils.asSeq(queryBubbleAction(bubbleId)).then(bubbleBorderAction(side)).start(toAsCallback(safeCb));
	}

	private static ASAction bubbleBorderAction(final int side) {
		return new ASAction() {
			@Override
			public void run(ASCallback asCallback, Object previousResult) {
				GoodsItem bubble = (GoodsItem) previousResult;
				int baseColor;
				try {
					// The shop address is read as a hex color without the leading hash, so "
					// FF8000 " trims to "#FF8000". Any exception, including one from a null
					// address, fails the sequence and skips the rest.
					baseColor = Color.parseColor("#" + bubble.getShopAddress().trim());
				} catch (Exception e) {
					asCallback.onError(e);
					Logger2.log("BubbleFaceManager", "parse bubble border color fail:" + e.getMessage());
					return;
				}
				// The pressed color truncates 70% of each channel. For FF8000 that is
				// 255*0.7=178.5 to 178, 128*0.7=89.6 to 89, and 0 stays 0.
				int pr = (int) (0.7 * Color.red(baseColor));
				int pb = (int) (0.7 * Color.blue(baseColor));
				int pg = (int) (0.7 * Color.green(baseColor));
				int pressedColor = Color.rgb(pr, pg, pb);
				if (side == 0) {
					// mutate() gives this drawable its own state, so tinting it doesn't change
					// other drawables loaded from the same resource. The negated attribute matches
					// every state that is not pressed.
					Drawable orig = AppContext.getApplication().getResources().getDrawable(R.drawable.message_normal_image_bubble_right_normal).mutate();
					TintedDrawable tinted = new TintedDrawable(orig);
					tinted.setTintForState(new int[]{-android.R.attr.state_pressed}, baseColor);
					tinted.setTintForState(new int[]{android.R.attr.state_pressed}, pressedColor);
					asCallback.onComplete(new Combo2<>(bubble, tinted));
				} else {
					Drawable orig = AppContext.getApplication().getResources().getDrawable(R.drawable.message_normal_image_bubble_left_normal).mutate();
					TintedDrawable tinted = new TintedDrawable(orig);
					tinted.setTintForState(new int[]{-android.R.attr.state_pressed}, baseColor);
					tinted.setTintForState(new int[]{android.R.attr.state_pressed}, pressedColor);
					asCallback.onComplete(new Combo2<>(bubble, tinted));
				}
			}
		};
	}

	public static void loadNinePatchBubble(int bubbleId, int side, Callback callback) {
		Callback safeCb = new CallbackRef<>(callback);
		ASActionUtils.asSeq(queryBubbleAction(bubbleId)).then(ninePatchAction(side)).start(toAsCallback(safeCb));
	}

	private static ASAction ninePatchAction(final int side) {
		return new ASAction() {
			@Override
			public void run(ASCallback asCallback, Object previousResult) {
				GoodsItem bubble = (GoodsItem) previousResult;
				// The bitmap must carry a nine-patch chunk, and the padding decoded from it
				// becomes the drawable's padding. Only the pressed state gets a fixed tint. A
				// timeout or a missing chunk fails the sequence.
				ImageLoader2.getInstance().loadNinePatch(bubble, side, new Callback() {
					@Override
					public void onCallback(int action, int type, Object result) {
						Bitmap bitmap = (Bitmap) result;
						if (bitmap != null) {
							byte[] chunk = bitmap.getNinePatchChunk();
							if (NinePatch.isNinePatchChunk(chunk)) {
								NinePatchChunk npc = NinePatchChunk.deserialize(chunk);
								NinePatchDrawable drawable = new NinePatchDrawable(AppContext.getApplication().getResources(), bitmap, chunk, npc.mPadding, null);
								TintedDrawable tinted = new TintedDrawable(drawable);
								tinted.setTintForState(new int[]{android.R.attr.state_pressed}, Color.parseColor("#4C000000"));
								asCallback.onComplete(new Combo2<>(bubble, tinted));
							} else {
								Logger2.log("BubbleFaceManager", "loadBubbleBitmap NinePatch.isNinePatchChunk fail");
								asCallback.onError(null);
							}
						}
					}

					@Override
					public void onTimeout(int action) {
						asCallback.onError(null);
					}
				});
			}
		};
	}
}
