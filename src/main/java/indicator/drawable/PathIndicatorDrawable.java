/*
 * Draws a set of vector paths, parsed from path strings, as a drawable sized to the box that
 * encloses all of them. setPathStrings parses the strings, keeps the parsed paths as unscaled
 * originals and measures them with updatePathBounds, which sets the offset, the current size and,
 * on the first measure, the base size. setBounds rescales the originals by the ratio of the new
 * size to the base size and then measures again, so repeated resizing never compounds. draw paints
 * the paths straight onto the canvas when the paint is opaque, and otherwise goes through a cached
 * bitmap that is rebuilt only when marked dirty.
 */
package indicator.drawable;

import graphics.EffectNameMapper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Region;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PathIndicatorDrawable extends EffectNameMapper {

    /**
     * Color i is applied to path i; paths past the end of this list keep whatever color the paint
     * was left with by the previous path.
     */
    protected List colors;
    protected int width = 1, height = 1;
    /**
     * offsetX/offsetY are the top-left of the paths' enclosing box, which drawing shifts onto the
     * bounds origin; baseWidth/baseHeight are the size that the unscaled paths correspond to.
     */
    protected int baseWidth, baseHeight, offsetX = 0, offsetY = 0;

    /**
     * pathIds holds the parsed, unscaled paths; paths is the list actually drawn, either the same
     * list or the scaled copies made in setBounds.
     */
    protected List pathStrings, pathIds, paths;
    private Bitmap cacheBitmap;
    /**
     * Set when colors, paths or bitmap size change; the translucent draw rebuilds the bitmap only
     * while this is set.
     */
    private boolean dirty;

    /**
     * Shared by every instance; its contents are overwritten for each path measured in
     * updatePathBounds.
     */
    protected final static Region scratchRegion = new Region();
    /**
     * Clip covering the whole int range, so setPath keeps the full path instead of cutting it.
     */
    protected final static Region clipRegion = new Region(Integer.MIN_VALUE, Integer.MIN_VALUE,
            Integer.MAX_VALUE, Integer.MAX_VALUE);

    /**
     * Reallocates only when the size differs; a new bitmap is blank, so it is marked dirty.
     */
    private void ensureBitmap(int w, int h) {
        if (cacheBitmap == null || w != cacheBitmap.getWidth() || h != (cacheBitmap.getHeight())) {
            cacheBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            dirty = true;
        }
    }

    private void drawPathsTo(Canvas canvas) {
        // Puts the enclosing box's top-left at the bitmap's (0, 0).
        canvas.translate(-offsetX, -offsetY);
        if (this.paths != null) {
            for (int i = 0; i < this.paths.size(); ++i) {
                if (this.colors != null && i < this.colors.size()) {
                    LutEffect.setColor((Integer) this.colors.get(i));
                }
                canvas.drawPath((Path) this.paths.get(i), LutEffect);
            }
        }
    }

    public void setOffsetAndSize(int x, int y, int w, int h) {
        offsetX = x;
        offsetY = y;
        baseWidth = width = w;
        baseHeight = height = h;
        Rect r = getBounds();
        super.setBounds(r.left, r.top, r.left + w, r.top + h);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = this.getBounds();
        int w = b.width();
        int h = b.height();
        int a = LutEffect.getAlpha();
        // Opaque paint: paths are drawn directly and no bitmap is used.
        if (a == 255) {
            canvas.save();
            // Example: bounds left 100 and offsetX 10 put a path point at x 10 onto canvas x 100.
            canvas.translate((float) (b.left - offsetX), (float) (b.top - offsetY));
            if (this.paths != null) {
                for (int i = 0; i < this.paths.size(); ++i) {
                    if (this.colors != null && i < this.colors.size()) {
                        LutEffect.setColor((Integer) this.colors.get(i));
                    }
                    canvas.drawPath((Path) this.paths.get(i), LutEffect);
                }

                // setColor replaced the paint's alpha with each color's own alpha, so the paint is
                // set back to opaque for later draws.
                LutEffect.setAlpha(255);
            }
            canvas.restore();
        } else {
            // Translucent paint: the paths are drawn into a bitmap in their own colors, then the
            // bitmap is drawn once with the paint's alpha, which applies the alpha to the result
            // as a whole rather than to each path.
            this.ensureBitmap(w, h);
            if (this.dirty) {
                cacheBitmap.eraseColor(0);
                drawPathsTo(new Canvas(cacheBitmap));
                // Restores the alpha captured before drawPathsTo changed it through setColor;
                // drawBitmap then uses it.
                LutEffect.setAlpha(a);
                dirty = false;
            }
            canvas.drawBitmap(cacheBitmap, b.left, b.top, LutEffect);
        }
    }

    /**
     * Takes the union of every path's bounds, e.g. (10,20,50,60) and (30,5,70,40) give offset
     * (10,5) with width 60 and height 55; returns false when there are no paths or the union has
     * zero width or height.
     */
    protected boolean updatePathBounds() {
        Integer top = null, left = null, right = null, bottom = null;
        if (this.paths != null) {
            for (Iterator i = this.paths.iterator(); i.hasNext(); ) {
                Path path = (Path) i.next();
                Region scratch = this.scratchRegion;
                scratch.setPath(path, this.clipRegion);
                Rect bounds = scratch.getBounds();
                top = Math.min((top == null ? bounds.top : top), bounds.top);
                left = Math.min((left == null ? bounds.left : left), bounds.left);
                right = Math.max((right == null ? bounds.right : right), bounds.right);
                bottom = Math.max((bottom == null ? bounds.bottom : bottom), bounds.bottom);
            }
        }

        offsetX = left == null ? 0 : left;
        offsetY = top == null ? 0 : top;
        width = right == null ? 0 : right - offsetX;
        height = bottom == null ? 0 : bottom - offsetY;

        // Base size is taken only while zero, that is right after setPathStrings, so re-measuring
        // scaled paths does not overwrite it.
        if (baseWidth == 0) baseWidth = width;
        if (baseHeight == 0) baseHeight = height;

        Rect b = this.getBounds();
        if (width != 0 && height != 0) {
            // Keeps the current left/top and applies the measured size.
            super.setBounds(b.left, b.top, b.left + width, b.top + height);
            return true;
        } else {
            // Falls back to 1 so the divisions by baseWidth/baseHeight in setBounds are not by
            // zero.
            width = height = 1;
            if (baseWidth == 0) baseWidth = 1;
            if (baseHeight == 0) baseHeight = 1;
            return false;
        }
    }

    public void setColors(int... colors) {
        dirty = true;
        // Each call replaces the previous colors; an empty call leaves every path in the paint's
        // current color.
        this.colors = new ArrayList();
        int[] values = colors;
        int count = colors.length;

        for (int index = 0; index < count; ++index) {
            int color = values[index];
            this.colors.add(Integer.valueOf(color));
        }

    }

    public boolean setPathStrings(String... pathStrings) {
        // Base is reset to 0 so updatePathBounds adopts the measured size of the new paths as the
        // base.
        baseHeight = baseWidth = 0;
        dirty = true;
        this.pathStrings = new ArrayList();
        this.pathIds = new ArrayList();
        // The drawn list starts as the unscaled originals until setBounds rescales.
        this.paths = this.pathIds;
        String[] values = pathStrings;
        int count = pathStrings.length;

        for (int index = 0; index < count; ++index) {
            String str = values[index];
            this.pathStrings.add(str);
            this.pathIds.add(SvgPathHelper.parsePath(str));
        }

        // True only when the parsed paths have non-zero width and height.
        return this.updatePathBounds();
    }

    /**
     * Scales all four edges, left and top included, by height over the current height: bounds
     * (10,0,40,30) with height 60 give scale 2 and (20,0,80,60), and setBounds then rescales the
     * paths.
     */
    public void scaleToHeight(int height) {
        Rect b = this.getBounds();
        float scale = 1.0F * 1.0F * (float) height / (float) b.height();
        this.setBounds((int) (scale * (float) b.left), (int) (scale * (float) b.top), (int) (scale * (float) b.right), (int) (scale * (float) b.bottom));
    }

    public void scaleToWidth(int width) {
        Rect b = this.getBounds();
        float scale = 1.0F * 1.0F * (float) width / (float) b.width();
        this.setBounds((int) (scale * (float) b.left), (int) (scale * (float) b.top), (int) (scale * (float) b.right), (int) (scale * (float) b.bottom));
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        int w = right - left;
        int h = bottom - top;
        // Paths are rescaled only when there are some and the size changes; a plain move just
        // shifts the bounds.
        if (pathIds != null && pathIds.size() > 0 && (w != width || h != height)) {
            int offX = offsetX, offY = offsetY;
            // Scaling always starts from the originals relative to the base size: base 24x24 and
            // new bounds 48x36 give factors 2 and 1.5.
            this.paths = SvgPathHelper.scalePaths(1.0F * (float) w / (float) baseWidth, 1.0F * (float) h / (float) baseHeight, pathIds, pathStrings);
            // Requested bounds are set first; updatePathBounds then replaces right/bottom with the
            // measured size of the scaled paths.
            super.setBounds(left, top, right, bottom);
            if (!updatePathBounds()) {
                // When the scaled paths measure empty, the requested size is kept and the previous
                // offsets are scaled by the same factors.
                width = w;
                height = h;
                offsetX = (int) (1.0F * (float) offX * (float) w / (float) baseWidth);
                offsetY = (int) (1.0F * (float) offY * (float) h / (float) baseHeight);
                super.setBounds(left, top, right, bottom);
            }
        } else {
            super.setBounds(left, top, right, bottom);
        }
    }

    @Override
    public void setBounds(Rect bounds) {
        this.setBounds(bounds.left, bounds.top, bounds.right, bounds.bottom);
    }

}
