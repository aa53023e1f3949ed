/*
 * Turns an SVG-style path string from an SVGA shape into an Android Path. fillPath splits the
 * string into command letters and number runs, and applyCommand draws each run onto the Path using
 * the last command seen. currentPoint and subpathStart carry the pen position between applyCommand
 * calls, so relative and close commands know where to go. The finished Path is cached on the first
 * fillPath and copied out on every later call, so the string is parsed once per instance.
 */
package app.svga.parse

import android.graphics.Path

import imagescale.FloatTriple

import java.util.StringTokenizer

class SvgaPathParser(originValue: String) {

    /**
     * Commas become spaces so that "10,20" and "10 20" split the same way.
     */
    private val normalizedValue: String
    private var path: Path? = null
    /**
     * Absolute pen position after the last applied command; its third component is always set to
     * 0.
     */
    private var currentPoint = FloatTriple(0f, 0f, 0f)
    /**
     * Point that the latest M or m moved to, where Z and z put the pen back.
     */
    private var subpathStart = FloatTriple(0f, 0f, 0f)

    init {
        normalizedValue = if (originValue.contains(",")) originValue.replace(",", " ") else originValue
    }

    fun fillPath(toPath: Path) {
        var path = path
        if (path != null) {
            toPath.set(path)
            return
        }
        path = Path()
        var command = ""
        // The command letters are delimiters and are also returned as tokens, so "M10 20L30 40"
        // yields "M", "10 20", "L", "30 40".
        val tokens = StringTokenizer(normalizedValue, "MLHVCSQRAZmlhvcsqraz", true)
        var token: String
        while (tokens.hasMoreTokens()) {
            token = tokens.nextToken()
            if (token.isEmpty()) continue
            if (PATH_COMMANDS.contains(token)) {
                // Z and z have no number run after them, so they are applied at once with an empty
                // tokenizer.
                if (token == "Z" || token == "z") {
                    applyCommand(path, token, StringTokenizer("", ""))
                }
                command = token
                continue
            }
            // A number run before any command letter is applied with the empty command, which
            // matches no branch and draws nothing.
            applyCommand(path, command, StringTokenizer(token, " "))
        }
        this.path = path
        toPath.set(path)
    }

    /**
     * Reads up to six numbers from one run into three points, applies them as the given command,
     * then stores the resulting absolute pen position in currentPoint.
     */
    private fun applyCommand(path: Path, command: String, tokens: StringTokenizer) {
        var pointIndex = 0
        var point1X = 0f
        var point1Y = 0f
        var point2X = 0f
        var point2Y = 0f
        var point3X = 0f
        var point3Y = 0f
        // A number that fails to parse stops the reading; values read before it are kept and the
        // rest stay 0.
        try {
            var token: String
            while (tokens.hasMoreTokens()) {
                token = tokens.nextToken()
                if (token.isEmpty()) continue
                // Numbers are taken by position: 0 and 1 fill the first point, 2 and 3 the second,
                // 4 and 5 the third; later numbers are counted but not stored.
                if (pointIndex == 0) {
                    point1X = token.toFloat()
                }
                if (pointIndex == 1) {
                    point1Y = token.toFloat()
                }
                if (pointIndex == 2) {
                    point2X = token.toFloat()
                }
                if (pointIndex == 3) {
                    point2Y = token.toFloat()
                }
                if (pointIndex == 4) {
                    point3X = token.toFloat()
                }
                if (pointIndex == 5) {
                    point3Y = token.toFloat()
                }
                ++pointIndex
            }
        } catch (ignored: Exception) {
        }
        // Starts from the previous position so relative commands can add their offsets; for
        // example, currentPoint (10, 5) with "l 3 4" ends at (13, 9).
        var lastPoint = currentPoint
        if (command == "M") {
            path.moveTo(point1X, point1Y)
            lastPoint = FloatTriple(point1X, point1Y, 0f)
            subpathStart = lastPoint
        } else if (command == "m") {
            path.rMoveTo(point1X, point1Y)
            lastPoint = FloatTriple(lastPoint.x + point1X, lastPoint.y + point1Y, 0f)
            subpathStart = lastPoint
        }
        if (command == "L") {
            path.lineTo(point1X, point1Y)
            lastPoint = FloatTriple(point1X, point1Y, 0f)
        } else if (command == "l") {
            path.rLineTo(point1X, point1Y)
            lastPoint = FloatTriple(lastPoint.x + point1X, lastPoint.y + point1Y, 0f)
        }
        if (command == "C") {
            path.cubicTo(point1X, point1Y, point2X, point2Y, point3X, point3Y)
            lastPoint = FloatTriple(point3X, point3Y, 0f)
        } else if (command == "c") {
            path.rCubicTo(point1X, point1Y, point2X, point2Y, point3X, point3Y)
            lastPoint = FloatTriple(lastPoint.x + point3X, lastPoint.y + point3Y, 0f)
        }
        if (command == "Q") {
            path.quadTo(point1X, point1Y, point2X, point2Y)
            lastPoint = FloatTriple(point2X, point2Y, 0f)
        } else if (command == "q") {
            path.rQuadTo(point1X, point1Y, point2X, point2Y)
            lastPoint = FloatTriple(lastPoint.x + point2X, lastPoint.y + point2Y, 0f)
        }
        if (command == "H") {
            // H has one number, the new x, and keeps the current y.
            path.lineTo(point1X, lastPoint.y)
            lastPoint = FloatTriple(point1X, lastPoint.y, 0f)
        } else if (command == "h") {
            path.rLineTo(point1X, 0f)
            lastPoint = FloatTriple(lastPoint.x + point1X, lastPoint.y, 0f)
        }
        if (command == "V") {
            // V also has one number, stored in point1X, which is used here as the new y.
            path.lineTo(lastPoint.x, point1X)
            lastPoint = FloatTriple(lastPoint.x, point1X, 0f)
        } else if (command == "v") {
            path.rLineTo(0f, point1X)
            lastPoint = FloatTriple(lastPoint.x, lastPoint.y + point1X, 0f)
        }
        if (command == "Z") {
            path.close()
            lastPoint = subpathStart
        } else if (command == "z") {
            path.close()
            lastPoint = subpathStart
        }
        // Saved so the next applyCommand call starts from this position.
        currentPoint = lastPoint
    }

    private companion object {
        /** The SVG path commands SVGA shapes use (absolute and relative). */
        val PATH_COMMANDS: Set<String> = "MLHVCSQRAZmlhvcsqraz".map { it.toString() }.toSet()
    }
}
