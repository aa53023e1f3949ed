/*
 * Shows scrolling danmaku views on a transparent SurfaceView that sits above other windows,
 * placing each one in one of channelCount horizontal lanes. A fixed pool of DanmakuItem objects is
 * set up from XML attributes at construction. tryAddDanmaku binds a View to an idle item in the
 * first free lane, and a background RenderThread advances and redraws every active item about
 * every 16 ms. Items report state changes back through onStateChanged, which frees lanes and
 * notifies the DanmakuDirector. Nothing is drawn until the surface exists and start or resume has
 * set running.
 */
package common.widget.danmaku

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import cn.velmeria.lmkit.utils.RtlUtils
import cn.velmeria.pengpeng.R
import danmaku.DanmakuCanvasLock
import logging.Logger2
import kotlin.math.max

/**
 * 弹幕的基础容器View
 */
class DanmakuView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SurfaceView(context, attrs), SurfaceHolder.Callback, DanmakuItem.StateListener {

    /**
     * Receives taps on an item; returning true from onDanmakuClick keeps that item held until
     * releaseView is called with its view, while false lets it move again.
     */
    interface OnDanmakuClickListener {
        fun onDanmakuClick(view: View, director: DanmakuDirector<*>?): Boolean
    }

    private var channelCount: Int = 1 //弹幕条数
    /**
     * Surface height divided by channelCount in whole pixels; e.g. 1000 px over 3 channels gives
     * 333.
     */
    private var laneHeight: Int = 0
    /**
     * Created in surfaceCreated, resized in place by surfaceChanged, and handed to each item in
     * initDanmaku.
     */
    private var bounds: RectF? = null
    private var margin: Float = 40.0f
    private var maxLines: Int = 15
    private var duration: Long = 4000
    private var speedFactor: Float = 1.0f
    private var director: DanmakuDirector<*>? = null

    /**
     * Time of the last surfaceCreated; the render loop waits 2000 ms after it before drawing.
     */
    @Volatile
    private var startTime: Long = 0
    @Volatile
    private var surfaceReady: Boolean = false
    /** Items taken from the pool, iterated by the render loop and touch handling */
    private val activeItems: MutableList<DanmakuItem> = ArrayList()
    /** The prioritized items of one frame, drawn after the others; reused by the render loop */
    private val waiting = ArrayList<DanmakuItem>()
    /** Set when the render loop should call flushPending() */
    @Volatile
    private var directorDirty: Boolean = true
    /**
     * Holds maxLines items; an item in state 0 is free, and obtainIdleItem moves it to 1. Emptied
     * by destroy.
     */
    private val itemPool: MutableList<DanmakuItem> = ArrayList()
    private lateinit var surfaceHolder: SurfaceHolder
    private lateinit var clearPaint: Paint
    @Volatile
    private var activeCount: Int = 0
    /**
     * One entry per lane: 0 free, 1 holding an item, 2 busy while an item is pressed or held.
     */
    private lateinit var channelState: IntArray
    private var pressedDanmaku: DanmakuItem? = null
    /**
     * Item kept stopped after the click listener returned true; while set, every new touch is
     * swallowed.
     */
    private var heldDanmaku: DanmakuItem? = null
    private var clickListener: OnDanmakuClickListener? = null
    private var renderThread: RenderThread? = null
    /**
     * The render loop only draws while this is true; pause, stop, detach and surfaceDestroyed
     * clear it.
     */
    @Volatile
    private var running: Boolean = false
    /**
     * Set by release so the render loop wipes the surface once no item is active, then cleared
     * again.
     */
    @Volatile
    private var released = false

    init {
        // In the layout editor the surface setup is skipped, so the lateinit fields stay unset
        // there.
        if (!isInEditMode) {
            initSurface(context, attrs)
        }
    }

    private fun initSurface(context: Context, attrs: AttributeSet?) {
        setWillNotCacheDrawing(true)
        setDrawingCacheEnabled(false)
        @Suppress("DEPRECATION")
        setWillNotDraw(true)
        setZOrderOnTop(true)

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.DanmukuView)
        channelCount = typedArray.getInt(R.styleable.DanmukuView_danmaku_channel, 1)
        duration = typedArray.getInt(R.styleable.DanmukuView_danmaku_duration, 4000).toLong()
        maxLines = typedArray.getInt(R.styleable.DanmukuView_danmaku_maxline, 15)
        margin = typedArray.getDimensionPixelSize(R.styleable.DanmukuView_danmaku_margin, 40).toFloat()
        speedFactor = typedArray.getFloat(R.styleable.DanmukuView_danmaku_speedfactor, 1.0f)
        typedArray.recycle()

        surfaceHolder = holder
        surfaceHolder.addCallback(this)
        surfaceHolder.setFormat(PixelFormat.TRANSPARENT)

        clearPaint = Paint().apply {
            style = Paint.Style.FILL
            xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        }

        repeat(maxLines) { itemPool.add(DanmakuItem()) }
        // activeItems gets the pool's own objects, each taken through obtainIdleItem and then put
        // back to state 0 below.
        repeat(maxLines) { obtainIdleItem()?.let { activeItems.add(it) } }

        // Density relative to 240 dpi, e.g. 480 dpi gives 2.0, passed to setMargin.
        val scale = context.resources.displayMetrics.densityDpi / 240.0f
        activeItems.forEach { item ->
            item.setGap(margin)
            item.setDuration(duration)
            item.setMargin(scale)
            // Direction 1 for left-to-right layouts, 0 for right-to-left.
            item.setDirection(if (!RtlUtils.isRTL()) 1 else 0)
            item.setState(0)
            item.setListener(this)
            item.setSpacing(speedFactor)
        }
        activeCount = 0
        channelState = IntArray(channelCount)
        pressedDanmaku = null
    }

    private fun initDanmaku(danmaku: DanmakuItem, view: View, channel: Int) {
        danmaku.setView(view)
        danmaku.setBounds(bounds)
        danmaku.setIndex(channel)
        // Lanes stack from the top: with laneHeight 200, channel 2 starts at y 400.
        danmaku.setTop((channel * laneHeight).toFloat())
        danmaku.update()
    }

    private fun clearSurface() {
        // Does nothing without a live surface; once a canvas is locked, the finally block always
        // unlocks it.
        if (!surfaceReady || !surfaceHolder.surface.isValid) return
        val canvas = DanmakuCanvasLock.lockCanvas(surfaceHolder) ?: return
        try {
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            DanmakuCanvasLock.unlockCanvas(surfaceHolder, canvas)
        }
    }

    private fun startRenderThread() {
        // Reuses a live thread, otherwise creates and starts a new one, so start and resume work
        // after cancel.
        renderThread?.takeIf { it.isAlive } ?: RenderThread().also { renderThread = it }.start()
    }

    private fun resetChannels() {
        // Returns every item to state 0 and zeroes the active count and every lane, busy ones
        // included.
        activeItems.forEach { danmaku ->
            danmaku.setState(STATE_IDLE)
            danmaku.clearBitmapCache()
        }
        activeCount = 0
        for (i in channelState.indices) {
            channelState[i] = 0
        }
    }

    private fun drawDanmaku(deltaT: Double) {
        if (!surfaceReady || !surfaceHolder.surface.isValid) return
        val canvas = DanmakuCanvasLock.lockCanvas(surfaceHolder) ?: return
        try {
            // clearPaint uses CLEAR mode, wiping the previous frame to transparency before
            // anything is drawn.
            canvas.drawPaint(clearPaint)
            // Draw the prioritized item last so it appears on top of the others
            waiting.clear()
            for (danmaku in activeItems) {
                // Items with a positive counter, taken from the priority tag, are put off to the
                // waiting pass.
                if (danmaku.counter > 0) {
                    waiting.add(danmaku)
                    continue
                }
                if (danmaku.isActive()) danmaku.advance(0, deltaT)
                if (danmaku.isVisible()) danmaku.draw(canvas)
                danmaku.clearBitmapCache()
            }
            waiting.forEach {
                if (it.isActive()) it.advance(0, deltaT)
                if (it.isVisible()) it.draw(canvas)
                it.clearBitmapCache()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            DanmakuCanvasLock.unlockCanvas(surfaceHolder, canvas)
        }
    }

    private fun setChannelState(channel: Int, state: Int) {
        // A busy lane keeps its 2 until setChannel or resetChannels changes it.
        if (channelState[channel] != 2) {
            channelState[channel] = state
        }
    }

    fun start() {
        Logger2.log("DanmakuView", "start()")
        startRenderThread()
        // Set after the thread starts; until the loop sees true it just sleeps 100 ms per pass.
        running = true
    }

    fun stop() {
        Logger2.log("DanmakuView", "stop()")
        running = false
        renderThread?.cancel()
        renderThread = null
        // Unlike pause, stop also empties the lanes and the director's queue, and the thread must
        // be recreated by start or resume.
        resetChannels()
        director?.clearAll()
    }

    /**
     * Non-blocking: directly acquire a pool item and bind view.
     * Returns false if no idle item is available.
     */
    protected fun tryAddDanmaku(view: View?): Boolean {
        // Fails when not displayable, the view is null, every lane is taken or the pool has no
        // idle item. The first lane in state 0 wins: with lanes [1, 0, 0] the item goes to lane 1.
        if (!isDisplayable() || view == null) return false
        for (i in 0 until channelCount) {
            if (channelState[i] == 0) {
                val item = obtainIdleItem() ?: return false
                item.counter = 0
                setChannelState(i, 1)
                activeCount++
                val priority = view.getTag(R.id.tag_danmaku_priority)
                // A missing or non-Int priority tag counts as 0, so the item is drawn in the
                // normal pass.
                item.counter = if (priority is Int) priority else 0
                initDanmaku(item, view, i)
                item.setState(STATE_ACTING)
                return true
            }
        }
        return false
    }

    fun clearDirector() {
        // Detaches this view from the director before dropping the reference.
        director?.setDanmakuView(null)
        director = null
    }

    fun setChannel(channel: Int, state: Int) {
        // Overwrites unconditionally, unlike setChannelState, so it can clear a busy mark.
        channelState[channel] = state
    }

    protected fun releaseView(view: View) {
        heldDanmaku?.let {
            // Only the held item with this exact view is affected; its lane goes back to 1 and
            // state 2 sets it moving.
            if (it.getView() == view) {
                setChannel(it.getIndex(), 1)
                it.setState(2)
                heldDanmaku = null
            }
        }
    }

    override fun onStateChanged(danmaku: DanmakuItem, state: Int) {
        // Switches on the item's current state; in case 3 the state argument is used as the lane
        // index to free.
        when (danmaku.getState()) {
            0 -> {
                activeCount--
                if (activeCount < 0) activeCount = 0
                director?.onItemStateChanged(danmaku.getView(), danmaku.getState())
                // The director gets the view before the item is unbound from it.
                danmaku.setView(null)
            }
            3 -> {
                // Frees the lane unless it is busy.
                setChannelState(state, 0)
                director?.onItemStateChanged(danmaku.getView(), danmaku.getState())
            }
        }
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // While an item is held, every down is consumed and no other item can be pressed.
                if (heldDanmaku != null) return true
                // The first item containing the point is stopped with state 4 and its lane marked
                // busy; if none match, false is returned, so this view gets no further events of
                // that gesture.
                activeItems.forEach { danmaku ->
                    if (danmaku.contains(event.x, event.y)) {
                        pressedDanmaku = danmaku
                        danmaku.setState(4)
                        markChannelBusy(danmaku.getIndex())
                        return true
                    }
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val hitDanmaku = pressedDanmaku
                if (heldDanmaku == null && hitDanmaku != null) {
                    // A press shorter than 400 ms counts as a click: down at 1000 and up at 1350
                    // is a click, up at 1450 is not.
                    if (event.eventTime - event.downTime < 400) {
                        clickListener?.let {
                            if (it.onDanmakuClick(hitDanmaku.getView(), director)) {
                                // The item stays stopped with its lane busy until releaseView is
                                // called.
                                heldDanmaku = hitDanmaku
                            } else {
                                // Otherwise the item resumes moving in its lane.
                                setChannel(hitDanmaku.getIndex(), 1)
                                hitDanmaku.setState(2)
                            }
                        } ?: run {
                            setChannel(hitDanmaku.getIndex(), 1)
                            hitDanmaku.setState(2)
                        }
                    } else {
                        setChannel(hitDanmaku.getIndex(), 1)
                        hitDanmaku.setState(2)
                    }
                    pressedDanmaku = null
                }
                return false
            }
        }
        return false
    }

    fun setDirector(director: DanmakuDirector<*>?) {
        this.director = director
        director?.setDanmakuView(this)
    }

    /** Mark director dirty so render loop calls flushPending() */
    protected fun markDirectorDirty() {
        directorDirty = true
    }

    fun release() {
        // Leaves running alone; the render loop then clears the surface on its next active pass.
        resetChannels()
        director?.clearAll()
        released = true
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the thread without emptying lanes; a later start or resume creates a new one.
        running = false
        renderThread?.cancel()
        renderThread = null
    }

    fun destroy() {
        Logger2.log("DanmakuView", "destroy()")
        stop()
        director?.release()
        resetChannels()
        // With the pool empty, obtainIdleItem returns null, so tryAddDanmaku fails from here on.
        itemPool.clear()
    }

    /**
     * Gate checked by tryAddDanmaku before any item is bound.
     */
    fun isDisplayable() = visibility == VISIBLE && surfaceReady && running

    /** Mark a channel as occupied/busy */
    fun markChannelBusy(channel: Int) {
        // Only setChannel or resetChannels clears this mark.
        channelState[channel] = 2
    }

    fun setDanmakuDuration(duration: Long) {
        this.duration = duration
        // activeItems holds every pool item, so all of them, moving or not, get the new duration.
        activeItems.forEach { it.setDuration(this.duration) }
    }

    fun setOnDanmakuClickListener(listener: OnDanmakuClickListener?) {
        this.clickListener = listener
    }

    // ========== SurfaceHolder.Callback ==========

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        Logger2.log("DanmakuView", "DanmakuView: surfaceChanged")
        // Resizes the existing RectF rather than replacing it; laneHeight is recomputed with
        // integer division.
        bounds?.set(0f, 0f, width.toFloat(), height.toFloat())
        laneHeight = height / channelCount
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        Logger2.log("DanmakuView", "DanmakuView: surfaceCreated")
        bounds = RectF(0f, 0f, width.toFloat(), height.toFloat())
        laneHeight = height / channelCount
        surfaceReady = true
        // Restarts the 2-second warm-up the render loop waits out before drawing.
        startTime = System.currentTimeMillis()
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        Logger2.log("DanmakuView", "DanmakuView: surfaceDestroyed")
        surfaceReady = false
        // running is cleared too, so drawing only resumes after start or resume.
        running = false
        renderThread?.cancel()
        renderThread = null
    }

    // ========== Item pool ==========

    fun obtainIdleItem(): DanmakuItem? {
        // First-fit scan; marking the item 1 keeps it from being handed out twice.
        for (danmaku in itemPool) {
            if (danmaku.getState() == 0) {
                danmaku.setState(1)
                return danmaku
            }
        }
        return null
    }

    fun pause() {
        Logger2.log("DanmakuView", "pause()")
        running = false
    }

    fun resume() {
        Logger2.log("DanmakuView", "resume()")
        startRenderThread()
        running = true
    }

    // ========== Render Thread ==========

    private inner class RenderThread : Thread("DanmakuRenderThread") {
        /**
         * Cleared by cancel; the interrupt wakes a sleeping loop, which leaves through
         * InterruptedException.
         */
        private var keepRunning = true

        fun cancel() {
            keepRunning = false
            interrupt()
        }

        override fun run() {
            var lastTime = System.currentTimeMillis()
            while (keepRunning) {
                try {
                    if (!running) {
                        sleep(100)
                        continue
                    }

                    val now = System.currentTimeMillis()
                    if (!surfaceReady || now - startTime < 2000) {
                        sleep(100)
                        continue
                    }

                    // Handle surface release requests
                    if (released && activeCount <= 0) {
                        // Runs once per release, and only after the active count has reached 0.
                        clearSurface()
                        released = false
                    }

                    val dir = director
                    // Only flush pending when the director was marked dirty
                    if (directorDirty && dir != null) {
                        dir.flushPending()
                        directorDirty = false
                    }

                    if (activeCount <= 0) {
                        sleep(100)
                        continue
                    }

                    // Seconds since the last drawn frame. lastTime is not updated while idling, so
                    // after a 3 s pause dt is 3.0 and 0.16 is used instead to avoid a jump.
                    val dt = (now - lastTime) / 1000.0
                    val effectiveDt = if (dt < 1.0) dt else 0.16
                    drawDanmaku(effectiveDt)
                    lastTime = now

                    val elapsed = System.currentTimeMillis() - now
                    // Aims at about 16 ms per frame: a 5 ms frame sleeps 11 ms, a 20 ms frame
                    // still sleeps 1 ms.
                    val sleepMs = max(1L, 16 - elapsed)
                    sleep(sleepMs)
                } catch (e: InterruptedException) {
                    break
                }
            }
        }
    }

    companion object {
        /**
         * The same values appear as literals elsewhere: 0 for a free pool item, 2 for a moving
         * item.
         */
        private const val STATE_IDLE = 0
        private const val STATE_ACTING = 2
    }
}
