/*
 * Holds one bitmap with a centre, a scale for each axis and a rotation, builds a Matrix from these
 * for both drawing and hit-testing, and takes new values from TouchController drags. Because draw
 * and contains use the same matrix, what is drawn and what is hit always agree.
 */
package com.velvebex.bahubaliphotoframe;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

/**
 * A bitmap placed by its centre, scale and angle (degrees), which a drag moves.
 */
public class PhotoItem implements SortableImage {
    private final Bitmap bitmap;
    /**
     * Scales start at 1 and the angle at 0, so a new item is drawn at its natural size, unrotated,
     * centred on the given point.
     */
    private float centerX, centerY, scaleX = 1, scaleY = 1, angle;

    public PhotoItem(Bitmap bitmap, float centerX, float centerY) {
        this.bitmap = bitmap;
        this.centerX = centerX;
        this.centerY = centerY;
    }

    /** Takes the state the drag gives, where its flags allow, and answers whether it changed. */
    public boolean onDrag(TouchController.Transform state) {
        // updateScale wins over updateScaleXY: a uniform scale sets both axes, the per-axis values
        // apply only when it is off, and with both flags off the current scale is kept.
        float newScaleX = state.updateScale ? state.scale : state.updateScaleXY ? state.scaleX : scaleX;
        float newScaleY = state.updateScale ? state.scale : state.updateScaleXY ? state.scaleY : scaleY;
        float newAngle = state.updateAngle ? state.angle : angle;
        // Exact float comparison, so any nonzero difference counts as a change.
        boolean changed = state.centerX != centerX || state.centerY != centerY
                || newScaleX != scaleX || newScaleY != scaleY || newAngle != angle;
        // The centre is always taken; the flags gate only scale and angle.
        centerX = state.centerX;
        centerY = state.centerY;
        scaleX = newScaleX;
        scaleY = newScaleY;
        angle = newAngle;
        return changed;
    }

    private Matrix matrix() {
        Matrix matrix = new Matrix();
        // Order matters: the bitmap is first moved so its centre sits on the origin, which makes
        // scale and rotation pivot on that centre, and only then is it placed at centerX, centerY.
        // Example: a 200x100 bitmap at scale 2 centred on (500, 400) spans x 300 to 700 and y 300
        // to 500.
        matrix.postTranslate(-bitmap.getWidth() / 2f, -bitmap.getHeight() / 2f);
        matrix.postScale(scaleX, scaleY);
        matrix.postRotate(angle);
        matrix.postTranslate(centerX, centerY);
        return matrix;
    }

    @Override
    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        // A matrix with a zero scale cannot be inverted; invert then returns false and leaves
        // inverse as the identity, so the test runs in view coordinates.
        matrix().invert(inverse);
        float[] p = {x, y};
        inverse.mapPoints(p);
        // The point is mapped back into bitmap pixels, so the test follows the rotation exactly
        // rather than using a screen-aligned box; points on the edges count as inside.
        return p[0] >= 0 && p[1] >= 0 && p[0] <= bitmap.getWidth() && p[1] <= bitmap.getHeight();
    }

    @Override
    public float getCenterX() {
        return centerX;
    }

    @Override
    public float getCenterY() {
        return centerY;
    }

    @Override
    public float getScaleX() {
        return scaleX;
    }

    @Override
    public float getScaleY() {
        return scaleY;
    }

    @Override
    public float getAngle() {
        return angle;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawBitmap(bitmap, matrix(), null);
    }
}
