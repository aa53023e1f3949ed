/*
 * Draws a row of dots for IndicatorOptions: all dots in the inactive color first, then the active
 * state on top in a style picked by animationType. Dot centers come from
 * IndicatorDimens.calculateItemOffset with startOffset, and every shape is shifted by a 3px
 * stroke, so measure must have run before draw. Types 0 and 2 slide one dot, 4 shrinks the old dot
 * and grows the next with blended colors, 3 stretches a rounded rect, and 5 cross-fades two dots.
 * Any other type draws only the inactive row.
 */
package app.indicator.draw

import android.graphics.Canvas
import android.graphics.RectF
import app.indicator.IndicatorDimens
import indicator.util.IndicatorOptions

class WormDrawer(indicatorOptions: IndicatorOptions) : BaseIndicatorDrawer(indicatorOptions) {
    private val rect = RectF()

    override fun draw(canvas: Canvas) {
        val count = indicatorOptions.count()
        // Nothing is drawn for a count of 0, or for a count of 1 unless isShowSingle is set.
        var allow = (count > 1)
        if (indicatorOptions.isShowSingle() && count == 1) {
            allow = true
        }
        if (!allow) {
            return
        }
        drawInactiveDots(canvas)
        drawIndicator(canvas)
    }

    private fun drawInactiveDots(canvas: Canvas) {
        val diameter = indicatorOptions.normalDiameter()
        val radius = diameter / 2
        paint.setColor(indicatorOptions.inactiveColor())

        val count = indicatorOptions.count()
        for (i in 0..<count) {
            val centerX = IndicatorDimens.calculateItemOffset(indicatorOptions, startOffset, i)
            val startY = IndicatorDimens.halve(startOffset)
            drawDot(canvas, centerX, startY, radius)
        }
    }

    private fun drawIndicator(canvas: Canvas) {
        val selectedColor = indicatorOptions.activeColor()
        paint.setColor(selectedColor)

        val type = indicatorOptions.animationType()
        if (type == 0 || type == 2) {
            drawMovingDot(canvas)
        } else if (type == 4) {
            drawScalingDots(canvas)
        } else if (type == 3) {
            drawWormStretch(canvas)
        } else if (type == 5) {
            drawTransitioningDots(canvas)
        }
    }

    private fun drawMovingDot(canvas: Canvas) {
        val selectedPosition = indicatorOptions.activeIndex()
        val selectingPosition = indicatorOptions.progress()

        val left = IndicatorDimens.calculateItemOffset(indicatorOptions, startOffset, selectedPosition)
        // The modulo wraps the target to dot 0 when the last dot is active. With count 3 and
        // active index 2, the dot slides back toward the first slot.
        val right = IndicatorDimens.calculateItemOffset(indicatorOptions, startOffset, (selectedPosition + 1) % indicatorOptions.count())
        var cy = IndicatorDimens.halve(startOffset)

        val progress = selectingPosition
        // Linear interpolation between the two centers. With left 10, right 30 and progress 0.25,
        // the dot sits at 15.
        val startX = left + ((right - left) * progress)

        val diameter = indicatorOptions.selectedDiameter()
        val radius = diameter / 2

        drawDot(canvas, startX, cy, radius)
    }

    private fun drawScalingDots(canvas: Canvas) {
        val selectedPosition = indicatorOptions.activeIndex()
        val selectingPosition = indicatorOptions.progress()

        val left = IndicatorDimens.calculateItemOffset(indicatorOptions, startOffset, selectedPosition)
        var cy = IndicatorDimens.halve(startOffset)

        val normalDiameter = indicatorOptions.normalDiameter()
        val selectedDiameter = indicatorOptions.selectedDiameter()
        var radius = selectedDiameter / 2

        // While progress is below 1, the outgoing dot shrinks from the selected radius toward the
        // normal one and fades to inactive. With diameters 12 and 8 at progress 0.5, the radius is
        // 6 - (6-4)*0.5 = 5; at progress 1 the dot is skipped.
        if (selectingPosition < 1) {
            radius -= ((radius - normalDiameter / 2) * selectingPosition)

            // This relies on argbEvaluator, which init creates only for types 4 and 5, the types
            // routed to this method and to drawTransitioningDots.
            paint.setColor(argbEvaluator?.evaluate(selectingPosition, indicatorOptions.activeColor(), indicatorOptions.inactiveColor()) as Int)
            drawDot(canvas, left, cy, radius)
        }

        // When the last dot is active, the incoming dot is drawn in the first slot and grows from
        // endOffset/2 to startOffset/2.
        if (selectedPosition == indicatorOptions.count() - 1) {
            val cx = startOffset / 2
            radius = endOffset / 2
            radius += ((startOffset / 2 - radius) * selectingPosition)
            paint.setColor(argbEvaluator?.evaluate(selectingPosition, indicatorOptions.inactiveColor(), indicatorOptions.activeColor()) as Int)
            drawDot(canvas, cx, cy, radius)
        } else {
            // The next center is taken as one spacing plus one normal diameter to the right of the
            // active dot.
            val cx = left + indicatorOptions.spacing() + normalDiameter
            radius = normalDiameter / 2
            radius += ((selectedDiameter / 2 - radius) * selectingPosition)

            // At progress 0 the incoming dot is not drawn, so the inactive dot underneath stays
            // visible.
            if (selectingPosition > 0) {
                paint.setColor(argbEvaluator?.evaluate(selectingPosition, indicatorOptions.inactiveColor(), indicatorOptions.activeColor()) as Int)
                drawDot(canvas, cx, cy, radius)
            }
        }
    }

    private fun drawTransitioningDots(canvas: Canvas) {
        val selectedPosition = indicatorOptions.activeIndex()
        val selectingPosition = indicatorOptions.progress()

        val left = IndicatorDimens.calculateItemOffset(indicatorOptions, startOffset, selectedPosition)
        val cy = IndicatorDimens.halve(startOffset)
        val radius = indicatorOptions.normalDiameter() / 2

        paint.setColor(argbEvaluator?.evaluate(selectingPosition, indicatorOptions.activeColor(), indicatorOptions.inactiveColor()) as Int)
        drawDot(canvas, left, cy, radius)

        // The second dot uses the reversed blend, so it goes from inactive at progress 0 to active
        // at 1 while the first dot goes the other way.
        val reverseProgress = 1 - selectingPosition
        paint.setColor(argbEvaluator?.evaluate(reverseProgress, indicatorOptions.activeColor(), indicatorOptions.inactiveColor()) as Int)

        var cx: Float
        if (selectedPosition == indicatorOptions.count() - 1) {
            cx = IndicatorDimens.calculateItemOffset(indicatorOptions, startOffset, 0)
        } else {
            cx = left + indicatorOptions.spacing() + indicatorOptions.normalDiameter()
        }

        drawDot(canvas, cx, cy, indicatorOptions.selectedDiameter() / 2)
    }

    private fun drawWormStretch(canvas: Canvas) {
        // Despite its name, this holds the full normal diameter, used as the rect height and
        // corner radius.
        val radius = indicatorOptions.normalDiameter()

        val selectingPosition = indicatorOptions.progress()
        val selectedPosition = indicatorOptions.activeIndex()

        val offset = radius + indicatorOptions.spacing()
        val left = IndicatorDimens.calculateItemOffset(indicatorOptions, startOffset, selectedPosition)

        val progress = selectingPosition

        // the tail follows only in the second half of the swipe, the head stops at the next dot
        val rectCalc = (progress - 0.5f)
        // Example with diameter 8 and spacing 4 (offset 12). At progress 0.25 the tail stays at
        // left and the head moves 6. At 0.75 the tail moves 6 and the head is capped at 12. The
        // rect ends as one dot at progress 1.
        val startMove = maxOf((rectCalc * offset * 2), 0f) + left

        val start = minOf((progress * offset * 2), offset)
        val stroke = 3

        val rectRight = left + start + radius / 2 + stroke

        rect.set(startMove - radius / 2 + stroke, stroke.toFloat(), rectRight, radius + stroke)
        canvas.drawRoundRect(rect, radius, radius, paint)
    }

    private fun drawDot(canvas: Canvas, centerX: Float, centerY: Float, radius: Float) {
        val stroke = 3
        // Every dot is shifted 3px on both axes to match the stroke added in measure.
        canvas.drawCircle(centerX + stroke, centerY + stroke, radius, paint)
    }

    /**
     * Cross size is the larger diameter plus 6. BaseIndicatorDrawer.measure sets startOffset
     * before it calls this.
     */
    override fun getBaseSize(): Int {
        val stroke = 6
        return stroke + startOffset.toInt()
    }
}
