/*
 * Keeps stickers in a list in drawing order, each with its own Matrix, and draws them with the
 * selected one's outline and handle icons on top. onTouchEvent decides at touch down whether a
 * gesture is a handle action or a grab of a sticker, keeps that mode for the whole gesture, and
 * applies each move as a step from the previous touch point. A handle whose icon was never set is
 * neither drawn nor hit. New stickers go on top, and the topmost hit wins when selecting.
 */
package sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The editor's sticker layer. Each sticker is a bitmap placed by its own matrix. The selected
 * sticker shows a border and three handles at its corners: remove (top left), rotate (top right)
 * and zoom (bottom right). A drag on a sticker moves it, a drag on the zoom handle scales it about
 * its centre, a drag on the rotate handle turns it, and a tap on the remove handle deletes it. A
 * touch that hits no sticker or handle is left to the views below.
 */
public class StickerLayout extends View {
    /**
     * Chosen at touch down and kept until the gesture ends.
     */
    private static final int NONE = 0, MOVE = 1, ZOOM = 2, ROTATE = 3;

    /**
     * Later entries draw above earlier ones and are tested first by stickerAt.
     */
    private final List<Sticker> stickers = new ArrayList<>();
    /**
     * FILTER_BITMAP_FLAG smooths stickers whose matrices scale or rotate them.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Null until the matching set...Res call; a null icon hides and disables its handle.
     */
    private Bitmap zoomIcon, removeIcon, rotateIcon;
    private Sticker selected;
    private int mode = NONE;
    /**
     * Previous touch position; each move is applied as the step from here, and then these are
     * updated.
     */
    private float lastX, lastY;

    public StickerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        // The border is 2 dp wide, turned into pixels by the screen density: 6 pixels at density
        // 3.
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        borderPaint.setColor(Color.WHITE);
    }

    public void setZoomRes(int res) {
        // If the resource cannot be decoded the result is null, which leaves the handle off just
        // as if this were never called.
        zoomIcon = BitmapFactory.decodeResource(getResources(), res);
    }

    public void setRemoveRes(int res) {
        removeIcon = BitmapFactory.decodeResource(getResources(), res);
    }

    public void setRotateRes(int res) {
        rotateIcon = BitmapFactory.decodeResource(getResources(), res);
    }

    public void addStickerRes(int res) {
        addBitmapSticker(BitmapFactory.decodeResource(getResources(), res));
    }

    /** Adds the bitmap in the middle of the layer, shrunk to fit if larger, and selects it. */
    public void addBitmapSticker(Bitmap bitmap) {
        Sticker sticker = new Sticker(bitmap);
        // The scale is capped at 1, so small bitmaps keep their size and large ones shrink to fit
        // 80 percent of the layer on both axes. Example: a 1000x500 bitmap on a 600x800 layer
        // gives min(480/1000, 640/500) = 0.48. The layer must already be laid out, since a zero
        // width or height makes the scale 0.
        float scale = Math.min(1f, Math.min(getWidth() * 0.8f / bitmap.getWidth(), getHeight() * 0.8f / bitmap.getHeight()));
        // Scaling first and then translating by the scaled size centres the sticker: in the
        // example it becomes 480x240, placed at (60, 280).
        sticker.matrix.postScale(scale, scale);
        sticker.matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2, (getHeight() - bitmap.getHeight() * scale) / 2);
        stickers.add(sticker);
        selected = sticker;
        invalidate();
    }

    /** Hides every border and handle, as the composed picture should look. */
    public void getPreview() {
        // Clearing the selection is enough because onDraw adds the outline and handles only for a
        // selected sticker; the stickers themselves stay.
        selected = null;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (Sticker sticker : stickers) {
            canvas.drawBitmap(sticker.bitmap, sticker.matrix, paint);
        }
        if (selected != null) {
            // The four mapped corners, so the outline follows the sticker's rotation and scale
            // rather than a screen-aligned box.
            float[] c = selected.corners();
            Path border = new Path();
            border.moveTo(c[0], c[1]);
            // Lines run to top right, bottom right and bottom left; close draws the last edge back
            // to top left.
            for (int i = 2; i < 8; i += 2) {
                border.lineTo(c[i], c[i + 1]);
            }
            border.close();
            canvas.drawPath(border, borderPaint);
            // Each handle is centred exactly on its corner, so each icon overhangs the sticker's
            // edge.
            drawHandle(canvas, removeIcon, c[0], c[1]);
            drawHandle(canvas, rotateIcon, c[2], c[3]);
            drawHandle(canvas, zoomIcon, c[4], c[5]);
        }
    }

    private void drawHandle(Canvas canvas, Bitmap icon, float x, float y) {
        if (icon != null) {
            canvas.drawBitmap(icon, x - icon.getWidth() / 2f, y - icon.getHeight() / 2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Every gesture starts with no mode, so a mode left from an earlier gesture never
                // carries over.
                mode = NONE;
                // Handles are tested before any sticker and in the order remove, rotate, zoom, so
                // a handle wins over a sticker beneath it and remove wins where handles overlap.
                if (selected != null) {
                    float[] c = selected.corners();
                    if (onHandle(removeIcon, c[0], c[1], x, y)) {
                        // Removal happens on touch down, not on lift; the rest of the gesture then
                        // has no selection, and its moves return false.
                        stickers.remove(selected);
                        selected = null;
                        invalidate();
                        return true;
                    } else if (onHandle(rotateIcon, c[2], c[3], x, y)) {
                        mode = ROTATE;
                    } else if (onHandle(zoomIcon, c[4], c[5], x, y)) {
                        mode = ZOOM;
                    }
                }
                // A touch on a sticker's body, or anywhere when nothing is selected, selects again
                // by hit test; a touch on empty space clears the selection.
                if (mode == NONE) {
                    selected = stickerAt(x, y);
                    invalidate();
                    if (selected == null) {
                        // Returning false at touch down means this view gets no more of the
                        // gesture, so it passes to the views below.
                        return false;
                    }
                    mode = MOVE;
                }
                // Set in every mode, so the first move's step is measured from the down point.
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (selected == null || mode == NONE) {
                    return false;
                }
                // The centre is worked out from the matrix again on every move, so zoom and rotate
                // pivot on where the sticker is now.
                float[] centre = selected.centre();
                if (mode == MOVE) {
                    selected.matrix.postTranslate(x - lastX, y - lastY);
                } else if (mode == ZOOM) {
                    // Ratio of the finger's distance from the centre now to its distance at the
                    // last event. Example: going from 100 to 120 pixels away gives 1.2, so the
                    // sticker grows 20 percent on this step.
                    float scale = (float) (Math.hypot(x - centre[0], y - centre[1]) / Math.hypot(lastX - centre[0], lastY - centre[1]));
                    selected.matrix.postScale(scale, scale, centre[0], centre[1]);
                } else {
                    // Angle the finger has swept around the centre since the last event. Example:
                    // moving from straight right of the centre to straight below it gives π/2, a
                    // 90 degree clockwise turn on screen because y points down.
                    double turn = Math.atan2(y - centre[1], x - centre[0]) - Math.atan2(lastY - centre[1], lastX - centre[0]);
                    selected.matrix.postRotate((float) Math.toDegrees(turn), centre[0], centre[1]);
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            // UP, CANCEL and a second finger landing all end the mode, so after POINTER_DOWN the
            // gesture's later moves are refused; the result reports whether a sticker is still
            // selected.
            default:
                mode = NONE;
                return selected != null;
        }
    }

    private static boolean onHandle(Bitmap icon, float hx, float hy, float x, float y) {
        // A handle is hit within half the icon's larger side of its centre: a 48x48 icon is hit
        // within 24 pixels.
        return icon != null && Math.hypot(x - hx, y - hy) <= Math.max(icon.getWidth(), icon.getHeight()) / 2f;
    }

    /** The topmost sticker under the point, or null. */
    private Sticker stickerAt(float x, float y) {
        // Walks from the end of the list, so the sticker drawn on top is found first.
        for (int i = stickers.size() - 1; i >= 0; i--) {
            Sticker sticker = stickers.get(i);
            Matrix inverse = new Matrix();
            // Maps the touch into the sticker's own pixel space, so a rotated sticker is hit only
            // inside its real outline.
            sticker.matrix.invert(inverse);
            float[] p = {x, y};
            inverse.mapPoints(p);
            if (p[0] >= 0 && p[1] >= 0 && p[0] <= sticker.bitmap.getWidth() && p[1] <= sticker.bitmap.getHeight()) {
                return sticker;
            }
        }
        return null;
    }

    /**
     * The layout changes its matrix in place on every move, zoom and rotate.
     */
    private static class Sticker {
        final Bitmap bitmap;
        final Matrix matrix = new Matrix();

        Sticker(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        /** Top left, top right, bottom right, bottom left, as x, y pairs on the layer. */
        float[] corners() {
            float w = bitmap.getWidth(), h = bitmap.getHeight();
            // Order matters: onDraw and onTouchEvent read indices 0–1, 2–3 and 4–5 as the remove,
            // rotate and zoom handle positions.
            float[] c = {0, 0, w, 0, w, h, 0, h};
            matrix.mapPoints(c);
            return c;
        }

        float[] centre() {
            // The middle of the bitmap mapped through the matrix; zoom and rotate pivot on this
            // point.
            float[] c = {bitmap.getWidth() / 2f, bitmap.getHeight() / 2f};
            matrix.mapPoints(c);
            return c;
        }
    }
}
