/*
 * Shows an animated chat bubble as this view's background. playFrames builds one action per frame;
 * each action loads a nine-patch bitmap and appends it to a shared looping AnimationDrawable. When
 * the whole action sequence completes, the drawable becomes the background and starts. cancel
 * stops the animation, clears the background and cancels job.
 */
package message.widget.bubble

import kotlinx.coroutines.Job
import app.animation.bubble.AnimationBubbleFrame
import app.context.AppContext
import cn.velmeria.common.torvedor.base.model.Callback
import cn.velmeria.lmkit.function.actionseq.ASAction
import cn.velmeria.lmkit.function.actionseq.ASActionUtils
import cn.velmeria.lmkit.function.actionseq.ASCallback
import cn.velmeria.lmkit.graphics.imagefile.ImageFileManager
import cn.velmeria.lmkit.utils.NinePatchChunk
import logging.Logger2
import android.content.Context
import android.graphics.Bitmap
import android.graphics.NinePatch
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.NinePatchDrawable
import android.util.AttributeSet
import android.view.View

open class AnimationBubbleLayout @JvmOverloads constructor(
	context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

	/**
	 * job is read by isAnimating and cancelled in cancel, but nothing in this class assigns it.
	 */
	var job: Job? = null

	/**
	 * 停止当前动画并清除背景
	 */
	fun cancel() {
		// Stopping must happen before background is cleared, because stopAnimation finds the
		// drawable through background.
		stopAnimation()
		background = null
		job?.cancel()
		job = null
	}

	/**
	 * 返回当前是否正在播放动画
	 */
	fun isAnimating(): Boolean =
		(background as? AnimationDrawable)?.isRunning == true || job?.isActive == true

	/**
	 * 播放帧动画
	 */
	fun playFrames(data: List<AnimationBubbleFrame>) {
		// An empty frame list is ignored and the current background is left as is.
		if (data.isEmpty()) return

		val drawable = AnimationDrawable()
		// isOneShot = false makes the finished animation loop indefinitely.
		drawable.isOneShot = false

		val actions = mutableListOf<ASAction<Any?, Any?>>()
		for (frame in data) {
			actions.add(createFrameAction(drawable, frame))
		}
		// The drawable is applied only in onComplete. On an error it is just logged and the
		// existing background stays.
		ASActionUtils.asSeq(actions).start(object : ASCallback<Any?> {
			override fun onComplete(o: Any?) {
				// 切换为背景并开始播放
				applyAnimation(drawable)
			}

			override fun onError(obj: Any?) {
				Logger2.error("anim-bubble", "startBubbleAnimation onError $obj")
			}
		})
	}

	/**
	 * 停止动画
	 */
	fun stopAnimation() {
		(background as? AnimationDrawable)?.stop()
	}

	private fun createFrameAction(
		drawable: AnimationDrawable, frame: AnimationBubbleFrame
	) = object : ASAction<Any?, Any?> {
		override fun run(asCallback: ASCallback<Any?>, o: Any?) {
			// A frame with an empty file name reports an error instead of being skipped.
			if (frame.fileName.isNotEmpty()) {
				// The path is a plain concatenation, so filePath must already end with a
				// separator.
				ImageFileManager.getImageBitmap(frame.filePath + frame.fileName,
					object : Callback<Bitmap> {
						override fun onCallback(resultCode: Int, requestId: Int, result: Bitmap?) {
							onBitmapLoaded(resultCode, requestId, result)
						}

						override fun onTimeout(code: Int) {
							asCallback.onError("")
						}

						private fun onBitmapLoaded(
							resultCode: Int, requestId: Int, bitmap: Bitmap?
						) {
							if (bitmap != null) {
								val chunk = bitmap.ninePatchChunk
								// Only bitmaps that carry a valid nine-patch chunk become frames.
								// The frame's padding comes from the deserialized chunk, and a
								// plain bitmap, a null bitmap or a timeout all report an error.
								if (NinePatch.isNinePatchChunk(chunk)) {
									val ninePatchDrawable = NinePatchDrawable(
										AppContext.getApplication().resources, bitmap, chunk,
										NinePatchChunk.deserialize(chunk).mPadding, null
									)

									drawable.addFrame(ninePatchDrawable, frame.duration)
									asCallback.onComplete("")
								} else asCallback.onError("")
							} else asCallback.onError("")
						}
					})
			} else asCallback.onError("")
		}

	}


	/**
	 * The drawable is assigned as the background before start is called, so the frames play on
	 * this view.
	 */
	private fun applyAnimation(drawable: AnimationDrawable) {
		background = drawable
		drawable.start()
	}
}
