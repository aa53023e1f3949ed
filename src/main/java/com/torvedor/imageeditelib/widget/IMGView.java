/*
 * Renders one picture with its edits and turns touches into edits according to the current
 * IMGMode. Strokes, texts and the crop rectangle live in picture pixels. updateMatrix rebuilds the
 * picture-to-view matrix and its inverse before every draw and touch, so toImage and frameOnScreen
 * can convert between the two spaces. onTouchEvent passes each gesture to onDown, onMove and onUp,
 * which share the fields current, dragged and clipEdges. history records the order of added items,
 * so undo can remove the newest one. saveBitmap repeats drawContent off screen and then applies
 * the crop, mirror and turn.
 */
package com.torvedor.imageeditelib.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.torvedor.imageeditelib.core.model.IMGMode;
import com.torvedor.imageeditelib.core.model.IMGText;
import com.torvedor.imageeditelib.core.model.MosicaMode;

import java.util.ArrayList;
import java.util.List;

/**
 * One picture of the editor. Lines, mosaic strokes, texts and the crop frame are kept in the
 * picture's own pixel coordinates, so the view can turn (90° steps) and mirror the picture
 * without touching them; {@link #saveBitmap()} draws them all at the picture's size, crops and
 * turns the result.
 * <ul>
 * <li>NONE: a tap calls {@link CancelSwitchListener#onCancelSwitch()}, a drag moves a text.</li>
 * <li>DOODLE / MOSAIC: a drag paints with the pen color / the mosaic brush.</li>
 * <li>CLIP: the whole picture is shown with the crop frame; edges, corners or the frame move.</li>
 * </ul>
 */
public class IMGView extends View {

    /**
     * Each call to it is skipped while no listener is set.
     */
    public interface CancelSwitchListener {
        /** A tap that painted nothing. */
        void onCancelSwitch();

        /** Whether the current mode has a stroke that undoDoodle/undoMosaic can remove. */
        void onUndoEnabled(Boolean isVisitle);

        /** Whether the crop page's done action applies (true while in CLIP). */
        void onDoneEnabled(Boolean isVisitle);
    }

    /**
     * Kind codes shared by Stroke.kind and the history list; OP_TEXT appears only in history,
     * because texts are kept in their own list.
     */
    private static final int OP_DOODLE = 1;
    private static final int OP_MOSAIC = 2;
    private static final int OP_TEXT = 3;

    /**
     * One doodle or mosaic path in picture coordinates; its width is fixed in picture pixels when
     * the stroke starts, so it scales with the zoom like the picture does.
     */
    private static class Stroke {
        final Path path = new Path();
        final int kind;
        final int color;
        final MosicaMode mosicaMode;
        final float width;

        Stroke(int kind, int color, MosicaMode mosicaMode, float width) {
            this.kind = kind;
            this.color = color;
            this.mosicaMode = mosicaMode;
            this.width = width;
        }
    }

    /**
     * A placed text; x and y are its center in picture pixels and change while it is dragged, and
     * size is the text size in picture pixels.
     */
    private static class TextItem {
        final IMGText text;
        float x;
        float y;
        final float size;

        TextItem(IMGText text, float x, float y, float size) {
            this.text = text;
            this.x = x;
            this.y = y;
            this.size = size;
        }
    }

    private Bitmap image;
    /**
     * Small copies of image that mosaicShader builds on first use; they are cleared whenever a new
     * picture is set, so the mosaic always samples the current picture.
     */
    private Bitmap pixelated;
    private Bitmap blurred;

    private IMGMode mode = IMGMode.NONE;
    private MosicaMode mosicaMode = MosicaMode.MOSAICNOMAL;
    private int penColor = Color.RED;

    /**
     * Strokes of both kinds in drawing order; for each kind, strokes and history list them in the
     * same order, which lets undoDoodle and undoMosaic pair the newest stroke of a kind with the
     * newest history entry of that kind.
     */
    private final List<Stroke> strokes = new ArrayList<>();
    private final List<TextItem> texts = new ArrayList<>();
    /** Kinds of the added strokes and texts, newest last: what undo() removes. */
    private final List<Integer> history = new ArrayList<>();

    /**
     * clip is the crop rectangle in picture pixels; rotation is one of 0, 90, 180 or 270 and is
     * applied after the mirror. The Backup fields hold these values as they were when CLIP was
     * entered.
     */
    private final RectF clip = new RectF();
    private int rotation;
    private boolean flipped;
    private final RectF clipBackup = new RectF();
    private int rotationBackup;
    private boolean flippedBackup;

    /**
     * display maps picture pixels to view pixels and inverse maps back; displayScale is view
     * pixels per picture pixel and turns dp sizes into picture sizes.
     */
    private final Matrix display = new Matrix();
    private final Matrix inverse = new Matrix();
    private float displayScale = 1f;

    private final Paint imagePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint();

    private CancelSwitchListener listener;

    /**
     * Gesture state set in onDown and cleared in onUp; the mode at touch down decides which one of
     * current, dragged or clipEdges is used.
     */
    private Stroke current;
    private TextItem dragged;
    private int clipEdges;
    /**
     * downX and downY keep the start of the gesture for the slop test; lastX and lastY keep the
     * previous event, so moves are applied as deltas.
     */
    private float downX, downY, lastX, lastY;
    private boolean moved;
    private final int touchSlop;
    private final float density;

    /**
     * Bit flags for clipEdges: left, top, right and bottom can combine to form a corner, while
     * EDGE_ALL stands alone and moves the whole frame.
     */
    private static final int EDGE_LEFT = 1, EDGE_TOP = 2, EDGE_RIGHT = 4, EDGE_BOTTOM = 8, EDGE_ALL = 16;

    public IMGView(Context context) {
        this(context, null);
    }

    public IMGView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        // A finger must move farther than the system touch slop before a gesture stops counting as
        // a tap.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(2 * density);
        shadePaint.setColor(0x99000000);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public void setOnCancelSwitchListener(CancelSwitchListener listener) {
        this.listener = listener;
    }

    public boolean hasImage() {
        return image != null;
    }

    /**
     * Clears every edit and the cached mosaic copies, because they belong to the previous picture;
     * the crop resets to the full picture, or to empty for null. The mode is left as it is.
     */
    public void setImageBitmap(Bitmap bitmap) {
        image = bitmap;
        pixelated = null;
        blurred = null;
        strokes.clear();
        texts.clear();
        history.clear();
        rotation = 0;
        flipped = false;
        if (bitmap != null) {
            clip.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        } else {
            clip.setEmpty();
        }
        invalidate();
    }

    public IMGMode getMode() {
        return mode;
    }

    /**
     * Entering CLIP keeps the crop frame, turn and mirror as they are, for undo() to go back to;
     * leaving CLIP keeps the frame as the crop.
     */
    public void setMode(IMGMode mode) {
        if (mode == null) {
            mode = IMGMode.NONE;
        }
        // The backup is taken only on entering CLIP, so setting CLIP again while already in it
        // keeps the state that undo() returns to.
        if (mode == IMGMode.CLIP && this.mode != IMGMode.CLIP) {
            clipBackup.set(clip);
            rotationBackup = rotation;
            flippedBackup = flipped;
        }
        this.mode = mode;
        notifyButtons();
        invalidate();
    }

    public MosicaMode getMosicaMode() {
        return mosicaMode;
    }

    public void setMosaicMode(IMGMode mode, MosicaMode mosicaMode) {
        if (mosicaMode != null) {
            this.mosicaMode = mosicaMode;
        }
        // setMode runs only on a real mode change, so a call that only switches the mosaic look
        // leaves the CLIP backup untouched.
        if (this.mode != mode) {
            setMode(mode);
        }
    }

    public void setPenColor(int color) {
        penColor = color;
    }

    /**
     * Puts the text in the middle of the part of the picture on screen, at 24dp.
     */
    public void addText(IMGText text) {
        // A null or empty text, or a missing picture, adds nothing and leaves history unchanged.
        if (text == null || text.isEmpty() || image == null) {
            return;
        }
        // The matrix is refreshed first because the view may not have drawn since the last turn or
        // crop.
        updateMatrix();
        float[] center = {getWidth() / 2f, getHeight() / 2f};
        inverse.mapPoints(center);
        // Dividing by displayScale makes the text 24dp on screen at the current fit; for example,
        // at density 2 and displayScale 0.5 the size is 96 picture pixels.
        texts.add(new TextItem(text, center[0], center[1], 24 * density / displayScale));
        history.add(OP_TEXT);
        invalidate();
    }

    /**
     * In CLIP: back to the frame, turn and mirror it had when CLIP was entered, and out of CLIP.
     * Otherwise: removes the newest line, mosaic stroke or text.
     */
    public void undo() {
        // The state is restored before setMode(NONE), and leaving CLIP takes no new backup,
        // because setMode backs up only on entry.
        if (mode == IMGMode.CLIP) {
            clip.set(clipBackup);
            rotation = rotationBackup;
            flipped = flippedBackup;
            setMode(IMGMode.NONE);
            return;
        }
        if (history.isEmpty()) {
            return;
        }
        // Pops the newest kind; for OP_TEXT the newest text is removed, and otherwise the newest
        // stroke of that kind, which the shared ordering makes the matching one.
        int kind = history.remove(history.size() - 1);
        if (kind == OP_TEXT) {
            if (!texts.isEmpty()) {
                texts.remove(texts.size() - 1);
            }
        } else {
            removeLastStroke(kind);
        }
        notifyButtons();
        invalidate();
    }

    public void undoDoodle() {
        if (removeLastStroke(OP_DOODLE)) {
            // lastIndexOf returns an int, so this removes by index the newest OP_DOODLE entry; a
            // doodle stroke was just found, so such an entry exists.
            history.remove(history.lastIndexOf(OP_DOODLE));
            notifyButtons();
            invalidate();
        }
    }

    public void undoMosaic() {
        // Same pairing as undoDoodle, for mosaic strokes.
        if (removeLastStroke(OP_MOSAIC)) {
            history.remove(history.lastIndexOf(OP_MOSAIC));
            notifyButtons();
            invalidate();
        }
    }

    /**
     * Drops every edit: lines, mosaic, texts, crop, turn and mirror. The mode stays.
     */
    public void reset() {
        strokes.clear();
        texts.clear();
        history.clear();
        rotation = 0;
        flipped = false;
        // Without a picture the crop rectangle is not touched.
        if (image != null) {
            clip.set(0, 0, image.getWidth(), image.getHeight());
        }
        notifyButtons();
        invalidate();
    }

    /** Turns the picture a quarter clockwise. */
    public void rotate() {
        // Steps through 0, 90, 180 and 270, then back to 0.
        rotation = (rotation + 90) % 360;
        invalidate();
    }

    /** Mirrors the picture left to right (as seen on screen). */
    public void flip() {
        flipped = !flipped;
        // A screen mirror applied after a turn by r equals a turn by -r after the mirror, so the
        // angle is negated as flipped toggles: 90 becomes 270, while 0 and 180 stay the same.
        rotation = (360 - rotation) % 360;
        invalidate();
    }

    /**
     * The edited picture: lines, mosaic and texts drawn at the picture's size, then cropped to
     * the frame, turned and mirrored. Null without a picture.
     */
    public Bitmap saveBitmap() {
        if (image == null) {
            return null;
        }
        // Drawn at the picture's own size with no view matrix, so every edit lands on the pixels
        // it was made over.
        Bitmap layer = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(layer);
        drawContent(canvas);
        RectF crop = new RectF(clip);
        // The crop is kept inside the picture and rounded to whole pixels, and w and h are clamped
        // so x + w and y + h stay within the layer and are at least 1; for example, on a picture
        // 1000 pixels wide, a crop from 10.4 to 1000 gives x 10 and w 990.
        crop.intersect(0, 0, image.getWidth(), image.getHeight());
        int x = Math.round(crop.left), y = Math.round(crop.top);
        int w = Math.max(1, Math.min(Math.round(crop.width()), layer.getWidth() - x));
        int h = Math.max(1, Math.min(Math.round(crop.height()), layer.getHeight() - y));
        // Mirror first and then turn, the same order updateMatrix uses, so the saved picture
        // matches what was shown; createBitmap applies this matrix to the cut region.
        Matrix orientation = new Matrix();
        if (flipped) {
            orientation.postScale(-1, 1);
        }
        orientation.postRotate(rotation);
        Bitmap result = Bitmap.createBitmap(layer, x, y, w, h, orientation, true);
        // createBitmap can return the source bitmap itself, so layer is recycled only when a
        // separate result came back.
        if (result != layer) {
            layer.recycle();
        }
        return result;
    }

    /**
     * Searches from the end, so the newest stroke of the kind is removed; returns false when there
     * is none.
     */
    private boolean removeLastStroke(int kind) {
        for (int i = strokes.size() - 1; i >= 0; i--) {
            if (strokes.get(i).kind == kind) {
                strokes.remove(i);
                return true;
            }
        }
        return false;
    }

    private boolean hasStroke(int kind) {
        for (Stroke stroke : strokes) {
            if (stroke.kind == kind) {
                return true;
            }
        }
        return false;
    }

    /**
     * Undo availability is reported only in DOODLE and MOSAIC, and only for strokes of that mode's
     * kind; done availability is reported in every mode.
     */
    private void notifyButtons() {
        if (listener == null) {
            return;
        }
        if (mode == IMGMode.DOODLE) {
            listener.onUndoEnabled(hasStroke(OP_DOODLE));
        } else if (mode == IMGMode.MOSAIC) {
            listener.onUndoEnabled(hasStroke(OP_MOSAIC));
        }
        listener.onDoneEnabled(mode == IMGMode.CLIP);
    }

    /**
     * Picture coordinates to view: mirror and turn about the picture's middle, then fit the crop
     * frame (the whole picture while cropping) into the view.
     */
    private void updateMatrix() {
        display.reset();
        // Without a picture or before layout, the matrices become identity and displayScale
        // becomes 1, so later mapping leaves coordinates unchanged.
        if (image == null || getWidth() == 0 || getHeight() == 0) {
            inverse.reset();
            displayScale = 1f;
            return;
        }
        // Mirror and turn happen about the picture's center; setRectToRect then supplies all the
        // translation and scale.
        float cx = image.getWidth() / 2f, cy = image.getHeight() / 2f;
        if (flipped) {
            display.postScale(-1, 1, cx, cy);
        }
        display.postRotate(rotation, cx, cy);
        // Outside CLIP only the crop region is fitted, so the cropped picture fills the view; in
        // CLIP the whole picture is fitted with a 24dp margin, so the frame can be dragged
        // outward.
        RectF shown = new RectF(mode == IMGMode.CLIP ? new RectF(0, 0, image.getWidth(), image.getHeight()) : clip);
        display.mapRect(shown);
        float margin = mode == IMGMode.CLIP ? 24 * density : 0;
        RectF target = new RectF(margin, margin, getWidth() - margin, getHeight() - margin);
        Matrix fit = new Matrix();
        // CENTER keeps the aspect ratio and centers the result; for example, a 2000x1000 picture
        // in a 1000x1000 view outside CLIP gets scale 0.5, with 250 pixels above and below.
        fit.setRectToRect(shown, target, Matrix.ScaleToFit.CENTER);
        display.postConcat(fit);
        display.invert(inverse);
        // mapRadius(1) gives the matrix's scale, which mirrors and quarter turns do not change;
        // the floor keeps the dp conversions from dividing by zero.
        displayScale = Math.max(0.0001f, display.mapRadius(1f));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (image == null) {
            return;
        }
        updateMatrix();
        canvas.save();
        canvas.concat(display);
        // Outside CLIP the edits are clipped to the crop rectangle; in CLIP everything is shown
        // and the area outside the frame is shaded instead.
        if (mode != IMGMode.CLIP) {
            canvas.clipRect(clip);
        }
        drawContent(canvas);
        canvas.restore();
        if (mode == IMGMode.CLIP) {
            // The four shade rectangles cover the view around the frame without overlapping, and
            // the frame outline is drawn on top.
            RectF frame = frameOnScreen();
            canvas.drawRect(0, 0, getWidth(), frame.top, shadePaint);
            canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), shadePaint);
            canvas.drawRect(0, frame.top, frame.left, frame.bottom, shadePaint);
            canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, shadePaint);
            canvas.drawRect(frame, framePaint);
        }
    }

    /**
     * Maps clip through display, so updateMatrix must already have run for the current state; with
     * quarter turns the mapped rectangle is exact.
     */
    private RectF frameOnScreen() {
        RectF frame = new RectF(clip);
        display.mapRect(frame);
        return frame;
    }

    private void drawContent(Canvas canvas) {
        canvas.drawBitmap(image, 0, 0, imagePaint);
        for (Stroke stroke : strokes) {
            strokePaint.setStrokeWidth(stroke.width);
            if (stroke.kind == OP_MOSAIC) {
                // Mosaic strokes paint through a shader of the picture, and the black color only
                // supplies full opacity; filtering is off for blocks, so each small pixel stays a
                // hard square.
                boolean blur = stroke.mosicaMode == MosicaMode.MOSAICBLUR;
                strokePaint.setShader(mosaicShader(blur));
                strokePaint.setFilterBitmap(blur);
                strokePaint.setColor(Color.BLACK);
            } else {
                strokePaint.setShader(null);
                strokePaint.setFilterBitmap(true);
                strokePaint.setColor(stroke.color);
            }
            canvas.drawPath(stroke.path, strokePaint);
        }
        // Cleared so that no picture shader stays on strokePaint after drawing.
        strokePaint.setShader(null);
        for (TextItem item : texts) {
            textPaint.setTextSize(item.size);
            textPaint.setColor(item.text.getColor());
            float width = textPaint.measureText(item.text.getText());
            // Subtracting half the width centers the text on its point, and adding a third of the
            // size to the baseline lowers the text to sit roughly centered on y.
            canvas.drawText(item.text.getText(), item.x - width / 2f, item.y + item.size / 3f, textPaint);
        }
    }

    /**
     * The mosaic brush paints the picture seen through a small copy of it: unfiltered for blocks
     * (about 48 blocks across the longer side), filtered for the blur.
     */
    private Shader mosaicShader(boolean blur) {
        Bitmap small = blur ? blurred : pixelated;
        // Each copy is built once per picture and kind, then reused from the cache.
        if (small == null) {
            int longer = Math.max(image.getWidth(), image.getHeight());
            // For blocks, a 960x480 picture gives factor 48/960 = 0.05 and a 48x24 copy, so each
            // copy pixel becomes a 20x20 block; for blur the copy is a twelfth of the size, then
            // halved and scaled back up with filtering to soften it further.
            float factor = blur ? 1f / 12f : 48f / longer;
            int w = Math.max(1, Math.round(image.getWidth() * factor));
            int h = Math.max(1, Math.round(image.getHeight() * factor));
            small = Bitmap.createScaledBitmap(image, w, h, blur);
            if (blur) {
                Bitmap smaller = Bitmap.createScaledBitmap(small, Math.max(1, w / 2), Math.max(1, h / 2), true);
                small = Bitmap.createScaledBitmap(smaller, w, h, true);
                blurred = small;
            } else {
                pixelated = small;
            }
        }
        BitmapShader shader = new BitmapShader(small, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix local = new Matrix();
        // Stretches the small copy back to picture size, lining each copy pixel up with the area
        // it was sampled from; CLAMP covers strokes that run past the picture edge.
        local.setScale((float) image.getWidth() / small.getWidth(), (float) image.getHeight() / small.getHeight());
        shader.setLocalMatrix(local);
        return shader;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (image == null) {
            return false;
        }
        // Refreshed so that inverse matches the current fit before coordinates are converted.
        updateMatrix();
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = x;
                downY = lastY = y;
                moved = false;
                // Returning true on down keeps the rest of the gesture's events coming to this
                // view.
                onDown(x, y);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Nothing is applied until the finger passes the touch slop, so a tap never adds a
                // stroke or moves a text or the frame.
                if (!moved && Math.hypot(x - downX, y - downY) > touchSlop) {
                    moved = true;
                }
                if (moved) {
                    onMove(x, y);
                }
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_UP:
                onUp();
                // A gesture that never passed the slop counts as a tap in any mode and is
                // reported; a cancel ends the gesture without reporting.
                if (!moved && listener != null) {
                    listener.onCancelSwitch();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                onUp();
                return true;
            default:
                return true;
        }
    }

    private float[] toImage(float x, float y) {
        float[] p = {x, y};
        inverse.mapPoints(p);
        return p;
    }

    private void onDown(float x, float y) {
        float[] p = toImage(x, y);
        current = null;
        dragged = null;
        clipEdges = 0;
        if (mode == IMGMode.DOODLE || mode == IMGMode.MOSAIC) {
            boolean mosaic = mode == IMGMode.MOSAIC;
            // Lines are 6dp and mosaic strokes 24dp on screen, converted to picture pixels; at
            // density 3 and displayScale 0.5, a line is 36 picture pixels wide.
            float width = (mosaic ? 24 : 6) * density / displayScale;
            current = new Stroke(mosaic ? OP_MOSAIC : OP_DOODLE, penColor, mosicaMode, width);
            current.path.moveTo(p[0], p[1]);
        } else if (mode == IMGMode.CLIP) {
            RectF frame = frameOnScreen();
            float reach = 24 * density;
            // Every edge within 24dp of the touch is taken, so near a corner two edges move
            // together; only a touch inside the frame and away from all edges moves the whole
            // frame.
            if (Math.abs(x - frame.left) < reach) clipEdges |= EDGE_LEFT;
            if (Math.abs(x - frame.right) < reach) clipEdges |= EDGE_RIGHT;
            if (Math.abs(y - frame.top) < reach) clipEdges |= EDGE_TOP;
            if (Math.abs(y - frame.bottom) < reach) clipEdges |= EDGE_BOTTOM;
            if (clipEdges == 0 && frame.contains(x, y)) {
                clipEdges = EDGE_ALL;
            }
        } else {
            // Texts are tested newest first, so among overlapping texts the one drawn on top is
            // dragged; the hit box spans the measured width and twice the size, around the center.
            for (int i = texts.size() - 1; i >= 0; i--) {
                TextItem item = texts.get(i);
                textPaint.setTextSize(item.size);
                float half = textPaint.measureText(item.text.getText()) / 2f;
                if (Math.abs(p[0] - item.x) <= half && Math.abs(p[1] - item.y) <= item.size) {
                    dragged = item;
                    break;
                }
            }
        }
    }

    private void onMove(float x, float y) {
        if (current != null) {
            // The stroke joins strokes and history only at its first move, which keeps the two
            // lists in step and reports undo as available.
            if (!strokes.contains(current)) {
                strokes.add(current);
                history.add(current.kind);
                notifyButtons();
            }
            float[] p = toImage(x, y);
            current.path.lineTo(p[0], p[1]);
            invalidate();
        } else if (dragged != null) {
            // Both the previous and the current point are mapped, so the text follows the finger
            // in picture space whatever the turn, mirror or zoom.
            float[] from = toImage(lastX, lastY);
            float[] to = toImage(x, y);
            dragged.x += to[0] - from[0];
            dragged.y += to[1] - from[1];
            invalidate();
        } else if (clipEdges != 0) {
            // Frame moves are computed in view pixels, and moveFrame maps the result back to the
            // picture.
            moveFrame(x - lastX, y - lastY);
            invalidate();
        }
    }

    /**
     * Moves the chosen edges of the frame on screen, then maps the frame back to the picture and
     * keeps it inside it and at least 48dp on screen.
     */
    private void moveFrame(float dx, float dy) {
        RectF frame = frameOnScreen();
        RectF bounds = new RectF(0, 0, image.getWidth(), image.getHeight());
        display.mapRect(bounds);
        float min = 48 * density;
        // For a whole-frame move the offset is clamped so the frame stays inside the picture's
        // screen bounds; for example, with frame.left 100 and bounds.left 80, a dx of -50 becomes
        // -20.
        if (clipEdges == EDGE_ALL) {
            dx = Math.max(bounds.left - frame.left, Math.min(dx, bounds.right - frame.right));
            dy = Math.max(bounds.top - frame.top, Math.min(dy, bounds.bottom - frame.bottom));
            frame.offset(dx, dy);
        } else {
            // Each moved edge stays inside the picture and at least 48dp from the opposite edge,
            // both measured on screen.
            if ((clipEdges & EDGE_LEFT) != 0) frame.left = Math.max(bounds.left, Math.min(frame.left + dx, frame.right - min));
            if ((clipEdges & EDGE_RIGHT) != 0) frame.right = Math.min(bounds.right, Math.max(frame.right + dx, frame.left + min));
            if ((clipEdges & EDGE_TOP) != 0) frame.top = Math.max(bounds.top, Math.min(frame.top + dy, frame.bottom - min));
            if ((clipEdges & EDGE_BOTTOM) != 0) frame.bottom = Math.min(bounds.bottom, Math.max(frame.bottom + dy, frame.top + min));
        }
        // The frame is mapped back through inverse and intersected with the picture bounds, so
        // clip never extends past the picture.
        inverse.mapRect(frame);
        frame.intersect(0, 0, image.getWidth(), image.getHeight());
        clip.set(frame);
    }

    private void onUp() {
        // Only the references are dropped; a finished stroke stays in strokes.
        current = null;
        dragged = null;
        clipEdges = 0;
    }
}
