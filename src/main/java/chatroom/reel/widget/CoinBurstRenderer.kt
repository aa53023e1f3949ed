/*
 * Draws one frame of a coin-burst animation from a coin simulation onto an Android Canvas. Each
 * call works out every coin's position and size in closed form from its launch values and the
 * simulation time. It culls coins outside the clip, sorts the rest by size, and draws them either
 * as one textured triangle mesh or as separate atlas bitmaps, then adds sparkles while the
 * simulation runs. Preallocated arrays and one shared Paint are reused on every call, so
 * concurrent calls would overwrite each other's data.
 */
package chatroom.reel.widget

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.os.Build
import chatroom.reel.model.CoinSimulation
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin

class CoinBurstRenderer(context: Context) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    /**
     * Decoding happens at construction, so the asset must exist, and the check below rejects any
     * atlas other than 8 by 2 frames of 192 pixels (1536 by 384).
     */
    private val atlasBitmap = context.assets.open("slots/coin_atlas.png").use(BitmapFactory::decodeStream)

    init {
        if (atlasBitmap.width != 1536 || atlasBitmap.height != 384) {
            throw IllegalArgumentException("Expected the v3 16-frame (8 x 2, 192px) coin atlas")
        }
    }

    private val bounds = RectF()
    /**
     * Unit eight-point star centred on the origin, starting straight up at -PI/2: even indices are
     * long points of radius 1 and odd ones inner points of radius 0.23. Sparkles scale it to their
     * size.
     */
    private val coinPath = Path().apply {
        for (index in 0 until 8) {
            val angle = index * PI / 4.0 - PI / 2.0
            val radius = if (index % 2 == 0) 1.0 else 0.23
            val x = (cos(angle) * radius).toFloat()
            val y = (sin(angle) * radius).toFloat()
            if (index == 0) moveTo(x, y) else lineTo(x, y)
        }
        close()
    }

    /**
     * Source rectangles for the 16 atlas frames, read row by row: frame 9 is column 1, row 1, so
     * Rect(192, 192, 384, 384).
     */
    private val atlasFrames = Array(16) { index ->
        val column = index % 8
        val row = index / 8
        Rect(
            column * CoinAtlasFrameSize,
            row * CoinAtlasFrameSize,
            (column + 1) * CoinAtlasFrameSize,
            (row + 1) * CoinAtlasFrameSize,
        )
    }

    /**
     * Per-coin scratch indexed by the coin's position in simulation.coins, so the simulation must
     * hold at most MaxCoinCount coins.
     */
    private val coinX = FloatArray(MaxCoinCount)
    private val coinY = FloatArray(MaxCoinCount)
    private val coinSizes = DoubleArray(MaxCoinCount)
    private val drawOrder = IntArray(MaxCoinCount)
    private val sortScratch = IntArray(MaxCoinCount)

    /**
     * Fixed horizontal speed per sparkle in pixels per second, between -440 and 440.
     */
    private val sparkleDirections = DoubleArray(SparkleCount) { index ->
        Math.sin(index * 2.39996) * 440.0
    }

    /**
     * Each coin is two triangles, six vertices: 12 floats for positions, 12 for texture
     * coordinates and 6 colors.
     */
    private val vertexPositions = FloatArray(MaxCoinCount * 12)
    private val vertexTexCoords = FloatArray(MaxCoinCount * 12)
    private val vertexColors = IntArray(MaxCoinCount * 6)

    /**
     * Texture coordinates are given in atlas pixels, which is the space BitmapShader samples in,
     * and CLAMP stops edge samples from wrapping.
     */
    private val atlasShader = BitmapShader(
        atlasBitmap,
        Shader.TileMode.CLAMP,
        Shader.TileMode.CLAMP,
    )

    fun drawCoins(canvas: Canvas, simulation: CoinSimulation) {
        val coins = simulation.coins
        val time = simulation.time
        var visibleCount = 0
        coins.forEachIndexed { index, coin ->
            val age = max(0.0, time - coin.born)
            val coinX = (coin.x + coin.vx * age).toFloat()
            // Gravity adds 925 times age squared: at age 0.4 the coin is 148 pixels below its
            // straight-line path.
            val coinY = (coin.y + coin.vy * age + CoinGravity * age * age).toFloat()
            // Coins grow with age by depth: depth 0.5 at age 1 gives 1.3 times the base size.
            val size = coin.size * (1.0 + coin.depth * age * 0.6)
            this.coinX[index] = coinX
            this.coinY[index] = coinY
            coinSizes[index] = size
            // 0.71 is just over half the diagonal of a size-wide square, so the cull box covers
            // the coin at any rotation.
            val radius = size.toFloat() * CoinCollisionScale
            bounds.set(coinX - radius, coinY - radius, coinX + radius, coinY + radius)
            if (!canvas.quickReject(bounds, Canvas.EdgeType.AA)) {
                drawOrder[visibleCount++] = index
            }
        }
        // Bottom-up merge sort of the visible coins by size, so smaller coins are drawn first.
        var source = drawOrder
        var destination = sortScratch
        var runWidth = 1
        // Run widths double each pass, so 5 visible coins take passes of width 1, 2 and 4; with 0
        // or 1 coins the loop is skipped and drawOrder stays as it is.
        while (runWidth < visibleCount) {
            var start = 0
            while (start < visibleCount) {
                val middle = min(start + runWidth, visibleCount)
                val end = min(start + runWidth * 2, visibleCount)
                var left = start
                var right = middle
                var output = start
                while (left < middle && right < end) {
                    destination[output++] = if (
                        coinSizes[source[left]] <= coinSizes[source[right]]
                    ) {
                        source[left++]
                    } else {
                        source[right++]
                    }
                }
                while (left < middle) destination[output++] = source[left++]
                while (right < end) destination[output++] = source[right++]
                start = end
            }
            // Swaps the buffers so the next pass reads this pass's output; after the loop, source
            // holds the sorted order.
            source = destination.also { destination = source }
            runWidth *= 2
        }

        // Hardware canvases before Android Q cannot draw vertices, so they get one bitmap per coin.
        val useMesh = !(canvas.isHardwareAccelerated && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q)
        for (sortedIndex in 0 until visibleCount) {
            val coinIndex = source[sortedIndex]
            val coin = coins[coinIndex]
            val age = max(0.0, time - coin.born)
            val size = coinSizes[coinIndex].toFloat()
            val halfSize = size * 0.5f
            // The frame advances with spin over time and wraps around the 16 atlas frames.
            val frame = (coin.phase + coin.spin * age).toInt() % atlasFrames.size
            // The fade covers the last 0.35 seconds of life: life 2.0 at age 1.8 gives 0.2 / 0.35,
            // about 0.57, so alpha 145.
            val fadeProgress = min(1.0, max(0.0, (coin.life - age) / CoinFadeDuration))
            val alpha = (fadeProgress * 255.0).toInt()
            if (useMesh) {
                val angle = coin.roll * age + coin.phase * 0.15
                val cosine = cos(angle).toFloat()
                val sine = sin(angle).toFloat()
                // Corner offsets of the rotated quad come from the rotation's cosine and sine
                // scaled by half the coin size.
                val xAxisX = (cosine - sine) * halfSize
                val xAxisY = (cosine + sine) * halfSize
                // Slots are filled in sorted order rather than by coin index, so the mesh keeps
                // smaller coins underneath.
                val positionBase = sortedIndex * 12
                vertexPositions[positionBase] = coinX[coinIndex] - xAxisX
                vertexPositions[positionBase + 1] = this.coinY[coinIndex] - xAxisY
                vertexPositions[positionBase + 2] = coinX[coinIndex] + xAxisY
                vertexPositions[positionBase + 3] = this.coinY[coinIndex] - xAxisX
                vertexPositions[positionBase + 4] = coinX[coinIndex] - xAxisY
                vertexPositions[positionBase + 5] = this.coinY[coinIndex] + xAxisX
                vertexPositions[positionBase + 6] = coinX[coinIndex] - xAxisY
                vertexPositions[positionBase + 7] = this.coinY[coinIndex] + xAxisX
                vertexPositions[positionBase + 8] = coinX[coinIndex] + xAxisY
                vertexPositions[positionBase + 9] = this.coinY[coinIndex] - xAxisX
                vertexPositions[positionBase + 10] = coinX[coinIndex] + xAxisX
                vertexPositions[positionBase + 11] = this.coinY[coinIndex] + xAxisY
                val sourceFrame = atlasFrames[frame]
                vertexTexCoords[positionBase] = sourceFrame.left.toFloat()
                vertexTexCoords[positionBase + 1] = sourceFrame.top.toFloat()
                vertexTexCoords[positionBase + 2] = sourceFrame.right.toFloat()
                vertexTexCoords[positionBase + 3] = sourceFrame.top.toFloat()
                vertexTexCoords[positionBase + 4] = sourceFrame.left.toFloat()
                vertexTexCoords[positionBase + 5] = sourceFrame.bottom.toFloat()
                vertexTexCoords[positionBase + 6] = sourceFrame.left.toFloat()
                vertexTexCoords[positionBase + 7] = sourceFrame.bottom.toFloat()
                vertexTexCoords[positionBase + 8] = sourceFrame.right.toFloat()
                vertexTexCoords[positionBase + 9] = sourceFrame.top.toFloat()
                vertexTexCoords[positionBase + 10] = sourceFrame.right.toFloat()
                vertexTexCoords[positionBase + 11] = sourceFrame.bottom.toFloat()
                // White with the coin's fade alpha in the top byte tints all six vertices.
                val white = alpha shl CoinAlphaShift or WhiteRgb
                val colorBase = sortedIndex * 6
                repeat(6) { vertex ->
                    vertexColors[colorBase + vertex] = white
                }
            } else {
                canvas.save()
                canvas.translate(coinX[coinIndex], coinY[coinIndex])
                canvas.rotate(((coin.roll * age + coin.phase * 0.15) * 180.0 / PI).toFloat())
                paint.alpha = alpha
                bounds.set(-halfSize, -halfSize, halfSize, halfSize)
                canvas.drawBitmap(atlasBitmap, atlasFrames[frame], bounds, paint)
                canvas.restore()
            }
        }

        if (useMesh && visibleCount > 0) {
            // Opaque white paint with the atlas shader, so the texture and the vertex colors
            // supply color and fade.
            paint.color = (OpaqueAlpha shl CoinAlphaShift) or WhiteRgb
            paint.alpha = OpaqueAlpha
            paint.shader = atlasShader
            // The vertex count is the number of floats in vertexPositions, 12 per coin, and the
            // colors array holds half as many entries.
            canvas.drawVertices(
                Canvas.VertexMode.TRIANGLES,
                visibleCount * 12,
                vertexPositions,
                0,
                vertexTexCoords,
                0,
                vertexColors,
                0,
                null,
                0,
                0,
                paint,
            )
            // Cleared so the sparkles and later calls draw plain colors, not the atlas.
            paint.shader = null
        }

        if (simulation.running) {
            for (sparkleIndex in 0 until SparkleCount) {
                // Each sparkle loops every 1.4 seconds, starting 0.137 seconds after the previous
                // one.
                val progress = (time + sparkleIndex * 0.137) % 1.4
                canvas.save()
                // y follows a parabola whose highest point is at progress 1, where it is 815 - 960
                // + 480 = 335.
                canvas.translate(
                    (500.0 + sparkleDirections[sparkleIndex] * progress).toFloat(),
                    (815.0 - 960.0 * progress + 480.0 * progress * progress).toFloat(),
                )
                canvas.rotate((2.0 * progress * 180.0 / PI).toFloat())
                // Scale grows from 7 at the start of the loop to 14 at progress 1.4.
                val scale = (7.0 + 5.0 * progress).toFloat()
                canvas.scale(scale, scale)
                paint.color = if (sparkleIndex % 3 == 0) 0xFFFFF5D7.toInt() else 0xFFF4B650.toInt()
                // Alpha falls linearly from 255 to 0 over the loop.
                paint.alpha = (max(0.0, 1.0 - progress / 1.4) * 255.0).toInt()
                canvas.drawPath(coinPath, paint)
                canvas.restore()
            }
        }
        // Restores full opacity because the coin fades and sparkles leave paint.alpha lowered.
        paint.alpha = OpaqueAlpha
    }

    private companion object {
        const val MaxCoinCount = 300
        const val SparkleCount = 24
        const val CoinFadeDuration = 0.35
        const val CoinCollisionScale = 0.71f
        const val CoinGravity = 925.0
        const val CoinAtlasFrameSize = 192
        const val WhiteRgb = 0xFFFFFF
        const val OpaqueAlpha = 0xFF
        const val CoinAlphaShift = 24
    }
}
